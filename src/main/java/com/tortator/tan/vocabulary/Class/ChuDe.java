/*
 * Plain holder of a code, a name and a list of Nhom entries.
 */
package com.tortator.tan.vocabulary.Class;

import java.util.ArrayList;
import java.util.List;

public class ChuDe {
    public String code = "";
    public String name = "";
    public List<Nhom> Nhoms = new ArrayList<>();
}
