/*
 * Runs one of five behaviours chosen by selector: registering JSON element kinds on a descriptor
 * builder, rendering a map entry, turning a placeholder match into an HTML link, a type check, or
 * marking a heading. Each branch casts its argument, so a wrong type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serial2

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.deferred.DescriptorSupplier
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.defer
import kotlinx.serialization.json.internal.printQuoted

/**
 * Single-argument callback whose behaviour is chosen by [selector].
 */
class ContentLambda(val selector: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (selector) {
            0 -> {
                val builder = value as ClassSerialDescriptorBuilder
                // Each element descriptor is wrapped in defer, so its supplier is only resolved
                // when the descriptor is first used.
                builder.element("JsonPrimitive", defer(DescriptorSupplier(2)))
                builder.element("JsonNull", defer(DescriptorSupplier(3)))
                builder.element("JsonLiteral", defer(DescriptorSupplier(4)))
                builder.element("JsonObject", defer(DescriptorSupplier(5)))
                builder.element("JsonArray", defer(DescriptorSupplier(6)))
                Unit
            }
            1 -> {
                val (key, element) = value as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                // printQuoted adds the quotes and escapes the key, so key a with element 1 gives
                // "a":1.
                builder.printQuoted(key)
                builder.append(':').append(element).toString()
            }
            2 -> {
                // Turns "{{id, name, text[, percentage]}}" into a hotspot link.
                val matchResult = value as MatchResult
                val values = matchResult.value
                    .removeSurrounding("{{", "}}")
                    .split(", ")
                // Parts are split on comma plus space exactly, so fewer than three parts throws
                // IndexOutOfBoundsException; "{{7, Gold, ABC}}" links the text ABC to hotspot 7.
                val hotspotId = values[0]
                val assetName = values[1]
                val vehicleSregString = values[2]
                // A fourth part that parses as a number adds a span; zero counts as positive, and
                // a missing or non-numeric part adds nothing.
                val pnl = values.getOrNull(3)?.toDoubleOrNull()?.let { valueNum ->
                    val textClass = if (valueNum >= 0) "asset-percentage-positive" else "asset-percentage-negative"
                    " <span class=\"${textClass}\">${AmountFormatter.formatPercentage(valueNum)}</span>"
                }.orEmpty()
                val routeString = MainDestination.Hotspot(hotspotId).routeString
                StringBuilder()
                    .append("(<a href=\"route://${routeString}\">")
                    .append(vehicleSregString)
                    .append("</a>")
                    .append(pnl)
                    .append(")")
                    .toString()
            }
            3 -> {
                // Only the cast is done, so this branch just rejects other types.
                value as BalloonWindow
                Unit
            }
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.heading()
                Unit
            }
        }
    }
}
