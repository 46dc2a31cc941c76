/*
 * Creates a team in the protected Content module by POSTing a JSON object that holds the team name
 * and the iwNotation of each chosen instrument. The expected result type is Unit.
 */
package com.elrodor.bolero.data.model.requests.normal.koerst

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

class KoerstCreateTeamRequest(
    teamName: String,
    instruments: List<SearchResponse.Row>
) : NormalServiceRequest<Unit>() {

    override val requestType: RequestType = RequestType.POST
    private val module = ServiceModule.Content.Protected
    override val serviceModule: ServiceModule
        get() = module
    override val path: String = "koerst/team"
    /**
     * The body is built once, during construction, so its content is fixed from the list as it
     * stood then. For the name "Tech" and rows with notations n1 and n2, it is
     * {"teamName":"Tech","instrumentIwNotation":["n1","n2"]}.
     */
    private val body = buildJsonObject {
        put("teamName", JsonPrimitive(teamName))
        put(
            "instrumentIwNotation",
            buildJsonArray {
                // The array keeps the list's order. Duplicate notations are kept, and an empty
                // list gives an empty array.
                instruments.map { it.iwNotation }.forEach { iwNotation ->
                    add(
                        JsonPrimitive(
                            iwNotation
                        )
                    )
                }
            }
        )
    }
    /**
     * This getter returns the prebuilt object, so every read of jsonBody yields the same instance.
     */
    override val jsonBody: JsonElement?
        get() = body
}
