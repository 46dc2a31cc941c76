// Stand-in for the vendor's KeyStoreHelper (not served by any registry): the loaded Android Keystore and the
// AES/GCM cipher BiometricKeyManager uses with its key.
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

final class KeyStoreHelper {
    private KeyStoreHelper() {
    }

    static KeyStore getKeyStore() throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }

    static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/GCM/NoPadding");
    }
}
