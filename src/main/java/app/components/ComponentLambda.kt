/*
 * Stores the arguments for one of two composable calls and replays that call when invoked from a
 * composable context. Each public constructor fixes the case (0 for ListModifierItem, 1 for
 * BoleroGhostButton), and invoke() branches on that stored value.
 */
package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.button.BoleroGhostButton
import com.elrodor.bolero.ui.component.groups.listmodifier.ListModifierItem

/** Recomposition body for [ListModifierItem] (case 0) and [BoleroGhostButton] (any other case). */
internal class ComponentLambda private constructor(
  private val caseIndex: Int,
  private val modifier: Modifier,
  private val position: Int,
  private val label: String,
  private val value: String?,
  private val onClick: (() -> Unit)?,
  changed: Int,
) {
  /**
   * Selects case 0. Here value is non-null, which the value!! in invoke() relies on, but a null
   * onClick will throw there.
   */
  constructor(modifier: Modifier,
  position: Int,
  label: String,
  value: String,
  onClick: (() -> Unit)?,
  changed: Int,
) : this(0, modifier, position, label, value, onClick, changed)
  /**
   * Selects case 1. Its changed argument goes into the position slot, which case 1 never reads,
   * and defaults goes into the primary constructor's changed parameter.
   */
  constructor(modifier: Modifier,
  label: String,
  value: String?,
  onClick: () -> Unit,
  changed: Int,
  defaults: Int,
) : this(1, modifier, changed, label, value, onClick, defaults)
  @Composable
  operator fun invoke() {
    when (caseIndex) {
      0 -> {
        ListModifierItem(modifier, position, label, value!!, onClick!!)
      }
      else -> {
        BoleroGhostButton(modifier, label, value, onClick!!)
      }
    }
  }
}
