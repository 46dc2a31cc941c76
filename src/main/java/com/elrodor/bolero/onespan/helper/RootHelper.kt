/*
 * Reads a signature text from the app's assets and passes it to the root detection SDK, checking
 * the signature first and the device second. A nonzero result from either check becomes an
 * IllegalStateException, with its message taken from describeError. checkRoot returns normally
 * only when both checks report zero.
 */
package com.elrodor.bolero.onespan.helper

import android.content.Context
import android.content.res.AssetManager
import com.cyvevex.RootDetectionSDK
import kotlin.text.Charsets

object RootHelper {

    /**
     * Maps a root detection result code to a readable message.
     */
    @JvmStatic
    fun describeError(errorCode: Int): String = when (errorCode) {
        0 -> "Device is not rooted"
        -4601 -> "Device is rooted"
        -4602 -> "The signature file is null"
        -4603 -> "The signature file length is incorrect (at least 256 characters)"
        -4604 -> "The signature file format is incorrect (only hexadecimal characters)"
        -4605 -> "The signature file is invalid (wrong signature or XML parsing error)"
        -4606 -> "The signature file version is too old to be used by the Root Detection SDK"
        -4600 -> "An unknown error occured"
        else -> "Unknown error"
    }

    @JvmStatic
    fun checkRoot(context: Context, assetManager: AssetManager) {
        // AssetManager.open throws if the "signature" asset is missing, and use closes the reader
        // even when reading fails.
        val signature =
            assetManager.open("signature").bufferedReader(Charsets.UTF_8).use { it.readText() }

        val initError = RootDetectionSDK.checkSignature(signature).getErrorCode()
        if (initError != 0) throw IllegalStateException("Signature verification failed: " + describeError(initError))

        // The device check runs only after the signature check has passed, and it reuses the same
        // signature text.
        val signatureError = RootDetectionSDK.checkDevice(signature, context).getErrorCode()
        if (signatureError != 0) throw IllegalStateException("Device is rooted: " + describeError(signatureError))
    }
}
