/*
 * Function0 whose result depends only on the id given at construction. Ids 0, 1 and 8 return Unit.
 * Ids 2, 3, 5 and 6 return the descriptor of a JSON element serializer. Id 4 returns
 * JsonValueSerializer.b, id 7 returns JsonNullSerializer.INSTANCE itself, and any other id returns
 * a new MutableState.
 */
package app.dalveza;

import androidx.compose.runtime.SnapshotStateKt;

import app.serial2.JsonValueSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class JsonSerializerFactory implements Function0 {
    /**
     * Fixed selector for invoke(); it never changes after construction, so every call on an
     * instance takes the same branch.
     */
    public final int id;

    public JsonSerializerFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        switch (i) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2: {
                // For ids 2 to 6, reading JsonElementSerializer.INSTANCE forces that class to initialize
                // before the returned serializer is used.
                JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
                JsonPrimitiveSerializer.INSTANCE.getClass();
                // Returns a SerialDescriptor, not the serializer, as ids 3, 5 and 6 also do.
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            }
            case 3: {
                JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
                JsonNullSerializer.INSTANCE.getClass();
                return JsonNullSerializer.INSTANCE.getDescriptor();
            }
            case 4: {
                JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
                // b is returned as it is, with no getClass() call before it, unlike the descriptor
                // branches.
                return JsonValueSerializer.b;
            }
            case 5: {
                JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
                JsonObjectSerializer.INSTANCE.getClass();
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            }
            case 6: {
                JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
                JsonArraySerializer.INSTANCE.getClass();
                return JsonArraySerializer.INSTANCE.getDescriptor();
            }
            case 7: {
                // Reads JsonNull.INSTANCE, then returns JsonNullSerializer.INSTANCE rather than the descriptor
                // returned for id 3.
                JsonNull jsonNull = JsonNull.INSTANCE;
                return JsonNullSerializer.INSTANCE;
            }
            case 8:
                return Unit.INSTANCE;
            default:
                // Any id outside 0 to 8, e.g. 9 or -1, lands here and calls SnapshotStateKt.mutableStateOf with
                // false on every invocation.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
