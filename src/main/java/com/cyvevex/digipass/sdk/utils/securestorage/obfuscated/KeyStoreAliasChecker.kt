package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import java.security.KeyStore

internal object KeyStoreAliasChecker {
    /**
     * The keystore type is resolved once, when the object is first used.
     */
    private val keyStoreType = ProviderNameSource.getAndroidKeyStoreType()

    /**
     * Checks if a key alias exists in the Android Keystore.
     *
     * @param isCurrentlyUsed If `true`, checks the package-based alias ([packageName]);
     *        if `false`, checks [newKeyName].
     * @param newKeyName The current name of the key used for secure storage.
     * @param packageName The package name used as key alias with the old naming scheme.
     *
     * @return True if the alias exists in the Android Keystore, false otherwise.
     */
    fun hasKeyAlias(isCurrentlyUsed: Boolean, newKeyName: String, packageName: String): Boolean {
        // This passes the arguments on unchanged, so both functions choose the alias the same way.
        val newKeyExists: Boolean = hasKeyAliasInStore(isCurrentlyUsed, newKeyName, packageName)

        return newKeyExists
    }

    /**
     * Checks whether a key alias exists in the Android Keystore for either
     * the new (anonymized) scheme or the old (package-based) scheme.
     *
     * @param isCurrentlyUsed If `true`, checks the old package-based alias
     *        ([packageName]); if `false`, checks the new obfuscated alias ([newKeyName]).
     * @param newKeyName      Key alias used with the new anonymized naming scheme.
     * @param packageName     Key alias used with the old package-based naming scheme.
     * @return `true` if the alias exists in the keystore, `false` otherwise.
     */
    fun hasKeyAliasInStore(isCurrentlyUsed: Boolean, newKeyName: String, packageName: String): Boolean {
        // true selects the package-based alias and false selects newKeyName.
        val alias = if (isCurrentlyUsed) { packageName } else { newKeyName }
        return try {
            val keystore = KeyStore.getInstance(keyStoreType)
            // The keystore must be loaded before querying it. The Android keystore is loaded with
            // no stream or password.
            keystore.load(null)
            keystore.containsAlias(alias)
        } catch (e: Exception) {
            // Any failure, including an unavailable keystore type, reports false, so callers
            // cannot tell a missing alias from a keystore error.
            false
        }
    }

}
