/*
 * Plain holder of a code and a name, both null until set.
 */
package com.tortator.tan.vocabulary.Class;

public class Nhom {
    public String code;
    public String name;
}
