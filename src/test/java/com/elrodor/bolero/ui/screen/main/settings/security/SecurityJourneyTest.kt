package com.elrodor.bolero.ui.screen.main.settings.security

import backend.BackendServer
import backend.str
import com.renratro.katalog.domain.KatalogContainer
import com.elrodor.bolero.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * Job 51, from the program's start: a registered user opens the biometrics settings from the settings hub (its item
 * 25, labelled settings_symbols_plus_item, shown while the device offers biometrics), turns log-in with biometrics on
 * (signed with the PIN: the stand-in then holds a biometric activation) and off again through the popup's confirm
 * (the activation is unlinked). The PIN is changed from the hub's security section (old PIN, after a wrong one, then
 * the new PIN twice): the stand-in then takes a signature made with the new PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class SecurityJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun stop() {
        backend.stop()
        KatalogContainer.c.a = null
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
        println("on: $on")
        assertNotNull(biometric())
        assertTrue(on.toString(), on.contains(app.getString(R.string.biometrics_message_device_activation_completed)))

        val popup = user.tick(0)
        assertTrue(popup.toString(), popup.contains(app.getString(R.string.biometrics_unlink_title)))
        val off = user.tap(app.getString(R.string.popup_confirm))
        println("off: $off")
        assertNull(biometric())
        assertTrue(off.toString(), off.contains(app.getString(R.string.biometrics_remove_success)))
    }

    @Test
    fun thePinIsChangedAndSignsAfterwards() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        val old = app.getString(R.string.change_pincode_confirm_old)
        assertTrue(user.tap(app.getString(R.string.screen_settings_page_change_pin_title)).contains(old))

        val wrong = user.key("24613")
        assertTrue(wrong.toString(), wrong.contains(old))
        assertTrue(user.key("13579").contains(app.getString(R.string.change_pincode_enter_new)))
        assertTrue(user.key("27194").contains(app.getString(R.string.change_pincode_confirm_new)))
        val hub = user.key("27194")
        println("hub: $hub")
        assertTrue(hub.toString(), hub.contains(app.getString(R.string.settings_symbols_plus_item)))

        user.tap(app.getString(R.string.settings_symbols_plus_item))
        user.tick(0)
        user.key("27194")
        assertNotNull(biometric())
    }
}
