/*
 * Makes a NestedScrollView report itself to accessibility services as a ScrollView and lets those
 * services scroll it one page at a time. The event and node methods describe the current scroll
 * state and offer backward or forward actions only in the directions that can still move.
 * performAccessibilityAction carries those actions out with a 250 ms smooth scroll. Every method
 * casts its view to NestedScrollView, so the delegate works only when set on one.
 */
package R;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // The event is marked scrollable only when there is content beyond the viewport, that is,
        // when the scroll range is above 0.
        accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
        accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityNodeInfoCompat.setClassName(ScrollView.class.getName());
        // A disabled view or one with no scroll range is neither marked scrollable nor given any
        // scroll action.
        if (nestedScrollView.isEnabled()) {
            int scrollRange = nestedScrollView.getScrollRange();
            if (scrollRange > 0) {
                accessibilityNodeInfoCompat.setScrollable(true);
                // At the top (scrollY 0) only the forward and down actions are offered, and at
                // scrollY equal to the range only backward and up. In between, all four are
                // offered.
                if (nestedScrollView.getScrollY() > 0) {
                    accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                    accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_UP);
                }
                if (nestedScrollView.getScrollY() < scrollRange) {
                    accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                    accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int min;
        // The base delegate gets the first chance at every action. Only actions it does not handle
        // reach the paging code below.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
            return false;
        }
        // The page height is the on-screen visible height when the view is untransformed and
        // partly visible. Otherwise the full layout height is used.
        int height = nestedScrollView.getHeight();
        Rect rect = new Rect();
        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
        }
        // Action 4096 and accessibilityActionScrollDown fall through to the forward block below.
        // Action 8192 and accessibilityActionScrollUp scroll back, and any other id returns false.
        if (i != 4096) {
            if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                // One page is the height minus top and bottom padding. Example: height 1000 with
                // padding 20 and 30 gives 950, so from scrollY 400 the target is max(-550, 0) = 0.
                int paddingBottom = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                min = Math.max(nestedScrollView.getScrollY() - paddingBottom, 0);
                if (min != nestedScrollView.getScrollY()) {
                    // The x delta of -scrollX also returns any horizontal offset to 0. Returning
                    // false when already at the limit tells the caller that nothing moved.
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), 250, true);
                    return true;
                }
                return false;
            } else if (i != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        int paddingBottom2 = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
        // Example: scrollY 400, page 950 and range 2000 give min(1350, 2000) = 1350, a smooth
        // scroll of 950 down.
        min = Math.min(nestedScrollView.getScrollY() + paddingBottom2, nestedScrollView.getScrollRange());
        if (min != nestedScrollView.getScrollY()) {
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), 250, true);
            return true;
        }
        return false;
    }
}
