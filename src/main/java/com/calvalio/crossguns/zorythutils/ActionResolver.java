package com.calvalio.crossguns.zorythutils;

/**
 * Interface the game calls for ads, getDeviceId_2 and the Swarm services; implementations supply
 * the behaviour.
 */
public interface ActionResolver {
    public void showAds(boolean show);
    public void startInterstitial();
    public String getDeviceId_2();
    public void startSmartWallAd();
    public void iniSwarm();
    public void showLeaderboards();
    public void showAchievements();
    public void submitScore(int LeaderboardId, float score);
    public void unlock(int AchievementId);


}
