package com.solretix.challengefields;

/**
 * What the cardholder did on the challenge screen, handed to a new {@link ChallengeRequest}.
 */
public final class ChallengeParams {

    public char[] challengeCancel;
    public char[] challengeDataEntry;
    public char[] challengeHTMLDataEntry;
    public char[] resendChallenge;
    public boolean oobContinue;
    private char[] whitelistingDataEntry;

    public char[] getWhitelistingDataEntry() {
        return whitelistingDataEntry;
    }

    public void setWhitelistingDataEntry(char[] whitelistingDataEntry) {
        this.whitelistingDataEntry = whitelistingDataEntry;
    }
}
