/*
 * A Compose brush that paints with a captured image tiled in both directions: each time a shader
 * is requested it wraps the image's Android bitmap in a BitmapShader repeated horizontally and
 * vertically.
 */
package com.elrodor.bolero.ui.component.common.charts.line.drawing;

import android.graphics.BitmapShader;
import android.graphics.Shader;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.AndroidTileMode_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.graphics.TileMode;

public final class BoleroLineChartPathKt$drawBoleroLineChartPath$2 extends ShaderBrush {
    public final ImageBitmap $image;

    public BoleroLineChartPathKt$drawBoleroLineChartPath$2(ImageBitmap imageBitmap) {
        this.$image = imageBitmap;
    }

    @Override
    public final Shader createShader(long size) {
        int tileMode = TileMode.Repeated;
        // The requested size is not used; the image repeats at its own pixel size across whatever
        // area is filled.
        return new BitmapShader(AndroidImageBitmap_androidKt.asAndroidBitmap(this.$image), AndroidTileMode_androidKt.toAndroidTileMode(tileMode), AndroidTileMode_androidKt.toAndroidTileMode(tileMode));
    }
}
