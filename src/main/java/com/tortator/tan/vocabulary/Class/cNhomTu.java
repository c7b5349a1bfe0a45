/*
 * Holds a word group's name, code and drawable id, with its words and meanings kept behind getters
 * and setters.
 */
package com.tortator.tan.vocabulary.Class;

import java.util.ArrayList;
import java.util.List;

public class cNhomTu {
    public String Name = null;
    public String Code = null;
    public String DrawableId = null;
    private List<cTuVung> TuVungs = new ArrayList<>();
    private List<String> Nghias = new ArrayList<>();

    /**
     * Treats an empty list the same as an unset one and returns null for both.
     */
    public List<String> GetNgias(){
        if(Nghias == null) return null;
        if(Nghias.size() == 0) return null;
        return Nghias;
    }

    /**
     * Keeps the given list itself; a null or empty argument makes GetNgias return null.
     */
    public void SetNgias(List<String> ngias){
        this.Nghias = ngias;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void SetTuVungs(List<cTuVung> tuvungs){
        this.TuVungs = tuvungs;
    }

    /**
     * An empty list is reported as null, like a missing one.
     */
    public List<cTuVung> GetTuVungs(){
        if(this.TuVungs == null) return null;
        if(this.TuVungs.size() == 0) return null;
        return this.TuVungs;
    }
}
