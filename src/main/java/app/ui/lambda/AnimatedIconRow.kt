/*
 * Draws the body of an animated-visibility block as a horizontal row holding a 12 dp spacer and
 * then an accent-colored icon action that runs onClick. invoke creates or reuses one layout node,
 * fills in its measure policy, composition locals, key hash and modifier, emits the two children,
 * and closes the node. The layout is the same on every call; only the onClick handler differs
 * between instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.lambda

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.NodeUpdates
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.functions.Function3

/** Content of an AnimatedVisibility: a row with a spacer followed by an icon action. */
class AnimatedIconRow(val onClick: Function0<Unit>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Emits the row layout node by hand.
        val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 0)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materialize(Modifier)
        val factory = ComposeUiNode.Constructor
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // Opens the row node. Everything emitted before endNode becomes one of its children, so
        // the spacer and the icon must stay between these two calls.
        composer.startReusableNode()
        // On first composition a new node is built from the factory. On recomposition the node
        // already at this slot is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Each Updater.set stores its value in the slot table and applies it to the node only when
        // inserting or when the value differs from the stored one. Each setter reads the next
        // slot, so the order of these setters must not change between compositions.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The hash is written only on insert or when the hash stored in the slot no longer matches
        // the current compound key hash.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

        Spacer(composer, Modifier.size(12.dp))
        val icon = BoleroActionType.Icon(
            R.drawable.ic_shield_circle_checkmark_regular,
            R.string.text_help_and_support_accessibility_settings_icon_button_description,
        )
        // The tint is the theme's iconAccent color, read through this composer. A click calls
        // onClick directly, with no remembered wrapper.
        BoleroAction(null, icon, false, false, BoleroTheme.colors(composer).iconAccent, null, onClick, composer, 0, 45)
        composer.endNode()
    }
}
