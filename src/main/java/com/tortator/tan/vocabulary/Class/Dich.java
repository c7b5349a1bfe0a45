/*
 * Pairs a Code with a Name; both are empty strings unless the second constructor sets them.
 */
package com.tortator.tan.vocabulary.Class;

public class Dich {
    public String Code = "";
    public String Name = "";

    public Dich(){

    }

    public Dich(String code, String name){
        this.Code = code;
        this.Name = name;
    }
}
