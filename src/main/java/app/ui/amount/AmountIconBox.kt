/*
 * Draws an amount indicator inside a BoxWithConstraints scope: a background box twice as wide as
 * it is tall, holding an arrows image, a rotating inner box and the amount text. The maximum
 * height from the scope sets the size of every part. Reading the rotation State during composition
 * means a change of angle recomposes the indicator. A null amount tints the arrows, leaves out the
 * swirl and shows a hidden-amount string instead of a number. Nodes are emitted by hand through
 * the Composer, so each startReusableNode must be closed by an endNode in nesting order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.amount

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Icon
import androidx.compose.runtime.Applier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import app.compose.NodeUpdates
import app.lambdas2.ActionFunction
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.ResourceExtKt
import com.elrodor.bolero.ui.theme.BoleroTheme

class AmountIconBox(val color: Long, val amount: Float?, val rotation: State<Float>) : Function3<BoxWithConstraintsScope, Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer?, changed: Int) {
        var dirty = changed
        // Only when the masked bits of changed are zero is the composer asked whether scope
        // changed, and dirty records the answer.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if ((composer as Composer).changed(scope)) 4 else 2
        }
        // Skip when nothing relevant changed and the composer allows skipping
        if ((dirty and 0x5b) == 0x12 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // All sizes below come from this value: a maximum height of 48 gives the inner box a
            // top padding of 24, the swirl a size of 8 and the swirl a top padding of 4.
            val maxHeight = (scope as BoxWithConstraintsScope).maxHeight
            // aspectRatio(2f) makes the box twice as wide as it is tall; a maximum height of 48
            // gives a width of 48 and a height of 24.
            val boxModifier = Modifier.background(Color(color.toULong()), RectangleShape)
                .let { it.width(maxHeight) }
                .aspectRatio(2f)
                .clipToBounds()
            val alignment = Alignment.BottomCenter
            // The outer box places children without an explicit alignment at BottomCenter, and the
            // text reuses this same alignment further down.
            val policy = maybeCachedBoxMeasurePolicy(alignment, false)
            val impl1 = composer as Composer
            val hash = impl1.compoundKeyHash
            val localMap = impl1.currentCompositionLocalMap
            val nodeModifier = composer.materialize(boxModifier)
            val constructor = ComposeUiNode.Constructor
            // The applier check is done once, and the result is reused before the inner box is
            // started.
            val validApplier = impl1.applier is Applier<*>
            if (!validApplier) {
                invalidApplier()
            }
            impl1.startReusableNode()
            // A new node is created on first insertion; on recomposition the existing node is
            // reused and only the setters below update it.
            if (impl1.inserting) {
                impl1.createNode(constructor)
            } else {
                impl1.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(policy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is passed on only when inserting or when the remembered value differs
            // from the current hash.
            if (impl1.inserting || impl1.rememberedValue() != hash) {
                NodeUpdates.setCompositeKeyHash(hash, impl1, hash, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(nodeModifier, setModifier)
            val boxScope = BoxScopeInstance
            val fillMaxSize = Modifier.fillMaxSize()
            val arrowsPainter = ResourceExtKt.drawablePainter(R.drawable.ic_amount_indicator_arrows, composer, 0)
            impl1.startReplaceGroup(-923102847)
            // Tinting applies only while the amount is hidden; with an amount, the arrows keep the
            // drawable's own colors.
            val filter = if (amount == null) {
                ColorFilter.Companion.tint(BoleroTheme.colors(composer).iconTint, BlendMode.SrcIn)
            } else {
                null
            }
            impl1.endReplaceGroup()
            Image(arrowsPainter, null, fillMaxSize, null, null, 0f, filter, composer, 440, 56)

            // The inner box is pushed down by half the height, forced to a square of the full
            // height and rotated by the current angle; any part outside the outer box is cut off
            // by clipToBounds.
            val rotatedModifier = Modifier.padding(top = maxHeight / 2).requiredSize(maxHeight)
                .rotate(rotation.value)
            val policy1 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hash1 = impl1.compoundKeyHash
            val localMap1 = impl1.currentCompositionLocalMap
            val nodeModifier1 = composer.materialize(rotatedModifier)
            if (!validApplier) {
                invalidApplier()
            }
            impl1.startReusableNode()
            if (impl1.inserting) {
                impl1.createNode(constructor)
            } else {
                impl1.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy1, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap1, setLocals)
            if (impl1.inserting || impl1.rememberedValue() != hash1) {
                NodeUpdates.setCompositeKeyHash(hash1, impl1, hash1, setHash)
            }
            Updater<ComposeUiNode>(composer).set(nodeModifier1, setModifier)
            impl1.startReplaceGroup(1367391728)
            // The swirl appears only when an amount is shown. It takes the background color and
            // sits at the top center of the rotating box, so it turns with it.
            if (amount != null) {
                val swirlModifier = boxScope.run {
                    Modifier.size(maxHeight / 6).padding(top = maxHeight / 12)
                        .align(Alignment.TopCenter)
                }
                Icon(
                    ResourceExtKt.drawablePainter(R.drawable.ic_amount_indicator_swirl, composer, 0),
                    null,
                    swirlModifier,
                    Color(color.toULong()),
                    composer,
                    56,
                    0
                )
            }
            impl1.endReplaceGroup()
            // Closes the rotating inner box, so the text that follows becomes a child of the outer
            // box.
            impl1.endNode()

            // The text sits at the bottom center of the outer box, inset 24 dp on each side.
            val textModifier = boxScope.run { Modifier.align(alignment) }.padding(horizontal = 24.dp)
            impl1.startReplaceGroup(-923063773)
            val amountChanged = impl1.changed(amount)
            // Remembering the block keeps one ActionFunction instance across recompositions for as
            // long as amount stays the same.
            var semanticsBlock = impl1.rememberedValue()
            // Rebuild the semantics block only when the amount changed or nothing is remembered yet
            if (amountChanged || semanticsBlock == Composer.Empty) {
                semanticsBlock = ActionFunction(1, amount)
                impl1.updateRememberedValue(semanticsBlock)
            }
            impl1.endReplaceGroup()
            // clearAndSetSemantics drops the text's own semantics, so accessibility services get
            // only the description built from amount.
            val textWithSemantics = textModifier.clearAndSetSemantics(
                properties =
                semanticsBlock as (SemanticsPropertyReceiver) -> Unit
            )
            val formatted = if (amount != null) {
                AmountFormatter.formatAmount(amount, DecimalConfig.Count)
            } else {
                null
            }
            impl1.startReplaceGroup(-923053833)
            // A null amount falls back to the hidden-amount string, and the stringResource call
            // runs only on that path.
            val text = formatted ?: stringResource(R.string.general_amount_hidden, composer, 0)
            impl1.endReplaceGroup()
            BoleroTextKt.BoleroText(
                textWithSemantics,
                text,
                BoleroTheme.typography(composer).body,
                1,
                0,
                null,
                null,
                null,
                null,
                composer,
                3072,
                496
            )
            // Closes the outer box and matches the first startReusableNode.
            impl1.endNode()
        }
    }
}
