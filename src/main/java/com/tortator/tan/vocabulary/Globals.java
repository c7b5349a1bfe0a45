/*
 * Holds state shared across the app: the chosen language code, the translation and group lists,
 * and an ad-removal flag, which activities set through getApplicationContext(). It also picks ad
 * unit IDs by a static test switch.
 */
package com.tortator.tan.vocabulary;

import androidx.multidex.MultiDexApplication;

import com.tortator.tan.vocabulary.Class.Dich;
import com.tortator.tan.vocabulary.Class.Info_nhom;

import java.util.ArrayList;
import java.util.List;

public class Globals extends MultiDexApplication {

    /**
     * Static, so one switch decides for every caller whether all three ad getters return test IDs.
     */
    public static boolean is_test_ads = false;

    public String CodeNgonNgu;
    public List<Dich> Dichs;
    public List<Info_nhom> info_nhoms;
    public boolean is_remove_ads;

    private String get_code_rewardedAd() {
        if (is_test_ads) {
            // Dùng đường dẫn sau đây để test quảng cáo
            return "ca-app-pub-3940256099942544/5224354917";
        } else
            return "YOUR_REWARDED_AD_UNIT_ID";
    }

    public String getCode_Banner() {
        if (is_test_ads) {
            // Dùng đường dẫn sau đây để test quảng cáo
            return "ca-app-pub-3940256099942544/6300978111";
        } else
            return "YOUR_BANNER_AD_UNIT_ID";
    }

    public String get_code_native() {
        if (is_test_ads) {
            // Dùng đường dẫn sau đây để test quảng cáo
            return "ca-app-pub-3940256099942544/2247696110";
        } else
            return "YOUR_NATIVE_AD_UNIT_ID";
    }

    /**
     * Scans the list and returns Name of the first Dich whose Code equals the argument; a null
     * list, an empty list or no match gives an empty string, never null.
     */
    public String get_nghia(String english) {
        if (Dichs == null)
            return "";

        if (Dichs.size() > 0) {
            for (Dich cl : Dichs) {
                if (cl.Code.equals(english)) {
                    return cl.Name;
                }
            }
        }
        return "";
    }

    /**
     * Creating the empty list on first call lets later code use Dichs without a null check.
     */
    public int get_size_dichs() {
        if (Dichs == null) {
            Dichs = new ArrayList<>();
        }
        return Dichs.size();
    }
    public int get_size_info_nhom() {
        if (info_nhoms == null) {
            info_nhoms = new ArrayList<>();
        }
        return info_nhoms.size();
    }

}
