package com.solretix.challengefields;

import java.io.Serializable;

/**
 * The result of a check: whether the message is valid and the first field that failed.
 */
public final class MessageFields implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean valid = true;
    private String errorField;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** Names the failing field, unless an earlier call already named one. */
    public void setErrorField(String field) {
        if (errorField == null) {
            errorField = field;
        }
    }

    /** For a failed field, clears validity and names the field; a passed one changes nothing. */
    public void setFieldStatus(boolean valid, String field) {
        if (!valid) {
            this.valid = false;
            setErrorField(field);
        }
    }

    public String getErrorField() {
        return errorField;
    }
}
