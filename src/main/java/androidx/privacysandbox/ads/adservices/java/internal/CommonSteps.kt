package androidx.privacysandbox.ads.adservices.java.internal

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.datastore.preferences.protobuf.CodedOutputStream
import org.bouncycastle.math.ec.ECFieldElement
import coil3.ImageLoader
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics

object CommonSteps {

    /**
     * The fraction is not clamped: end 5, start 1, fraction 2, base
     * 3 gives (5-1)*2+3 = 11.
     */
    @JvmStatic
    fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float =
        (end - start) * fraction + base;

    /**
     * One step of a hash chain: add the hash of the new value, then multiply.
     */
    @JvmStatic
    fun addFloatHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun varintSizePlus(value: Int, size: Int, size1: Int, size2: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(value) + size + size1 + size2

    @JvmStatic
    fun addTextStyleHash(hash: Int, multiplier: Int, value: TextStyle): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun addBooleanHash(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /**
     * Long.hashCode folds both halves with XOR, so 1L shl 32 and 1L hash alike (both give 1).
     */
    @JvmStatic
    fun addLongHash(value: Long, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier;

    @JvmStatic
    fun addStateHash(value: State<*>, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /**
     * Computes element squared plus both addends, all in the element's field.
     */
    @JvmStatic
    fun squarePlus(element: ECFieldElement, addend1: ECFieldElement, addend2: ECFieldElement): ECFieldElement {
        return element.square().add(addend1).add(addend2)
    }

    @JvmStatic
    fun withProtobuf(protobuf: AtProtobuf, fieldBuilder: FieldDescriptor.Builder): FieldDescriptor
            = fieldBuilder.withProperty(protobuf.build()).build()

    @JvmStatic
    fun checkedBundleGet(bundle: Bundle, bundleName: String, value: String, valueName: String, key: String): Any? {
        Intrinsics.checkNotNullParameter(bundle, bundleName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return bundle.get(key)
    }

    @JvmStatic
    fun appendFloatAndChar(builder: StringBuilder, value: Float, suffix: Char): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendStateAndString(builder: StringBuilder, value: State<*>, suffix: String): String
                    = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun putAndStartList(key: Int, map: HashMap<Int, ArrayList<String>>, list: ArrayList<String>, capacity: Int, first: String): ArrayList<String>
    {
        map.put(key, list)
        val nextList = ArrayList<String>(capacity)
        nextList.add(first)
        return nextList
    }

    /**
     * Throws NullPointerException at the first null element; the result is a copy that rejects
     * modification.
     */
    @JvmStatic
    fun unmodifiableNonNullList(input: MutableList<*>): MutableList<*> = Collections.unmodifiableList(
        input.map(Objects::requireNonNull).toList(),
    )

    /**
     * Same null rule as unmodifiableNonNullList, applied to an array; the returned list cannot be modified.
     */
    @JvmStatic
    fun unmodifiableNonNullListOf(elements: Array<out Any?>): MutableList<*> {
        return Collections.unmodifiableList(elements.map(Objects::requireNonNull))
    }

    /**
     * A null key or value throws NullPointerException before any map is returned; the HashMap is
     * presized to the input's entry count.
     */
    @JvmStatic
    fun unmodifiableNonNullMap(input: Map<*, *>): MutableMap<*, *> = Collections.unmodifiableMap(
        input.map { entry ->
            Objects.requireNonNull(entry.key)
            Objects.requireNonNull(entry.value)

            Pair(entry.key!!, entry.value!!)
        }.toMap(HashMap(input.size))
    )

    @JvmStatic
    fun invokeThenStartGroup(changed: Int, content: ComposableLambda, updater: SkippableUpdater<*>, composer: Composer, key: Int)
    {
        content.invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    @JvmStatic
    fun appendColor(color: Long, builder: StringBuilder, suffix: String) {
        builder.append(Color(color.toULong()) as Any)
        builder.append(suffix)
    }

    @JvmStatic
    fun endViewModelGroups(composer: Composer, firstIsNode: Boolean, secondIsNode: Boolean, thirdIsNode: Boolean, fourthIsNode: Boolean) {
        if (firstIsNode) composer.endNode() else composer.endReplaceGroup()
        if (secondIsNode) composer.endNode() else composer.endReplaceGroup()
        if (thirdIsNode) composer.endNode() else composer.endReplaceGroup()
        if (fourthIsNode) composer.endNode() else composer.endReplaceGroup()
    }

    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Returns normally only for null; any element present throws ClassCastException.
     */
    @JvmStatic
    fun requireNull(element: CoroutineContext.Element?) {
        if (element != null) {
            throw ClassCastException()
        }
    }

    // Retries the field update until it succeeds or the field no longer holds the expected value.
    @JvmStatic
    fun compareAndSetLoader(ptr: Any, old: Any?, new: ImageLoader): Boolean {
        val updater = coil3.ImageLoaderHolder.loaderUpdater
        do {
            if (updater.compareAndSet(ptr, old, new)) {
                return true
            }
        } while (updater.get(ptr) === old)
        return false
    }

    // Retries the update until it succeeds or the reference no longer holds the expected value.
    @JvmStatic
    fun compareAndSet(ptr: AtomicReference<Any?>, old: Any?, new: Any?): Boolean {
        do {
            if (ptr.compareAndSet(old, new)) {
                return true
            }
        } while (ptr.get() === old)
        return false
    }
}
