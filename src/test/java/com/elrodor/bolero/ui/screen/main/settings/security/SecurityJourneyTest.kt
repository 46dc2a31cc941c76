package com.elrodor.bolero.ui.screen.main.settings.security

import backend.BackendServer
import backend.long
import backend.str
import com.renratro.katalog.domain.KatalogContainer
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.main.MainActivity
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import android.security.keystore.KeyGenParameterSpec
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import start.User
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: a registered user opens the biometrics settings from the settings hub (its item
 * 25, labelled settings_symbols_plus_item, shown while the device offers biometrics), turns log-in with biometrics on
 * (signed with the PIN: the stand-in then holds a biometric activation) and off again through the popup's confirm
 * (the activation is unlinked). With biometrics on, a later start of the app offers log-in with biometrics (the
 * device's sensor accepts the finger) and reaches home. The PIN is changed from the hub's security section (old PIN, after
 * a wrong one, then the new PIN twice): the stand-in then takes a signature made with the new PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class SecurityJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun stop() {
        Security.removeProvider(DeviceKeyStore.name)
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun biometric() = synchronized(backend.state) { backend.state.find("activations") { it.str("userId") == "jvermeulen" && it.str("method") == "BIOMETRIC" } }

    @Test
    fun biometricsAreTurnedOnAndOff() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        val screen = user.tap(app.getString(R.string.settings_symbols_plus_item))
        assertTrue(screen.toString(), screen.contains(app.getString(R.string.screen_settings_biometrics_title)))
        assertNull(biometric())

        user.tick(0)
        val on = user.key("13579")
        assertNotNull(biometric())
        assertTrue(on.toString(), on.contains(app.getString(R.string.biometrics_message_device_activation_completed)))

        val popup = user.tick(0)
        assertTrue(popup.toString(), popup.contains(app.getString(R.string.biometrics_unlink_title)))
        val off = user.tap(app.getString(R.string.popup_confirm))
        assertNull(biometric())
        assertTrue(off.toString(), off.contains(app.getString(R.string.biometrics_remove_success)))
    }

    @Test
    fun aLaterStartLogsInWithBiometrics() {
        backend = startBackend(app)
        var user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        user.tap(app.getString(R.string.settings_symbols_plus_item))
        user.tick(0)
        user.key("13579")
        assertNotNull(biometric())

        // A later start: the device's user logs in with the finger the device's sensor accepts.
        user.activity.finish()
        Security.addProvider(DeviceKeyStore)
        user = User(app)
        user.tap("jvermeulen")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val home = user.screen()
        assertTrue(home.toString(), user.activity is MainActivity)
        assertNotNull(biometric()!!.long("lastLoginAt"))
    }

    @Test
    fun thePinIsChangedAndSignsAfterwards() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        val old = app.getString(R.string.change_pincode_confirm_old)
        assertTrue(user.tap(app.getString(R.string.screen_settings_page_change_pin_title)).contains(old))
        // The screen's title and subtitle lie whole above the step's heading, and the keys read.
        val heading = user.drawn(old)
        for (text in listOf(R.string.screen_settings_page_change_pin_title, R.string.screen_settings_page_change_pin_subtitle)) {
            assertTrue(app.getString(text), user.drawn(app.getString(text)).bottom <= heading.top)
        }
        assertTrue(user.contrast(user.drawn("5")) >= 3.0)
        // Once a digit is keyed, the delete key (the pad's last button without a text of its own) reads on its circle.
        user.key("2")
        val delete = nodes(user.activity).last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.children.isEmpty() }
        assertTrue(user.contrast(user.drawn(delete).let { it.deflate(it.width / 5) }) >= 3.0)

        val wrong = user.key("4613")
        assertTrue(wrong.toString(), wrong.contains(old))
        assertTrue(user.key("13579").contains(app.getString(R.string.change_pincode_enter_new)))
        assertTrue(user.key("27194").contains(app.getString(R.string.change_pincode_confirm_new)))
        val hub = user.key("27194")
        assertTrue(hub.toString(), hub.contains(app.getString(R.string.settings_symbols_plus_item)))

        user.tap(app.getString(R.string.settings_symbols_plus_item))
        user.tick(0)
        user.key("27194")
        assertNotNull(biometric())
    }
}

/**
 * The device's Android Keystore (a host Robolectric lacks): the AES keys apps generate under an alias, kept in memory
 * and usable at once (the device's sensor answers the prompt that would unlock them).
 */
private object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "the device's keystore") {
    val generated = mutableMapOf<String, SecretKey>()

    init {
        putService(object : Provider.Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(parameter: Any?): Any = Store()
        })
        putService(object : Provider.Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(parameter: Any?): Any = Generator()
        })
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { DeviceKeyStore.generated[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = DeviceKeyStore.generated[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) { throw UnsupportedOperationException() }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) { throw UnsupportedOperationException() }
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) { throw UnsupportedOperationException() }
        override fun engineDeleteEntry(alias: String) { DeviceKeyStore.generated.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(DeviceKeyStore.generated.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in DeviceKeyStore.generated
        override fun engineSize(): Int = DeviceKeyStore.generated.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in DeviceKeyStore.generated
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
