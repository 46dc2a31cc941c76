package com.elrodor.bolero.ui.screen.auth.onboarding

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import backend.BackendServer
import backend.long
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.renratro.katalog.domain.KatalogContainer
import java.nio.ByteBuffer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.User
import start.startBackend

/**
 * From the program's start, after registering with the digipass: the onboarding offers
 * biometrics; on a device whose notifications are off it asks for the notification permission (the
 * step is offered only while the app's notifications are off, which Robolectric's notification manager reports
 * as on unless told otherwise); then each US contract document is opened at its step from the overview, from its
 * name and from its sign action, and the contracts are signed with the PIN and the home screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnboardingJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun biometricsOfferNotificationPermissionAndUsContracts() {
        startBackend(app, backend)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val user = User(app)
        user.tap("English")
        user.tap(app.getString(R.string.screen_welcome_login_button))
        user.tap(app.getString(R.string.cookie_accept_all))
        user.tap(app.getString(R.string.terms_conditions_accessibility_checkbox, app.getString(R.string.terms_conditions)))
        user.tap(app.getString(R.string.main_actionAccept))
        user.tap(app.getString(R.string.greet_user_method_digipass_title))
        user.type("jvermeulen", 0)
        val token = synchronized(backend.state) { backend.state.find("hardwareTokens") { it.str("userId") == "jvermeulen" }!! }
        user.type(AuthFlow.otp(token.str("secret")!!.toByteArray(), ByteBuffer.allocate(8).putLong(token.long("counter") ?: 0L).array()), 1)
        user.tap(app.getString(R.string.xSharedCont_btn_continue))
        // The new PIN's pad reads on the light screen.
        assertTrue(user.contrast(user.drawn("5")) >= 3.0)
        user.key("13579")
        val biometrics = user.key("13579")
        assertTrue(biometrics.toString(), biometrics.contains(app.getString(R.string.enable_biometric_screen_message)))

        val notifications = user.tap(app.getString(R.string.common_continue))
        assertTrue(notifications.toString(), notifications.contains(app.getString(R.string.authentication_push_notification_title)))
        user.tap(app.getString(R.string.authentication_push_notification_authorize_button))
        // The system's permission dialog: the user allows.
        val request = shadowOf(user.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        user.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val contracts = user.screen()
        user.tap(app.getString(R.string.confirm))
        // Each document between the contracts' intro and confirmation opens at its step from its name and from its
        // sign action; the step shows the document's heading, without the overview's sign button.
        val steps = synchronized(backend.state) { backend.state.find("contractDocuments") { it.str("key") == "us" }!!["steps"] as JsonArray }
        val documents = steps.map { it.jsonObject }.drop(1).dropLast(1)
        assertTrue(steps.toString(), documents.isNotEmpty())
        documents.forEachIndexed { index, document ->
            val heading = document["pageParts"]!!.jsonArray.first().jsonObject["attributes"]!!.jsonObject.str("title")!!
            // The document's name and its sign action read on the overview's tile (3:1 or more).
            for (text in listOf(document.str("name")!!, app.getString(R.string.screen_us_contract_overview_sign))) {
                assertTrue(text, user.contrast(user.drawn(text)) >= 3.0)
            }
            for (open in listOf({ user.tap(document.str("name")!!) }, { user.tap(app.getString(R.string.screen_us_contract_overview_sign), index) })) {
                val step = open()
                assertTrue(step.toString(), heading in step && app.getString(R.string.us_contract_sticky_button) !in step)
                user.back()
            }
        }
        user.tick()
        user.tap(app.getString(R.string.us_contract_sticky_button))
        user.key("13579")
        val home = user.tap(app.getString(R.string.onboarding_contract_success_quit_cta))
        assertTrue(home.toString(), user.activity is MainActivity)
        val signed = synchronized(backend.state) { backend.state.all("registrations") { it.str("type") == "CONTRACT" && it.str("status") == "SIGNED" } }
        assertEquals(1, signed.size)
    }
}
