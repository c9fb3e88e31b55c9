package com.solretix.challengefields;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;

/**
 * Example: checks a CRes file and, when it passes, prints the CReq that answers it.
 * Arguments: the path of the CRes JSON file, then optionally the cardholder's entry.
 */
public final class ChallengeExample {

    private ChallengeExample() {
    }

    public static void main(String[] args) throws Exception {
        AuthRequest cres = new AuthRequest(new JSONObject(Files.readString(Path.of(args[0]))));
        MessageFields check = ChallengeFieldBuilder.buildMessage(cres);
        if (!check.isValid()) {
            System.out.println("CRes invalid, failing field: " + check.getErrorField());
            return;
        }
        System.out.println("CRes valid");
        ChallengeParams params = new ChallengeParams();
        params.challengeDataEntry = args.length > 1 ? args[1].toCharArray() : null;
        ChallengeRequest creq = new ChallengeRequest(cres, params);
        creq.setSdkCounterStoA(1);
        System.out.println(creq.toJson().toString(2));
    }
}
