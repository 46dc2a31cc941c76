/*
 * Turns JSON into account rows and applies partial JSON changes to rows that already exist, for a
 * streaming update handler. parseModel decodes a whole Row, and updateModel then applies each
 * later delta to it. Most fields are written into the row's MutableState holders in place, so
 * Compose readers of those states see the new values. Only name and rowId give a new copy of the
 * row.
 */
package com.elrodor.bolero.data.model.responses.accounts

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableRowUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<AccountsResponse.Row>() {
    override fun parseModel(jsonObject: JsonObject): AccountsResponse.Row {
        return json.decodeFromJsonElement<AccountsResponse.Row>(jsonObject)
    }

    override fun updateModel(model: AccountsResponse.Row, delta: JsonObject): AccountsResponse.Row {
        // newModel starts as the given model. A data-class copy is shallow, so a copy made for
        // name or rowId still shares the same state holders with the original.
        var newModel = model
        // Keys with no matching branch are skipped. A value whose JSON shape does not fit the
        // field makes decodeFromJsonElement throw.
        delta.forEach { (property, value) ->
            when (property) {
                "defaultCurrency" -> (newModel.defaultCurrency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "person" -> (newModel.person as MutableState<String>).value = json.decodeFromJsonElement(value)
                "isInvestmentClub" -> (newModel.isInvestmentClub as MutableState<Boolean>).value = json.decodeFromJsonElement(value)
                "contracts" -> (newModel.contracts as MutableState<Map<String, String>>).value = json.decodeFromJsonElement(value)
                "availableAmount" -> (newModel.availableAmount as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "name" -> newModel = newModel.copy(name = json.decodeFromJsonElement(String.serializer(), value))
                "rowId" -> newModel = newModel.copy(rowId = json.decodeFromJsonElement(String.serializer(), value))
                "permissions" -> (newModel.permissions as MutableState<Map<String, String>>).value = json.decodeFromJsonElement(value)
            }
        }
        return newModel
    }
}
