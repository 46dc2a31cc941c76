/*
 * Lets a thread block on a CountDownLatch until PixelCopy reports its result code.
 */
package com.elrodor.bolero.util

import android.view.PixelCopy
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class PixelCopyLatchListener(
    val result: Ref.IntRef,
    val latch: CountDownLatch
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        // The result is stored before countDown so the waiting thread can read it.
        result.element = copyResult
        latch.countDown()
    }
}
