package factories;

import com.elrodor.bolero.ui.screen.shared.AuthenticationState;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds, on first use, the serializer a lazy serializer field holds; kind 19 is the
 * Authenticated state.
 */
public final class SerializerFactory implements Function0<KSerializer<?>> {
    public final int kind;

    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public KSerializer<?> invoke() {
        switch (this.kind) {
            case 19:
                return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.shared.AuthenticationState.Authenticated",
                        AuthenticationState.Authenticated.INSTANCE, new Annotation[0]);
            default:
                throw new IllegalArgumentException("No serializer of kind " + this.kind);
        }
    }
}
