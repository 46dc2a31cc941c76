/*
 * Describes the card reader challenge call: a POST to "authorization/token/ucr/challenge" whose
 * JSON body is fixed when the object is built. The reply is read as a CardReaderChallengeResponse,
 * and the module and headers are left to NormalServiceRequest.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.cardreader;

import com.elrodor.bolero.data.model.responses.authentication.cardreader.CardReaderChallengeResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class CardReaderChallengeRequest extends NormalServiceRequest<CardReaderChallengeResponse> {
    public final RequestType method = RequestType.POST;

    public final JsonObject body;

    public final String path = "authorization/token/ucr/challenge";

    public CardReaderChallengeRequest() {
        JsonObjectBuilder bodyBuilder = new JsonObjectBuilder();
        // This is the only body field. Because the constructor takes no arguments, every instance
        // serialises as {"method":"SIGN"}.
        bodyBuilder.put("method", JsonElementKt.JsonPrimitive("SIGN"));
        body = bodyBuilder.build();
    }

    @Override
    public JsonElement getJsonBody() {
        return body;
    }

    @Override
    public RequestType getRequestType() {
        return method;
    }

    @Override
    public String getPath() {
        return path;
    }
}
