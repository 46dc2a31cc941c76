/*
 * Serves as an abstract base with two roles: compare-and-set and waiter hooks that subclasses
 * supply for resolvable futures, and view helpers that prefer transitionAlpha and write View's
 * mViewFlags by reflection. The reflective state lives in companion fields shared by every
 * instance: the alpha flag drops to false after the first NoSuchMethodError, and the field lookup
 * runs once. The companion also resolves a kotlinx.serialization serializer for a KType, checking
 * the shared caches before building one from the class itself, the module's contextual
 * serializers, or a polymorphic serializer for interfaces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package view

import android.util.Log
import android.view.View
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.constraintlayout.compose.NavGraphSteps
import androidx.concurrent.futures.AbstractResolvableFuture.Listener
import androidx.concurrent.futures.AbstractResolvableFuture.Waiter
import java.lang.reflect.Field
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.PARAMETRIZED_SERIALIZERS_CACHE
import kotlinx.serialization.PARAMETRIZED_SERIALIZERS_CACHE_NULLABLE
import kotlinx.serialization.SERIALIZERS_CACHE
import kotlinx.serialization.SERIALIZERS_CACHE_NULLABLE
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.SerialModuleImpl
import kotlinx.serialization.modules.SerializersModule
import lambdas.IndexedLambda
import transition.TransitionInfo

/**
 * Base for atomic future helpers and for reading and writing view alpha and view flags.
 */
abstract class ViewPropertyHelper {
    abstract fun casListeners(future: AbstractResolvableFuture<*>, expect: Listener?, update: Listener?): Boolean
    abstract fun casValue(abstractResolvableFuture: AbstractResolvableFuture<*>, value: Any?, value2: Any?): Boolean
    abstract fun casWaiters(future: AbstractResolvableFuture<*>, expect: Waiter?, update: Waiter?): Boolean
    /**
     * Once transitionAlpha throws NoSuchMethodError the flag stays false for all later calls on
     * any instance, and plain alpha is used.
     */
    open fun setAlphaCompat(view: View, f: Float) {
        if (transitionAlphaSupported) {
            try {
                view.transitionAlpha = f
                return
            } catch (th: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        view.alpha = f
    }
    /**
     * Reads mirror setAlphaCompat, so a failed read also switches later writes to plain alpha.
     */
    open fun getAlphaCompat(view: View): Float = if (transitionAlphaSupported) try { view.transitionAlpha } catch (th: NoSuchMethodError) { transitionAlphaSupported = false; view.alpha } else view.alpha
    open fun setViewFlagsCompat(view: View, n: Int) {
        // The field lookup runs at most once; a missing field leaves viewFlagsField null, and
        // every later call then does nothing.
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // The mask 0xc.inv() clears bits 2 and 3 before n is ORed in; for example flags 29
                // with n 4 becomes 17 and then 21. n itself is not masked.
                val flags = field.getInt(view)
                // Replace only the visibility bits
                field.setInt(view, n or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    abstract fun logLine(s: String)
    open fun isAllowed(info: TransitionInfo) = true
    abstract fun setWaiterNext(waiter: Waiter?, next: Waiter?)
    abstract fun setWaiterThread(waiter: Waiter?, thread: Thread?)

    companion object {
        @JvmField
        var transitionAlphaSupported = true
        @JvmField
        var viewFlagsFetched = false
        @JvmField
        var viewFlagsField: Field? = null

        // Returns null when no serializer can be found or built; a star projection among the type
        // arguments throws IllegalArgumentException instead.
        @JvmStatic
        fun serializerFor(
            context: SerialModuleImpl,
            kType: KType,
            allowOptional: Boolean
        ): KSerializer<*>? {
            val kClass = kType.kclass()
            val nullable = kType.isMarkedNullable
            val eTypeParameters = kType.arguments
            // The capacity is the argument count when it is known, else 10.
            val typeArguments = ArrayList<KType>(if (eTypeParameters is Collection<*>) eTypeParameters.size else 10)
            val iterator = eTypeParameters.iterator()
            while (iterator.hasNext()) {
                val argType = iterator.next().type
                // A star projection ends in a failed null check
                requireNotNull(argType) { "Star projections in type arguments are not allowed, but had $kType" }
                typeArguments.add(argType)
            }
            // The cache is checked first. Without type arguments the nullable and non-nullable
            // caches are separate. With arguments the cache is used only while context.hasInterfaceContextualSerializers is false.
            val cachedSerializer: KSerializer<*>? = if (typeArguments.isEmpty()) {
                // An interface with a registered contextual serializer skips the cache and is
                // resolved again below.
                if (kClass.isInterface() && context.getContextual(kClass) != null) {
                    null
                } else if (nullable) SERIALIZERS_CACHE_NULLABLE.get(kClass) else SERIALIZERS_CACHE.get(kClass)
            } else if (!context.hasInterfaceContextualSerializers) {
                val result = if (!nullable) {
                    PARAMETRIZED_SERIALIZERS_CACHE.get(kClass, typeArguments)
                } else {
                    PARAMETRIZED_SERIALIZERS_CACHE_NULLABLE.get(kClass, typeArguments)
                }
                // The parametrized cache yields a Result, and a failure there is treated as a
                // miss.
                result.getOrNull()
            } else {
                null
            }
            if (cachedSerializer != null) {
                return cachedSerializer
            }
            val serializer: KSerializer<*>? = if (typeArguments.isEmpty()) {
                kClass.serializerOrNull() ?: run {
                    context.getContextual(kClass) ?:
                    if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                }
            } else {
                // If any argument serializer cannot be resolved, the whole lookup returns null.
                val argSerializers = context.serializersForParameters(typeArguments, allowOptional) ?: return null
                // When the class has no parametrized serializer, an interface falls back to
                // PolymorphicSerializer and any other class yields null.
                kClass.parametrizedSerializerOrNull(argSerializers, IndexedLambda(5, typeArguments)) ?: run {
                    NavGraphSteps.requireNull(context.class2ContextualFactory[kClass])
                    if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                }
            }
            // Nullability is applied last, wrapping the built serializer with nullable for a
            // marked-nullable type; cache hits were already taken from the nullable-specific
            // caches.
            return if (serializer != null) (if (nullable) (serializer as KSerializer<Any>).nullable else serializer) else null
        }
    }
}
