// Stand-in for the vendor's UtilitiesSDKCryptoResponse (not served by any registry): a return code and the output, empty on failure.
package com.cyvevex.digipass.sdk.utils.utilities

class UtilitiesSDKCryptoResponse(val returnCode: Int, val outputData: ByteArray = ByteArray(0))
