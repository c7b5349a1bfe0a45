package com.tortator.tan.vocabulary;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Full-screen ads, shared by the whole app. The ads SDK is initialised once, on the first init.
 */
public class QuangCaoFull {
    private static QuangCaoFull shared;
    private boolean isInit = false;

    public static QuangCaoFull getShared() {
        if (shared == null) shared = new QuangCaoFull();
        return shared;
    }

    public void init(Context context) {
        if (isInit) return;
        MobileAds.initialize(context);
        isInit = true;
    }
}
