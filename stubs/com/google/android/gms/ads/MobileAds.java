// Stand-in for the Google Mobile Ads SDK's MobileAds, which no registry serves. Initialising
// does nothing: there is no ads service here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
