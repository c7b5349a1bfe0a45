/*
 * Holds a group's name, code, like flag and counts, and derives an image code string from any
 * given code through its MD5 hash. GetCodeImage calls tao_code_md5, which calls MD5.
 */
package com.tortator.tan.vocabulary.Class;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Info_nhom {
    public String Name = "";
    public String Code = "";
    public boolean is_like = false;
    public int count_learn = 0;
    public int count_all = 0;

    /**
     * Returns 32 lowercase hex digits of the string's default-charset bytes, or null if MD5 is
     * unavailable.
     */
    private String MD5(String st) {
        MessageDigest messageDigest = null;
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
            // Setting bit 8 always gives three hex digits, and dropping the first keeps two with a
            // leading zero: byte 0x0A gives "10a", then "0a".
            md5Hex.append(Integer.toHexString(0xFF & digest[i] | 0x100).substring(1, 3));
        }
        return md5Hex.toString();
    }

    private String tao_code_md5(String code) {
        String code_md5 = MD5(code);
        StringBuilder code_ = new StringBuilder();
        for (int i = 0, size = code_md5.length(); i < size; i++) {
            char x = code_md5.toCharArray()[i];
            code_.append(x);
            // Repeating the 16th digit four more times turns 32 digits into 36.
            if (i == 15) {
                code_.append(x).append(x).append(x).append(x);
            }
        }
        return code_.toString();
    }

    public String GetCodeImage(String code) {
        StringBuilder code_ = new StringBuilder();
        code_.append("ta");
        code = tao_code_md5(code);
        for (byte i = 0, size = 36; i < size; i++) {
            char x = code.toCharArray()[i];
            // Skipping positions 16 to 19 drops those repeats, giving "ta", digits 0 to 15, "5b",
            // then digits 16 to 31.
            if (!(i > 15 && i < 20)) {
                code_.append(x);
                if (i == 15){
                    code_.append("5b");
                }
            }
        }

        return code_.toString();
    }

}
