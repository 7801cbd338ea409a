// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String mAppId;
    private String mAppName;

    public String getAppId() { return mAppId; }
    public String getAppName() { return mAppName; }

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) { mConfig.mAppId = appId; return this; }
        public Builder appName(String appName) { mConfig.mAppName = appName; return this; }
        public TTAdConfig build() { return mConfig; }
    }
}
