/*
 * Declares an empty public class with no fields or methods.
 */
package com.tortator.tan.vocabulary.Class;

public class ToolNgonNgu {
}
