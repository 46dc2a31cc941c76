/*
 * Holds a certificate byte array for CertificateHash, which hashes only the first 25 bytes;
 * copyOfRange pads shorter input with zeros, so the parent's length check passes.
 */
package app.signature;

import java.util.Arrays;

public final class CertificateBytes extends CertificateHash {
    public final byte[] certBytes;

    public CertificateBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certBytes = bytes;
    }

    @Override
    public final byte[] getCertBytes() {
        return certBytes;
    }
}
