package com.enterprisehorizons.util;

/**
 * Stand-in for the outside library's ArrayUtils: a small working replacement that hands on to
 * commons-lang3.
 */
public class ArrayUtils {

    /** 0 for null. */
    public static int getLength(Object[] array) {
        return org.apache.commons.lang3.ArrayUtils.getLength(array);
    }

    /** A new array of the same component type, one longer, with element at its end. */
    public static Object[] add(Object[] array, Object element) {
        return org.apache.commons.lang3.ArrayUtils.add(array, element);
    }
}
