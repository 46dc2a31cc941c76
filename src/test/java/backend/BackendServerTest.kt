package backend

import com.elrodor.bolero.data.model.responses.version.VersionCheckResponse
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The app's start-up version check (GET aphone.json) against the backend stand-in, read as the app's model. */
class BackendServerTest {

    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer().start(0)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun versionCheckAnswersTheSeededVersions() {
        val request = Request.Builder()
            .url(backend.url + "aphone.json?channel=APH&language=nl&appVersion=3.1.1699")
            .build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }

        val response = Json { ignoreUnknownKeys = true }.decodeFromString(VersionCheckResponse.serializer(), body)

        assertEquals(VersionCheckResponse(minVersion = "3.0.0", currentVersion = "3.1.1699", byPass = false), response)
    }
}
