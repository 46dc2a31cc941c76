/*
 * Renders a bar chart on a Canvas and exposes each bar to accessibility services through invisible
 * boxes. After tracking argument changes and resolving defaults for omitted arguments, it
 * remembers a font, snapshot states for the selection and for width and height, and derived states
 * for the chart values and the scale. A remembered ChartStateUpdater built on the width and height
 * states is the onGloballyPositioned callback, and the same states feed the scale and the canvas
 * drawer. A restart lambda keeps the resolved arguments for later recomposition.
 */
package com.elrodor.bolero.ui.component.common.charts.bar;

import app.compose.ValueClassBridge;
import app.compose.ComposeHelpersKt;

import app.preview.MultiActionLambda;

import app.ui.compose.DeferredUiAction;

import app.chart.BarChartCanvasDrawer;
import app.chart.BarChartComposable;
import app.chart.ChartComputation;
import app.chart.ChartStateUpdater;
import app.chart.MultiLambda;
import app.chart.ScreenContentLambda;

import android.content.Context;
import android.graphics.Typeface;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.SystemGestureExclusionKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.core.content.res.ResourcesCompat;

import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry;
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors;
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing;
import com.elrodor.bolero.ui.ext.ModifierExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class BoleroBarChartKt {
    public static final void BoleroBarChart(Modifier modifier, PaddingValues paddingValues, List entries, final List referenceEntries, Function1 onBarSelected, List accessibilityEntries, Function1 mapToFixedKey, BoleroChartColors colors, BoleroChartSizing sizing, boolean showSelector, boolean showIndicators, boolean showMinMax, Function1 selectedData, Function3 selectorContent, Composer composer, final int $changed, final int $changed1, final int $default) {
        Composer $composer = (Composer) composer;
        $composer.startRestartGroup(-389834656);
        // $dirty2 collects per-argument flags from $changed, and $dirty4 below does the same for
        // the later parameters from $changed1; an argument is compared only when the caller left
        // its bits at zero.
        int $dirty2 = $changed;
        if (($changed & 14) == 0) {
            $dirty2 |= $composer.changed(modifier) ? 4 : 2;
        }
        int i = $changed & 112;
        if (i == 0) {
            $dirty2 |= $composer.changed(paddingValues) ? 32 : 16;
        }
        if (($changed & 57344) == 0) {
            $dirty2 |= $composer.changedInstance(onBarSelected) ? 16384 : 8192;
        }
        // When an argument's $default bit is set, its flag bits are filled without any comparison,
        // because its value will come from the defaults block.
        if (($default & 32) != 0) {
            $dirty2 |= 65536;
        }
        if (($default & 64) != 0) {
            $dirty2 |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty2 |= $composer.changedInstance(mapToFixedKey) ? 1048576 : 524288;
        }
        if (($changed & 29360128) == 0) {
            $dirty2 |= ($default & 128) == 0 ? $composer.changed(colors) ? 8388608 : 4194304 : 4194304;
        }
        if (($changed & 234881024) == 0) {
            $dirty2 |= ($default & 256) == 0 ? $composer.changed(sizing) ? 67108864 : 33554432 : 33554432;
        }
        if (($default & 512) != 0) {
            $dirty2 |= 805306368;
        } else if (($changed & 1879048192) == 0) {
            $dirty2 |= $composer.changed(showSelector) ? 536870912 : 268435456;
        }
        int $dirty4 = $changed1 | 6;
        if (($default & 2048) != 0) {
            $dirty4 |= 48;
        } else if (($changed1 & 112) == 0) {
            $dirty4 |= $composer.changed(showMinMax) ? 32 : 16;
        }
        if (($default & 4096) != 0) {
            $dirty4 |= 384;
        } else if (($changed1 & 896) == 0) {
            $dirty4 |= $composer.changedInstance(selectedData) ? 256 : 128;
        }
        if (($default & 8192) != 0) {
            $dirty4 |= 3072;
        } else if (($changed1 & 7168) == 0) {
            $dirty4 |= $composer.changedInstance(selectorContent) ? 2048 : 1024;
        }
        Function1 mapToFixedKey2;
        Function1 selectedData2;
        Function3 selectorContent2;
        List accessibilityEntries2;
        // The body is skipped only when every $default bit in 44 is set, both flag words match
        // their unchanged patterns and the composer is skipping.
        if (($default & 44) == 44 && ($dirty2 & 1533916891) == 306783378 && ($dirty4 & 5851) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            mapToFixedKey2 = mapToFixedKey;
            selectedData2 = selectedData;
            selectorContent2 = selectorContent;
            accessibilityEntries2 = accessibilityEntries;
        } else {
            $composer.startDefaults();
            // Bit 1 of $changed marks a rerun whose defaults were already resolved, so the passed
            // values are kept unless the composer reports the defaults invalid.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                mapToFixedKey2 = mapToFixedKey;
                selectedData2 = selectedData;
                selectorContent2 = selectorContent;
                accessibilityEntries2 = accessibilityEntries;
            } else {
                // Each set $default bit replaces one argument, for example 32 gives an empty
                // accessibility list, 64 a MultiActionLambda(9) key mapper, 128 the default colors
                // and 256 a default sizing.
                accessibilityEntries2 = ($default & 32) != 0 ? EmptyList.INSTANCE : accessibilityEntries;
                mapToFixedKey2 = ($default & 64) != 0 ? new MultiActionLambda(9) : mapToFixedKey;
                if (($default & 128) != 0) {
                    colors = BoleroChartColors.Companion.defaultColors(0L, $composer, 1);
                }
                if (($default & 256) != 0) {
                    sizing = new BoleroChartSizing(0.0f, 0.0f, 0.0f, 65535);
                }
                if (($default & 512) != 0) {
                    showSelector = true;
                }
                if (($default & 2048) != 0) {
                    showMinMax = true;
                }
                selectedData2 = ($default & 4096) != 0 ? new MultiActionLambda(10) : selectedData;
                // indicators are enabled by default
                if (($default & 1024) != 0) {
                    showIndicators = true;
                }
                // A null selectorContent2 makes the flag passed to composedWith below false.
                selectorContent2 = ($default & 8192) != 0 ? null : selectorContent;
            }
            $composer.endDefaults();
            Context context = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // resources is read only by the semantics lambdas of the accessibility boxes.
            BoleroResources resources = new BoleroResources(context);
            $composer.startReplaceGroup(-1678644777);
            Object rememberedTypeface = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedTypeface == empty) {
                // The font is loaded once and kept in the composition; it is cast to Typeface on
                // every pass.
                rememberedTypeface = ResourcesCompat.getFont(context, 2131296257);
                $composer.updateRememberedValue(rememberedTypeface);
            }
            Typeface typeface = (Typeface) rememberedTypeface;
            Object rememberedSelection = ComposeHelpersKt.endAndStartGroup(-1678641155, $composer, false);
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            if (rememberedSelection == empty) {
                // The selection starts as null and is shared by the selector modifier and the
                // canvas drawer.
                rememberedSelection = SnapshotStateKt.mutableStateOf(null, policy);
                $composer.updateRememberedValue(rememberedSelection);
            }
            MutableState selectedState = (MutableState) rememberedSelection;
            Object rememberedWidth = ComposeHelpersKt.endAndStartGroup(-1678638272, $composer, false);
            if (rememberedWidth == empty) {
                // Width and height start at Float.MAX_VALUE, and under structural equality a write
                // of an equal value does not count as a change.
                rememberedWidth = SnapshotStateKt.mutableStateOf(Float.MAX_VALUE, policy);
                $composer.updateRememberedValue(rememberedWidth);
            }
            MutableState widthState = (MutableState) rememberedWidth;
            Object rememberedHeight = ComposeHelpersKt.endAndStartGroup(-1678636096, $composer, false);
            if (rememberedHeight == empty) {
                rememberedHeight = SnapshotStateKt.mutableStateOf(Float.MAX_VALUE, policy);
                $composer.updateRememberedValue(rememberedHeight);
            }
            MutableState heightState = (MutableState) rememberedHeight;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(-1678632503);
            // Using | rather than || makes both changed calls run on every pass, so the composer
            // compares and updates the slot for each key.
            boolean entriesChanged = $composer.changed(entries) | $composer.changed(referenceEntries);
            Object rememberedValues = $composer.rememberedValue();
            // Both entries and referenceEntries are keys. A change to either rebuilds
            // valuesState.
            if (entriesChanged || rememberedValues == empty) {
                // derivedStateOf recomputes only when a state it read changes, and its readers are
                // notified only when the result differs.
                rememberedValues = SnapshotStateKt.derivedStateOf(new DeferredUiAction(4, referenceEntries, entries, false));
                $composer.updateRememberedValue(rememberedValues);
            }
            State valuesState = (State) rememberedValues;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(-1678605693);
            boolean entriesChanged2 = $composer.changed(entries) | $composer.changed(referenceEntries);
            Object rememberedScale = $composer.rememberedValue();
            if (entriesChanged2 || rememberedScale == empty) {
                // The scale is derived from heightState and valuesState. It is rebuilt when
                // entries or referenceEntries changes.
                rememberedScale = SnapshotStateKt.derivedStateOf(new ChartComputation(0, heightState, valuesState));
                $composer.updateRememberedValue(rememberedScale);
            }
            State scaleState = (State) rememberedScale;
            $composer.endReplaceGroup();
            // The background is applied before the padding, so it fills the padded area while the
            // chart content sits inside the padding; composedWith also receives whether
            // selectorContent2 is present.
            Modifier chartModifier = ModifierExtKt.composedWith(PaddingKt.padding(ValueClassBridge.background(SystemGestureExclusionKt.systemGestureExclusion(modifier),
                    colors.background, RectangleShapeKt.getRectangleShape()), paddingValues), selectorContent2 != null,
                    (Function3) new ScreenContentLambda(selectorContent2, 0, selectedState));
            $composer.startReplaceGroup(-1678583633);
            Object rememberedUpdater = $composer.rememberedValue();
            if (rememberedUpdater == empty) {
                // The updater is remembered without keys, so the same callback instance is kept
                // across recompositions.
                rememberedUpdater = new ChartStateUpdater(widthState, heightState, 0);
                $composer.updateRememberedValue(rememberedUpdater);
            }
            Function1 onPositioned = (Function1) rememberedUpdater;
            $composer.endReplaceGroup();
            // Canvas draws through BarChartCanvasDrawer, which gets the resolved arguments along
            // with the value, scale, size and selection states.
            CanvasKt.Canvas(OnGloballyPositionedModifierKt.onGloballyPositioned(chartModifier, onPositioned),
                    new BarChartCanvasDrawer(showIndicators, paddingValues, referenceEntries, colors, sizing, typeface,
                            showSelector, onBarSelected, showMinMax, accessibilityEntries2, mapToFixedKey2, entries,
                            valuesState, scaleState, selectedData2, widthState, heightState, selectedState,
                            selectorContent2), $composer, 0);
            // With an empty accessibility list, no semantics boxes are composed.
            if (!accessibilityEntries2.isEmpty()) {
                ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accessibilityEntries2, 10));
                // invisible boxes that expose each bar to accessibility services
                for (BoleroBarChartEntry entry : (List<BoleroBarChartEntry>) accessibilityEntries2) {
                    float size = 1;
                    // Each box has size 1 by 1 and zIndex -1, so it sits below siblings at the
                    // default zIndex; its semantics come from MultiLambda with the key mapper, the
                    // entry and resources.
                    BoxKt.Box(SemanticsModifierKt.semantics(ZIndexModifierKt.zIndex(ValueClassBridge.size(Modifier.Companion, size, size), -1.0F), false,
                            (Function1) new MultiLambda(mapToFixedKey2, entry, resources, 0)), $composer, 0);
                    results.add(Unit.INSTANCE);
                }
            }
        }
        RecomposeScopeImpl updateScope = (RecomposeScopeImpl) $composer.endRestartGroup();
        if (updateScope != null) {
            // colors, sizing and the boolean flags were reassigned in place above, so the restart
            // lambda receives resolved values for them as well as for the key mapper, selected
            // data, selector content and accessibility list.
            updateScope.updateScope(new BarChartComposable(modifier, paddingValues, entries, referenceEntries, onBarSelected,
                    accessibilityEntries2, mapToFixedKey2, colors, sizing, showSelector, showIndicators, showMinMax,
                    selectedData2, selectorContent2, $changed, $changed1, $default));
        }
    }
}
