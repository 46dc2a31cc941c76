package com.elrodor.bolero.onespan

import android.app.Application
import android.provider.Settings
import com.cyvevex.digipass.sdk.DigipassSDK
import com.elrodor.bolero.onespan.ext.decodeBase64
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Device registration, login and signing through the app's DigipassProvider, with the test playing the server
 * as stubs/digipass/SCHEME.md describes it: it sends the activation messages and checks the responses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DigipassProviderTest {

    private val salt = "#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8"
    private val serial = "BOL0000001"
    private val key = ByteArray(32) { (it * 7 + 3).toByte() }
    private lateinit var fingerprintProvider: FingerprintProvider
    private lateinit var provider: DigipassProvider

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        fingerprintProvider = FingerprintProvider(context)
        provider = DigipassProvider(fingerprintProvider)
    }

    private fun hmac(key: ByteArray, data: ByteArray) =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private fun message(type: Int, payload: ByteArray) = hex(byteArrayOf(type.toByte()) + serial.toByteArray() + payload)

    /** The server's check of a response: HMAC of the instance secret over index + challenge, truncated to 8 digits. */
    private fun expectedOtp(deviceCode: String, index: Int, challenge: String): String {
        val mac = hmac(hmac(key, ("secret" + deviceCode).toByteArray()), byteArrayOf(index.toByte()) + challenge.toByteArray())
        val o = mac[31].toInt() and 0x0f
        val v = ((mac[o].toInt() and 0x7f) shl 24) or ((mac[o + 1].toInt() and 0xff) shl 16) or
            ((mac[o + 2].toInt() and 0xff) shl 8) or (mac[o + 3].toInt() and 0xff)
        return (v % 100_000_000).toString().padStart(8, '0')
    }

    /** Registers a device as BaseAuthenticationMethodViewModel does: license, then instance with the chosen PIN. */
    private fun register(pin: String): DeviceUser.Configuration = runBlocking {
        val license = provider.activateLicense(message(1, key))
        val instance = provider.activateInstance(
            license.staticVector.decodeBase64(),
            license.dynamicVector.decodeBase64(),
            message(2, hmac(key, ("instance" + license.deviceCode).toByteArray())),
            pin
        )
        DeviceUser.Configuration(instance.staticVector, instance.dynamicVector, deviceCode = license.deviceCode)
    }

    @Test
    fun registeredDeviceAnswersLoginAndSignChallengesTheServerAccepts() = runBlocking {
        val configuration = register("13579")

        val login = provider.generateLoginResponse(configuration, "13579", "48213907")
        assertEquals(expectedOtp(configuration.deviceCode!!, 1, "48213907"), login.challenge)

        val sign = provider.generateSignResponse(configuration, "13579", "77120455")
        assertEquals(expectedOtp(configuration.deviceCode!!, 2, "77120455"), sign.challenge)
    }

    @Test
    fun wrongPinGivesAResponseTheServerRejects() = runBlocking {
        val configuration = register("13579")

        val login = provider.generateLoginResponse(configuration, "24680", "48213907")

        assertNotEquals(expectedOtp(configuration.deviceCode!!, 1, "48213907"), login.challenge)
    }

    @Test
    fun activationMessageForAnotherDeviceIsRefused() {
        val license = runBlocking { provider.activateLicense(message(1, key)) }

        assertThrows(Exception::class.java) {
            provider.activateInstance(
                license.staticVector.decodeBase64(),
                license.dynamicVector.decodeBase64(),
                message(2, hmac(key, "instanceOTHERDEVICE00".toByteArray())),
                "13579"
            )
        }
    }

    @Test
    fun pinLockedAfterThreeWrongValidationsBlocksLogin() {
        val configuration = register("13579")
        // The change-PIN screen validates with the same fingerprint and keeps the dynamic vector after every try.
        repeat(3) {
            val result = DigipassSDK.validatePasswordWithFingerprint(
                configuration.staticVector!!.decodeBase64(),
                configuration.dynamicVector!!.decodeBase64(),
                "00000",
                fingerprintProvider.fingerprint(salt)
            )
            configuration.dynamicVector = android.util.Base64.encodeToString(
                result.dynamicVector, android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING
            )
        }

        val error = assertThrows(Exception::class.java) {
            runBlocking { provider.generateLoginResponse(configuration, "13579", "48213907") }
        }
        assertEquals(DigipassSDK.getMessageForReturnCode(DigipassSDK.PASSWORD_LOCKED), error.message)
    }
}
