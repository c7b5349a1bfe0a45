/*
 * Holds fixed default values for another app: its display name, store page URL and image URL.
 */
package com.tortator.tan.vocabulary.Class;

public class cMoreApp {
    public String Name = "English 5000 Words with Pictures";
    public String UrlApp = "https://play.google.com/store/apps/details?id=com.example.otherapp&hl=en_US";
    public String UrlAnh = "https://lh3.googleusercontent.com/IMAGE_ID=s180-rw";
}
