package com.calvalio.crossguns.zorythutils;

/**
 * Interface the game calls for ads and getDeviceId_2; implementations supply the behaviour.
 */
public interface ActionResolver {
    public void showAds(boolean show);
    public void startInterstitial();
    public String getDeviceId_2();


}
