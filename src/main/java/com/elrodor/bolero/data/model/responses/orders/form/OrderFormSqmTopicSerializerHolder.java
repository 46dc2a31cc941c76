/*
 * Returns the KSerializer for OrderFormSqmTopic by forwarding to its Companion's serializer().
 */
package com.elrodor.bolero.data.model.responses.orders.form;

import kotlinx.serialization.KSerializer;

public final class OrderFormSqmTopicSerializerHolder {

    public final KSerializer<OrderFormSqmTopic> serializer() {
        return OrderFormSqmTopic.Companion.serializer();
    }
}
