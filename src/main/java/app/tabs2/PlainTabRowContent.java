/*
 * Compose content lambda that emits one tab for each BoleroTabItem in items, in list order,
 * without a width or padding modifier. A tab is marked selected when its position equals
 * selectedIndex, and its count is shown only when positive. Its click callback is a ClickCallback
 * built from its position and onTabSelected and remembered per tab in the composer.
 */
package app.tabs2;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem;
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.tabs.ClickCallback;

public final class PlainTabRowContent implements Function2 {
    public final List items;
    /**
     * Position of the tab marked selected. A value outside the list's index range, such as -1,
     * leaves no tab selected.
     */
    public final int selectedIndex;
    public final boolean scrollable;
    public final boolean fillWidth;
    public final Function1 onTabSelected;

    public PlainTabRowContent(List items, int selectedIndex, boolean scrollable, boolean fillWidth, Function1 onTabSelected) {
        this.items = items;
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
        // composer.getSkipping() returns true.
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
                boolean selected = index == this.selectedIndex;
                label = tab.getLabel();
                Long l = tab.getCount().getValue();
                // The count is passed only when it is positive: null or 0 becomes null, while 2
                // stays 2.
                count = l != null && (l.longValue() > 0L) ? l : null;
                warning = tab.getWarning().getValue();
                accessibilityLabel = tab.getContentDescription().getValue();
                // A fixed group key gives each tab's remembered callback its own slot inside this
                // loop.
                composer.startReplaceGroup(-807972199);
                // The callback is rebuilt only when onTabSelected or index changed, or when the
                // slot holds Composer.Companion.getEmpty().
                boolean z = composer.changed(this.onTabSelected) | composer.changed(index);
                Object callback = composer.rememberedValue();
                if (z || (callback == Composer.Companion.getEmpty())) {
                    // This row builds ClickCallback with 3, while the sized and padded rows build
                    // it with 1 and 2.
                    Object created = new ClickCallback(index, 3, this.onTabSelected);
                    composer.updateRememberedValue(created);
                    callback = created;
                }
                composer.endReplaceGroup();
                // A null modifier is passed with a final argument of 1, where the sized and padded
                // rows pass their own modifier with 0.
                BoleroTabKt.Tab(null, selected, this.scrollable, this.fillWidth, label, count, warning, accessibilityLabel, (Function0) callback, composer, 0, 1);
            }
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }

}
