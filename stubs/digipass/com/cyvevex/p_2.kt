// Stand-in for the vendor's root detection SDK entry point (not served by any registry), the two calls
// RootHelper makes. g(signature) checks the signature asset: hex (o_2.f otherwise) of at least 256 characters
// (o_2.l) whose bytes are an XML document with a rootDetectionSignature root (o_2.i otherwise) carrying a
// numeric "version" of at least MINIMUM_SIGNATURE_VERSION (o_2.a otherwise). It holds no key, so it is checked
// for form only. s(signature, context) checks the signature, then the device as it is: an su binary in the usual
// places or a build signed with test keys is reported as rooted (o_2.r).
package com.cyvevex

import android.content.Context
import android.os.Build
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.SAXException

object p_2 {
    private const val MINIMUM_SIGNATURE_VERSION = 1

    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
        "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
        "/data/local/xbin/su", "/su/bin/su"
    )

    @JvmStatic
    fun g(signature: String?): g_2 {
        val hex = signature?.trim() ?: return g_2(o_2.e)
        if (hex.length < 256) return g_2(o_2.l)
        if (hex.length % 2 != 0 || hex.any { Character.digit(it, 16) < 0 }) return g_2(o_2.f)
        return try {
            val bytes = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
            val root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bytes.inputStream()).documentElement
            if (root.tagName != "rootDetectionSignature") return g_2(o_2.i)
            val version = root.getAttribute("version")
            g_2(if ((version.toIntOrNull() ?: 0) < MINIMUM_SIGNATURE_VERSION) o_2.a else o_2.n, version)
        } catch (e: SAXException) {
            g_2(e, o_2.i)
        } catch (e: Exception) {
            g_2(e, o_2.z)
        }
    }

    @JvmStatic
    fun s(signature: String?, context: Context): s_2 {
        val check = g(signature)
        if (check.r() != o_2.n) return check
        if (SU_PATHS.any { File(it).exists() }) return s_2(o_2.r)
        if (Build.TAGS?.contains("test-keys") == true) return s_2(o_2.r)
        return s_2(o_2.n)
    }
}
