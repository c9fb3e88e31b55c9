package com.solretix.challengefields;

/**
 * Presence and length checks on the string fields of a challenge message.
 */
public final class ValueChecks {

    private ValueChecks() {
    }

    /** True when the value is not null and not empty. */
    public static boolean isPresent(String value) {
        return value != null && !value.isEmpty();
    }

    /** True when the value is not null and holds more than whitespace. */
    public static boolean hasText(String value) {
        return value != null && !value.isBlank();
    }

    /** True when the value is not null and exactly the given length. */
    public static boolean hasLength(String value, int length) {
        return value != null && value.length() == length;
    }
}
