package com.wxslpsj.zkzterw153686;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad SDK's ad view. It is a plain, empty view; each time it is shown it asks for
 * an ad, and as it serves none it tells its listener so.
 */
public class AdView extends View {
	public final String placementType;
	public int adRequests = 0;
	AdListener.MraidAdListener listener;

	public AdView(Activity activity, String zone, String placementType, boolean testMode, boolean canShowMR,
			String animation) {
		super(activity);
		this.placementType = placementType;
	}

	public void setAdListener(AdListener.MraidAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			adRequests++;
			Log.i("AdSDK", placementType + " ad requested");
			if (listener != null) {
				listener.onAdLoadingListener();
				listener.noAdAvailableListener();
			}
		}
	}
}
