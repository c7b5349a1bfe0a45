/*
 * Plain holder of a view count, a Nghia text, a like flag and a code.
 */
package com.tortator.tan.vocabulary.Class;

public class Info_TuVung {
    public int count_view = 0;
    public String Nghia = "";
    public boolean is_like = false;
    public String Code = "";

}
