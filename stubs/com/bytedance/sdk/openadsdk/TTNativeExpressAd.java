// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.List;

public interface TTNativeExpressAd {
    void render();
    void destroy();
    void setSlideIntervalTime(int interval);
    int getInteractionType();
    List<FilterWord> getFilterWords();
    void setExpressInteractionListener(ExpressAdInteractionListener listener);
    void setDownloadListener(TTAppDownloadListener listener);
    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
