/*
 * Puts a text label beside one chart entry. Entry coordinates are shifted by the chart minimum and
 * scaled to pixels, with y flipped against the chart height so larger values sit higher. The
 * rounded background is drawn first through the DrawScope, then the text on the native Android
 * canvas, so the text lands on top; a max label sits above the point, a min label below.
 */
package com.elrodor.bolero.ui.component.common.charts.line.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;

import com.dynatrace.android.agent.Dynatrace;
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry;
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors;
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams;

import kotlin.jvm.functions.Function1;

// Draws the min or max label; its position is clamped so the label stays inside the chart.
public abstract class BoleroLineChartMinMaxKt {
    /**
     * The paint both measures and draws the label, so it must already carry the text size and
     * colour.
     */
    public static final void drawMinMaxLabel(DrawScope drawScope, BoleroLineChartEntry boleroLineChartEntry, BoleroChartColors boleroChartColors, BoleroChartParams boleroChartParams, float chartHeight, float chartWidth, float scaleX, float scaleY, float labelPadding, float labelMargin, Paint paint, Function1<BoleroLineChartEntry, String> labelFormatter, boolean isMax) {
        float entryX = boleroLineChartEntry.getX();
        float minX = boleroChartParams.minX;
        Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas());
        Rect rect = new Rect();
        String label = labelFormatter.invoke(boleroLineChartEntry);
        paint.getTextBounds(label, 0, label.length(), rect);
        float doublePadding;
        float left;
        try {
            // Pill left edge is the point's pixel x minus half the text width (integer division)
            // minus padding, kept at zero or more. Example: x 10, minX 0, scaleX 20, width 40,
            // padding 6 gives 200 - 20 - 6 = 174.
            float max = Math.max(0.0f, (entryX - minX) * scaleX - rect.width() / 2 - labelPadding);
            float right = chartWidth - rect.width();
            doublePadding = 2 * labelPadding;
            // Keeps the pill's right edge (left plus width plus both paddings) within chartWidth:
            // for 300 the cap is 300 - 40 - 12 = 248, so 174 stands.
            left = Math.min(max, right - doublePadding);
        } catch (IllegalArgumentException e) {
            // The failure is reported under a tag naming which label it was, and nothing is drawn.
            Dynatrace.reportError(isMax ? "BoleroLineChartMinMax MAX" : "BoleroLineChartMinMax MIN", e);
            return;
        }
        float entryY = boleroLineChartEntry.getY();
        float minY = boleroChartParams.minY;
        try {
            // A max pill ends labelMargin above the point; a min pill starts labelMargin below it.
            // Example: height 200, y offset 5, scaleY 10 puts the point at 150, so a 14-high max
            // pill gets top 150 - 14 - 12 - 4 = 120.
            float top = isMax
                    ? chartHeight - (entryY - minY) * scaleY - rect.height() - doublePadding - labelMargin
                    : chartHeight - (entryY - minY) * scaleY + labelMargin;
            long topLeft = OffsetKt.Offset(left, top);
            long size = SizeKt.Size(rect.width() + doublePadding, rect.height() + doublePadding);
            long cornerRadius = CornerRadiusKt.CornerRadius(rect.height(), rect.height());
            BoleroLineChartMinMaxForms.drawRoundRect(drawScope, boleroChartColors.minMaxBackgroundColor, topLeft, size, cornerRadius, Fill.INSTANCE, 1.0f, null);
            // x is clamped like the pill; y is the text baseline, one padding inside the pill: 150
            // - 6 - 4 = 140 in the max example, whose pill bottom is 146.
            canvas.drawText(label, Math.min(Math.max(labelPadding, (entryX - minX) * scaleX - rect.width() / 2), chartWidth - rect.width() - labelPadding), isMax ? chartHeight - (entryY - minY) * scaleY - labelPadding - labelMargin : chartHeight - (entryY - minY) * scaleY + rect.height() + labelPadding + labelMargin, paint);
        } catch (IllegalArgumentException e) {
            Dynatrace.reportError(isMax ? "BoleroLineChartMinMax MAX" : "BoleroLineChartMinMax MIN", e);
        }
    }
}
