package com.elrodor.bolero.onespan

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Device users kept by the app's DeviceUserStorage in the secure storage file: they survive a restart (new
 * providers reading the file), the file holds no clear text, and another device id can't read them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DeviceUserStorageTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        setAndroidId("a1b2c3d4e5f60718")
    }

    private fun setAndroidId(id: String) = Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, id)

    /** The storage as the app joins it on every start: fresh providers over the same context. */
    private fun newStorage() = DeviceUserStorage(SecureStorageProvider(context, FingerprintProvider(context)), Json)

    private val user = DeviceUser(
        userId = "client42",
        userName = "Jan",
        digipass = DeviceUser.Configuration(staticVector = "UzE", dynamicVector = "RDE", deviceCode = "0A1B2C3D4E5F6071")
    )

    @Test
    fun storedUserIsReadBackAfterRestartAndRemoved() = runBlocking {
        assertEquals(listOf(user), newStorage().store(user))

        val afterRestart = newStorage()
        assertEquals(listOf(user), afterRestart.getUsers())
        val file = context.noBackupFilesDir.listFiles()!!.single { it.name.endsWith("bolero") }
        assertFalse(file.readText().contains("client42"))

        assertEquals(emptyList<DeviceUser>(), afterRestart.remove(user))
        assertEquals(emptyList<DeviceUser>(), newStorage().getUsers())
    }

    @Test
    fun usersAreNotReadableWithAnotherDeviceFingerprint() = runBlocking {
        newStorage().store(user)

        setAndroidId("ffeeddccbbaa0099")

        assertEquals(emptyList<DeviceUser>(), newStorage().getUsers())
    }
}
