package com.esotericsoftware.kryo.serializers

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class SharedStepsTest {

    private val logged = mutableListOf<Pair<Int, String>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += priority to message
        }
    }

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun dateLabelsUseTheDeviceZoneAndTheYearLength() {
        val millis = LocalDate.of(2024, 3, 7).atTime(0, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals("07-03-2024", SharedSteps.dateLabel(millis, DateFormatter, false))
        assertEquals("07-03-24", SharedSteps.dateLabel(millis, DateFormatter, true))
    }

    @Test
    fun errorStatesCarryTheErrorAndFitAnyState() {
        val error = BoleroServiceError("down", status = 503)
        val state: NetworkDataState<String> = SharedSteps.errorState(Unit, error)
        assertEquals(NetworkDataState.Error<String>(error), state)

        Timber.plant(tree)
        val timeout: NetworkDataState<Int> = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out %s", arrayOf("now"), null)
        assertEquals(NetworkDataState.Error<Int>(null), timeout)
        assertEquals(listOf(3 to "NetworkRequest timed out now"), logged)
    }

    @Test
    fun textStateKeepsOnlyTheFieldsTheMaskLeavesOut() {
        val policy = structuralEqualityPolicy<TextFieldValue>()
        assertEquals(TextFieldValue(""), SharedSteps.textFieldState(null, 0L, 7, policy).value)
        val kept = SharedSteps.textFieldState("abc", (1L shl 32) or 3L, 4, policy).value
        assertEquals("abc", kept.text)
        assertEquals(TextRange(1, 3), kept.selection)
    }
}
