/*
 * Composable lambda body for the popup of a dropdown field. It draws a menu on the theme
 * background whose width follows the measured anchor and whose visibility follows expandedState,
 * unless the field is disabled. The dismiss callback is a remembered StateUpdateAction over
 * expandedState. The menu rows go to a HotspotOverlayContent lambda that gets the items, the
 * selection, the selection callback, the focus manager and the same expanded state. All inputs
 * come in through the constructor and are read again on each composition.
 */
package app.dalveza;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.window.PopupProperties;

import app.catalog.ui.StateUpdateAction;

import com.elrodor.bolero.ui.screen.main.hotspot.HotspotOverlayContent;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DropdownMenuContent implements Function2 {
    /**
     * When true, the menu stays hidden even while expandedState holds true.
     */
    public final boolean disabled;
    /**
     * Its value goes through ValueClassBridge.intSizePacked to get the packed long that the menu
     * width is taken from.
     */
    public final MutableState anchorSize;
    /**
     * Shared by the visibility check, the dismiss action and the menu rows; it is cast to Boolean
     * here, so any other value throws ClassCastException.
     */
    public final MutableState expandedState;
    public final List items;
    public final String selectedItem;
    public final Function1 onItemSelected;
    public final FocusManager focusManager;

    public DropdownMenuContent(boolean disabled, MutableState anchorSize, MutableState expandedState, List items, String selectedItem, Function1 onItemSelected, FocusManager focusManager) {
        this.disabled = disabled;
        this.anchorSize = anchorSize;
        this.expandedState = expandedState;
        this.items = items;
        this.selectedItem = selectedItem;
        this.onItemSelected = onItemSelected;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Composer composerImpl;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            BoleroTheme.INSTANCE.getClass();
            Modifier modifier = ValueClassBridge.background(companion, BoleroTheme.getColors(composer).getBackground(), RectangleShapeKt.getRectangleShape());
            ProvidableCompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
            Composer currentComposer = (Composer) composer;
            // the anchor width sits in the upper 32 bits of the packed IntSize
            Modifier widthModifier = modifier.then(ValueClassBridge.width(companion, ValueClassBridge.toDp((Density) currentComposer.consume(densityLocal), (int) (ValueClassBridge.intSizePacked(this.anchorSize.getValue()) >> 32))));
            Dp.Companion dpCompanion = Dp.Companion;
            // Passes Float.NaN, the raw value behind Dp.Unspecified, together with 200 as the two
            // height bounds.
            Modifier menuModifier = ValueClassBridge.heightIn(widthModifier, Float.NaN, 200);
            MutableState mutableState = this.expandedState;
            // Both conditions must hold: with expanded true and disabled true, the popup stays
            // closed and expandedState is left as it is.
            boolean showMenu = ((Boolean) mutableState.getValue()).booleanValue() && !this.disabled;
            // The menu offset is x 0 and y 8.
            long offset = ValueClassBridge.dpOffset(0, 8);
            // 8 is FLAG_NOT_FOCUSABLE: the menu leaves the focus (and the keyboard) with the field. The two last are the
            // constructor's defaults (excludeFromSystemGesture, clippingEnabled), which javac can't leave out.
            PopupProperties popupProperties = new PopupProperties(8, false, true, true, true, true);
            // the dismiss callback is remembered across recompositions
            currentComposer.startReplaceGroup(-1832118413);
            Object dismissAction = currentComposer.rememberedValue();
            // A new StateUpdateAction is created and stored only when the slot holds
            // Composer.Companion.getEmpty(), so later compositions reuse the same instance.
            if (dismissAction == Composer.Companion.getEmpty()) {
                // 27 is the tag StateUpdateAction receives along with expandedState; because no
                // key is checked, the action stays bound to the expandedState seen when it was
                // first built.
                dismissAction = new StateUpdateAction(mutableState, 27);
                currentComposer.updateRememberedValue(dismissAction);
            }
            Function0 onDismiss = (Function0) dismissAction;
            currentComposer.endReplaceGroup();
            Function1 onItemSelected = this.onItemSelected;
            FocusManager focusManager = this.focusManager;
            List items = this.items;
            MutableState menuExpandedState = this.expandedState;
            String selectedItem = this.selectedItem;
            // The composable lambda object is remembered under key -738598076, while each
            // composition builds a new HotspotOverlayContent from the current captures; 54 and the
            // final 0 are flag arguments.
            ValueClassBridge.dropdownMenu(showMenu, onDismiss, menuModifier, offset, popupProperties, (Function3) ComposableLambdaKt.rememberComposableLambda(-738598076, true, new HotspotOverlayContent(items, menuExpandedState, selectedItem, onItemSelected, focusManager), currentComposer, 54), currentComposer, 0);
        }
        return Unit.INSTANCE;
    }
}
