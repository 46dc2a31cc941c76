package com.elrodor.bolero.data.model

import com.elrodor.bolero.data.model.responses.accounts.StreamableAccountsResponseUpdateHandler
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The account list arrives over the stream as a snapshot followed by deltas: a row update changes
 * the row's state in place, a new row is inserted where the delta says.
 */
class AccountsStreamingTest {

    private val handler = StreamableAccountsResponseUpdateHandler(SerializerUtil.json)

    private fun obj(text: String) = Json.parseToJsonElement(text) as JsonObject

    private val snapshot = obj(
        """{"rows":[
            {"rowId":"A1","name":"Jan","permissions":{"orders_order_insert":"TRADE"},"contracts":{},"defaultCurrency":"EUR","availableAmount":100.0,"unknownField":1},
            {"rowId":"A2","name":"Club","permissions":{},"contracts":{},"isInvestmentClub":true}
        ]}""",
    )

    @Test
    fun decodesTheSnapshotAndAppliesRowUpdatesInPlace() {
        val model = handler.parseModel(snapshot)
        val first = model.rows.value.first()
        assertEquals("EUR", first.defaultCurrency.value)
        assertEquals(true, model.rows.value[1].isInvestmentClub.value)

        val delta = Json.parseToJsonElement(
            """[{"action":"update_row","collection":"rows","rowId":"A1","data":{"availableAmount":250.5}}]""",
        ) as JsonArray
        val updated = handler.applyDelta(model, delta)
        assertSame(model, updated)
        assertEquals(250.5, updated.rows.value.first().availableAmount.value!!, 0.0)
    }

    @Test
    fun addsAndDeletesRowsByPosition() {
        val model = handler.parseModel(snapshot)
        val delta = Json.parseToJsonElement(
            """[
                {"action":"add_row","collection":"rows","position":0,"data":{"rowId":"A3","name":"New","permissions":{},"contracts":{}}},
                {"action":"delete_row","collection":"rows","rowId":"A2"}
            ]""",
        ) as JsonArray
        val updated = handler.applyDelta(model, delta)
        assertEquals(listOf("A3", "A1"), updated.rows.value.map { it.rowId })
    }
}
