/*
 * Returns one of several shared values chosen by caseIndex: serializers for the authentication
 * state, the default colour set, a typography built from those colours, or a new dimensions
 * object. The result is typed Any, so callers must cast it to whatever their index produces. The
 * suppression lets the file reference kotlinx.serialization's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens2

import com.elrodor.bolero.ui.screen.shared.AuthenticationState
import com.elrodor.bolero.ui.theme.BoleroDimensions
import com.elrodor.bolero.ui.theme.BoleroTypography
import com.elrodor.bolero.ui.theme.DefaultColors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

class ScreenDependencyProvider(
    private val caseIndex: Int,
) {
    operator fun invoke(): Any =
        when (caseIndex) {
            // A polymorphic serializer for the sealed AuthenticationState that lists both object
            // subclasses. Each subclass is paired by position with an ObjectSerializer under its
            // fully qualified serial name. The empty trailing arrays mean no class annotations.
            0 ->
                SealedClassSerializer(
                    "com.elrodor.bolero.ui.screen.shared.AuthenticationState",
                    AuthenticationState::class,
                    arrayOf(
                        AuthenticationState.Authenticated::class,
                        AuthenticationState.Unauthenticated::class,
                    ),
                    arrayOf<KSerializer<out AuthenticationState>>(
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.shared.AuthenticationState.Authenticated",
                            AuthenticationState.Authenticated.INSTANCE,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.shared.AuthenticationState.Unauthenticated",
                            AuthenticationState.Unauthenticated.INSTANCE,
                            arrayOf(),
                        ),
                    ),
                    arrayOf(),
                )
            1 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.shared.AuthenticationState.Unauthenticated",
                    AuthenticationState.Unauthenticated.INSTANCE,
                    arrayOf(),
                )
            // Case 2 returns the shared colour object itself. Index 3, any other index including
            // negatives, and also index 1, build a new instance on each call.
            2 -> DefaultColors
            3 -> BoleroTypography(DefaultColors)
            else -> BoleroDimensions()
        }
}
