/*
 * Models a validation outcome as a Serializable base with a fixed validity flag. Two subtypes are
 * provided: Valid, whose flag is true, and Invalid, whose flag is false and which carries a
 * message.
 */
package com.elrodor.bolero.data.util.validator;

import java.io.Serializable;

public abstract class ValidationResult implements Serializable {
    private final boolean isValid;

    public ValidationResult(boolean isValid) {
        this.isValid = isValid;
    }

    public final boolean isValid() {
        return isValid;
    }

    public static final class Valid extends ValidationResult {
        public Valid() {
            super(true);
        }
    }

    public static final class Invalid extends ValidationResult {
        private final String message;

        public Invalid(String message) {
            super(false);
            // The message is stored exactly as given, and nothing here checks it for null or empty
            // text.
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }
    }
}
