/*
 * Serves one of three roles, chosen by which constructor or caller fills the four shared slots: a
 * vectorized fling decay built on a spline-based float decay spec, a phone metadata store loaded
 * once per code, or a pool of two page-part priority queues with a size cap. Each method casts the
 * slots to the types its role expects, so calling it on an instance set up for another role fails
 * at the cast. The metadata role expects its slots to be assigned through the public fields before
 * the first call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cache

import android.util.SparseArray
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.compose.animation.AndroidFlingSpline
import androidx.compose.animation.DecelerationRate
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.VectorizedDecayAnimationSpec
import com.github.barteksc.pdfviewer.model.PagePart
import com.mikepenz.aboutlibraries.ui.compose.LibraryPadding
import io.michaelrocks.libphonenumber.android.MetadataLoader
import io.michaelrocks.libphonenumber.android.metadata.init.MetadataParser
import io.michaelrocks.libphonenumber.android.metadata.source.MetadataBootstrappingGuard
import java.util.ArrayList
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.exp
import kotlin.math.sign
import ordering.OrderComparator
import phonemetadata.MetadataStore

public class CacheManager : VectorizedDecayAnimationSpec<AnimationVector>, MetadataBootstrappingGuard<MetadataStore>, LibraryPadding {

    /**
     * Cap on the combined size of both page queues, also used as the initial capacity of each
     * queue.
     */
    private val maxPageCount = 120

    // Shared slots: each constructor fills them for one of the roles of this class.
    @JvmField
    var backQueue: Any? = null
    @JvmField
    var frontQueue: Any? = null
    @JvmField
    var registry: Any? = null
    @JvmField
    var metadata: Any? = null

    // Adds the fling distance of each component's velocity to its initial value.
    override fun getTargetValue(
        initialValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // The output vector is created once, shaped like the first initial value, then overwritten
        // and returned on every call, so an earlier result changes later.
        if (registry == null) {
            registry = initialValue.newVector()
        }
        val targetVector = registry as AnimationVector
        for (index in 0 until targetVector.size) {
            val initial = initialValue[index]
            val velocityRemaining = initialVelocity[index]
            // Works only when backQueue holds a spline-based spec, as stored by the
            // FloatDecayAnimationSpec constructor.
            val flingCalculator = (backQueue as SplineBasedFloatDecayAnimationSpec).flingCalculator
            val friction = flingCalculator.friction
            val physicalCoefficient = flingCalculator.magicPhysicalCoefficient
            val deceleration = AndroidFlingSpline.deceleration(velocityRemaining, friction * physicalCoefficient)
            val decelerationRate = DecelerationRate
            // Total distance is friction times the physical coefficient, scaled by exp(rate /
            // (rate - 1) * deceleration).
            val distanceRemainingTotal = (exp(decelerationRate / (decelerationRate - 1.0) * deceleration) * (friction * physicalCoefficient)).toFloat()
            // sign puts the distance on the side the velocity points; a zero velocity gives sign
            // 0, so the target equals the initial value.
            targetVector[index] = sign(velocityRemaining) * distanceRemainingTotal + initial
        }
        return targetVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        initialVelocityVector: AnimationVector
    ): AnimationVector {
        if (metadata == null) {
            metadata = initialValue.newVector()
        }
        val velocityVector = metadata as AnimationVector
        for (index in 0 until velocityVector.size) {
            val current = initialVelocityVector[index]
            val spec = backQueue as SplineBasedFloatDecayAnimationSpec
            // Integer division drops sub-millisecond time, so 1,999,999 ns becomes 1 ms; the
            // result reuses one cached vector held in metadata.
            val playTimeMillis = playTimeNanos / 1000000L
            velocityVector[index] = spec.flingCalculator.flingInfo(current).velocity(playTimeMillis)
        }
        return velocityVector

    }

    override fun getOrBootstrap(languageCode: String): MetadataStore {
        // The unlocked check skips locking for codes already loaded, and the recheck inside the
        // lock stops two threads from parsing the same code.
        if ((registry as ConcurrentHashMap<String, String>).containsKey(languageCode).not()) {
            synchronized(this) {
                if ((registry as ConcurrentHashMap<String, String>).containsKey(languageCode).not()) {
                    val collection = try {
                        val stream = (backQueue as MetadataLoader).loadMetadata(languageCode)
                        (frontQueue as MetadataParser).parse(stream)
                    } catch (e: IllegalArgumentException) {
                        // Both failure kinds surface as IllegalStateException naming the code; the
                        // code is not recorded, so a later call tries the load again.
                        throw IllegalStateException("Failed to read file $languageCode", e)
                    } catch (e: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $languageCode", e)
                    }

                    for (phoneMetadata in collection) {
                        (metadata as MetadataStore).add(phoneMetadata)
                    }
                    (registry as ConcurrentHashMap<String, String>).put(languageCode, languageCode)
                }
            }
        }
        // Returns the one shared store holding metadata from every code loaded so far, not only
        // this one.
        return metadata as MetadataStore
    }

    constructor(backQueue: FloatDecayAnimationSpec) {
        this.backQueue = backQueue
    }

    constructor()

    /**
     * Id 6 fills the slots with empty collections; any other id builds the page pool, with
     * registry as a plain lock object and one comparator shared by both queues.
     */
    constructor(id: Int) {
        when (id) {
            6 -> {
                backQueue = ArrayMap<Any, Any>()
                frontQueue = SparseArray<Any>()
                metadata = LongSparseArray<Any>()
                registry = ArrayMap<Any, Any>()
            }
            else -> {
                registry = Any()
                val comparator = OrderComparator(1)
                frontQueue = PriorityQueue<PagePart>(maxPageCount, comparator)
                backQueue = PriorityQueue<PagePart>(maxPageCount, comparator)
                metadata = ArrayList<Any>()
            }
        }
    }

    /**
     * Evicts from the back queue first, then the front one, recycling each polled bitmap until
     * fewer than 120 parts remain or the queues run empty; 100 front and 30 back parts lose 11
     * back parts, leaving 119.
     */
    fun trimPool() {
        synchronized(registry!!) {
            val front = frontQueue as PriorityQueue<PagePart>
            val back = backQueue as PriorityQueue<PagePart>
            while (front.size + back.size >= maxPageCount && !back.isEmpty()) {
                back.poll().renderedBitmap.recycle()
            }
            while (front.size + back.size >= maxPageCount && !front.isEmpty()) {
                front.poll().renderedBitmap.recycle()
            }
        }
    }
}
