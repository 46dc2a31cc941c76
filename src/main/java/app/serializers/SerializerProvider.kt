/*
 * Builds kotlinx.serialization serializers for several enums, one object and one sealed class,
 * returning the one chosen by the selector as Any. Some selectors instead return Unit, true or a
 * new Compose mutable state. The suppression lets the file call factory functions from
 * kotlinx.serialization.internal that are normally hidden from app code. Every invoke constructs a
 * fresh value and nothing is cached, so callers must cast the result to the type their selector
 * produces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.model.local.consent.GroupWideConsent
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionDateDecision
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus
import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRecalculateResponse
import com.elrodor.bolero.data.model.responses.orders.form.mifid.MifidDisclaimerType
import com.elrodor.bolero.ui.screen.shared.AuthenticationState
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

// Several small factory lambdas grouped into one class; the selector picks which one runs.
@OptIn(InternalSerializationApi::class)
class SerializerProvider(
    val selector: Int,
) : () -> Any {
    /**
     * A new serializer or state object is built on every call, so two calls with the same selector
     * return distinct instances.
     */
    override fun invoke(): Any {
        return when (selector) {
            // The serial name passed here identifies the enum descriptor, and each constant is
            // encoded by its own Kotlin name.
            0 -> createSimpleEnumSerializer(
                "com.elrodor.bolero.data.model.local.consent.GroupWideConsent",
                GroupWideConsent.values(),
            )
            1 -> createSimpleEnumSerializer(
                "com.elrodor.bolero.data.model.local.corpactions.CorporateActionDateDecision",
                CorporateActionDateDecision.values(),
            )
            2 -> createSimpleEnumSerializer(
                "com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus",
                CorporateActionStatus.values(),
            )
            // Selectors that produce no serializer return Unit, so a caller casting to KSerializer
            // would fail for them.
            3 -> Unit
            4 -> Unit
            // The names array is matched by position to values(), so the first constant is encoded
            // as "OPTOUT". Its length and order must follow the enum's declaration order, or
            // constants will map to the wrong strings.
            5 -> createAnnotatedEnumSerializer(
                "com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice",
                CorporateActionMeetingChoice.values(),
                arrayOf<String?>("OPTOUT", "OPTINBE", "OPTINEEA"),
                arrayOf<Array<Annotation>?>(null, null, null),
                null,
            )
            6 -> createAnnotatedEnumSerializer(
                "com.elrodor.bolero.data.model.local.settings.DividendChoice",
                DividendChoice.values(),
                arrayOf<String?>("SECU", "CASH"),
                arrayOf<Array<Annotation>?>(null, null),
                null,
            )
            7 -> createAnnotatedEnumSerializer(
                "com.elrodor.bolero.data.model.local.settings.DividendCurrency",
                DividendCurrency.values(),
                arrayOf<String?>("0001", "9999"),
                arrayOf<Array<Annotation>?>(null, null),
                null,
            )
            8 -> Unit
            9 -> createSimpleEnumSerializer(
                "com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse.Message.Level",
                CorporateActionDetailResponse.Message.Level.values(),
            )
            10 -> createSimpleEnumSerializer(
                "com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRecalculateResponse.Message.Level",
                CorporateActionRecalculateResponse.Message.Level.values(),
            )
            11 -> createAnnotatedEnumSerializer(
                "com.elrodor.bolero.data.model.responses.orders.form.mifid.MifidDisclaimerType",
                MifidDisclaimerType.values(),
                arrayOf<String?>("complex", "illiquid"),
                arrayOf<Array<Annotation>?>(null, null),
                null,
            )
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            // This selector returns a Boolean, not a serializer.
            17 -> true
            // A new state holding 0 is created on each call, so separate calls do not share it.
            18 -> mutableStateOf(0)
            // Encodes the singleton as an empty structure and always decodes back to the same
            // INSTANCE.
            19 -> ObjectSerializer(
                "com.elrodor.bolero.ui.screen.shared.AuthenticationState.Authenticated",
                AuthenticationState.Authenticated.INSTANCE,
                emptyArray<Annotation>(),
            )
            // The subclass array and the serializer array are paired by index, so both must list
            // the same four subclasses in the same order and stay the same length.
            20 -> SealedClassSerializer(
                "com.elrodor.bolero.ui.screen.shared.SharedDestination",
                SharedDestination::class,
                arrayOf<KClass<out SharedDestination>>(
                    SharedDestination.CookieStatement::class,
                    SharedDestination.PdfView::class,
                    SharedDestination.Sign::class,
                    SharedDestination.WebView::class,
                ),
                arrayOf<KSerializer<out SharedDestination>>(
                    SharedDestination.CookieStatement.serializer(),
                    SharedDestination.PdfView.serializer(),
                    SharedDestination.Sign.serializer(),
                    SharedDestination.WebView.serializer(),
                ),
                emptyArray<Annotation>(),
            )
            // Selectors 21–28 and any value outside 0–28 return Unit.
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
