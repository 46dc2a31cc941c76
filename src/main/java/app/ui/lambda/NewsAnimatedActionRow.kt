/*
 * Draws the body of an animated-visibility block as a row holding a sort icon action, tinted with
 * the theme's primary icon color, followed by a 16 dp spacer. invoke emits the row layout node,
 * sets its measure policy, locals, key hash and modifier, then emits the children and closes the
 * node. The click handler given to the icon is a CallbackInvoker built around onClick and
 * remembered in the composition, so the same object is reused until onClick changes.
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
import app.callbacks.CallbackInvoker
import app.compose.NodeUpdates
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.functions.Function3

/** Content of an AnimatedVisibility: a row with an icon action followed by a spacer. */
class NewsAnimatedActionRow(onClick: LambdaDispatcher) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Stored under the wider Function0 type. invoke casts it back to LambdaDispatcher when it
     * builds the remembered handler, and the cast holds because the constructor accepts only a
     * LambdaDispatcher.
     */
    val onClick: Function0<*> = onClick

    @Suppress("UNCHECKED_CAST")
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
        // Starts the row node. The icon and spacer below must be emitted before endNode so that
        // they become its children.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // The setters and the key hash check each read slots in sequence. Reordering them would
        // compare values against the wrong stored entries.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

        val icon = BoleroActionType.Icon(
            R.drawable.ic_arrows_sort_regular,
            R.string.text_news_and_inspiration_search_bar_sort_description,
        )
        val color = BoleroTheme.colors(composer).iconPrimary

        // Keeps the same click handler for as long as onClick stays the same.
        composer.startReplaceableGroup(-594291078)
        // changed compares onClick with the value stored last time and records the new one.
        // Together with the Empty check, this rebuilds the handler on first composition or when a
        // different onClick arrives. For example, the first pass stores CallbackInvoker(onClick,
        // 2), and a later pass with the same onClick reuses that object.
        val onClickChanged = composer.changed(onClick)
        var remembered = composer.rememberedValue()
        if (onClickChanged || remembered === Composer.Empty) {
            remembered = CallbackInvoker(onClick as LambdaDispatcher, 2)
            composer.updateRememberedValue(remembered)
        }
        val clickAction = remembered as Function0<Unit>
        composer.endReplaceableGroup()

        // Passing the remembered handler keeps its identity the same, so BoleroAction gets the
        // same click object across recompositions.
        BoleroAction(null, icon, false, false, color, null, clickAction, composer, 0, 45)
        Spacer(composer, Modifier.size(16.dp))
        // Closes the row node opened by startReusableNode.
        composer.endNode()
    }
}
