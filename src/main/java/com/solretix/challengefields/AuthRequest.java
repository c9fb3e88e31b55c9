/*
 * Holds the fields of a challenge response, read once from a parsed JSON object. The constructor
 * takes each value under its key, and the getters return them unchanged. A missing key leaves a
 * string field null. The select-info field is always a list, empty when the array is absent, so
 * callers can test its size without a null check.
 */
package com.solretix.challengefields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The challenge response (CRes) that the issuer's server sent, read from its JSON.
 */
public final class AuthRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String threeDSServerTransID;
    private final String acsTransID;
    private final String sdkTransID;
    private final String acsCounterAtoS;
    private final String challengeCompletionInd;
    private final String transStatus;
    private final String messageVersion;
    private final String acsUiType;
    private final String acsHtml;
    private final String challengeInfoText;
    private final String submitAuthenticationLabel;
    private final String oobContinueLabel;
    /**
     * Elements are the plain Java forms org.json gives for the array's items, such as a Map for
     * each JSON object.
     */
    private final List<Object> challengeSelectInfo;

    /** Reads each field under its CRes name; an absent one is null, or an empty list. */
    public AuthRequest(JSONObject cres) {
        // With null as the default, a missing key and a JSON null both give null, so an absent
        // field stays distinct from an empty string.
        threeDSServerTransID = cres.optString("threeDSServerTransID", null);
        acsTransID = cres.optString("acsTransID", null);
        sdkTransID = cres.optString("sdkTransID", null);
        acsCounterAtoS = cres.optString("acsCounterAtoS", null);
        challengeCompletionInd = cres.optString("challengeCompletionInd", null);
        transStatus = cres.optString("transStatus", null);
        messageVersion = cres.optString("messageVersion", null);
        acsUiType = cres.optString("acsUiType", null);
        // The key is spelled acsHTML in the message, unlike the field's own name.
        acsHtml = cres.optString("acsHTML", null);
        challengeInfoText = cres.optString("challengeInfoText", null);
        submitAuthenticationLabel = cres.optString("submitAuthenticationLabel", null);
        oobContinueLabel = cres.optString("oobContinueLabel", null);
        JSONArray selectInfo = cres.optJSONArray("challengeSelectInfo");
        // toList copies the array into new Java collections, and the empty list keeps the field
        // non-null for getChallengeSelectInfo.
        challengeSelectInfo = selectInfo == null ? new ArrayList<>() : selectInfo.toList();
    }

    public String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    public String getAcsTransID() {
        return acsTransID;
    }

    public String getSdkTransID() {
        return sdkTransID;
    }

    public String getAcsCounterAtoS() {
        return acsCounterAtoS;
    }

    public String getChallengeCompletionInd() {
        return challengeCompletionInd;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public String getAcsUiType() {
        return acsUiType;
    }

    public String getAcsHtml() {
        return acsHtml;
    }

    public String getChallengeInfoText() {
        return challengeInfoText;
    }

    public String getSubmitAuthenticationLabel() {
        return submitAuthenticationLabel;
    }

    public String getOobContinueLabel() {
        return oobContinueLabel;
    }

    public List<Object> getChallengeSelectInfo() {
        return challengeSelectInfo;
    }
}
