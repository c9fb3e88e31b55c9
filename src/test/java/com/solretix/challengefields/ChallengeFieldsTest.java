/*
 * Drives the CRes check and the CReq builder from JSON built in the test, so each case starts from
 * one complete response and changes only the keys under test. The cres helper edits a copy of that
 * response, and failingField reduces a check to the failing field's name or null. The creq helper
 * turns a response plus cardholder input into CReq JSON. The wipe tests expect clearSensitiveData
 * to finish on other threads, so they poll with eventually instead of asserting at once.
 */
package com.solretix.challengefields;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Tests of the CRes check and of the CReq that answers it, through the library's own classes.
 */
final class ChallengeFieldsTest {

    /** A CRes that holds every field that any UI type needs. */
    private static final String COMPLETE_CRES = "{\"threeDSServerTransID\":\"server-1\","
            + "\"acsTransID\":\"acs-1\",\"sdkTransID\":\"sdk-1\",\"acsCounterAtoS\":\"001\","
            + "\"messageVersion\":\"2.2.0\",\"challengeCompletionInd\":\"N\","
            + "\"challengeInfoText\":\"Enter the code\",\"submitAuthenticationLabel\":\"Submit\","
            + "\"challengeSelectInfo\":[{\"phone\":\"Mobile\"}],\"oobContinueLabel\":\"Continue\","
            + "\"acsHTML\":\"<html></html>\"}";

    /** The complete CRes of the UI type, with each key and value pair put, or removed for null. */
    private static AuthRequest cres(String uiType, String... changes) {
        // The UI type is put before the changes, so a change can override it. Changes are read as
        // key and value pairs, so an odd count throws on the last key; for example, cres("05",
        // "acsHTML", null) drops the HTML.
        JSONObject json = new JSONObject(COMPLETE_CRES).put("acsUiType", uiType);
        for (int i = 0; i < changes.length; i += 2) {
            if (changes[i + 1] == null) {
                json.remove(changes[i]);
            } else {
                json.put(changes[i], changes[i + 1]);
            }
        }
        return new AuthRequest(json);
    }

    private static String failingField(AuthRequest authRequest) {
        MessageFields result = ChallengeFieldBuilder.buildMessage(authRequest);
        // Null stands for a passing check, so tests can assertNull on success.
        return result.isValid() ? null : result.getErrorField();
    }

    private static JSONObject creq(AuthRequest authRequest, ChallengeParams params) {
        return new ChallengeRequest(authRequest, params).toJson();
    }

    private static ChallengeParams entry(String dataEntry) {
        ChallengeParams params = new ChallengeParams();
        params.challengeDataEntry = dataEntry.toCharArray();
        return params;
    }

    private static boolean wiped(char[] value) {
        // An empty array also counts as wiped, because allMatch is true when there are no
        // elements.
        return new String(value).chars().allMatch(c -> c == 0);
    }

    /** Polls for at most five seconds, for the wipe threads. */
    private static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses nanoTime, which does not jump with the wall clock; with 10 ms sleeps,
        // that is about 500 polls before giving up.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    @Test
    void completeCresOfEachUiTypePasses() {
        // Type 99 is checked along with the five numbered types, and each must pass when nothing
        // is removed.
        for (String uiType : new String[] {"01", "02", "03", "04", "05", "99"}) {
            assertNull(failingField(cres(uiType)), uiType);
        }
        // Type 99 still passes without challengeInfoText or acsHTML, so neither is demanded for
        // it.
        assertNull(failingField(cres("99", "challengeInfoText", null, "acsHTML", null)));
    }

