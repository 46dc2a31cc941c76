package serializers;

import com.elrodor.bolero.ui.screen.shared.AuthenticationState;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds, on first use, the serializers of the authentication states: kind 0 the sealed
 * AuthenticationState (both states), kind 1 the Unauthenticated state.
 */
public final class AuthenticationSerializerFactory implements Function0<KSerializer<?>> {
    public final int kind;

    public AuthenticationSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public KSerializer<?> invoke() {
        switch (this.kind) {
            case 0:
                return new SealedClassSerializer("com.elrodor.bolero.ui.screen.shared.AuthenticationState",
                        Reflection.getOrCreateKotlinClass(AuthenticationState.class),
                        new KClass[]{Reflection.getOrCreateKotlinClass(AuthenticationState.Authenticated.class),
                                Reflection.getOrCreateKotlinClass(AuthenticationState.Unauthenticated.class)},
                        new KSerializer[]{AuthenticationState.Authenticated.INSTANCE.serializer(),
                                AuthenticationState.Unauthenticated.INSTANCE.serializer()},
                        new Annotation[0]);
            case 1:
                return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.shared.AuthenticationState.Unauthenticated",
                        AuthenticationState.Unauthenticated.INSTANCE, new Annotation[0]);
            default:
                throw new IllegalArgumentException("No serializer of kind " + this.kind);
        }
    }
}
