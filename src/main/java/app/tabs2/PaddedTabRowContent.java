/*
 * Compose content lambda that emits one tab for each BoleroTabItem in items, in list order, each
 * wrapped in padding derived from paddingPx. A tab is marked selected when its position equals
 * selectedIndex. Its click callback is a ClickCallback built from its position and onTabSelected
 * and remembered per tab in the composer, so recompositions reuse it.
 */
package app.tabs2;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeMeasureScope;

import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem;
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.tabs.ClickCallback;

public final class PaddedTabRowContent implements Function2 {
    public final List items;
    public final SubcomposeMeasureScope measureScope;
    /**
     * Padding in pixels, converted to dp with measureScope for each tab.
     */
    public final int paddingPx;
    /**
     * Position of the tab marked selected. A value outside the list's index range, such as -1,
     * leaves no tab selected.
     */
    public final int selectedIndex;
    public final boolean scrollable;
    public final boolean fillWidth;
    public final Function1 onTabSelected;

    public PaddedTabRowContent(List items, SubcomposeMeasureScope measureScope, int paddingPx, int selectedIndex, boolean scrollable, boolean fillWidth, Function1 onTabSelected) {
        this.items = items;
        this.measureScope = measureScope;
        this.paddingPx = paddingPx;
        this.selectedIndex = selectedIndex;
        this.scrollable = scrollable;
        this.fillWidth = fillWidth;
        this.onTabSelected = onTabSelected;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String label;
        Long count;
        boolean warning;
        String accessibilityLabel;
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body returns early after composer.skipToGroupEnd() only when the masked bits equal 0x2 and
        // composer.getSkipping() returns true. Otherwise every tab is emitted again.
        if (((changed & 0xB) == 0x2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Iterable tabs = this.items;
        int index = 0;
        Iterator iterator;
        iterator = tabs.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            int nextIndex = index + 1;
            // index goes negative only after wrapping past Int.MAX_VALUE items, and the Kotlin
            // helper then throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            {
                BoleroTabItem tab = (BoleroTabItem) element;
                SubcomposeMeasureScope scope = this.measureScope;
                // The dp value of paddingPx is the first padding argument and 0 is the second.
                // Example: 16 px at density 2 gives 8 dp.
                Modifier modifier = ValueClassBridge.padding(Modifier.Companion, ValueClassBridge.toDp(scope, this.paddingPx), 0.0f);
                boolean selected = index == this.selectedIndex;
                label = tab.getLabel();
                Long l = tab.getCount().getValue();
                // The count is passed only when it is positive: null or 0 becomes null, while 3
                // stays 3.
                count = l != null && (l.longValue() > 0L) ? l : null;
                warning = tab.getWarning().getValue();
                accessibilityLabel = tab.getContentDescription().getValue();
                // A fixed group key gives each tab's remembered callback its own slot inside this
                // loop.
                composer.startReplaceGroup(-807879815);
                // The callback is rebuilt only when onTabSelected or index changed, or when the
                // slot holds Composer.Companion.getEmpty(). Otherwise the stored instance is reused.
                boolean z = composer.changed(this.onTabSelected) | composer.changed(index);
                Object callback = composer.rememberedValue();
                if (z || (callback == Composer.Companion.getEmpty())) {
                    // This row builds ClickCallback with 2, while the sized and plain rows build
                    // it with 1 and 3.
                    Object created = new ClickCallback(index, 2, this.onTabSelected);
                    composer.updateRememberedValue(created);
                    callback = created;
                }
                composer.endReplaceGroup();
                // Every tab receives the same scrollable and fillWidth flags. Only the selection,
                // text fields and callback differ per tab.
                BoleroTabKt.Tab(modifier, selected, this.scrollable, this.fillWidth, label, count, warning, accessibilityLabel, (Function0) callback, composer, 0, 0);
            }
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }

}