    @Test
    void buildMessageNamesTheFirstFailingField() {
        // The expected names follow the checker's order: the completion indicator comes first,
        // then transStatus, which becomes required only once the indicator is Y.
        assertEquals("ChallengeCompletionInd",
                failingField(cres("01", "challengeCompletionInd", null)));
        assertEquals("TransStatus", failingField(cres("01", "challengeCompletionInd", "Y")));
        assertNull(failingField(cres("01", "challengeCompletionInd", "Y", "transStatus", "Y")));
        assertEquals("AcsUiType", failingField(cres("1")));
        assertEquals("SubmitAuthenticationLabel",
                failingField(cres("01", "submitAuthenticationLabel", null)));
        assertEquals("ChallengeSelectInfo", failingField(cres("02", "challengeSelectInfo", null)));
        assertEquals("ChallengeSelectInfo", failingField(cres("03", "challengeSelectInfo", null)));
        assertEquals("OobContinueLabel", failingField(cres("04", "oobContinueLabel", null)));
        assertEquals("AcsHTML", failingField(cres("05", "acsHTML", null)));
        // A blank challengeInfoText fails while a blank oobContinueLabel passes, so the two fields
        // are held to different tests of their text.
        assertEquals("ChallengeInfoText", failingField(cres("01", "challengeInfoText", "  ")));
        assertNull(failingField(cres("04", "oobContinueLabel", "  ")));
        // With two fields missing, only the one checked first is named, because MessageFields
        // keeps the first error name it receives.
        assertEquals("AcsTransID", failingField(cres("05", "acsTransID", null, "acsHTML", null)));
    }

    @Test
    void creqCarriesTheFieldsOfItsUiType() {
        ChallengeParams params = entry("1234");
        params.setWhitelistingDataEntry("Y".toCharArray());
        ChallengeRequest request = new ChallengeRequest(cres("01"), params);
        // Counter 1 is sent as 001, padded to three digits.
        request.setSdkCounterStoA(1);
        request.setThreeDSRequestorAppURL("app://merchant".toCharArray());
        JSONObject json = request.toJson();
        assertEquals("CReq", json.getString("messageType"));
        assertEquals("server-1", json.getString("threeDSServerTransID"));
        assertEquals("acs-1", json.getString("acsTransID"));
        assertEquals("sdk-1", json.getString("sdkTransID"));
        assertEquals("2.2.0", json.getString("messageVersion"));
        assertEquals("001", json.getString("sdkCounterStoA"));
        assertEquals("app://merchant", json.getString("threeDSRequestorAppURL"));
        assertEquals("Y", json.getString("whitelistingDataEntry"));
        assertEquals("1234", json.getString("challengeDataEntry"));
        // No entry here is too long, so the build's own result stays valid.
        assertTrue(request.getLogger().isValid());

        // For the OOB type, only the continue flag is sent, and no data entry key appears.
        ChallengeParams oob = new ChallengeParams();
        oob.oobContinue = true;
        JSONObject oobJson = creq(cres("04"), oob);
        assertTrue(oobJson.getBoolean("oobContinue"));
        assertFalse(oobJson.has("challengeDataEntry"));

        ChallengeParams html = new ChallengeParams();
        html.challengeHTMLDataEntry = "otp=1234".toCharArray();
        JSONObject htmlJson = creq(cres("05"), html);
        assertEquals("otp=1234", htmlJson.getString("challengeHTMLDataEntry"));
        assertFalse(htmlJson.has("challengeDataEntry"));
    }

