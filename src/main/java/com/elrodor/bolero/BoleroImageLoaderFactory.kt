/*
 * Builds the shared image loader with crossfade and an SVG decoder, using the application instance
 * rather than the passed context.
 */
package com.elrodor.bolero

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.crossfade
import coil3.svg.SvgDecoder

class BoleroImageLoaderFactory(val app: BoleroApp) : SingletonImageLoader.Factory {
    override fun newImageLoader(context: Context): ImageLoader = ImageLoader.Builder(app).apply {
        crossfade(true)
        components {
            add(SvgDecoder.Factory())
        }
    }.build()
}
