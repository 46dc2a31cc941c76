package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import backend.BackendServer
import backend.Modules
import backend.Reply
import backend.jsonOf
import backend.str
import com.renratro.katalog.domain.KatalogContainer
import com.elrodor.bolero.R
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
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
 * From the program's start: a registered user opens the contact info from the settings hub (the e-mail
 * address and phone numbers the stand-in keeps), changes the e-mail address (a malformed one first is flagged), signs the
 * change with the PIN and finds the new address stored and shown; then adds a home phone number (the phone form checks
 * it with libphonenumber's metadata, which the app's assets carry), signs it and finds it stored and listed. The address:
 * a postal code typed in the city field lists the stand-in's city, picked; part of a street lists that city's street,
 * picked; a house number; signed, the stand-in holds the new address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class ContactInfoJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun stop() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun stored(field: String) = synchronized(backend.state) { backend.state.find("users") { it.str("userId") == "jvermeulen" }?.str(field) }

    @Test
    fun changeEmailAndPhoneSigned() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))

        val info = user.tap(app.getString(R.string.settings_client_rights_item))
        assertTrue(info.toString(), info.containsAll(listOf("jan.vermeulen@mail.test", "0032 470 12 34 56")))

        user.tap(app.getString(R.string.change_action), 0)
        val wrong = user.type("jan.nieuw", 0)
        assertTrue(wrong.toString(), wrong.contains(app.getString(R.string.error_emailFieldFormat)))
        user.type("jan.nieuw@mail.test", 0)
        user.tap(app.getString(R.string.MAIN_VERIFY_BUTTON_TITLE))
        user.key("13579")
        assertEquals("jan.nieuw@mail.test", stored("email"))

        user.back()
        user.tap(app.getString(R.string.change_action), 1)
        user.type("00 32 3 234 56 78", 0)
        user.tap(app.getString(R.string.general_save_changes))
        user.key("13579")
        assertEquals("+3232345678", stored("homePhone"))
        assertTrue(user.back().contains("0032 3 234 56 78"))
    }

    /** While an address change is pending, the service sends the address in force (oldValue) and the new one (value): the first is shown whole. */
    @Test
    fun addressInForceWhileAChangeIsPending() {
        backend = startBackend(app)
        fun address(postalCode: String, city: String) =
            jsonOf("streetName" to "Meir", "streetNumber" to "1", "boxNumber" to null, "postalCode" to postalCode, "locality" to city, "country" to "BEL")
        backend.state.all("clientAccounts").forEach { account ->
            backend.routes.get(Modules.ACCOUNT + "profile/${account.str("id")}/settings-account") {
                Reply.json("address" to jsonOf("impacted" to true, "updateable" to false, "value" to address("3000", "Leuven"), "oldValue" to address("2000", "Antwerpen")))
            }
        }
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))

        val info = user.tap(app.getString(R.string.settings_client_rights_item))
        assertTrue(info.toString(), info.any { it.contains("Meir 1, 2000 Antwerpen") })
    }

    @Test
    fun changeAddressSigned() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        user.tap(app.getString(R.string.settings_client_rights_item))

        user.tap(app.getString(R.string.change_action), 2)
        assertTrue(user.type("3000", 0).contains("3000 Leuven"))
        user.tap("3000 Leuven")
        assertTrue(user.type("Naamse", 1).contains("Naamsestraat"))
        user.tap("Naamsestraat")
        user.type("12", 2)
        user.tap(app.getString(R.string.main_settings_change_button))
        user.key("13579")
        val address = synchronized(backend.state) { backend.state.find("users") { it.str("userId") == "jvermeulen" }!!["address"] as JsonObject }
        assertEquals(listOf("3000", "Leuven", "Naamsestraat", "12"), listOf("postalCode", "locality", "streetName", "streetNumber").map { address.str(it) })
    }
}
