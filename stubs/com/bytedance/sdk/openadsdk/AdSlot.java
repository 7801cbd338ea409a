// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

/**
 * What one ad request asks for.
 */
public class AdSlot {
    private String mCodeId;
    private boolean mSupportDeepLink;
    private int mAdCount = 1;
    private float mExpressWidth;
    private float mExpressHeight;
    private int mImageWidth;
    private int mImageHeight;
    private String mRewardName;
    private int mRewardAmount;
    private String mUserID;
    private int mOrientation;
    private String mMediaExtra;

    public String getCodeId() { return mCodeId; }
    public int getAdCount() { return mAdCount; }
    public float getExpressViewAcceptedWidth() { return mExpressWidth; }
    public float getExpressViewAcceptedHeight() { return mExpressHeight; }
    public String getRewardName() { return mRewardName; }
    public int getRewardAmount() { return mRewardAmount; }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) { mSlot.mCodeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { mSlot.mSupportDeepLink = support; return this; }
        public Builder setAdCount(int count) { mSlot.mAdCount = count; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { mSlot.mExpressWidth = width; mSlot.mExpressHeight = height; return this; }
        public Builder setImageAcceptedSize(int width, int height) { mSlot.mImageWidth = width; mSlot.mImageHeight = height; return this; }
        public Builder setRewardName(String name) { mSlot.mRewardName = name; return this; }
        public Builder setRewardAmount(int amount) { mSlot.mRewardAmount = amount; return this; }
        public Builder setUserID(String userID) { mSlot.mUserID = userID; return this; }
        public Builder setOrientation(int orientation) { mSlot.mOrientation = orientation; return this; }
        public Builder setMediaExtra(String extra) { mSlot.mMediaExtra = extra; return this; }
        /**
         * In this stub, build hands back the builder's own AdSlot. Setters called on the same
         * Builder afterwards therefore change a slot already built. The SDK's builder makes a
         * fresh AdSlot on each build.
         */
        public AdSlot build() { return mSlot; }
    }
}
