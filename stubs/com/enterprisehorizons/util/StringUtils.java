package com.enterprisehorizons.util;

/**
 * Stand-in for the outside library's StringUtils: a small working replacement that hands on to
 * commons-lang3. split drops empty tokens; the splitAt forms keep them.
 */
public class StringUtils {

    public static String[] split(String text, String separators) {
        return org.apache.commons.lang3.StringUtils.split(text, separators);
    }

    public static String[] split(String text, char separator) {
        return org.apache.commons.lang3.StringUtils.split(text, separator);
    }

    public static String[] splitAt(String text, char separator) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(text, separator);
    }

    public static String[] splitAtString(String text, String separator) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparatorPreserveAllTokens(text, separator);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isNull(String text) {
        return org.apache.commons.lang3.StringUtils.isBlank(text);
    }

    /** Removes all whitespace. */
    public static String condense(String text) {
        return org.apache.commons.lang3.StringUtils.deleteWhitespace(text);
    }

    public static boolean contains(String text, String search) {
        return org.apache.commons.lang3.StringUtils.contains(text, search);
    }

    public static boolean containsOnly(String text, String validChars) {
        return org.apache.commons.lang3.StringUtils.containsOnly(text, validChars);
    }

    /** Replaces every literal occurrence of search. */
    public static String replaceAll(String text, String search, String replacement) {
        return org.apache.commons.lang3.StringUtils.replace(text, search, replacement);
    }
}
