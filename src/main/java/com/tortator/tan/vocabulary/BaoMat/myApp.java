package com.tortator.tan.vocabulary.BaoMat;

import android.app.Activity;

/**
 * The app's own security check: the running app must be this app, or the screen closes.
 */
public class myApp {
    private static final String PACKAGE_NAME = "com.tortator.tan.vocabulary";
    private Activity mActivity;

    public myApp(Activity activity) {
        this.mActivity = activity;
    }

    public void CheckMyApp() {
        if (!PACKAGE_NAME.equals(mActivity.getPackageName())) {
            mActivity.finish();
        }
    }
}
