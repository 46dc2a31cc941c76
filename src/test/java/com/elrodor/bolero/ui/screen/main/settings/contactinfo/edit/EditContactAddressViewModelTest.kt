package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * Address autocomplete: typing a city lists the matching cities from the backend's
 * lookup; once one is chosen, typing a street lists that city's matching streets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditContactAddressViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    /** The lookups wait 250 ms (on the main looper's clock) before they send. */
    private fun passDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun citiesAndThenTheChosenCitysStreetsAreSuggested() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val provider = ContactInfoProvider(Dispatchers.IO, harness.handler, harness.accounts())
        val viewModel = EditContactAddressViewModel(provider, harness.handler)

        // The lookup matches the start of any of a city's names and answers in the device's
        // language (English under the test runner).
        viewModel.onEvent(EditContactAddressFieldChange.CityEdited(TextFieldValue("antw")))
        passDebounce()
        harness.waitFor("the city suggestions") { viewModel.citySuggestions.value.isNotEmpty() }
        assertEquals(listOf("2000 Antwerp", "2018 Antwerp"), viewModel.citySuggestions.value)

        viewModel.onEvent(EditContactAddressFieldChange.CitySelected("2000 Antwerp"))
        assertEquals("2000", viewModel.getCityWithPostalCode()?.postalCode)

        // Streets are looked up within the chosen postal code only (2018's Lange Kievitstraat is not offered).
        viewModel.onEvent(EditContactAddressFieldChange.Street(TextFieldValue("straat")))
        passDebounce()
        harness.waitFor("the street suggestions") { viewModel.pendingCities.value.isNotEmpty() }
        assertEquals(listOf("Lange Nieuwstraat", "Kammenstraat"), viewModel.pendingCities.value)

        viewModel.onEvent(EditContactAddressFieldChange.City("Kammenstraat"))
        assertEquals("Kammenstraat", viewModel.getStreetValue().text)
    }
}
