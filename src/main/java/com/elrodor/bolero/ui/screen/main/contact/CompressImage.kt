package com.elrodor.bolero.ui.screen.main.contact

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Returns null if the image cannot reach maxSizeInBytes or if decoding or compressing throws.
 */
internal suspend fun compressImage(input: InputStream, maxSizeInBytes: Long): ByteArrayInputStream? =
    withContext(Dispatchers.IO) {
        try {
            // An undecodable stream yields null here, so the compress call throws and the catch
            // below returns null.
            val bitmap = BitmapFactory.decodeStream(input)
            val outputStream = ByteArrayOutputStream()

            // Compress the image as JPEG with 100% quality
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            if (outputStream.size() <= maxSizeInBytes) {
                return@withContext ByteArrayInputStream(outputStream.toByteArray())
            }

            // The first pass repeats quality 100. Tries run 100, 95, ... 5, at most 20 passes; 0
            // is never used.
            var quality = 100
            // Decrease quality in steps of 5 until the image fits within maxSizeInBytes or can't be lowered further
            do {
                // Reset the ByteArrayOutputStream for the new compression attempt
                outputStream.reset()

                // Compress the bitmap with the current quality
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

                // Update the quality for the next iteration
                quality -= 5
            } while (outputStream.size() > maxSizeInBytes && quality > 0)

            // Reached when even quality 5 is over the limit.
            if (outputStream.size() > maxSizeInBytes) {
                // If the compressed image is still greater than maxSizeInBytes, return null
                return@withContext null
            }

            // Return the compressed image as a ByteArrayInputStream
            val inputStream = ByteArrayInputStream(outputStream.toByteArray())
            inputStream
        } catch (exception: Exception) {
            Timber.d(exception, "Failed to compress image")
            null
        }
    }
