/*
 * Holds a shared constant array of seven attribute resource ids, in the listed order.
 */
package ixvevan.strong.extra;

public abstract class AttrIds {

    // Attribute resource ids
    public static final int[] themeAttrIds = {
            2130969616,
            2130969617,
            2130969618,
            2130969622,
            2130969629,
            2130969634,
            2130969638,
    };

}
