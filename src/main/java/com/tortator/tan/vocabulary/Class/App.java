/*
 * Holds an app's code and name, both null until set, with its list of ChuDe entries.
 */
package com.tortator.tan.vocabulary.Class;

import java.util.ArrayList;
import java.util.List;

public class App {
    public String code_app = null;
    public String name_app = null;
    public List<ChuDe> ChuDes = new ArrayList<>();
}
