/*
 * Measures every child of an animated content container with the same incoming constraints and
 * reports one size for the whole stack. The main measure pass writes that size into rootScope's
 * measured-size state. Placement is handed to a separate lambda that receives the placeables and
 * the final width and height. The four intrinsic overrides share one max-over-children loop and
 * differ only in which per-child intrinsic they query.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

/**
 * Measure policy for animated content. Children whose ChildData flag is set decide the size when
 * isLookingAhead() is true. Otherwise the largest child decides. Each intrinsic is the largest value over all
 * children.
 */
public final class AnimatedContentMeasurePolicy implements MeasurePolicy {

  /**
   * Shared transition scope. The only write shown is in measure, and it happens only outside
   * lookahead.
   */
  public final AnimatedContentTransitionScopeImpl rootScope;

  public AnimatedContentMeasurePolicy(
      AnimatedContentTransitionScopeImpl animatedContentTransitionScopeImpl) {
    this.rootScope = animatedContentTransitionScopeImpl;
  }

  /**
   * Returns the largest j0(i) over the children, or 0 for an empty list. For example, children
   * reporting 40, 90 and 60 give 90.
   */
  @Override
  public final int f(IntrinsicMeasureScope intrinsicMeasureScope, List list,
      int i) {
    int result = 0;
    Integer max = list.isEmpty() ? null : Integer.valueOf(
        ((IntrinsicMeasurable) list.get(0)).j0(i));
    // For an empty list lastIndex is -1, so the loop is skipped and max stays null. compareTo
    // therefore never receives a null max.
    int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(list);
    if (1 <= lastIndex) {
      int i2 = 1;
      while (true) {
        Integer value = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).j0(i));
        if (value.compareTo(max) > 0) {
          max = value;
        }
        if (i2 == lastIndex) {
          break;
        }
        i2++;
      }
    }
    if (max != null) {
      result = max.intValue();
    }
    return result;
  }

  @Override
  public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
    AnimatedContentTransitionScopeImpl.ChildData childData;
    int width;
    Placeable placeable = null;
    int height = 0;
    int size = list.size();
    Placeable[] placeables = new Placeable[size];
    int size2 = list.size();
    // Packed size with width in the high 32 bits and height in the low 32 bits. It stays 0 if no
    // child is flagged as the target.
    long targetSize = 0L;
    // First pass measures only children flagged as target, so their size is known before the
    // others. If several are flagged, the last one's size is kept.
    for (int i2 = 0; i2 < size2; i2++) {
      Measurable measurable = (Measurable) list.get(i2);
      Object parentData = measurable.getParentData();
      if (parentData instanceof AnimatedContentTransitionScopeImpl.ChildData) {
        childData = (AnimatedContentTransitionScopeImpl.ChildData) parentData;
      } else {
        childData = null;
      }
      if (childData != null && ((Boolean) childData.isTarget$delegate.getValue()).booleanValue()) {
        Placeable measured = measurable.measure(constraints);
        targetSize = IntSizeKt.IntSize(measured.getWidth(), measured.getHeight());
        placeables[i2] = measured;
      }
    }
    int size3 = list.size();
    // Second pass measures the remaining children with the same constraints. The null check keeps
    // targets from being measured twice in one pass, which Compose does not allow.
    for (int i3 = 0; i3 < size3; i3++) {
      Measurable measurable2 = (Measurable) list.get(i3);
      if (placeables[i3] == null) {
        placeables[i3] = measurable2.measure(constraints);
      }
    }
    if (measureScope.isLookingAhead()) {
      // The signed shift takes the high 32 bits, the target's width.
      width = (int) (targetSize >> 32);
    } else {
      Placeable widest;
      // Width is the largest placeable width. A single child is used directly, and a null slot
      // counts as 0.
      if (size == 0) {
        widest = null;
      } else {
        Placeable placeable2 = placeables[0];
        int i4 = size - 1;
        if (i4 == 0) {
          widest = placeable2;
        } else {
          int maxWidth = placeable2 != null ? placeable2.getWidth() : 0;
          IntIterator it = new IntRange(1, i4).iterator();
          while (it.hasNext()) {
            Placeable placeable3 = placeables[it.nextInt()];
            int i5 = placeable3 != null ? placeable3.getWidth() : 0;
            if (maxWidth < i5) {
              placeable2 = placeable3;
              maxWidth = i5;
            }
          }
          widest = placeable2;
        }
      }
      if (widest != null) {
        width = widest.getWidth();
      } else {
        width = 0;
      }
    }
    if (measureScope.isLookingAhead()) {
      // The mask keeps the low 32 bits, the target's height.
      height = (int) (targetSize & 4294967295L);
    } else {
      // Height is chosen independently of width. For example, children of 100x20 and 60x80 produce
      // a 100x80 layout.
      if (size != 0) {
        placeable = placeables[0];
        int i6 = size - 1;
        if (i6 != 0) {
          int maxHeight = placeable != null ? placeable.getHeight() : 0;
          IntIterator it2 = new IntRange(1, i6).iterator();
          while (it2.hasNext()) {
            Placeable placeable4 = placeables[it2.nextInt()];
            int i7 = placeable4 != null ? placeable4.getHeight() : 0;
            if (maxHeight < i7) {
              placeable = placeable4;
              maxHeight = i7;
            }
          }
        }
      }
      if (placeable != null) {
        height = placeable.getHeight();
      }
    }
    // The measured size is stored in the scope's state only when isLookingAhead() is false.
    if (!measureScope.isLookingAhead()) {
      this.rootScope.measuredSize$delegate.setValue(
          new IntSize(IntSizeKt.IntSize(width, height)));
    }
    // Mask 4 leaves the alignment-line map at its default. The placement lambda gets the
    // placeables array along with the chosen width and height.
    return MeasureScope.layout$default(measureScope, width, height, null,
        new AnimatedContentMeasurePolicy$measure$3(placeables, this, width, height), 4, null);
  }

  /**
   * Same max-over-children pattern as f, but over i0(i). Gives 0 when there are no children.
   */
  @Override
  public final int h(IntrinsicMeasureScope intrinsicMeasureScope, List list,
      int i) {
    int result = 0;
    Integer max = list.isEmpty() ? null : Integer.valueOf(
        ((IntrinsicMeasurable) list.get(0)).i0(i));
    int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(list);
    if (1 <= lastIndex) {
      int i2 = 1;
      while (true) {
        Integer value = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).i0(i));
        if (value.compareTo(max) > 0) {
          max = value;
        }
        if (i2 == lastIndex) {
          break;
        }
        i2++;
      }
    }
    if (max != null) {
      result = max.intValue();
    }
    return result;
  }

  /**
   * Same max-over-children pattern as f, but over b0(i). Gives 0 when there are no children.
   */
  @Override
  public final int i(IntrinsicMeasureScope intrinsicMeasureScope, List list,
      int i) {
    int result = 0;
    Integer max = list.isEmpty() ? null : Integer.valueOf(
        ((IntrinsicMeasurable) list.get(0)).b0(i));
    int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(list);
    if (1 <= lastIndex) {
      int i2 = 1;
      while (true) {
        Integer value = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).b0(i));
        if (value.compareTo(max) > 0) {
          max = value;
        }
        if (i2 == lastIndex) {
          break;
        }
        i2++;
      }
    }
    if (max != null) {
      result = max.intValue();
    }
    return result;
  }

  /**
   * Same max-over-children pattern as f, but over e(i). Gives 0 when there are no children.
   */
  @Override
  public final int j(IntrinsicMeasureScope intrinsicMeasureScope, List list,
      int i) {
    int result = 0;
    Integer max = list.isEmpty() ? null : Integer.valueOf(
        ((IntrinsicMeasurable) list.get(0)).e(i));
    int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(list);
    if (1 <= lastIndex) {
      int i2 = 1;
      while (true) {
        Integer value = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).e(i));
        if (value.compareTo(max) > 0) {
          max = value;
        }
        if (i2 == lastIndex) {
          break;
        }
        i2++;
      }
    }
    if (max != null) {
      result = max.intValue();
    }
    return result;
  }
}
