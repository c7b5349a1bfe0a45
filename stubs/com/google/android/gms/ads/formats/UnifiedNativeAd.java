// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd, which no registry serves. No ad is
// ever made.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
