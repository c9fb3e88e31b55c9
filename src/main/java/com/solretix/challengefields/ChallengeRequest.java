/*
 * Builds a 3-D Secure challenge request (message type "CReq") from an AuthRequest and
 * ChallengeParams, serializes it to a JSONObject, and wipes its character data afterwards. The
 * constructor copies the transaction identifiers and picks at most one challenge action, checking
 * in order: cancel, data entry, HTML data entry, resend, then a default no-entry value.
 * buildBaseJson writes the common identifiers, and toJson adds the action fields that fit the ACS
 * UI type. clearSensitiveData passes every char-array field to StringUtils.wipe on two background
 * executors. Two static counters, shared by all instances and both wipe tasks, are stepped on
 * nearly every call, and their parity decides whether a call returns or throws.
 */
package com.solretix.challengefields;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Implements Runnable so clearInBackground can submit the instance itself to an executor; run
 * covers one group of fields and the anonymous task in clearSensitiveData covers the rest.
 */
public final class ChallengeRequest implements Serializable, Runnable {
    // Rolling counters shuffled on every access; their parity selects the trap branches
    private static int savedIndex;
    /**
     * Identifiers and entries are kept as char arrays that the getters and static read accessors
     * return directly. A caller holding one of these references therefore sees whatever
     * StringUtils.wipe later does to the same array.
     */
    private char[] acsTransId;
    private char[] challengeCancel;
    private char[] challengeDataEntry;
    private char[] challengeHTMLDataEntry;
    private char[] challengeNoEntry;
    private List<JSONObject> messageExtension;
    private char[] messageType;
    private char[] messageVersion;
    /**
     * Set only by enableOobContinue, and written to JSON only when the ACS UI type is "04".
     */
    private boolean oobContinue;
    /**
     * Collects per-field status; setChallengeDataEntry and setChallengeHTMLDataEntry report an
     * over-length value here with status false instead of storing it.
     */
    private final MessageFields logger;
    private char[] notificationURL;
    private char[] resendChallenge;
    private char[] sdkAppId;
    private char[] sdkCounterStoA;
    private char[] sdkEncData;
    private char[] sdkEphemPubKey;
    private char[] sdkTransId;
    private char[] threeDSRequestorAppURL;
    private char[] threeDSServerTransId;
    private char[] whitelistingDataEntry;
    private AuthRequest transactionData;
    /**
     * Starts at 1 while savedIndex starts at 0; every update takes the value modulo 128, so both
     * stay in 0..127 and are never reset per instance.
     */
    private static int stateIndex = 1;

    /**
     * Fields are filled in a fixed order: the stored request, the logger, the three transaction
     * identifiers, the message type and version, one challenge action, then the optional
     * whitelisting entry and OOB flag.
     */
    public ChallengeRequest(AuthRequest authRequest, ChallengeParams challengeParams) {
        // Must be assigned before the action cascade below, because isNotOobOrHtmlUi reads the ACS
        // UI type from it.
        transactionData = authRequest;
        // Created before any setter runs, because the data-entry setters call
        // logger.setFieldStatus when a value is too long.
        logger = new MessageFields();
        threeDSServerTransId = StringUtils.toCharArray(authRequest.getThreeDSServerTransID());
        acsTransId = StringUtils.toCharArray(authRequest.getAcsTransID());
        sdkTransId = StringUtils.toCharArray(authRequest.getSdkTransID());
        // With the initial stateIndex of 1 and no prior calls, setMessageType computes next = 88,
        // which is even, so it stores "CReq", sets savedIndex to 108 and returns.
        setMessageType(StringUtils.toCharArray("CReq"));
        // With stateIndex still 1, setMessageVersion computes 1 + 61 = 62, which is even, so it
        // stores the version and returns.
        setMessageVersion(StringUtils.toCharArray(authRequest.getMessageVersion()));
        // Only the first non-empty parameter in this chain is stored, so a request carries at most
        // one of cancel, data entry, HTML data entry, resend or no-entry.
        if (!StringUtils.isEmpty(challengeParams.challengeCancel)) {
            setChallengeCancel(challengeParams.challengeCancel);
        } else if (!StringUtils.isEmpty(challengeParams.challengeDataEntry)) {
            setChallengeDataEntry(challengeParams.challengeDataEntry);
        } else if (!StringUtils.isEmpty(challengeParams.challengeHTMLDataEntry)) {
            setChallengeHTMLDataEntry(challengeParams.challengeHTMLDataEntry);
        } else if (!StringUtils.isEmpty(challengeParams.resendChallenge)) {
            setResendChallenge(challengeParams.resendChallenge);
        } else if (authRequest.getMessageVersion().equalsIgnoreCase("2.2.0") && isNotOobOrHtmlUi()) {
            // A clone is stored so that a later wipe of challengeNoEntry changes this instance's
            // copy and not the shared default constant.
            setChallengeNoEntry(SdkConstants.Defaults.CHALLENGE_NO_ENTRY.clone());
        }
        // Whitelisting is checked apart from the action chain, so it can appear together with any
        // chosen action.
        if (challengeParams.getWhitelistingDataEntry() != null && !StringUtils.isEmpty(challengeParams.getWhitelistingDataEntry())) {
            setWhitelistingDataEntry(challengeParams.getWhitelistingDataEntry());
        }
        // The OOB flag is likewise independent of the chain; when the flag is false, oobContinue
        // keeps its default of false.
        if (challengeParams.oobContinue) {
            enableOobContinue();
        }
    }

