/*
 * Exposes a single shared instance that holds no state and adds no behaviour.
 */
package com.elrodor.bolero.data.util.validator;

public final class AddressValidator {
    public static final AddressValidator INSTANCE = new AddressValidator();

    private AddressValidator() {
    }
}
