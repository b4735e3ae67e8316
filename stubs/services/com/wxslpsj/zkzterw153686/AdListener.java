package com.wxslpsj.zkzterw153686;

/** Stand-in for the ad SDK's listener types; the stand-in serves no ads. */
public interface AdListener {
	enum AdType { INTERSTITIAL, SMARTWALL }

	void noAdAvailableListener();

	void onAdError(String reason);

	void onSDKIntegrationError(String reason);

	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onAdCached(AdType adType);

	interface MraidAdListener {
		void noAdAvailableListener();

		void onAdLoadedListener();

		void onAdLoadingListener();

		void onAdExpandedListner();

		void onAdClickListener();

		void onCloseListener();

		void onErrorListener(String message);
	}
}
