// Stand-in for the vendor's root detection SDK entry point (not served by any registry), the two calls
// RootHelper makes. checkSignature(signature) checks the signature asset: hex (SIGNATURE_FORMAT_INCORRECT
// otherwise) of at least 256 characters (SIGNATURE_LENGTH_INCORRECT) whose bytes are an XML document with a
// rootDetectionSignature root (SIGNATURE_INVALID otherwise) carrying a numeric "version" of at least
// MINIMUM_SIGNATURE_VERSION (SIGNATURE_VERSION_TOO_OLD otherwise; the codes are RootDetectionConstants'). It holds
// no key, so it is checked for form only. checkDevice(signature, context) checks the signature, then the device as
// it is: an su binary in the usual places or a build signed with test keys is reported as rooted (DEVICE_ROOTED).
package com.cyvevex

import android.content.Context
import android.os.Build
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.SAXException

object RootDetectionSDK {
    private const val MINIMUM_SIGNATURE_VERSION = 1

    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
        "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
        "/data/local/xbin/su", "/su/bin/su"
    )

    @JvmStatic
    fun checkSignature(signature: String?): SignatureCheckResult {
        val hex = signature?.trim() ?: return SignatureCheckResult(RootDetectionConstants.SIGNATURE_NULL)
        if (hex.length < 256) return SignatureCheckResult(RootDetectionConstants.SIGNATURE_LENGTH_INCORRECT)
        if (hex.length % 2 != 0 || hex.any { Character.digit(it, 16) < 0 }) return SignatureCheckResult(RootDetectionConstants.SIGNATURE_FORMAT_INCORRECT)
        return try {
            val bytes = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
            val root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bytes.inputStream()).documentElement
            if (root.tagName != "rootDetectionSignature") return SignatureCheckResult(RootDetectionConstants.SIGNATURE_INVALID)
            val version = root.getAttribute("version")
            SignatureCheckResult(if ((version.toIntOrNull() ?: 0) < MINIMUM_SIGNATURE_VERSION) RootDetectionConstants.SIGNATURE_VERSION_TOO_OLD else RootDetectionConstants.SUCCESS, version)
        } catch (e: SAXException) {
            SignatureCheckResult(e, RootDetectionConstants.SIGNATURE_INVALID)
        } catch (e: Exception) {
            SignatureCheckResult(e, RootDetectionConstants.UNKNOWN_ERROR)
        }
    }

    @JvmStatic
    fun checkDevice(signature: String?, context: Context): RootDetectionResult {
        val check = checkSignature(signature)
        if (check.getErrorCode() != RootDetectionConstants.SUCCESS) return check
        if (SU_PATHS.any { File(it).exists() }) return RootDetectionResult(RootDetectionConstants.DEVICE_ROOTED)
        if (Build.TAGS?.contains("test-keys") == true) return RootDetectionResult(RootDetectionConstants.DEVICE_ROOTED)
        return RootDetectionResult(RootDetectionConstants.SUCCESS)
    }
}
