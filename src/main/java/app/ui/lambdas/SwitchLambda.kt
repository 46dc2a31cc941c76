/*
 * A no-argument function object whose kind selects one of several unrelated jobs, with first and
 * second as the two inputs each job needs. The jobs are forwarding an instrument selection,
 * building a JSON name-to-index map for a descriptor, picking a portfolio return percentage for a
 * graph period, and a haptic tick that shortens a text state. The rest build sealed, enum and
 * object serial descriptors, or choose an IPO navigation destination. No state is kept besides the
 * three constructor values, so each invoke recomputes its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback
import app.descriptors.SealedSerialDescriptorBuilder
import app.lambdas2.DispatchLambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy

@OptIn(InternalSerializationApi::class)
class SwitchLambda(
    val first: Any,
    val kind: Int,
    val second: Any?
) : () -> Any? {
    /**
     * Each branch casts first and second to the types its kind expects, so kind and arguments must
     * be paired to match or a ClassCastException is thrown. Branches run only for their effect
     * return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Calls the selection callback held in first with the instrument held in second, so
            // invoking this object needs no arguments.
            0 -> {
                val first1 = first as (com.elrodor.bolero.data.model.responses.news.NewsInstrument) -> kotlin.Unit
                val second1 = second as com.elrodor.bolero.data.model.responses.news.NewsInstrument
                first1.invoke(second1)
                kotlin.Unit
            }

            1 -> {
                val first = first as SerialDescriptor
                val second = second as Json
                // Entries keep element order. If no element adds a name, an empty map is returned
                // in place of the LinkedHashMap.
                LinkedHashMap<String, Int>().apply {
                    // Lowercasing applies only to enum descriptors and only when the Json
                    // configuration decodes enums case-insensitively.
                    val useLowerCase = second.configuration.decodeEnumsCaseInsensitive && first.kind == SerialKind.ENUM
                    val strategy = first.namingStrategy(second)
                    for (index in 0 until first.elementsCount) {
                        // An element's alternative names are taken only when it carries exactly
                        // one JsonNames annotation. With none, or more than one, singleOrNull
                        // yields null and none are added.
                        first.getElementAnnotations(index)
                            .filterIsInstance<JsonNames>()
                            .singleOrNull()
                            ?.names?.forEach { name ->
                                val actualName = if (useLowerCase) name.lowercase() else name
                                // Each alternative name, lowercased if needed, is mapped to the
                                // element's index.
                                putOrThrow(
                                    this,
                                    first,
                                    actualName,
                                    index
                                )
                            }
                        // The lowercased declared name is added as well, so case-insensitive
                        // decoding also finds elements that have no JsonNames. Otherwise the name
                        // given by the naming strategy, if any, is added.
                        val nameToPut = when {
                            // For example, an enum constant declared as Active gets the key active
                            // under case-insensitive decoding.
                            useLowerCase -> first.getElementName(index).lowercase()
                            strategy != null -> strategy.serialNameForJson(first, index, first.getElementName(index))
                            else -> null
                        }
                        if (nameToPut != null) {
                            putOrThrow(
                                this,
                                first,
                                nameToPut,
                                index
                            )
                        }
                    }
                }.ifEmpty { emptyMap() }
            }

            2 -> {
                val first1 = first as com.elrodor.bolero.data.model.local.graph.GraphPeriod
                val second1 = second as com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse?
                // Picks the return that belongs to the period, by the period's ordinal
                val value: com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse.Return? = when (first1.ordinal) {
                    // Ordinals 3 to 9 and 11 each select one return field of the response, and a
                    // null response yields null through the safe calls.
                    3 -> {
                        second1?.month
                    }
                    4 -> {
                        second1?.quarter
                    }
                    5 -> {
                        second1?.months6
                    }
                    6 -> {
                        second1?.ytd
                    }
                    7 -> {
                        second1?.year
                    }
                    8 -> {
                        second1?.years3
                    }
                    9 -> {
                        second1?.years5
                    }
                    11 -> {
                        second1?.sinceInception
                    }
                    else -> {
                        // Any other ordinal, such as 0 or 10, returns null from invoke at once and
                        // skips the returnPct lookup.
                        return null
                    }
                }?.value
                // The result is null whenever the response, the selected return or its value is
                // null.
                value?.returnPct
            }

            // Fires a text-handle haptic tick and then removes the last character of the text
            // state.
            3 -> {
                val first = first as HapticFeedback
                val second = second as MutableState<String>
                (first as PlatformHapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                val value = second.value
                // For example, "abc" becomes "ab", and an empty string stays empty because
                // dropLast returns an empty string.
                second.value = value.dropLast(1)
                kotlin.Unit
            }

            4 -> {
                val first1 = first as String
                val second1 = second as SealedClassSerializer<*>
                // Builds a descriptor of SEALED polymorphic kind named by first, with
                // SealedSerialDescriptorBuilder, given the sealed serializer, as its builder.
                buildSerialDescriptor(
                    first1,
                    PolymorphicKind.SEALED,
                    builder = SealedSerialDescriptorBuilder(second1, 0)
                )
            }

            5 -> {
                val first = first as EnumSerializer<*>
                val second = second as String
                // A descriptor overridden on the serializer is returned as is. Otherwise a new
                // EnumDescriptor sized to the constant count gets one non-optional element per
                // constant, in declaration order, under the constant's name.
                first.overriddenDescriptor ?: EnumDescriptor(second, first.values.size).also {
                    for (enumConstant in first.values) {
                        it.addElement(enumConstant.name, false)
                    }
                }
            }

            6 -> {
                val first1 = first as String
                val second1 = second as ObjectSerializer<*>
                // Builds an OBJECT-kind descriptor named by first, with a DispatchLambda given the
                // object serializer as its builder.
                buildSerialDescriptor(
                    first1,
                    StructureKind.OBJECT,
                    builder = DispatchLambda(22, second1)
                )
            }

            else -> {
                com.elrodor.bolero.ui.screen.main.nudge.state.NudgeStateHelper
                val first1 = first as (com.elrodor.bolero.ui.screen.main.MainDestination) -> kotlin.Unit
                val second1 = second as List<com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse.Row>
                // Exactly one IPO row leads straight to its detail destination keyed by
                // iwNotation. Zero or several rows lead to the IPO destination.
                val mainDestination = if (second1.size == 1) {
                    val single = second1.single()
                    com.elrodor.bolero.ui.screen.main.MainDestination.Communication.Ipo.Detail(single.iwNotation)
                } else {
                    com.elrodor.bolero.ui.screen.main.MainDestination.Communication.Ipo
                }
                // The chosen destination goes to the navigation callback held in first, and Unit
                // is returned.
                first1(mainDestination)
                kotlin.Unit
            }
        }
    }
}
