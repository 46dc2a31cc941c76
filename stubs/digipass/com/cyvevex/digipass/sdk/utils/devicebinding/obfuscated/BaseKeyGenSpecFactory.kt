// Stand-in for the vendor's BaseKeyGenSpecFactory (not served by any registry): the Keystore spec of a
// device-binding key, an HMAC-SHA256 signing key under the given alias.
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

internal class BaseKeyGenSpecFactory(private val context: Context, private val keyAlias: String) {
    fun createSpecBuilder(): KeyGenParameterSpec.Builder =
        KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN)
}
