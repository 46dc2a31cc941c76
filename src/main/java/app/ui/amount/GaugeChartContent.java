/*
 * Captures every GaugeChart argument so the chart can be called again with identical inputs.
 * invoke receives the Composer as its first argument, then calls GaugeChart with recomputed
 * changed flags and the captured default flags.
 */
package app.ui.amount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.charts.gauge.BoleroGaugeChartKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GaugeChartContent implements Function2 {

  public final Modifier modifier;
  public final Modifier chartModifier;
  public final long value;
  public final float minValue;
  public final float maxValue;
  public final Float target;
  public final boolean animated;
  public final String title;
  public final String subtitle;
  public final String unit;
  public final int changed;
  /**
   * Passed through to GaugeChart unchanged, unlike changed, which is recomputed on each invoke.
   */
  public final int defaultFlags;

  public GaugeChartContent(Modifier modifier, Modifier chartModifier, long value, float minValue,
      float maxValue, Float target, boolean animated, String title, String subtitle, String unit, int changed, int defaultFlags) {
    this.modifier = modifier;
    this.chartModifier = chartModifier;
    this.value = value;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.target = target;
    this.animated = animated;
    this.title = title;
    this.subtitle = subtitle;
    this.unit = unit;
    this.changed = changed;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Integer) obj2).intValue();
    // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the rest. For example, a
    // changed value of 0 becomes updateChangedFlags(1).
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    BoleroGaugeChartKt.GaugeChart(modifier, chartModifier, value, minValue, maxValue, target,
        animated, title, subtitle, unit, (Composer) obj, updatedChanged, defaultFlags);
    return Unit.INSTANCE;
  }
}
