// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

/**
 * A reason a user can give for not wanting an ad.
 */
public class FilterWord {
    private final String mName;

    public FilterWord(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
