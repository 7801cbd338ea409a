// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTInteractionAd {
    void setAdInteractionListener(AdInteractionListener listener);
    void showInteractionAd(Activity activity);

    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismiss();
    }
}
