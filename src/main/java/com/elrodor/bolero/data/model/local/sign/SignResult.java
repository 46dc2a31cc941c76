/*
 * Serializable result with two outcomes, Ok and Cancel, each holding an int request code both in
 * the base class and again in its own private field.
 */
package com.elrodor.bolero.data.model.local.sign;

import java.io.Serializable;

public abstract class SignResult implements Serializable {
    private final int requestCode;

    public SignResult(int requestCode) {
        super();
        this.requestCode = requestCode;
    }
    public static final class Ok extends SignResult {
        private final int requestCode;

        /**
         * Only Ok exposes its code; Cancel has no getter.
         */
        public final int getRequestCode() {
            return requestCode;
        }

        public Ok(int requestCode) {
            super(requestCode);
            this.requestCode = requestCode;
        }
    }
    public static final class Cancel extends SignResult {
        private final int requestCode;

        public Cancel(int requestCode) {
            super(requestCode);
            this.requestCode = requestCode;
        }
    }
}
