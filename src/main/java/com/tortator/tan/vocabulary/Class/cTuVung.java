/*
 * Holds one word's fields as loaded from JSON, plus its list position, and derives three code
 * strings from the MD5 of CO. Each one takes the 36-character expansion from tao_code_md5 and
 * drops the four repeated digits to get back the 32 hash digits. It then prefixes "ta" and inserts
 * a two-character marker at a different place for each.
 */
package com.tortator.tan.vocabulary.Class;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class cTuVung {
    /**
     * Stays -1 unless set; Data sets it to the entry's position in the JSON array.
     */
    public int Index = -1;

    public String CO;
    public String TE;
    public String CT;
    public String KT;
    public String US;
    public String UK;
    public String Nghia;

    /**
     * Returns 32 lowercase hex digits of the default-charset bytes of st, or null if MD5 is
     * unavailable; a null st throws.
     */
    private String MD5(String st) {
        MessageDigest messageDigest;
        byte[] digest = new byte[0];

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(st.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        StringBuffer md5Hex = new StringBuffer();

        for (int i = 0; i < digest.length; i++) {
            md5Hex.append(Integer.toHexString(0xFF & digest[i] | 0x100).substring(1, 3));
        }
        return md5Hex.toString();
    }

    private String tao_code_md5() {
        String code_md5 = MD5(CO);
        StringBuilder code_ = new StringBuilder();
        for (int i = 0, size = code_md5.length(); i < size; i++) {
            char x = code_md5.toCharArray()[i];
            code_.append(x);
            // Repeating the 16th digit four more times makes 36 characters, which the 36-step
            // loops below index.
            if (i == 15) {
                code_.append(x).append(x).append(x).append(x);
            }
        }
        return code_.toString();
    }

    public String GetCodeImage() {
        StringBuilder code_ = new StringBuilder();
        code_.append("ta");
        String code = tao_code_md5();
        for (byte i = 0, size = 36; i < size; i++) {
            char x = code.toCharArray()[i];
            if (!(i > 15 && i < 20)) {
                code_.append(x);
                // The result is "ta", digits 0 to 15, "5b", then digits 16 to 31.
                if (i == 15){
                    code_.append("5b");
                }
            }
        }

        return code_.toString();
    }

    public String GetCodeUk() {
        try {
            StringBuilder code_ = new StringBuilder();
            code_.append("ta");
            String code = tao_code_md5();
            for (byte i = 0, size = 36; i < size; i++) {
                char x = code.toCharArray()[i];
                if (!(i > 15 && i < 20)) {
                    code_.append(x);
                    // The marker follows digit 9: "ta", digits 0 to 9, "4d", then digits 10 to 31.
                    if (i == 9) {
                        code_.append("4d");
                    }
                }
            }

            return code_.toString();
        } catch (Exception e) {
            return "";
        }

    }

    public String GetCodeUs() {
        try {
            StringBuilder code_ = new StringBuilder();
            code_.append("ta");
            String code = tao_code_md5();
            for (byte i = 0, size = 36; i < size; i++) {
                char x = code.toCharArray()[i];
                if (!(i > 15 && i < 20)) {
                    code_.append(x);
                    // The marker follows digit 0: "ta", digit 0, "6a", then digits 1 to 31.
                    if (i == 0){
                        code_.append("6a");
                    }
                }
            }
            return code_.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
