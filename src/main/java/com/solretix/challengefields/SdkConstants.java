package com.solretix.challengefields;

/**
 * Fixed values of the SDK's challenge messages.
 */
public final class SdkConstants {

    private SdkConstants() {
    }

    /**
     * Default field values.
     */
    public static final class Defaults {

        /** The 2.2.0 indicator that the cardholder submitted an empty response. */
        public static final char[] CHALLENGE_NO_ENTRY = {'Y'};

        private Defaults() {
        }
    }
}
