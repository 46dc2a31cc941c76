/*
 * Applies streamed deltas to a single PortfolioPositionsResponse.Row, as called from the positions
 * handler's updateRow. The val fields, which are identifiers, names, type and currency, are
 * changed through the data class copy, and each such change yields a new Row. Quantities, prices,
 * percentages and the offline flag are written into MutableState holders on the current object.
 * Whether the returned row is a new instance therefore shows whether any val field changed, and
 * updateRow relies on that.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableRowUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<PortfolioPositionsResponse.Row>() {

    override fun parseModel(jsonObject: JsonObject): PortfolioPositionsResponse.Row {
        return json.decodeFromJsonElement(PortfolioPositionsResponse.Row.serializer(), jsonObject)
    }

    override fun updateModel(model: PortfolioPositionsResponse.Row, delta: JsonObject): PortfolioPositionsResponse.Row {
        var updatedModel = model as PortfolioPositionsResponse.Row
        // copy carries the existing property references across, so the old and new Row share the
        // same MutableState holders. A state write made before or after a copy in the same delta
        // is seen through both objects. Example: {"quantity": 5.0, "symbol": "ABC"} sets quantity
        // on the shared holder, then returns a new Row whose symbol is "ABC". Unknown keys are
        // skipped. A value of the wrong JSON type makes decodeFromJsonElement throw after earlier
        // keys have already been applied.
        delta.forEach { (fieldName, value) ->
            when (fieldName) {
                "rowId" -> {
                    //The rowId is a val
                    val rowId = json.decodeFromJsonElement(String.serializer(), value)
                    // Once the updated row is stored, lookups by the old id, such as the rowId
                    // search in updateRow, no longer find this row.
                    updatedModel = updatedModel.copy(rowId = rowId)
                }
                "symbol" -> {
                    //The symbol is a val
                    val symbol = json.decodeFromJsonElement(String.serializer(), value)
                    // copy builds a new object even when the decoded symbol equals the current
                    // one, so the caller still sees a change and replaces the row.
                    updatedModel = updatedModel.copy(symbol = symbol)
                }
                "name" -> {
                    //The name is a val
                    val name = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = updatedModel.copy(name = name)
                }
                "logo" -> {
                    //Logo is a val
                    val logo = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = updatedModel.copy(logo = logo)
                }
                "securityType" -> {
                    //securityType is a val
                    val securityType = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = updatedModel.copy(securityType = securityType)
                }

                //Fields that are MutableStates
                "quantity" -> {
                    (updatedModel.quantity as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "sharePct" -> {
                    (updatedModel.sharePct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "value" -> {
                    (updatedModel.value as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "actualUnitPrice" -> {
                    (updatedModel.actualUnitPrice as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "dailyChangePct" -> {
                    (updatedModel.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "dailyChangeValue" -> {
                    (updatedModel.dailyChangeValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "returnPct" -> {
                    (updatedModel.returnPct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "returnValue" -> {
                    (updatedModel.returnValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "unitsCollateral" -> {
                    (updatedModel.unitsCollateral as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "purchaseUnitPrice" -> {
                    (updatedModel.purchaseUnitPrice as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
                "offline" -> {
                    (updatedModel.offline as MutableState<Boolean>).value = json.decodeFromJsonElement(Boolean.serializer(), value)
                }

                "currency" -> {
                    //currency is a val
                    val currency = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = updatedModel.copy(currency = currency)
                }
                "positionId" -> {
                    //positionId is a val
                    val positionId = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = updatedModel.copy(positionId = positionId)
                }
                "iwNotation" -> {
                    //iwNotation is a val
                    val iwNotation = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = updatedModel.copy(iwNotation = iwNotation)
                }
                "underlyingIwNotation" -> {
                    //underlyingIwNotation is a val
                    val underlyingIwNotation = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = updatedModel.copy(underlyingIwNotation = underlyingIwNotation)
                }
            }
        }

        // This is the same object that was passed in when the delta touched only MutableState
        // fields, and a fresh copy when it touched any val field.
        return updatedModel
    }

}
