// Stand-in for the vendor's ProviderNameSource (not served by any registry): the storage format's names. The
// separators are two control characters each, which JSON and hex never hold unescaped, so no stored value
// contains them and a hex search can't find them across a byte boundary of valid UTF-8.
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

internal object ProviderNameSource {
    fun getStorageVersion0006(): String = "0006"
    fun getSeparatorKeyValuePairs(): String = "\u001E\u001E"
    fun getSeparatorKeyValue(): String = "\u001F\u001F"
    fun getAndroidKeyStoreType(): String = "AndroidKeyStore"
}
