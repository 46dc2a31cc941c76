package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import backend.str
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallback
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallbackActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Job 8: registering this device with itsme. The app opens the itsme page the stand-in names and waits; the itsme
 * host confirms and calls the app back (ItsmeCallbackActivity, which hands the callback on and brings the auth
 * screen back); the callback's code activates the device's digipass and the chosen PIN completes it and logs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class AuthenticationItsmeViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun itsmeConfirmationRegistersTheDeviceAndLogsIn() {
        val flow = AuthFlow(harness, AuthDestination.Landing::class)
        val callback = ItsmeCallback()
        val model = AuthenticationItsmeViewModel(harness.handler, flow.fingerprints, flow.authentication, flow.digipass, flow.storage, callback)
        val opened = mutableListOf<String>()
        var loggedIn: DeviceUser? = null
        model.controls = flow.controls
        model.navigator = object : AuthenticationNavigator {
            override fun navigateBack() {}
            override fun navigateTo(route: String) { opened += route }
        }
        model.onAuthenticationSuccess = { loggedIn = it }
        model.viewModelScope.launch { model.observeItsmeCallback(flow.controls) }

        model.textFieldState.value = TextFieldValue("slambert")
        model.onSubmitClicked()
        harness.waitFor("the itsme page") { model.step == AuthenticationStep.ITSME_PENDING }

        // The itsme host's part: the user confirms on the page the app opened; itsme calls the app back.
        val confirmed = OkHttpClient().newCall(Request.Builder().url(opened.single()).build()).execute().use {
            Json.parseToJsonElement(it.body!!.string()).jsonObject
        }
        val callbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
            "com.elrodor.bolero://itsme?code=${confirmed["code"]!!.jsonPrimitive.content}&state=${confirmed["state"]!!.jsonPrimitive.content}",
        ))
        // The system hands the callback to the activity the manifest registers for it.
        assertEquals(ItsmeCallbackActivity::class.java.name, harness.app.packageManager.resolveActivity(callbackIntent, 0)!!.activityInfo.name)
        val callbackActivity = Robolectric.buildActivity(ItsmeCallbackActivity::class.java, callbackIntent).get()
        callbackActivity.itsmeCallback = callback
        callbackActivity.handleCallbackIntent(callbackIntent)
        assertEquals(AuthActivity::class.java.name, shadowOf(callbackActivity).nextStartedActivity.component!!.className)

        harness.waitFor("the PIN step") { model.step == AuthenticationStep.PIN }
        model.activateInstance("80531")
        harness.await { loggedIn }

        val state = harness.backend.state
        val activation = synchronized(state) { state.find("activations") { it.str("userId") == "slambert" } }
        assertNotNull(activation)
        assertEquals(runBlocking { flow.storage.getUser("slambert") }!!.digipass.deviceCode, activation!!.str("deviceCode"))
        assertEquals("slambert", runBlocking { harness.sessionProvider.user.first() })
    }
}
