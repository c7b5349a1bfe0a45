/*
 * Holds fixed English defaults for a language: its code, its names and two messages asking users
 * to contribute better translations.
 */
package com.tortator.tan.vocabulary.Class;

public class cNgonNgu {

    public String Code = "en";
    public String NameEn = "English";
    public String Mess1 = "Contribute a better translation.";
    public String Mess2 = "Your contribution will be used to improve translation quality and may be shown to users - Thanks for your help. ";
    public String Name  = "English";
}
