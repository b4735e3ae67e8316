/*
 * Hosts the libGDX game inside an Android activity and serves as the game's ActionResolver,
 * forwarding its requests to the ad SDK and to Swarm leaderboards and achievements. onCreate
 * preloads Swarm, creates the ad manager, and stacks the game view and an ad view in one
 * RelativeLayout. onResume re-activates and initialises Swarm, and onPause marks it inactive.
 * Calls to show or hide ads are posted to a Handler, so the view change runs on the thread that
 * owns the handler rather than on the game's caller thread.
 */
package com.calvalio.crossguns;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmLeaderboard;
import com.wxslpsj.zkzterw153686.AdListener;
import com.wxslpsj.zkzterw153686.AdView;
import com.wxslpsj.zkzterw153686.MA;
import com.calvalio.crossguns.zorythutils.ActionResolver;

public class MainActivity extends AndroidApplication implements ActionResolver {
	/**
	 * Callbacks for the ad manager created in onCreate; each one only logs the event under the tag
	 * "Monles".
	 */
	AdListener adCallbackListener = new AdListener() {
		@Override
		public void noAdAvailableListener() {
			Log.w("Monles", "noAdAvailableListener()");
		}

		@Override
		public void onAdError(String reason) {
			Log.w("Monles", "onAdError() " + reason);

		}

		@Override
		public void onSDKIntegrationError(String reason) {
			Log.w("Monles", "onSDKIntegrationError() " + reason);
		}

		@Override
		public void onSmartWallAdShowing() {
			Log.w("Monles", "onSmartWallAdShowing()");

		}

		@Override
		public void onSmartWallAdClosed() {
			Log.w("Monles", "onSmartWallAdClosed()");

		}

		@Override
		public void onAdCached(AdType adType) {
			Log.w("Monles", "onAdCached() " + adType.toString());
		}
	};
	
	/**
	 * Listener attached to the ad view; like the manager callbacks, it only logs each event.
	 */
	AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() {
	
	public void noAdAvailableListener() {
		Log.w("Monles", "noAdAvailableListener()");
	}
	
	public void onAdLoadedListener() {
		Log.w("Monles", "onAdLoadedListener()");
	}
	
	public void onAdLoadingListener() {
		Log.w("Monles", "onAdLoadingListener()");
		
	}
	
	public void onAdExpandedListner() {
		Log.w("Monles", "onAdExpandedListner()");
		
	}
	
	public void onAdClickListener() {
		Log.w("Monles", "onAdClickListener()");
	}
	
	public void onCloseListener() {
		Log.w("Monles", "onCloseListener()");
		
	}
	
	public void onErrorListener(String message) {
		Log.w("Monles", message);
		
	}
};
	
	
	
	
    /**
     * Message codes read by handler; showAds picks one of these from its boolean.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    MA ma = null;
    AdView adView = null;
    
    /**
     * A no-argument Handler binds to the looper of the thread that constructs it, which is the
     * activity's main thread. Ad visibility therefore changes on the UI thread even when showAds
     * is called from the game thread. The null checks cover messages that arrive before onCreate
     * has made adView.
     */
    protected Handler handler = new Handler(){
    	@Override
    	public void handleMessage( Message msg){
    		switch(msg.what){
    		case SHOW_ADS:{
    			if (adView != null) {
    				adView.setVisibility(View.VISIBLE);
    			}
    			break;
    		}
    		case HIDE_ADS:{
    			if (adView != null) {
    				adView.setVisibility(View.GONE);
    			}
    			break;
    		}
    	}
    }
    };
    
    /**
     * Set after the first Looper.prepare call, because Looper.prepare throws if the same thread
     * already has a looper.
     */
    boolean looperprepare = false;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preloadSwarm();
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useWakelock = true;

        // Creates the ad manager only once per activity instance.
        if (ma == null) {
        	ma = new MA(this, adCallbackListener, false);
        }

        RelativeLayout layout = new RelativeLayout(this);
        
        
        // Window features must be requested before setContentView, which is why this comes ahead
        // of building the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // initializeForView returns the game as a plain View instead of taking over the content,
        // so it can share the layout with the ad view. The activity itself is passed in as the
        // game's ActionResolver.
        View gameView = initializeForView(new CrossGuns3D(this), cfg);
        adView = new AdView(this, "inappad", "interstitial", false, false,
        "left_to_right");
        adView.setAdListener(adlistener);
        
             
        layout.addView(gameView);
        // Added after the game view, so the ad view is drawn on top of it.
        layout.addView(adView);        
        setContentView(layout);
        
        Swarm.setActive(this);      
    }
        
    @Override
    public void onResume() {
        super.onResume();
        Swarm.setActive(this);
        Swarm.setAllowGuests(true);
        // Swarm is initialised again on every resume, with guest accounts allowed.
        Swarm.init(this, 9156, "YOUR_SWARM_APP_KEY");
    }     
    
    @Override
    public void onPause() {
        super.onPause();
        Swarm.setInactive(this);
    }
    
    @Override
	public void onBackPressed()
	{
	   // Back press only opens a confirmation; "Yes" finishes the activity and "No" just dismisses
	   // the dialog.
	   new AlertDialog.Builder(this)
	        .setMessage( "Do you want to Exit?" ) 
	       .setPositiveButton( "Yes",
	           new DialogInterface.OnClickListener() {
	               public void onClick( DialogInterface dialog, int which )
	               {
	                  finish();              	   
	               }
	           } )
	       .setNegativeButton( "No", null ).show();
	}

	@Override
	public void showAds(boolean show) {
		// For example, showAds(false) sends HIDE_ADS (0), and the handler sets the view to GONE,
		// which also frees its space in the layout.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	@Override
	public void startInterstitial() {
		// The ad view is the interstitial placement made in onCreate; showing it asks it for an ad.
		showAds(true);
	}

	@Override
	public void startSmartWallAd() {
	       // The first call prepares a Looper on the calling thread before the ad call runs; later
	       // calls skip this step.
	       if (!looperprepare) {
	           Looper.prepare();
	           looperprepare = true;
	       }
	       if (ma != null) {
	       		ma.callSmartWallAd();
	       }
	       Log.w("Monles", "airpush startSmartWallAd");
	   }
	
	@Override
    public String getDeviceId_2() {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceId = tm.getDeviceId();
        }
        if (deviceId == null || deviceId.length() == 0) {
        	deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }
	
	/**
	 * Called from onCreate before the game view exists; the full Swarm init happens later in
	 * onResume or iniSwarm.
	 */
	private void preloadSwarm() {
        Swarm.preload(this, 9156, "YOUR_SWARM_APP_KEY");
    }

	@Override
	public void iniSwarm() {
		Swarm.setAllowGuests(true);
        Swarm.init(this, 9156, "YOUR_SWARM_APP_KEY");
	}
	
	@Override
	public void showLeaderboards() {
		Swarm.showLeaderboards();
	}
	
	@Override
	public void showAchievements() {
		Swarm.showAchievements();
	}
	
	@Override
	public void submitScore(int LeaderboardId, float score) {
		// Passes the leaderboard id and score straight to Swarm.
		SwarmLeaderboard.submitScore(LeaderboardId, score);
	}
	
	//Swarm Achievements methods
	@Override
	public void unlock(int AchievementId) {
		SwarmAchievement.unlock(AchievementId);
	}
}
