/*
 * Offers one shared, stateless instance; outside code cannot construct another one.
 */
package com.elrodor.bolero.data.util.validator;

public final class KbcCardReaderValidator {
    public static final KbcCardReaderValidator INSTANCE = new KbcCardReaderValidator();

    private KbcCardReaderValidator() {
    }
}
