package com.elrodor.bolero.ui.screen.main.settings.account

import backend.BackendServer
import backend.str
import com.renratro.katalog.domain.KatalogContainer
import com.elrodor.bolero.R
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
 * From the program's start: a registered user opens the account settings from the settings hub (its item
 * 18, labelled settings_customer_voice_item), changes the dividend choice from cash to securities and the general
 * meetings from none to Belgian securities, signing each with the PIN; the screen then shows the new choices and
 * the stand-in's account holds them. The linked external account's edit screen opens from the account block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class AccountJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun stop() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun account() = synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30067890" }!! }

    @Test
    fun dividendChoiceAndGeneralMeetingsAreChangedAndSigned() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        val cash = app.getString(R.string.settings_account_dividend_choice_cash)
        val securities = app.getString(R.string.settings_account_dividend_choice_securities)
        val before = user.tap(app.getString(R.string.settings_customer_voice_item))
        assertTrue(before.toString(), before.contains(cash) && before.contains(app.getString(R.string.settings_account_meeting_choice_optout)))

        user.tap(cash)
        user.tap(securities)
        user.tap(app.getString(R.string.confirm))
        val dividend = user.key("13579")
        println("dividend: $dividend")
        assertEquals("SECU", account().str("dividendChoice"))
        assertTrue(dividend.toString(), dividend.contains(securities))

        user.tap(app.getString(R.string.settings_account_meeting_choice_optout))
        user.tap(app.getString(R.string.settings_account_meeting_choice_optin_be))
        user.tap(app.getString(R.string.confirm))
        val meetings = user.key("13579")
        println("meetings: $meetings")
        assertEquals("OPTINBE", account().str("meetingChoice"))
        assertTrue(meetings.toString(), meetings.contains(app.getString(R.string.settings_account_meeting_choice_optin_be)))

        val edit = user.tap(app.getString(R.string.change_action))
        println("edit cash account: $edit")
        val linked = synchronized(backend.state) { backend.state.find("externalAccounts") { it.str("clientAccount") == "30067890" }!!.str("iban")!! }
        assertTrue(edit.toString(), edit.contains(app.getString(R.string.shop_edit_cash_account)) && edit.contains(linked.chunked(4).joinToString(" ")))
    }
}
