package com.solretix.challengefields;

import java.util.Arrays;

/**
 * Conversions between strings and the char arrays that hold sensitive values.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Returns a new array with the chars of the value, or null for null. */
    public static char[] toCharArray(String value) {
        return value == null ? null : value.toCharArray();
    }

    /** True for null or an array of length 0. */
    public static boolean isEmpty(char[] value) {
        return value == null || value.length == 0;
    }

    /** Returns the chars as a String, or null for null. */
    public static String asString(char[] value) {
        return value == null ? null : new String(value);
    }

    /** Overwrites every char in place with '\0'; does nothing for null. */
    public static void wipe(char[] value) {
        if (value != null) {
            Arrays.fill(value, '\0');
        }
    }
}
