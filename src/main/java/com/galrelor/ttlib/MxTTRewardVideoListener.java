package com.galrelor.ttlib;

/**
 * Told by MxRewardVideoAd when a reward video shown through MxTTManager has closed.
 */
public interface MxTTRewardVideoListener {
    /**
     * Carries no reward detail. The game decides what closing means.
     */
    void onClosed();
}
