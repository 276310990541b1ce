package com.enterprisehorizons.utils;

/**
 * Stand-in for the outside library's StringFunctions: a small working replacement that hands on
 * to commons-lang3.
 */
public class StringFunctions {

    /** Splits at each separator, keeping empty tokens. */
    public static String[] splitAt(String text, char separator) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(text, separator);
    }
}