    /**
     * The static read accessors give the two wipe tasks each field's array while stepping the
     * shared counters. This one always returns, whatever the parity.
     */
    static char[] readChallengeNoEntry(ChallengeRequest request) {
        int next = stateIndex + 79;
        savedIndex = next % 128;
        char[] value = request.challengeNoEntry;
        stateIndex = (savedIndex + 67) % 128;
        return value;
    }

    private void setChallengeHTMLDataEntry(char[] value) {
        int start = savedIndex;
        int next = start + 121;
        stateIndex = next % 128;
        // Values over the length limit are reported instead of stored
        boolean tooLong = next % 2 != 0 ? value.length > 256 : value.length > 20792;
        if (tooLong) {
            logger.setFieldStatus(false, "challengeHTMLDataEntry");
            int after = stateIndex + 69;
            savedIndex = after % 128;
            if (after % 2 == 0) {
                return;
            }
            // Reached only after an over-length report whose step sum is odd, so the caller
            // receives a NullPointerException instead of a normal return.
            throw null;
        }
        this.challengeHTMLDataEntry = value;
        stateIndex = (start + 111) % 128;
    }

    /**
     * Returns the message type only when stateIndex + 75 is even; otherwise the call ends in a
     * NullPointerException.
     */
    static char[] readMessageType(ChallengeRequest request) {
        int start = stateIndex;
        savedIndex = (start + 47) % 128;
        char[] value = request.messageType;
        int next = start + 75;
        savedIndex = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * Data entry is limited to 45 characters; a longer value is reported with status false, the
     * field stays null, and the method returns normally.
     */
    private void setChallengeDataEntry(char[] value) {
        int start = stateIndex;
        savedIndex = (start + 91) % 128;
        // Values over the length limit are reported instead of stored
        if (value.length > 45) {
            logger.setFieldStatus(false, "challengeDataEntry");
            savedIndex = (stateIndex + 67) % 128;
            return;
        }
        savedIndex = (start + 23) % 128;
        this.challengeDataEntry = value;
        int next = start + 33;
        savedIndex = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    static char[] readAcsTransId(ChallengeRequest request) {
        int next = savedIndex + 71;
        stateIndex = next % 128;
        char[] value = request.acsTransId;
        savedIndex = (stateIndex + 97) % 128;
        return value;
    }

    static char[] readChallengeCancel(ChallengeRequest request) {
        int next = stateIndex + 73;
        savedIndex = next % 128;
        char[] value = request.challengeCancel;
        int after = savedIndex + 103;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            return value;
        }
        throw null;
    }

    /**
     * Stores the version before the parity test, so the field is set even on the path that then
     * throws.
     */
    private void setMessageVersion(char[] value) {
        int next = stateIndex + 61;
        savedIndex = next % 128;
        this.messageVersion = value;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    static char[] readThreeDSRequestorAppURL(ChallengeRequest request) {
        int start = savedIndex;
        stateIndex = (start + 117) % 128;
        char[] value = request.threeDSRequestorAppURL;
        stateIndex = (start + 37) % 128;
        return value;
    }

    private void setMessageType(char[] value) {
        int start = stateIndex;
        int next = start + 87;
        savedIndex = next % 128;
        this.messageType = value;
        if (next % 2 == 0) {
            savedIndex = (start + 107) % 128;
            return;
        }
        throw null;
    }

    /**
     * The value is returned when savedIndex + 19 is odd; otherwise the integer division by zero
     * raises ArithmeticException.
     */
    static char[] readMessageVersion(ChallengeRequest request) {
        int start = savedIndex;
        stateIndex = (start + 113) % 128;
        char[] value = request.messageVersion;
        int next = start + 19;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        int trap = 1 / 0;
        return value;
    }

    // True when the ACS UI type is neither OOB ("04") nor HTML ("05")
    private boolean isNotOobOrHtmlUi() {
        // Returns false at once for UI type "05" (case-sensitive). For any other type, an even
        // stateIndex + 75 throws; otherwise "04" gives false and any other type gives true,
        // provided savedIndex + 45 is odd.
        savedIndex = (stateIndex + 51) % 128;
        if (!transactionData.getAcsUiType().equals("05")) {
            int next = savedIndex + 75;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                transactionData.getAcsUiType().equals("04");
                throw null;
            }
            if (!transactionData.getAcsUiType().equals("04")) {
                int after = savedIndex + 45;
                stateIndex = after % 128;
                if (after % 2 != 0) {
                    return true;
                }
                throw null;
            }
        }
        // Reached for UI type "05" or "04"; both lead to false.
        savedIndex = (stateIndex + 115) % 128;
        return false;
    }

    private static char[] readSdkAppId(ChallengeRequest request) {
        int next = stateIndex + 123;
        savedIndex = next % 128;
        char[] value = request.sdkAppId;
        if (next % 2 != 0) {
            int trap = 52 / 0;
        }
        return value;
    }

    /**
     * Stores the entry before checking parity; the method returns normally only when savedIndex +
     * 41 is odd.
     */
    private void setWhitelistingDataEntry(char[] value) {
        int start = savedIndex;
        int next = start + 41;
        stateIndex = next % 128;
        this.whitelistingDataEntry = value;
        if (next % 2 != 0) {
            stateIndex = (start + 93) % 128;
            return;
        }
        throw null;
    }

    private static char[] readNotificationURL(ChallengeRequest request) {
        int next = savedIndex + 25;
        stateIndex = next % 128;
        char[] value = request.notificationURL;
        if (next % 2 != 0) {
            int after = stateIndex + 61;
            savedIndex = after % 128;
            if (after % 2 == 0) {
                return value;
            }
            throw null;
        }
        throw null;
    }

    static char[] readChallengeDataEntry(ChallengeRequest request) {
        int next = stateIndex + 57;
        savedIndex = next % 128;
        char[] value = request.challengeDataEntry;
        if (next % 2 == 0) {
            return value;
        }
        throw null;
    }

    private static char[] readSdkEphemPubKey(ChallengeRequest request) {
        int next = savedIndex + 7;
        stateIndex = next % 128;
        char[] value = request.sdkEphemPubKey;
        int after = stateIndex + 77;
        savedIndex = after % 128;
        if (after % 2 != 0) {
            int trap = 30 / 0;
        }
        return value;
    }

    private static char[] readChallengeHTMLDataEntry(ChallengeRequest request) {
        int next = savedIndex + 35;
        stateIndex = next % 128;
        char[] value = request.challengeHTMLDataEntry;
        int after = stateIndex + 67;
        savedIndex = after % 128;
        if (after % 2 == 0) {
            return value;
        }
        throw null;
    }

    private static char[] readResendChallenge(ChallengeRequest request) {
        int next = stateIndex + 43;
        savedIndex = next % 128;
        char[] value = request.resendChallenge;
        if (next % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * Stores the no-entry value, then returns only when savedIndex + 121 is odd; otherwise the
     * division by zero raises ArithmeticException.
     */
    private void setChallengeNoEntry(char[] value) {
        int next = stateIndex + 87;
        savedIndex = next % 128;
        this.challengeNoEntry = value;
        int after = savedIndex + 121;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            return;
        }
        int trap = 85 / 0;
    }

    private static char[] readSdkCounterStoA(ChallengeRequest request) {
        int next = stateIndex + 41;
        savedIndex = next % 128;
        char[] value = request.sdkCounterStoA;
        int after = savedIndex + 61;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 18 / 0;
        }
        return value;
    }

    private static char[] readSdkEncData(ChallengeRequest request) {
        int next = stateIndex + 77;
        savedIndex = next % 128;
        char[] value = request.sdkEncData;
        stateIndex = (savedIndex + 3) % 128;
        return value;
    }

    static char[] readWhitelistingDataEntry(ChallengeRequest request) {
        int next = stateIndex + 121;
        savedIndex = next % 128;
        char[] value = request.whitelistingDataEntry;
        if (next % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * The entry is stored first, and an odd stateIndex + 93 then ends the call with
     * ArithmeticException.
     */
    private void setResendChallenge(char[] value) {
        int start = stateIndex;
        savedIndex = (start + 121) % 128;
        this.resendChallenge = value;
        int next = start + 93;
        savedIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 84 / 0;
        }
    }

    static char[] readSdkTransId(ChallengeRequest request) {
        int next = savedIndex + 67;
        stateIndex = next % 128;
        char[] value = request.sdkTransId;
        if (next % 2 != 0) {
            return value;
        }
        throw null;
    }

    private void setChallengeCancel(char[] value) {
        int next = stateIndex + 115;
        savedIndex = next % 128;
        this.challengeCancel = value;
        int after = savedIndex + 61;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 60 / 0;
        }
    }

    static char[] readThreeDSServerTransId(ChallengeRequest request) {
        int next = savedIndex + 11;
        stateIndex = next % 128;
        char[] value = request.threeDSServerTransId;
        if (next % 2 != 0) {
            return value;
        }
        throw null;
    }

    /**
     * Sets the flag to true before the parity test, so even the throwing path leaves oobContinue
     * set.
     */
    private void enableOobContinue() {
        int start = savedIndex;
        stateIndex = (start + 111) % 128;
        this.oobContinue = true;
        int next = start + 57;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Has no parity test and always stores the value. sdkAppId, sdkEncData and sdkEphemPubKey are
     * only set by their public setters and are not written by toJson or buildBaseJson.
     */
    public final void setSdkAppId(char[] value) {
        int start = savedIndex;
        stateIndex = (start + 27) % 128;
        this.sdkAppId = value;
        stateIndex = (start + 13) % 128;
    }

    public final char[] getChallengeCancel() {
        int next = stateIndex + 93;
        savedIndex = next % 128;
        if (next % 2 == 0) {
            return this.challengeCancel;
        }
        throw null;
    }

    public final char[] getThreeDSRequestorAppURL() {
        int next = savedIndex + 25;
        stateIndex = next % 128;
        char[] value = this.threeDSRequestorAppURL;
        int after = stateIndex + 59;
        savedIndex = after % 128;
        if (after % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * Writes the fields common to every challenge request. Each field goes through
     * StringUtils.asString except threeDSServerTransID, which uses new String directly.
     */
    public final JSONObject buildBaseJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("threeDSServerTransID", new String(threeDSServerTransId));
            json.put("acsTransID", StringUtils.asString(acsTransId));
            json.put("messageExtension", messageExtension);
            json.put("messageType", StringUtils.asString(messageType));
            json.put("messageVersion", StringUtils.asString(messageVersion));
            json.put("sdkTransID", StringUtils.asString(sdkTransId));
            json.put("sdkCounterStoA", StringUtils.asString(sdkCounterStoA));
            // The requestor app URL is added only when it has been set; each
            // getThreeDSRequestorAppURL call here also steps the shared counters.
            if (this.getThreeDSRequestorAppURL() != null) {
                int next = savedIndex + 87;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    json.put("threeDSRequestorAppURL", StringUtils.asString(this.getThreeDSRequestorAppURL()));
                } else {
                    json.put("threeDSRequestorAppURL", StringUtils.asString(this.getThreeDSRequestorAppURL()));
                    int trap = 45 / 0;
                }
                stateIndex = (savedIndex + 91) % 128;
            }
            // After the fields are written, an even savedIndex + 81 ends the call in
            // ArithmeticException, which the catch passes on unchanged.
            int end = savedIndex + 81;
            stateIndex = end % 128;
            if (end % 2 == 0) {
                int trap = 61 / 0;
            }
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always returns the resend entry; there is no parity test here.
     */
    public final char[] getResendChallenge() {
        int next = stateIndex + 27;
        savedIndex = next % 128;
        char[] value = this.resendChallenge;
        stateIndex = (savedIndex + 9) % 128;
        return value;
    }

    public final void setSdkEphemPubKey(char[] value) {
        int next = savedIndex + 67;
        stateIndex = next % 128;
        this.sdkEphemPubKey = value;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    public final char[] getAcsTransId() {
        int next = savedIndex + 31;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            char[] value = this.acsTransId;
            int after = stateIndex + 77;
            savedIndex = after % 128;
            if (after % 2 == 0) {
                return value;
            }
            throw null;
        }
        throw null;
    }

    public final char[] getWhitelistingDataEntry() {
        int next = savedIndex + 105;
        stateIndex = next % 128;
        char[] value = this.whitelistingDataEntry;
        if (next % 2 == 0) {
            int trap = 29 / 0;
        }
        return value;
    }

    public final char[] getSdkTransId() {
        int next = stateIndex + 51;
        savedIndex = next % 128;
        if (next % 2 == 0) {
            char[] value = this.sdkTransId;
            int after = savedIndex + 63;
            stateIndex = after % 128;
            if (after % 2 == 0) {
                int trap = 68 / 0;
            }
            return value;
        }
        throw null;
    }

    public final MessageFields getLogger() {
        int next = stateIndex + 109;
        savedIndex = next % 128;
        MessageFields messageFields = this.logger;
        stateIndex = (savedIndex + 43) % 128;
        return messageFields;
    }

    /**
     * Pads with two zeros and keeps the last three characters when stateIndex + 87 is odd. For
     * example, 7 becomes "007", 12 becomes "012" via "0012", and 1234 becomes "234" via "001234".
     */
    public final void setSdkCounterStoA(int counter) {
        int next = savedIndex + 87;
        stateIndex = next % 128;
        String padded = "00".concat(String.valueOf(counter));
        if (next % 2 != 0) {
            // Keep the last three digits
            this.sdkCounterStoA = StringUtils.toCharArray(padded.substring(padded.length() - 3));
        } else {
            this.sdkCounterStoA = StringUtils.toCharArray(padded.substring(padded.length() * 4));
        }
        savedIndex = (stateIndex + 81) % 128;
    }

    public final char[] getChallengeNoEntry() {
        int next = savedIndex + 63;
        stateIndex = next % 128;
        char[] value = this.challengeNoEntry;
        if (next % 2 == 0) {
            int trap = 4 / 0;
        }
        return value;
    }

    public final void setSdkEncData(char[] value) {
        int next = stateIndex + 125;
        savedIndex = next % 128;
        this.sdkEncData = value;
        if (next % 2 != 0) {
            int trap = 83 / 0;
        }
    }

    public final char[] getChallengeHTMLDataEntry() {
        int next = savedIndex + 15;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return this.challengeHTMLDataEntry;
        }
        throw null;
    }

    /**
     * Produces the full request only when stateIndex + 109 is even. It starts from buildBaseJson,
     * adds notificationURL, then adds each action field that is non-empty and fits the ACS UI
     * type.
     */
    public final JSONObject toJson() {
        try {
            int next = stateIndex + 109;
            savedIndex = next % 128;
            if (next % 2 == 0) {
                JSONObject json = this.buildBaseJson();
                json.put("notificationURL", StringUtils.asString(notificationURL));
                // Cancel and resend are added whenever they are non-empty, whatever the UI type.
                if (!StringUtils.isEmpty(this.challengeCancel)) {
                    json.put("challengeCancel", StringUtils.asString(this.challengeCancel));
                    stateIndex = (savedIndex + 57) % 128;
                }
                if (!StringUtils.isEmpty(this.resendChallenge)) {
                    stateIndex = (savedIndex + 55) % 128;
                    json.put("resendChallenge", StringUtils.asString(this.resendChallenge));
                    stateIndex = (savedIndex + 39) % 128;
                }
                // Plain data entry is written only when the UI type is neither "04" nor "05",
                // ignoring case; the stored value may be null if it was never set or was rejected.
                if (!transactionData.getAcsUiType().equalsIgnoreCase("04")) {
                    savedIndex = (stateIndex + 99) % 128;
                    if (!transactionData.getAcsUiType().equalsIgnoreCase("05")) {
                        savedIndex = (stateIndex + 101) % 128;
                        json.put("challengeDataEntry", StringUtils.asString(this.challengeDataEntry));
                        stateIndex = (savedIndex + 63) % 128;
                    }
                }
                // HTML data entry belongs only to UI type "05".
                if (transactionData.getAcsUiType().equalsIgnoreCase("05")) {
                    savedIndex = (stateIndex + 7) % 128;
                    json.put("challengeHTMLDataEntry", StringUtils.asString(this.challengeHTMLDataEntry));
                    savedIndex = (stateIndex + 29) % 128;
                }
                // oobContinue is written only for UI type "04", and only when stateIndex + 115 is
                // even does the build continue past it.
                if (transactionData.getAcsUiType().equalsIgnoreCase("04")) {
                    int oobStep = stateIndex + 115;
                    savedIndex = oobStep % 128;
                    if (oobStep % 2 != 0) {
                        json.put("oobContinue", this.oobContinue);
                        throw null;
                    }
                    json.put("oobContinue", this.oobContinue);
                    stateIndex = (savedIndex + 125) % 128;
                }
                // Whitelisting is added whenever it was set; the getter is called twice, and each
                // call steps the counters.
                if (this.getWhitelistingDataEntry() != null) {
                    savedIndex = (stateIndex + 15) % 128;
                    json.put("whitelistingDataEntry", StringUtils.asString(this.getWhitelistingDataEntry()));
                    savedIndex = (stateIndex + 61) % 128;
                }
                // No-entry is written only if it is non-empty and isNotOobOrHtmlUi also passes,
                // which repeats the "04"/"05" check case-sensitively.
                if (!StringUtils.isEmpty(this.getChallengeNoEntry())) {
                    int noEntryStep = stateIndex + 19;
                    savedIndex = noEntryStep % 128;
                    if (noEntryStep % 2 != 0) {
                        isNotOobOrHtmlUi();
                        throw null;
                    }
                    if (isNotOobOrHtmlUi()) {
                        savedIndex = (stateIndex + 51) % 128;
                        json.put("challengeNoEntry", StringUtils.asString(this.getChallengeNoEntry()));
                        savedIndex = (stateIndex + 55) % 128;
                    }
                }
                stateIndex = (savedIndex + 53) % 128;
                return json;
            }
            // Path for an odd stateIndex + 109: the base object is built and then discarded, and
            // the call ends in a NullPointerException.
            this.buildBaseJson().put("notificationURL", StringUtils.asString(notificationURL));
            StringUtils.isEmpty(this.challengeCancel);
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts two independent single-thread executors: the first runs this object's run method, and
     * the second runs the task below. Between them, every char-array field is passed to
     * StringUtils.wipe.
     */
    public final void clearSensitiveData() {
        this.clearInBackground();
        final ChallengeRequest request = this;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            // The task's own static counters are separate from the outer pair and do not affect
            // the outer parity checks.
            private static int innerSavedIndex;
            private static int innerStateIndex = 1;

            @Override
            public final void run() {
                innerStateIndex = (innerSavedIndex + 35) % 128;
                // Identifiers, message metadata and the chosen action fields are cleared here,
                // while run covers the HTML entry, notification URL, resend, counter and the SDK
                // keys and data.
                StringUtils.wipe(readWhitelistingDataEntry(request));
                StringUtils.wipe(readChallengeNoEntry(request));
                StringUtils.wipe(readChallengeDataEntry(request));
                StringUtils.wipe(readChallengeCancel(request));
                StringUtils.wipe(readThreeDSServerTransId(request));
                StringUtils.wipe(readThreeDSRequestorAppURL(request));
                StringUtils.wipe(readAcsTransId(request));
                StringUtils.wipe(readSdkTransId(request));
                StringUtils.wipe(readMessageType(request));
                StringUtils.wipe(readMessageVersion(request));
                innerSavedIndex = (innerStateIndex + 87) % 128;
            }
        });
        // shutdown lets the submitted task finish but does not wait for it, so this method can
        // return before any field has been cleared.
        executor.shutdown();
        stateIndex = (savedIndex + 39) % 128;
    }

    public final char[] getSdkEphemPubKey() {
        int start = stateIndex;
        savedIndex = (start + 121) % 128;
        char[] value = this.sdkEphemPubKey;
        int next = start + 85;
        savedIndex = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        throw null;
    }

    public final char[] getSdkEncData() {
        int start = savedIndex;
        stateIndex = (start + 73) % 128;
        char[] value = this.sdkEncData;
        stateIndex = (start + 47) % 128;
        return value;
    }

    public final char[] getSdkAppId() {
        int next = stateIndex + 95;
        savedIndex = next % 128;
        if (next % 2 == 0) {
            char[] value = this.sdkAppId;
            savedIndex = (stateIndex + 61) % 128;
            return value;
        }
        throw null;
    }

    /**
     * Submits run to a new executor and shuts that executor down without waiting. The method
     * returns when savedIndex + 91 is odd and throws otherwise, after the task has already been
     * submitted.
     */
    public final void clearInBackground() {
        stateIndex = (savedIndex + 17) % 128;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this);
        executor.shutdown();
        int next = savedIndex + 91;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    public final void setThreeDSRequestorAppURL(char[] value) {
        int next = stateIndex + 21;
        savedIndex = next % 128;
        this.threeDSRequestorAppURL = value;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    public final char[] getChallengeDataEntry() {
        int next = savedIndex + 119;
        stateIndex = next % 128;
        char[] value = this.challengeDataEntry;
        int after = stateIndex + 71;
        savedIndex = after % 128;
        if (after % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * Clears the SDK-side and transport fields of this instance; it runs on the executor thread
     * from clearInBackground but also steps the shared static counters.
     */
    @Override
    public final void run() {
        savedIndex = (stateIndex + 99) % 128;
        StringUtils.wipe(readChallengeHTMLDataEntry(this));
        StringUtils.wipe(readNotificationURL(this));
        StringUtils.wipe(readResendChallenge(this));
        StringUtils.wipe(readSdkCounterStoA(this));
        StringUtils.wipe(readSdkAppId(this));
        StringUtils.wipe(readSdkEncData(this));
        StringUtils.wipe(readSdkEphemPubKey(this));
        stateIndex = (savedIndex + 9) % 128;
    }

    /**
     * Always returns the flag, whatever the parity.
     */
    public final boolean isOobContinue() {
        int next = stateIndex + 99;
        savedIndex = next % 128;
        boolean value = this.oobContinue;
        stateIndex = (savedIndex + 3) % 128;
        return value;
    }

    public final char[] getThreeDSServerTransId() {
        int start = savedIndex;
        stateIndex = (start + 31) % 128;
        char[] value = this.threeDSServerTransId;
        int next = start + 61;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        throw null;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable is thrown unchanged.
        // Callers write "throw sneakyThrow(...)" so the compiler treats the statement as ending
        // the method, even though this method never returns.
        throw (T) thrown;
    }
}
