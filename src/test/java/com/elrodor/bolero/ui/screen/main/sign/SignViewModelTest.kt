package com.elrodor.bolero.ui.screen.main.sign

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.robolectric.Robolectric
import kotlin.reflect.typeOf
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import backend.LoginResponseCheck
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.ext.decodeBase64
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.model.response.SignResponse
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.AddressFormStateChecker
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.CityWithPostalCode
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressViewModel
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.load
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * A pending operation (here a changed address, saved from the address form) is signed with
 * the PIN: the sign screen loads the methods the backend offers for the registration, answers the
 * PIN method's challenge with the device's Digipass and, once the backend accepts it, returns the
 * result to the form's screen; the backend carries the change out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SignViewModelTest {

    private val harness = AppHarness()
    private val serial = "BOL0000001"
    private val key = ByteArray(32) { (it * 7 + 3).toByte() }

    @After
    fun tearDown() = harness.close()

    private fun hmac(key: ByteArray, data: ByteArray) =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private fun message(type: Int, payload: ByteArray) = hex(byteArrayOf(type.toByte()) + serial.toByteArray() + payload)

    /** The server's side of a device's answer (stubs/digipass/SCHEME.md): HMAC of the instance secret, 8 digits. */
    private fun expectedOtp(deviceCode: String, index: Int, challenge: String): String {
        val mac = hmac(hmac(key, ("secret" + deviceCode).toByteArray()), byteArrayOf(index.toByte()) + challenge.toByteArray())
        val o = mac[31].toInt() and 0x0f
        val v = ((mac[o].toInt() and 0x7f) shl 24) or ((mac[o + 1].toInt() and 0xff) shl 16) or
            ((mac[o + 2].toInt() and 0xff) shl 8) or (mac[o + 3].toInt() and 0xff)
        return (v % 100_000_000).toString().padStart(8, '0')
    }

    /** The device's registration with [pin], as the activation screens make it. */
    private fun register(provider: DigipassProvider, pin: String): DeviceUser.Configuration = runBlocking {
        val license = provider.activateLicense(message(1, key))
        val instance = provider.activateInstance(
            license.staticVector.decodeBase64(),
            license.dynamicVector.decodeBase64(),
            message(2, hmac(key, ("instance" + license.deviceCode).toByteArray())),
            pin,
        )
        DeviceUser.Configuration(instance.staticVector, instance.dynamicVector, deviceCode = license.deviceCode)
    }

    @Test
    fun changedAddressIsSignedWithThePinAndCarriedOut() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val fingerprints = FingerprintProvider(harness.app)
        val digipass = DigipassProvider(fingerprints)
        val configuration = register(digipass, "13579")
        runBlocking { harness.deviceUsers.store(DeviceUser("jvermeulen", digipass = configuration)) }
        harness.backend.loginResponseCheck = LoginResponseCheck { _, _, challenge, response ->
            expectedOtp(configuration.deviceCode!!, 2, challenge) == response
        }
        val accounts = harness.accounts()
        // The form's screen and the sign screen, as AppHarness.signFlow makes them; here the back stack entries keep
        // their saved state (where the sign result goes) in the host's view model store, as in the activity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(activity.viewModelStore)
        }
        nav.graph = nav.createGraph(startDestination = "editAddress") {
            composable("editAddress") {}
            composable<SharedDestination.Sign>(typeMap = mapOf(typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java))) {}
        }
        val controls = harness.controls(activity, nav)

        // The address form, loaded from the contact info, with a new street and number.
        val provider = ContactInfoProvider(Dispatchers.IO, harness.handler, accounts)
        val form = EditContactAddressViewModel(provider, harness.handler)
        form.controls = controls
        form.navigator = SignNavigator(controls)
        form.load()
        provider.refresh(true)
        harness.waitFor("the contact info") { form.networkState.value is NetworkDataState.Success }
        form.cityWithPostalCode.value = CityWithPostalCode(postalCode = "2000", city = "Antwerpen")
        form.streetValue.value = TextFieldValue("Kammenstraat")
        form.houseNumberValue.value = TextFieldValue("12")
        assertEquals(true, AddressFormStateChecker(form, 1)())
        AddressFormStateChecker(form, 0)()

        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "editAddress" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.CONTACT_INFO, sign.authorizationType)

        val model = SignViewModel(harness.handler, accounts, harness.deviceUsers, BiometricsProvider(harness.app), digipass, fingerprints)
        model.controls = controls
        model.registrationId = sign.registrationId
        model.authorizationType = sign.authorizationType
        model.requestCode = sign.requestCode
        MainScope().launch { model.getAvailableAuthorizationMethods(sign.authorizationType) }
        harness.waitFor("the authorization methods") { model.networkState.value is NetworkDataState.Success }
        val pin = model.methods.single()

        MainScope().launch { model.sign(pin, "13579") }

        harness.waitFor("the signing") { model.signState.value.let { it != null && it !is NetworkDataState.Loading } }
        val signed = model.signState.value
        assertTrue("$signed ${(signed as? NetworkDataState.Error)?.error?.let { it.status.toString() + " " + it.message + " " + it.errorCode }}", signed is NetworkDataState.Success)
        harness.waitFor("the form's screen") { nav.currentBackStackEntry?.destination?.route == "editAddress" }
        assertEquals(sign.requestCode, (nav.currentBackStackEntry!!.savedStateHandle.get<SignResult>("sign_result") as SignResult.Ok).requestCode)
        val (registration, user) = synchronized(harness.backend.state) {
            harness.backend.state.find("registrations") { it.str("registrationId") == sign.registrationId }!! to
                harness.backend.state.find("users") { it.str("userId") == "jvermeulen" }!!
        }
        assertEquals("SIGNED", registration.str("status"))
        val address = user["address"] as JsonObject
        assertEquals(listOf("Kammenstraat", "12", "2000", "Antwerpen"), listOf("streetName", "streetNumber", "postalCode", "locality").map { address.str(it) })

        // An answer the backend turns down (the registration is signed now) reaches the sign screen as an error.
        MainScope().launch { AuthorizationRequestCollector(this, model, SignResponse("00000000", ""), pin).emit(accounts.currentAccount.value!!) }
        harness.waitFor("the turned-down answer") { model.signState.value is NetworkDataState.Error }
    }
}
