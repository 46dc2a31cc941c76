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

object a_2 {

    /**
     * fromHigh is used as a multiplier, not an upper bound: value 5, fromLow 1, fromHigh 2, toLow
     * 3 gives (5-1)*2+3 = 11.
     */
    @JvmStatic
    fun a(value: Float, fromLow: Float, fromHigh: Float, toLow: Float): Float =
        (value - fromLow) * fromHigh + toLow;

    /**
     * One step of a hash chain: add the hash of the new value to result, then multiply by key.
     */
    @JvmStatic
    fun b(prime: Float, result: Int, key: Int): Int = (result + prime.hashCode()) * key

    @JvmStatic
    fun c(value: Int, size: Int, size1: Int, size2: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(value) + size + size1 + size2

    @JvmStatic
    fun d(value: Int, initialHashCode: Int, currentValue: TextStyle): Int = (value + currentValue.hashCode()) * initialHashCode

    @JvmStatic
    fun e(value: Int, initialHashCode: Int, currentValue: Boolean): Int = (value + currentValue.hashCode()) * initialHashCode

    /**
     * Long.hashCode folds both halves with XOR, so 1L shl 32 and 1L hash alike (both give 1).
     */
    @JvmStatic
    fun f(initialHashCode: Long, value: Int, currentValue: Int): Int = (value + initialHashCode.hashCode()) * currentValue;

    @JvmStatic
    fun g(initialHashCode: State<*>, value: Int, currentValue: Int): Int = (value + initialHashCode.hashCode()) * currentValue

    /**
     * Computes element squared plus both addends, all in the element's field.
     */
    @JvmStatic
    fun h(element: ECFieldElement, addend1: ECFieldElement, addend2: ECFieldElement): ECFieldElement {
        return element.square().add(addend1).add(addend2)
    }

    @JvmStatic
    fun i(protoTypeField: AtProtobuf, fieldBuilder: FieldDescriptor.Builder): FieldDescriptor
            = fieldBuilder.withProperty(protoTypeField.build()).build()

    @JvmStatic
    fun j(bundle: Bundle, bundleName: String, value: String, valueName: String, key: String): Any? {
        Intrinsics.checkNotNullParameter(bundle, bundleName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return bundle.get(key)
    }

    @JvmStatic
    fun k(final: StringBuilder, inNameTable: Float, remaining: Char): String {
        final.append(inNameTable).append(remaining)
        return final.toString()
    }

    @JvmStatic
    fun l(builder: StringBuilder, content: Int, remaining: String): String {
        builder.append(content).append(remaining)
        return builder.toString()
    }

    @JvmStatic
    fun m(content: StringBuilder, remaining: State<*>, inNameTable: String): String
                    = content.append(remaining).append(inNameTable).toString()

    @JvmStatic
    fun n(content: StringBuilder, final: Boolean, remaining: Char): String {
        content.append(final).append(remaining)
        return content.toString()
    }

    @JvmStatic
    fun o(cacheMap: Int, index: HashMap<Int, ArrayList<String>>, append: ArrayList<String>, additionalData: Int, value: String): ArrayList<String>
    {
        index.put(cacheMap, append)
        val currentUrlPathSplits = ArrayList<String>(additionalData)
        currentUrlPathSplits.add(value)
        return currentUrlPathSplits
    }

    /**
     * Throws NullPointerException at the first null element; the result is a copy that rejects
     * modification.
     */
    @JvmStatic
    fun p(input: MutableList<*>): MutableList<*> = Collections.unmodifiableList(
        input.map(Objects::requireNonNull).toList(),
    )

    /**
     * Same null rule as p, applied to an array; the returned list cannot be modified.
     */
    @JvmStatic
    fun q(first: Array<out Any?>): MutableList<*> {
        return Collections.unmodifiableList(first.map(Objects::requireNonNull))
    }

    /**
     * A null key or value throws NullPointerException before any map is returned; the HashMap is
     * presized to the input's entry count.
     */
    @JvmStatic
    fun r(input: Map<*, *>): MutableMap<*, *> = Collections.unmodifiableMap(
        input.map { entry ->
            Objects.requireNonNull(entry.key)
            Objects.requireNonNull(entry.value)

            Pair(entry.key!!, entry.value!!)
        }.toMap(HashMap(input.size))
    )

    @JvmStatic
    fun s(changed: Int, content: ComposableLambda, updater: SkippableUpdater<*>, composer: Composer, key: Int)
    {
        content.invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    @JvmStatic
    fun t(color: Long, builder: StringBuilder, suffix: String) {
        builder.append(Color(color.toULong()) as Any)
        builder.append(suffix)
    }

    @JvmStatic
    fun u(composer: Composer, setLenient: Boolean, lenient: Boolean, setHtmlEscaping: Boolean, htmlEscaping: Boolean) {
        if (setLenient) composer.endNode() else composer.endReplaceGroup()
        if (lenient) composer.endNode() else composer.endReplaceGroup()
        if (setHtmlEscaping) composer.endNode() else composer.endReplaceGroup()
        if (htmlEscaping) composer.endNode() else composer.endReplaceGroup()
    }

    @JvmStatic
    fun v(path: StringBuilder, content: String, url: String, uri: String, inNameTable: String) {
        path.append(content);
        path.append(url);
        path.append(uri);
        path.append(inNameTable);
    }

    /**
     * Returns normally only for null; any element present throws ClassCastException.
     */
    @JvmStatic
    fun w(element: CoroutineContext.Element?) {
        if (element != null) {
            throw ClassCastException()
        }
    }

    // Retries the field update until it succeeds or the field no longer holds the expected value.
    @JvmStatic
    fun x(ptr: Any, old: Any?, new: ImageLoader): Boolean {
        val updater = coil3.a_2.b
        do {
            if (updater.compareAndSet(ptr, old, new)) {
                return true
            }
        } while (updater.get(ptr) === old)
        return false
    }

    // Retries the update until it succeeds or the reference no longer holds the expected value.
    @JvmStatic
    fun y(ptr: AtomicReference<Any?>, old: Any?, new: Any?): Boolean {
        do {
            if (ptr.compareAndSet(old, new)) {
                return true
            }
        } while (ptr.get() === old)
        return false
    }
}
