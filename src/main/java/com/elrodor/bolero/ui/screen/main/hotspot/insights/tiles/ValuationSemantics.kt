/*
 * Builds the accessibility semantics for a valuation figure: it speaks the formatted value
 * followed by a resource string and sets the element's traversal index. The variant picks which
 * string and which index are used.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig

/**
 * Implementing the function type lets an instance be passed wherever a SemanticsPropertyReceiver
 * block is expected, for example to a semantics modifier.
 */
class ValuationSemantics(
  private val response: HotspotValuationResponse,
  private val resources: BoleroResources,
  private val variant: Int,
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    // Variant 0 uses one string and index 2; every other value falls to the else branch with index
    // 3, so among sibling elements the variant 0 one is read first.
    when (variant) {
      0 -> {
        // A null value becomes an empty string, but joinToString still adds the space, so the
        // description then begins with a space before the resource text.
        semanticsPropertyReceiver.contentDescription = listOf(
            response.value?.let { AmountFormatter.formatAmount(it, DecimalConfig.Count) }.orEmpty(),
            resources.getString(2131821598)
          ).joinToString(" ")
        semanticsPropertyReceiver.traversalIndex = 2.0F
      }

      else -> {
        semanticsPropertyReceiver.contentDescription = listOf(
            response.value?.let { AmountFormatter.formatAmount(it, DecimalConfig.Count) }.orEmpty(),
            resources.getString(2131821596)
          ).joinToString(" ")
        semanticsPropertyReceiver.traversalIndex = 3.0F
      }
    }
  }
}
