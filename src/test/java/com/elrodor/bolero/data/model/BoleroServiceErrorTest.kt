package com.elrodor.bolero.data.model

import android.app.Application
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.BoleroMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the client is shown when a backend call fails, and which failures end the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BoleroServiceErrorTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val resources get() = BoleroResources(context)

    @Test
    fun theServerTextComesWithItsCodeAndAMissingErrorGivesTheGenericText() {
        val message = BoleroServiceError(message = "Order refused", errorCode = "MSI4321").toBoleroMessage(resources)
        assertTrue(message is BoleroMessage.Error)
        assertEquals("Order refused (MSI4321)", message.description.toString())

        val generic = context.getString(R.string.bolero_common_error_generic)
        assertEquals(generic, (null as BoleroServiceError?).toBoleroMessage(resources).description.toString())
        assertEquals(generic, BoleroServiceError(status = 500).toBoleroMessage(resources, isError = false).description.toString())
    }

    @Test
    fun tooManyRequestsGetsItsOwnTextWhateverTheServerSaid() {
        assertEquals(
            context.getString(R.string.bolero_common_error_429),
            BoleroServiceError(message = "slow down", status = 429, errorCode = "X1").toDisplayMessage(resources),
        )
    }

    @Test
    fun anInvalidTokenMaintenanceOrUnauthorisedStatusEndsTheSession() {
        assertTrue(BoleroServiceError(errorCode = "iw_tinv").isSessionExpiredOrMaintenance())
        assertTrue(BoleroServiceError(errorCode = "IW_MAINT").isSessionExpiredOrMaintenance())
        assertTrue(BoleroServiceError(status = 401).isSessionExpiredOrMaintenance())
        assertTrue(BoleroServiceError(status = 410).isSessionExpiredOrMaintenance())
        assertFalse(BoleroServiceError(status = 500, errorCode = "MSI4321").isSessionExpiredOrMaintenance())
    }
}
