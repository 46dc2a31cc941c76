/*
 * Manages a single AES key in the Android Keystore under one fixed alias, used with GCM and no
 * padding. The key can only be used after user authentication and is invalidated when a new
 * biometric is enrolled. prepareCipher first tries getKey2; if that finds nothing, getOrCreateKey
 * generates the key, and initEncryptCipher then puts the cipher from KeyStoreHelper into encrypt
 * mode and stores its IV in the static iv field. deleteKey removes the entry, so the next
 * prepareCipher generates a new key.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class BiometricKeyManager {
	public static void deleteKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		// After this runs, containsAlias is false, so getOrCreateKey generates a new key on its
		// next call.
		KeyStoreHelper.getKeyStore().deleteEntry("ZupHis43gmg4zg4mlak9X26QnJdcau6S");
	}

	/**
	 * Holds the IV of the most recent initEncryptCipher call; it is shared by all callers and
	 * overwritten on each init.
	 */
	static byte[] iv;

	public static void initEncryptCipher(SecretKey key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		Cipher cipher = KeyStoreHelper.getCipher();
		// If a biometric was enrolled after the key was created, init throws
		// KeyPermanentlyInvalidatedException, a subclass of the declared InvalidKeyException.
		cipher.init (Cipher.ENCRYPT_MODE, key);
		iv = cipher.getIV();
	}

	public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {

		KeyStore keyStore = KeyStoreHelper.getKeyStore();

		// si une clé existe déjà, on la retourne, sinon on en génère une
		if (!keyStore.containsAlias("ZupHis43gmg4zg4mlak9X26QnJdcau6S")) {
			// generateKey also stores the key in the Android Keystore under the alias from the
			// spec, so later calls take the lookup branch.
			KeyGenerator keyGenerator = KeyGenerator.getInstance ("AES", "AndroidKeyStore");
			keyGenerator.init (buildKeySpec());
			return keyGenerator.generateKey();
		}
		return ((KeyStore.SecretKeyEntry) keyStore.getEntry ("ZupHis43gmg4zg4mlak9X26QnJdcau6S", null)).getSecretKey();
	}

	public static KeyGenParameterSpec buildKeySpec() {
		KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
				"ZupHis43gmg4zg4mlak9X26QnJdcau6S", KeyProperties.PURPOSE_ENCRYPT|KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes ("GCM")
				.setEncryptionPaddings ("NoPadding")

				// l'authentification de l'utilisateur est requise pour utiliser cette clé
				.setUserAuthenticationRequired (true)

				// autorise le chiffrement avec un IV fourni par l'appelant
				.setRandomizedEncryptionRequired (false);

		// This is combined with setUserAuthenticationRequired(true): enrolling a new biometric
		// permanently invalidates the key.
		builder.setInvalidatedByBiometricEnrollment(true);
		return builder.build();
	}

	public static SecretKey getKey2() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
		KeyStore keyStore = KeyStoreHelper.getKeyStore();
		// KeyStore.getKey returns null when the alias does not exist, and prepareCipher relies on
		// that.
		SecretKey secretKey = (SecretKey) keyStore.getKey("ZupHis43gmg4zg4mlak9X26QnJdcau6S", null);
		return secretKey;
	}

	public static void prepareCipher() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {
		SecretKey key;
		key = getKey2();
		// A null result means there is no key yet, so getOrCreateKey generates and stores one.
		if (key == null) {
			key = getOrCreateKey();
		}
		BiometricKeyManager.initEncryptCipher(key);
	}
}