    @Test
    void clearSensitiveDataWipesEveryArray() throws InterruptedException {
        ChallengeParams params = entry("1234");
        params.setWhitelistingDataEntry("Y".toCharArray());
        ChallengeRequest request = new ChallengeRequest(cres("01"), params);
        request.setSdkCounterStoA(7);
        request.setThreeDSRequestorAppURL("app://merchant".toCharArray());
        request.setSdkAppId("app-id".toCharArray());
        request.setSdkEphemPubKey("key".toCharArray());
        request.setSdkEncData("data".toCharArray());
        // Threads are captured before the wipe, so that only the threads it starts are checked for
        // ending.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        request.clearSensitiveData();
        // Besides the arrays the request and params hold, each string value in the CReq JSON
        // rebuilt after the wipe must also consist only of NUL chars.
        assertTrue(eventually(() -> wiped(request.getSdkAppId())
                && wiped(request.getSdkEphemPubKey()) && wiped(request.getSdkEncData())
                && wiped(params.challengeDataEntry) && wiped(params.getWhitelistingDataEntry())
                && request.toJson().toMap().values().stream().filter(v -> v instanceof String)
                        .allMatch(v -> wiped(((String) v).toCharArray()))));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Names starting with pool- match the default thread factory of the Executors class,
            // and each such new thread must end within five seconds.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                thread.join(5000);
                assertFalse(thread.isAlive(), "wipe threads end");
            }
        }
    }

    @Test
    void creqSurvivesObjectSerialization() throws Exception {
        // The round trip must yield a copy whose CReq JSON matches the original key for key, as
        // compared by similar.
        ChallengeRequest request = new ChallengeRequest(cres("02"), entry("1"));
        request.setSdkCounterStoA(2);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(request);
        }
        try (ObjectInputStream in =
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            ChallengeRequest copy = (ChallengeRequest) in.readObject();
            assertTrue(request.toJson().similar(copy.toJson()));
        }
    }

    @Test
    void creqKeepsOnlyTheFirstEntry() {
        // Cancel wins over a data entry and a resend request, so only challengeCancel goes out.
        ChallengeParams params = entry("1234");
        params.challengeCancel = "01".toCharArray();
        params.resendChallenge = "Y".toCharArray();
        JSONObject json = creq(cres("01"), params);
        assertEquals("01", json.getString("challengeCancel"));
        assertFalse(json.has("challengeDataEntry"));
        assertFalse(json.has("resendChallenge"));

        // An empty cancel array counts as no cancel, so the data entry is sent again.
        params.challengeCancel = new char[0];
        json = creq(cres("01"), params);
        assertEquals("1234", json.getString("challengeDataEntry"));
        assertFalse(json.has("challengeCancel"));
    }

    @Test
    void overLongEntriesAreReportedNotStored() {
        // A 46-char entry is over the limit, so the field is left null and the failure is recorded
        // under the CReq field name, which is lowercase unlike the names the CRes check uses.
        ChallengeRequest request = new ChallengeRequest(cres("01"), entry("1".repeat(46)));
        assertNull(request.getChallengeDataEntry());
        assertFalse(request.getLogger().isValid());
        assertEquals("challengeDataEntry", request.getLogger().getErrorField());

        ChallengeParams html = new ChallengeParams();
        // For the HTML entry, 257 chars is over the limit.
        html.challengeHTMLDataEntry = "h".repeat(257).toCharArray();
        request = new ChallengeRequest(cres("05"), html);
        assertNull(request.getChallengeHTMLDataEntry());
        assertEquals("challengeHTMLDataEntry", request.getLogger().getErrorField());
    }

    @Test
    void challengeNoEntryFollowsVersionAndUiType() throws InterruptedException {
        ChallengeParams none = new ChallengeParams();
        // With version 2.2.0, type 01 and no input, challengeNoEntry is Y; the OOB type, the HTML
        // type and version 2.1.0 send no such key.
        assertEquals("Y", creq(cres("01"), none).getString("challengeNoEntry"));
        assertFalse(creq(cres("04"), none).has("challengeNoEntry"));
        assertFalse(creq(cres("05"), none).has("challengeNoEntry"));
        assertFalse(creq(cres("01", "messageVersion", "2.1.0"), none).has("challengeNoEntry"));

        // Wiping one request's no-entry value must not reach the value a later request sends,
        // which still reads Y.
        ChallengeRequest earlier = new ChallengeRequest(cres("01"), none);
        earlier.clearSensitiveData();
        assertTrue(eventually(() -> wiped(earlier.getChallengeNoEntry())));
        assertEquals("Y", creq(cres("01"), none).getString("challengeNoEntry"));
    }

    @Test
    void sdkCounterKeepsTheLastThreeDigits() {
        ChallengeRequest request = new ChallengeRequest(cres("01"), entry("1"));
        // The value 1234 keeps only its last three digits, 234.
        request.setSdkCounterStoA(1234);
        assertEquals("234", request.toJson().getString("sdkCounterStoA"));
    }
}
