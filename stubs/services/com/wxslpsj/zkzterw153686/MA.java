package com.wxslpsj.zkzterw153686;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ad SDK's helper. It serves no ads: asked for the smart wall, it says so. */
public class MA {
	AdListener listener;
	public int smartWallRequests = 0;

	public MA(Activity activity, AdListener listener, boolean cache) {
		this.listener = listener;
	}

	public void callSmartWallAd() {
		smartWallRequests++;
		Log.i("AdSDK", "smart wall requested");
		listener.noAdAvailableListener();
	}
}
