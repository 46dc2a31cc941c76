package com.elrodor.bolero.data.state

import com.elrodor.bolero.data.model.error.BoleroServiceError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.seconds

/**
 * The rules every screen's network state rests on: how states combine, what reaches the
 * callbacks, and how long a success message stays.
 */
class NetworkDataStateTest {

    private val error = BoleroServiceError(message = "down", status = 503)

    @Test
    fun zipGivesDataOnlyWhenBothSucceedAndAnErrorBeatsLoading() {
        assertEquals(
            NetworkDataState.Success(1 to "a"),
            zip(NetworkDataState.Success(1), NetworkDataState.Success("a")),
        )
        assertEquals(NetworkDataState.Loading, zip(NetworkDataState.Success(1), NetworkDataState.Loading))
        assertEquals(NetworkDataState.Error<Pair<Int, Int>>(error), zip(NetworkDataState.Loading, NetworkDataState.Error<Int>(error)))
        // the first error in argument order is kept
        val other = BoleroServiceError(message = "other")
        assertEquals(
            NetworkDataState.Error<Triple<Int, Int, Int>>(other),
            zipTriple(NetworkDataState.Error<Int>(other), NetworkDataState.Loading, NetworkDataState.Error<Int>(error)),
        )
    }

    @Test
    fun transformMapsOnlySuccessAndKeepsTheError() = runBlocking {
        assertEquals(NetworkDataState.Success(4), NetworkDataState.Success(2).transform { it * 2 })
        assertEquals(NetworkDataState.Error<Int>(error), NetworkDataState.Error<Int>(error).transform { it * 2 })
        assertEquals(NetworkDataState.Loading, NetworkDataState.Loading.transform { _: Int -> 0 })
    }

    @Test
    fun processWithDefaultsRunsOneCallbackAndGivesAnErrorWithoutDetailsTheGenericError() = runBlocking {
        val calls = mutableListOf<String>()
        NetworkDataState.Loading.processWithDefaults(onError = { calls += "error" }, onSuccess = { calls += "success" })
        assertTrue(calls.isEmpty())

        NetworkDataState.Success(7).processWithDefaults(onError = { calls += "error" }, onSuccess = { calls += "success $it" })
        assertEquals(listOf("success 7"), calls)

        var received: BoleroServiceError? = null
        NetworkDataState.Error<Int>(null).processWithDefaults(onError = { received = it })
        assertEquals(BoleroServiceError(), received)
        processWithDefaults(NetworkDataState.Error<Int>(error), onError = { received = it }, onSuccess = {})
        assertEquals(error, received)
    }

    @Test
    fun successMessagesStayLongEnoughToReadAndLongOnesUntilDismissed() {
        // 2.5 words a second, at least 4 seconds
        assertEquals(8.seconds, BoleroMessage.Success(List(20) { "word" }.joinToString(" ")).duration)
        assertEquals(4.seconds, BoleroMessage.Success("five words are not many").duration)
        // 25 words need 10 seconds: no timeout
        assertNull(BoleroMessage.Success(List(25) { "word" }.joinToString(" ")).duration)
    }
}
