/*
 * Validates the fields of an authentication request's challenge message and gathers the outcome in
 * a MessageFields object, picking which extra fields to check from the UI type. buildMessage is
 * the entry point. It first requires ChallengeCompletionInd. When that value is "N" and AcsUiType
 * passes a two-character length test, it maps the UI type to one of five group checkers; any other
 * indicator gets only the shared core checks. Each group checker starts from addCoreFields and
 * then adds its own fields. Two static counters are advanced at almost every step, and their
 * parity picks branches, return paths and some recorded flags, so outcomes depend on the sequence
 * of earlier calls.
 */
package com.solretix.challengefields;

/**
 * Checks the required fields of a challenge message and records the first
 * missing or malformed one in a {@link MessageFields} result.
 */
public final class ChallengeFieldBuilder {
    // Rolling counters; their parity picks between equivalent branches.
    private static int toggleA = 0;
    /**
     * toggleA starts at 0 and toggleB at 1. Every update stores a non-negative sum reduced modulo
     * 128, so both stay within 0..127 and the additions below cannot overflow. Being static, their
     * values carry over between methods and between requests.
     */
    private static int toggleB = 1;

    ChallengeFieldBuilder() {
    }

    /**
     * Checks the core fields, then ChallengeInfoText, SubmitAuthenticationLabel and a non-empty
     * ChallengeSelectInfo list, marking each missing one with setFieldStatus(false, name);
     * buildMessage calls it for UI type "02".
     */
    private static MessageFields addChallengeTexts(AuthRequest authRequest) {
        int start = toggleA;
        // The XOR holds the carry-free bits and the shifted AND holds the carries, so this is
        // start + 55; for example toggleA 0 gives 55, which is odd, so route becomes 18.
        int startSum = (start ^ 0x37) + ((start & 0x37) << 1);
        toggleB = startSum % 128;
        // route only decides which branch of the labeled block runs; both branches call
        // addCoreFields and test the same ChallengeInfoText.
        int route = startSum % 2 == 0 ? 39 : 18;
        int noFlag = 0;
        MessageFields messageFields;
        // Breaking out of infoTextCheck skips the marking at the end of the block, so
        // ChallengeInfoText is marked only when it has no text.
        infoTextCheck: {
            if (route != 39) {
                messageFields = addCoreFields(authRequest);
                // Present text maps to 3, which leaves the block; missing text maps to 24 and
                // falls through to the marking.
                if ((!ValueChecks.hasText(authRequest.getChallengeInfoText()) ? 24 : 3) == 3) {
                    break infoTextCheck;
                }
            } else {
                messageFields = addCoreFields(authRequest);
                boolean hasInfoText = ValueChecks.hasText(authRequest.getChallengeInfoText());
                int infoTextFlag;
                try {
                    int trap = 88 / 0;
                    infoTextFlag = !hasInfoText ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                // infoTextFlag is 1 when the text is present, which leaves the block without
                // marking.
                if (infoTextFlag != 0) {
                    break infoTextCheck;
                }
            }
            int before = toggleB;
            int entryXor = before ^ 0x5d;
            int entryCarry = -(-((before & 0x5d) << 1));
            // Because ((a | b) << 1) - (a ^ b) equals a + b, entry is before + 93 (0x5d); for
            // example toggleB 55 gives 148, and toggleA becomes 20.
            int entry = ((entryXor | entryCarry) << 1) - (entryCarry ^ entryXor);
            toggleA = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "ChallengeInfoText");
            int after = toggleB;
            // AND plus OR of two numbers equals their sum, so exit is toggleB + 17, and this
            // overwrites the toggleA stored just above.
            int exit = (after & 0x11) + (after | 0x11);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        // Missing text maps to 0, which differs from 1, so SubmitAuthenticationLabel is marked;
        // present text skips the block.
        if ((!ValueChecks.hasText(authRequest.getSubmitAuthenticationLabel()) ? 0 : 1) != 1) {
            int before = toggleB;
            // entry reduces to toggleB + 23; the exit formula below reduces to toggleA + 7 in the
            // same way.
            int entry = ((before | 0x17) << 1) - (before ^ 0x17);
            toggleA = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "SubmitAuthenticationLabel");
            int after = toggleA;
            int exitXor = after ^ 7;
            int exitCarry = -(-((after & 7) << 1));
            int exit = ((exitXor | exitCarry) << 1) - (exitCarry ^ exitXor);
            toggleB = exit % 128;
            int exitParity = exit % 2;
        }
        // An empty list gives 65 rather than 87, so ChallengeSelectInfo is marked; size() is
        // called directly, so the list itself must be non-null.
        if ((authRequest.getChallengeSelectInfo().size() <= 0 ? 65 : 87) != 87) {
            int before = toggleA;
            int entryAnd = before & 0x41;
            int entryXor = (before | 0x41) & ~entryAnd;
            int entryCarry = entryAnd << 1;
            // entryXor is before ^ 0x41, built as the OR without the shared bits, so adding the
            // shifted carry gives before + 65.
            int entry = (entryXor & entryCarry) + (entryXor | entryCarry);
            toggleB = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "ChallengeSelectInfo");
            // exit is toggleA + 87, and storing it replaces the toggleB value set a few lines
            // earlier.
            int exit = toggleA + 88 - 1;
            toggleB = exit % 128;
            int exitParity = exit % 2;
        }
        int end = toggleA;
        int endAnd = end & 0x33;
        // The ~- pair cancels against the trailing - 1, leaving 2(end | 0x33) - (end ^ 0x33),
        // which is toggleA + 51.
        int endSum = ((end ^ 0x33 | endAnd) << 1) - ~-((end | 0x33) & ~endAnd) - 1;
        toggleB = endSum % 128;
        // With noFlag 0, an odd endSum yields 0, which differs from 1; only an odd endSum returns
        // the result here.
        if ((endSum % 2 == 0 ? 1 : noFlag) != 1) {
            return messageFields;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Checks the core fields plus ChallengeInfoText (with hasText) and OobContinueLabel (with
     * isPresent); buildMessage calls it for UI type "04".
     */
    private static MessageFields addOobFields(AuthRequest authRequest) {
        // start is toggleB + 15, so the initial toggleB of 1 gives 16.
        int start = toggleB + 15;
        toggleA = start % 128;
        int startParity = start % 2;
        MessageFields messageFields = addCoreFields(authRequest);
        if ((!ValueChecks.hasText(authRequest.getChallengeInfoText()) ? 14 : 1) == 14) {
            int before = toggleA;
            int entryAnd = before & 0x17;
            // -~y - 1 equals y, so entry is (before & 0x17) + (before | 0x17), which is toggleA +
            // 23.
            int entry = entryAnd - ~(before ^ 0x17 | entryAnd) - 1;
            toggleB = entry % 128;
            // The flag recorded for a missing ChallengeInfoText depends on parity: an odd entry
            // records false and an even one records true; for example toggleA 0 gives 23, so
            // false.
            if ((entry % 2 == 0 ? 1 : 0) != 1) {
                messageFields.setFieldStatus(false, "ChallengeInfoText");
            } else {
                messageFields.setFieldStatus(true, "ChallengeInfoText");
            }
            int after = toggleB;
            int exitShift = (after ^ 0x2d | after & 0x2d) << 1;
            int exitNeg = -(~after & 0x2d | after & ~0x2d);
            // exitShift is 2(after | 0x2d) and exitNeg is -(after ^ 0x2d); their sum, formed as
            // AND plus OR, is toggleB + 45.
            int exit = (exitShift & exitNeg) + (exitNeg | exitShift);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        // A missing continue label maps to 94, which triggers the marking; a present one maps to
        // 28 and skips it.
        if ((!ValueChecks.isPresent(authRequest.getOobContinueLabel()) ? 94 : 28) == 94) {
            int before = toggleA;
            int entryAnd = before & 0x7b;
            int entryOr = -(-(before ^ 0x7b | entryAnd));
            // entryOr is before | 0x7b, and AND plus OR gives toggleA + 123.
            int entry = (entryAnd & entryOr) + (entryOr | entryAnd);
            toggleB = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "OobContinueLabel");
            int after = toggleA;
            // exit is toggleA + 67, replacing the toggleB stored just above.
            int exit = (after & 0x43) + (after | 0x43);
            toggleB = exit % 128;
            int exitParity = exit % 2;
        }
        int end = toggleA;
        int endAnd = end & 0x4f;
        int endShift = (end ^ 0x4f | endAnd) << 1;
        int endNeg = -((end | 0x4f) & ~endAnd);
        // endShift plus endNeg, written as XOR plus shifted AND, is toggleA + 79; only an odd
        // endSum maps to 2 and returns.
        int endSum = (endShift ^ endNeg) + ((endNeg & endShift) << 1);
        toggleB = endSum % 128;
        if ((endSum % 2 == 0 ? 47 : 2) == 2) {
            return messageFields;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a fresh MessageFields and checks the fields shared by every group:
     * ThreeDSServerTransID, AcsCounterAtoS, AcsTransID, ChallengeCompletionInd together with the
     * TransStatus it requires, MessageVersion and SdkTransID. It always returns the object it
     * built, and every group checker and buildMessage's fallback starts from it.
     */
    private static MessageFields addCoreFields(AuthRequest authRequest) {
        MessageFields messageFields = new MessageFields();
        if ((!ValueChecks.isPresent(authRequest.getThreeDSServerTransID()) ? 1 : 0) != 0) {
            int before = toggleB;
            // entry is toggleB + 107. An even entry records false for the missing id and an odd
            // one records true; for example toggleB 1 gives 108, so false.
            int entry = (before & 0x6b) + (before | 0x6b);
            toggleA = entry % 128;
            if ((entry % 2 != 0 ? 1 : 0) != 1) {
                messageFields.setFieldStatus(false, "ThreeDSServerTransID");
            } else {
                messageFields.setFieldStatus(true, "ThreeDSServerTransID");
            }
        }
        boolean hasCounter = ValueChecks.isPresent(authRequest.getAcsCounterAtoS());
        int defaultKey = 19;
        // A missing counter maps to 19, which differs from 39; a present counter skips the block.
        // defaultKey is reused in the AcsTransID parity choice.
        if ((!hasCounter ? 19 : 39) != 39) {
            // entry is toggleA + 89. An even value records true and an odd one records false.
            int entry = toggleA + 91 - 1 - 1;
            toggleB = entry % 128;
            if ((entry % 2 == 0 ? 0 : 1) != 1) {
                messageFields.setFieldStatus(true, "AcsCounterAtoS");
            } else {
                messageFields.setFieldStatus(false, "AcsCounterAtoS");
            }
        }
        if ((!ValueChecks.isPresent(authRequest.getAcsTransID()) ? 0 : 1) != 1) {
            int before = toggleA;
            int entryAnd = before & 0x79;
            int entryXor = (before | 0x79) & ~entryAnd;
            int entryCarry = entryAnd << 1;
            int entry = ((entryXor | entryCarry) << 1) - (entryXor ^ entryCarry);
            toggleB = entry % 128;
            // entry is toggleA + 121. An odd value picks 66 and records false; an even value picks
            // defaultKey 19 and records true.
            if ((entry % 2 != 0 ? 66 : defaultKey) != 66) {
                messageFields.setFieldStatus(true, "AcsTransID");
            } else {
                messageFields.setFieldStatus(false, "AcsTransID");
            }
            int exitBase = toggleB + 77 - 1;
            // exitBase & ~0 is exitBase and ~x is -x - 1, so exit is exitBase - 1, which makes
            // toggleA equal to toggleB + 75 modulo 128.
            int exit = ~exitBase + ((exitBase & ~0) << 1);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        if ((!ValueChecks.isPresent(authRequest.getChallengeCompletionInd()) ? 0 : 1) != 0) {
            // Only the exact, case-sensitive "Y" requires TransStatus, and TransStatus is marked
            // when hasLength(..., 1) fails; any other present value leaves TransStatus unchecked.
            if ((authRequest.getChallengeCompletionInd().equals("Y") ? 1 : 0) == 1) {
                int before = toggleB;
                int entry = (before & 0x33) + (before | 0x33);
                toggleA = entry % 128;
                int entryParity = entry % 2;
                if ((!ValueChecks.hasLength(authRequest.getTransStatus(), 1) ? 0 : 1) == 0) {
                    int statusBase = toggleB;
                    int statusOr = statusBase | 0x17;
                    int statusShift = statusOr << 1;
                    int statusNeg = -(~(statusBase & 0x17) & statusOr);
                    // statusNeg is -(statusBase ^ 0x17), so shift plus neg gives toggleB + 23.
                    int status = ((statusShift | statusNeg) << 1) - (statusNeg ^ statusShift);
                    toggleA = status % 128;
                    if (status % 2 != 0) {}
                    messageFields.setFieldStatus(false, "TransStatus");
                }
            }
        } else {
            // Reached when ChallengeCompletionInd is absent. entry is toggleA + 67, and the exit
            // below is toggleB + 45, built as AND plus OR.
            int before = toggleA;
            int entry = (before ^ 0x43) + ((before & 0x43) << 1);
            toggleB = entry % 128;
            if (entry % 2 == 0) {}
            messageFields.setFieldStatus(false, "ChallengeCompletionInd");
            int after = toggleB;
            int exitAnd = after & 0x2d;
            int exitOr = after ^ 0x2d | exitAnd;
            int exit = (exitAnd ^ exitOr) + ((exitOr & exitAnd) << 1);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        if ((!ValueChecks.isPresent(authRequest.getMessageVersion()) ? 1 : 0) != 0) {
            // entry is toggleA + 43; the exit below is toggleA + 79 and replaces that toggleB.
            int entry = toggleA + 44 - 1;
            toggleB = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "MessageVersion");
            int after = toggleA;
            int exitOr = after | 0x4f;
            int exit = (exitOr << 1) - (~(after & 0x4f) & exitOr);
            toggleB = exit % 128;
            int exitParity = exit % 2;
        }
        if ((!ValueChecks.isPresent(authRequest.getSdkTransID()) ? 1 : 0) == 1) {
            int before = toggleA;
            int entryShift = (before ^ 0x5f | before & 0x5f) << 1;
            int entryNeg = -(~before & 0x5f | before & ~0x5f);
            // entryShift is 2(before | 0x5f) and entryNeg is -(before ^ 0x5f), so entry is toggleA
            // + 95; the exit is toggleB + 49.
            int entry = ((entryShift | entryNeg) << 1) - (entryNeg ^ entryShift);
            toggleB = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "SdkTransID");
            int after = toggleB;
            int exit = ((after | 0x31) << 1) - (after ^ 0x31);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        int end = toggleA;
        int endAnd = end & 0x79;
        int endOr = -(-(end ^ 0x79 | endAnd));
        // endSum is toggleA + 121. Its parity is computed, but the object is returned either way.
        int endSum = (endAnd ^ endOr) + ((endOr & endAnd) << 1);
        toggleB = endSum % 128;
        int endParity = endSum % 2;
        return messageFields;
    }

    /**
     * Returns the early object when ChallengeCompletionInd is missing or the object reports
     * invalid. Otherwise the returned object comes from a helper that builds its own
     * MessageFields, so the one created here is dropped on those paths.
     */
    static MessageFields buildMessage(AuthRequest authRequest) {
        String acsUiType = authRequest.getAcsUiType();
        MessageFields messageFields = new MessageFields();
        // 84 when ChallengeCompletionInd is absent and 6 when present; only 84 enters the marking
        // block.
        int completionKey = !ValueChecks.isPresent(authRequest.getChallengeCompletionInd()) ? 84 : 6;
        int noFlag = 0;
        if (completionKey != 6) {
            int before = toggleB;
            int entryAnd = before & 0x57;
            // The ~- pair and the trailing - 1 cancel, leaving 2(before | 0x57) - (before ^ 0x57),
            // which is toggleB + 87.
            int entry = ((before ^ 0x57 | entryAnd) << 1) - ~-((before | 0x57) & ~entryAnd) - 1;
            toggleA = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "ChallengeCompletionInd");
            int after = toggleB;
            int exitXor = after ^ 0x59;
            int exitCarry = (after & 0x59) << 1;
            int exit = ((exitXor | exitCarry) << 1) - (exitCarry ^ exitXor);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        // If the object reports invalid, it is returned at once with whatever was recorded, and
        // none of the field checkers run.
        if ((messageFields.isValid() ? 1 : 0) != 1) {
            int invalidExit = toggleA + 89;
            toggleB = invalidExit % 128;
            int invalidParity = invalidExit % 2;
            return messageFields;
        }
        int current = toggleB;
        int currentXor = current ^ 3;
        // The ~- pair and - 1 cancel, so routeSum is toggleB + 3; the initial toggleB of 1 gives
        // 4, which is even, selects 69 and enters the main path.
        int routeSum = ((current & 3 | currentXor) << 1) - ~-currentXor - 1;
        toggleA = routeSum % 128;
        if ((routeSum % 2 != 0 ? 82 : 69) == 69) {
            // equalsIgnoreCase accepts both "N" and "n"; any other indicator maps to 35 and gets
            // only the core checks.
            if ((authRequest.getChallengeCompletionInd().equalsIgnoreCase("N") ? 33 : 35) != 35) {
                // Validity is set from the AcsUiType length test alone. A failing test leads to
                // the AcsUiType error return.
                messageFields.setValid(ValueChecks.hasLength(acsUiType, 2));
                if ((messageFields.isValid() ? 1 : 0) != 0) {
                    int before = toggleA;
                    int shifted = ((before | 0x18) << 1) - (before ^ 0x18);
                    // shifted | 0xffffffff is -1, so the expression is -2 - ~shifted, which is
                    // shifted - 1; overall switchSum is toggleA + 23.
                    int switchSum = ((shifted | 0xffffffff) << 1) - ~shifted;
                    toggleB = switchSum % 128;
                    // Index of the UI type: "05" -> 0, "01" -> 1, "03" -> 2, "04" -> 3, "02" -> 4, other -> -1
                    int uiTypeIndex;
                    // Breaking a checkTypeNN label jumps just past that block, where the string is
                    // compared exactly. Reaching the end of unmatched sets -1, and breaking
                    // resolved skips that.
                    resolved: {
                        unmatched: {
                            checkType01: {
                                checkType02: {
                                    checkType03: {
                                        checkType04: {
                                            if ((switchSum % 2 == 0 ? 0 : 1) != 0) {
                                                // For two characters String.hashCode is 31 times the
                                                // first plus the second, so "01" gives 31 * 48 + 49
                                                // = 1537 and "05" gives 1541. Case 1541 leaves the
                                                // switch and goes into the "05" comparison just
                                                // after it.
                                                switch (acsUiType.hashCode()) {
                                                    case 1537:
                                                        break checkType01;
                                                    case 1538:
                                                        break checkType02;
                                                    case 1539:
                                                        break checkType03;
                                                    case 1540:
                                                        break checkType04;
                                                    case 1541:
                                                        break;
                                                    default:
                                                        break unmatched;
                                                }
                                            } else {
                                                int hashCode = acsUiType.hashCode();
                                                try {
                                                    int trap = 82 / 0;
                                                } catch (Throwable e) {
                                                    throw e;
                                                }
                                                switch (hashCode) {
                                                    case 1537:
                                                        break checkType01;
                                                    case 1538:
                                                        break checkType02;
                                                    case 1539:
                                                        break checkType03;
                                                    case 1540:
                                                        break checkType04;
                                                    case 1541:
                                                        break;
                                                    default:
                                                        break unmatched;
                                                }
                                            }
                                            // The hash only narrows the candidates. equals
                                            // confirms the exact text, so another string with the
                                            // same hash ends as unmatched.
                                            if ((acsUiType.equals("05") ? 70 : 30) != 70) {
                                                break unmatched;
                                            }
                                            int typeState = toggleA;
                                            // typeSum is toggleA + 111. nextMixed is nextSum - 1,
                                            // which is toggleA + 81, and it overwrites toggleB.
                                            int typeSum = ((typeState ^ 0x6f | typeState & 0x6f) << 1) - (typeState & ~0x6f | ~typeState & 0x6f);
                                            toggleB = typeSum % 128;
                                            int typeParity = typeSum % 2;
                                            int nextSum = (typeState & 0x52) + (typeState | 0x52);
                                            int nextMixed = ~nextSum + ((nextSum & ~0) << 1);
                                            toggleB = nextMixed % 128;
                                            int nextParity = nextMixed % 2;
                                            uiTypeIndex = 0;
                                            break resolved;
                                        }
                                        // Reached by hash 1540. For exact "04", typeSum is toggleB
                                        // + 101 and nextSum is toggleB + 27, and the second
                                        // overwrites toggleA.
                                        if ((acsUiType.equals("04") ? 72 : 43) != 43) {
                                            int typeState = toggleB;
                                            int typeAnd = typeState & 0x65;
                                            int typeSum = typeAnd + (typeState ^ 0x65 | typeAnd);
                                            toggleA = typeSum % 128;
                                            int typeParity = typeSum % 2;
                                            int nextAnd = typeState & 0x1b;
                                            int nextSum = ((typeState ^ 0x1b | nextAnd) << 1) - ((typeState | 0x1b) & ~nextAnd);
                                            toggleA = nextSum % 128;
                                            int nextParity = nextSum % 2;
                                            uiTypeIndex = 3;
                                            break resolved;
                                        }
                                        break unmatched;
                                    }
                                    if ((acsUiType.equals("03") ? 0 : 1) != 0) {
                                        break unmatched;
                                    }
                                    int typeState = toggleA;
                                    int typeShift = (typeState ^ 0x79 | typeState & 0x79) << 1;
                                    int typeNeg = -(~typeState & 0x79 | typeState & ~0x79);
                                    // typeSum is toggleA + 121. nextSum then adds 101 to the
                                    // stored value, so 30 becomes 131 and toggleA becomes 3.
                                    int typeSum = (typeShift ^ typeNeg) + ((typeNeg & typeShift) << 1);
                                    int nextState = typeSum % 128;
                                    toggleB = nextState;
                                    int typeParity = typeSum % 2;
                                    int nextSum = ((nextState ^ 0x65 | nextState & 0x65) << 1) - (~nextState & 0x65 | nextState & ~0x65);
                                    toggleA = nextSum % 128;
                                    int nextParity = nextSum % 2;
                                    uiTypeIndex = 2;
                                    break resolved;
                                }
                                if ((acsUiType.equals("02") ? 15 : 94) != 15) {
                                    break unmatched;
                                }
                                int typeState = toggleA;
                                int typeAnd = typeState & 0xf;
                                // typeSum is toggleA + 15. nextSum is toggleA + 83, and it
                                // overwrites toggleB.
                                int typeSum = typeAnd + (typeState ^ 0xf | typeAnd);
                                toggleB = typeSum % 128;
                                int typeParity = typeSum % 2;
                                int nextAnd = typeState & 0x53;
                                int nextOr = -(-(typeState ^ 0x53 | nextAnd));
                                int nextSum = ((nextAnd | nextOr) << 1) - (nextOr ^ nextAnd);
                                toggleB = nextSum % 128;
                                int nextParity = nextSum % 2;
                                uiTypeIndex = 4;
                                break resolved;
                            }
                            if ((acsUiType.equals("01") ? 65 : 53) != 53) {
                                int typeState = toggleB;
                                int typeAnd = typeState & 0x35;
                                int typeOr = -(-(typeState | 0x35));
                                // typeSum is toggleB + 53 and goes to toggleA; nextSum adds 93 to
                                // that and goes to toggleB.
                                int typeSum = (typeAnd ^ typeOr) + ((typeOr & typeAnd) << 1);
                                int nextState = typeSum % 128;
                                toggleA = nextState;
                                int typeParity = typeSum % 2;
                                int nextOr = nextState | 0x5d;
                                int nextSum = (nextOr << 1) - (~(nextState & 0x5d) & nextOr);
                                toggleB = nextSum % 128;
                                int nextParity = nextSum % 2;
                                uiTypeIndex = 1;
                                break resolved;
                            }
                        }
                        // Reached by a hash outside the five cases, or a matching hash whose exact
                        // comparison failed.
                        uiTypeIndex = -1;
                    }
                    // Index 0 ("05") goes to addHtmlFields, 1 ("01") to addSubmitFields, 2 ("03")
                    // to addChallengeSelectFields, 3 ("04") to addOobFields and 4 ("02") to
                    // addChallengeTexts; -1 gets only addCoreFields.
                    if (uiTypeIndex != 0) {
                        if (uiTypeIndex != 1) {
                            if (uiTypeIndex != 2) {
                                if (uiTypeIndex != 3) {
                                    int oddKey = 99;
                                    if (uiTypeIndex != 4) {
                                        MessageFields coreFields = addCoreFields(authRequest);
                                        // exit is toggleB + 125. An even exit picks oddKey 99,
                                        // which differs from 8, and returns coreFields.
                                        int exit = toggleB + 125;
                                        toggleA = exit % 128;
                                        if ((exit % 2 != 0 ? 8 : oddKey) != 8) {
                                            return coreFields;
                                        }
                                        try {
                                            throw null;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                    MessageFields challengeTexts = addChallengeTexts(authRequest);
                                    int exitBase = toggleB;
                                    int exitAnd = exitBase & 0x63;
                                    int exitOr = -(-(exitBase ^ 0x63 | exitAnd));
                                    // AND plus OR gives toggleB + 99; only an even exit returns
                                    // challengeTexts directly.
                                    int exit = (exitAnd & exitOr) + (exitOr | exitAnd);
                                    toggleA = exit % 128;
                                    if ((exit % 2 != 0 ? 1 : 0) != 1) {
                                        return challengeTexts;
                                    }
                                    try {
                                        int trap = 63 / 0;
                                        return challengeTexts;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                MessageFields oobFields = addOobFields(authRequest);
                                int exitBase = toggleB;
                                // As in the other helpers, the ~- pair and - 1 cancel, so exit is
                                // toggleB + 7; this path returns without a parity test.
                                int exit = ((exitBase ^ 7 | exitBase & 7) << 1) - ~-(~exitBase & 7 | exitBase & ~7) - 1;
                                toggleA = exit % 128;
                                int exitParity = exit % 2;
                                return oobFields;
                            }
                            MessageFields selectFields = addChallengeSelectFields(authRequest);
                            // exit is toggleA + 39; an odd exit maps to 14 and reaches the plain
                            // return.
                            int exit = toggleA + 40 - 1;
                            toggleB = exit % 128;
                            if ((exit % 2 == 0 ? 37 : 14) != 14) {
                                try {
                                    int trap = 50 / 0;
                                    return selectFields;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return selectFields;
                        }
                        MessageFields submitFields = addSubmitFields(authRequest);
                        int exitBase = toggleA;
                        int exitOr = exitBase | 0x17;
                        // 2(exitBase | 0x17) - (exitBase ^ 0x17) is toggleA + 23; an odd exit maps
                        // to noFlag 0 and returns submitFields.
                        int exit = (exitOr << 1) - (~(exitBase & 0x17) & exitOr);
                        toggleB = exit % 128;
                        if ((exit % 2 == 0 ? 1 : noFlag) == 0) {
                            return submitFields;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    MessageFields htmlFields = addHtmlFields(authRequest);
                    int exitBase = toggleA;
                    int exitShift = ((exitBase | 0x54) << 1) - (exitBase ^ 0x54);
                    // exitShift is toggleA + 84 and exit is exitShift - 1, so toggleB gets toggleA
                    // + 83; the return here needs no parity test.
                    int exit = ~exitShift + ((exitShift & ~0) << 1);
                    toggleB = exit % 128;
                    int exitParity = exit % 2;
                    return htmlFields;
                }
                // Reached when AcsUiType fails hasLength(..., 2). setValid already received false,
                // and no core field checks were run on this object.
                messageFields.setErrorField("AcsUiType");
                int after = toggleB;
                int exitXor = after ^ 0x21;
                int exitCarry = -(-((after & 0x21) << 1));
                // exit is toggleB + 33, formed as XOR plus shifted carry; an even exit returns
                // directly.
                int exit = (exitXor & exitCarry) + (exitCarry | exitXor);
                toggleA = exit % 128;
                if ((exit % 2 != 0 ? 0 : 1) != 1) {
                    try {
                        int trap = 6 / 0;
                        return messageFields;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return messageFields;
            }
            // Every indicator other than N, in either case, ends here with only the core checks,
            // whatever AcsUiType holds.
            MessageFields coreFields = addCoreFields(authRequest);
            int after = toggleB;
            // exit is toggleB + 59; an even value maps to noFlag 0 and returns coreFields.
            int exit = (after & 0x3b) + (after | 0x3b);
            toggleA = exit % 128;
            if ((exit % 2 != 0 ? 1 : noFlag) == 0) {
                return coreFields;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        authRequest.getChallengeCompletionInd().equalsIgnoreCase("N");
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Checks the core fields plus SubmitAuthenticationLabel and ChallengeInfoText, both with
     * hasText; buildMessage calls it for UI type "01".
     */
    private static MessageFields addSubmitFields(AuthRequest authRequest) {
        int start = toggleA;
        int startAnd = start & 0x53;
        // -(-(y)) is y and -~y - 1 is y, so startSum is (start & 0x53) + (start | 0x53), which is
        // toggleA + 83.
        int startSum = startAnd - ~-(-(start ^ 0x53 | startAnd)) - 1;
        toggleB = startSum % 128;
        int startParity = startSum % 2;
        MessageFields messageFields = addCoreFields(authRequest);
        // 62 marks a label without text; 84 skips the block.
        int labelKey = !ValueChecks.hasText(authRequest.getSubmitAuthenticationLabel()) ? 62 : 84;
        int noFlag = 0;
        if (labelKey == 62) {
            int before = toggleB;
            int entryXor = before & ~0x11 | ~before & 0x11;
            int entryCarry = -(-((before & 0x11) << 1));
            // entry is toggleB + 17; the exit below is toggleA + 37.
            int entry = ((entryXor | entryCarry) << 1) - (entryCarry ^ entryXor);
            toggleA = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "SubmitAuthenticationLabel");
            int after = toggleA;
            int exitShift = (after ^ 0x25 | after & 0x25) << 1;
            int exitNeg = -(~after & 0x25 | after & ~0x25);
            int exit = (exitShift & exitNeg) + (exitNeg | exitShift);
            toggleB = exit % 128;
            int exitParity = exit % 2;
        }
        if ((!ValueChecks.hasText(authRequest.getChallengeInfoText()) ? 0 : 1) != 1) {
            int before = toggleA;
            // entry is toggleA + 21; the exit below is toggleB + 31.
            int entry = (before & 0x15) + (before | 0x15);
            toggleB = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "ChallengeInfoText");
            int after = toggleB;
            int exitShift = (after ^ 0x1f | after & 0x1f) << 1;
            int exitNeg = -(~after & 0x1f | after & ~0x1f);
            int exit = (exitShift & exitNeg) + (exitNeg | exitShift);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        int end = toggleA;
        int endXor = end ^ 0x6d;
        int endCarry = -(-((end & 0x6d) << 1));
        // endSum is toggleA + 109; with noFlag 0, only an odd endSum returns.
        int endSum = (endXor ^ endCarry) + ((endCarry & endXor) << 1);
        toggleB = endSum % 128;
        if ((endSum % 2 == 0 ? 1 : noFlag) != 1) {
            return messageFields;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Checks the same three fields as addChallengeTexts, for UI type "03", but always returns its
     * result without a final parity test.
     */
    private static MessageFields addChallengeSelectFields(AuthRequest authRequest) {
        int start = toggleA;
        int startAnd = start & 0x65;
        int startOr = start ^ 0x65 | startAnd;
        // AND|OR is start | 0x65 and OR^AND is start ^ 0x65, so startSum is toggleA + 101.
        int startSum = ((startAnd | startOr) << 1) - (startOr ^ startAnd);
        toggleB = startSum % 128;
        int startParity = startSum % 2;
        MessageFields messageFields = addCoreFields(authRequest);
        if ((!ValueChecks.hasText(authRequest.getChallengeInfoText()) ? 59 : 49) == 59) {
            int before = toggleB;
            int entry = (before & ~0x35 | ~before & 0x35) + ((before & 0x35) << 1);
            toggleA = entry % 128;
            if (entry % 2 != 0) {}
            messageFields.setFieldStatus(false, "ChallengeInfoText");
            int after = toggleB;
            int exitSum = (after & 0x18) + (after | 0x18);
            // exitSum is toggleB + 24, and ~x + 2x is x - 1, so toggleA becomes toggleB + 23.
            int exit = ~exitSum + ((exitSum & ~0) << 1);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        if ((!ValueChecks.hasText(authRequest.getSubmitAuthenticationLabel()) ? 1 : 0) != 0) {
            int before = toggleA;
            // entry is toggleA + 17; the exit below is toggleB + 47.
            int entry = (before & 0x11) + (before | 0x11);
            toggleB = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "SubmitAuthenticationLabel");
            int after = toggleB;
            int exit = (after ^ 0x2f) + ((after & 0x2f) << 1);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        // An empty list marks ChallengeSelectInfo; size() requires the list to be non-null.
        if ((authRequest.getChallengeSelectInfo().size() <= 0 ? 1 : 0) != 0) {
            int before = toggleB;
            int entry = ((before | 0xf) << 1) - (before ^ 0xf);
            toggleA = entry % 128;
            int entryParity = entry % 2;
            messageFields.setFieldStatus(false, "ChallengeSelectInfo");
            int after = toggleB;
            int exitAnd = after & 0x6f;
            int exitXor = (after | 0x6f) & ~exitAnd;
            int exitCarry = -(-(exitAnd << 1));
            // exit is toggleB + 111 and replaces the toggleA entry (toggleB + 15) stored earlier
            // in this block.
            int exit = (exitXor & exitCarry) + (exitXor | exitCarry);
            toggleA = exit % 128;
            int exitParity = exit % 2;
        }
        int end = toggleA;
        int endAnd = end & 0x7b;
        // endSum is toggleA + 123, and the object is returned regardless of its parity.
        int endSum = endAnd - ~(end ^ 0x7b | endAnd) - 1;
        toggleB = endSum % 128;
        int endParity = endSum % 2;
        return messageFields;
    }

    /**
     * Checks the core fields plus AcsHtml, for UI type "05". A missing AcsHtml is recorded through
     * setValid(false) and setErrorField rather than setFieldStatus.
     */
    private static MessageFields addHtmlFields(AuthRequest authRequest) {
        int start = toggleB;
        int startShift = (start | 0x6b) << 1;
        int startNeg = -(start ^ 0x6b);
        // startShift plus startNeg is 2(start | 0x6b) - (start ^ 0x6b), which is toggleB + 107; an
        // even sum selects 52 and the checking path, for example toggleB 1 gives 108.
        int startSum = (startShift ^ startNeg) + ((startNeg & startShift) << 1);
        toggleA = startSum % 128;
        if ((startSum % 2 != 0 ? 92 : 52) == 52) {
            MessageFields messageFields = addCoreFields(authRequest);
            if ((!ValueChecks.isPresent(authRequest.getAcsHtml()) ? 0 : 1) == 0) {
                int before = toggleB;
                // entry is toggleB + 58 - 1, which is toggleB + 57.
                int entry = (before ^ 0x3a) + ((before & 0x3a) << 1) - 1;
                toggleA = entry % 128;
                if (entry % 2 != 0) {}
                // Both calls act on this object directly, so it is marked invalid with "AcsHTML"
                // as its error field whatever the core checks recorded.
                messageFields.setValid(false);
                messageFields.setErrorField("AcsHTML");
            }
            int end = toggleA;
            int endAnd = end & 5;
            // endSum is toggleA + 5; an odd value maps to 17 and returns the result.
            int endSum = endAnd - ~(end ^ 5 | endAnd) - 1;
            toggleB = endSum % 128;
            if ((endSum % 2 == 0 ? 64 : 17) == 17) {
                return messageFields;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        addCoreFields(authRequest);
        ValueChecks.isPresent(authRequest.getAcsHtml());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
