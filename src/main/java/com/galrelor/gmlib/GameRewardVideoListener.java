/*
 * Callback that showRewardVideo notifies when a reward video closes.
 */
package com.galrelor.gmlib;

public interface GameRewardVideoListener {
    void onClosed();
}
