/*
 * Captures the current window into a bitmap with PixelCopy and saves it as a PNG in the app cache,
 * returning a content URI through FileProvider. takeScreenshot calls drawToBitmap first, which
 * waits for the copy callback delivered on the main looper. Only after that does it write the file
 * on the IO dispatcher.
 */
package com.elrodor.bolero.util

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

object ScreenshotUtil {

    suspend fun drawToBitmap(window: Window, config: Bitmap.Config, timeout: Long): Bitmap {
        // Starts at 1 so that a non-zero value remains unless the listener stores the PixelCopy
        // result; 0 is PixelCopy.SUCCESS.
        val result = Ref.IntRef()
        result.element = 1
        val latch = CountDownLatch(1)
        // Sized to the decor view, so the window must already be laid out; a zero width or height
        // makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, config)
        PixelCopy.request(window, bitmap, PixelCopyLatchListener(result, latch), Handler(Looper.getMainLooper()))
        val isFailed = Ref.BooleanRef()
        // The wait runs on IO because the copy callback is delivered on the main looper, and
        // blocking the main thread would stall it until the timeout.
        withContext(Dispatchers.IO) {
            runCatching {
                // If await throws, runCatching hides it and isFailed stays false, leaving the
                // decision to the result check.
                isFailed.element = !latch.await(timeout, TimeUnit.MILLISECONDS)
            }
        }
        if (isFailed.element) {
            throw IllegalStateException("Failed waiting for PixelCopy")
        } else {
            if (result.element != 0) {
                throw IllegalStateException(
                    "Non success result: ${result.element}"
                )
            }
        }
        return bitmap
    }

    suspend fun takeScreenshot(activity: Activity): Uri? {
        val window = activity.window
        val bitmap = drawToBitmap(window, Bitmap.Config.ARGB_8888, 1000L)

        // Exceptions from drawToBitmap propagate to the caller; only failures while writing the
        // file or resolving the URI turn into null.
        return withContext(Dispatchers.IO) {
            val dateFormat = "dd-MM-yy-HH:mm"
            // The name has minute precision, so a second screenshot in the same minute overwrites
            // the first file.
            val date = SimpleDateFormat(dateFormat, Locale.getDefault()).format(System.currentTimeMillis())
            // Time consuming operation here, Should be in background thread
            val imageName = "screenshot-$date.png"
            val directory = File(activity.cacheDir, "screenshots")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val f = File(directory, imageName)
            try {
                f.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    it.flush()
                }
                // The authority must match a FileProvider declared for this package that covers
                // the screenshots directory; otherwise getUriForFile throws and null is returned.
                return@withContext FileProvider.getUriForFile(activity, "${activity.packageName}.provider", f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }
}
