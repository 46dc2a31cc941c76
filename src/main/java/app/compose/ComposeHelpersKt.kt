/*
 * Collects top-level functions that each fold a few small steps into one call. Some append values
 * to a StringBuilder, some mix a hash code into a running total, and some write remembered values
 * or close and open groups on a Compose Composer. The group functions follow the usual composer
 * rules: every started group is ended in reverse order, and a remembered value is read only after
 * its group has been started. The functions keep no state of their own; all state lives in the
 * builder or composer passed in, and the builder functions change that builder. Visibility checks
 * are suppressed so the file can call runtime members that are not otherwise visible.
 */
@file:JvmName("ComposeHelpersKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.throwIllegalStateException
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.theme.Fonts
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlinx.coroutines.internal.ContextScope

// Small shared helpers for string building, hashing and composer group bookkeeping.

fun appendNumberAndStrings(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
    // Appends in argument order to whatever the builder already holds; a null string is written as
    // the text null.
    builder.append(number)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * String concatenation renders a null side as null, so concat(null, "x") gives "nullx".
 */
fun concat(first: String?, second: String?): String = first + second

/** Appends the parts and fails with the built message. */
fun appendAndThrow(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?): Nothing {
    // Builds the same text as appendNumberAndStrings, then passes the whole builder contents,
    // earlier text included, to throwIllegalStateException as the message.
    builder.append(number)
    builder.append(first)
    builder.append(second)
    builder.append(third)
    throwIllegalStateException(builder.toString())
    throw NullPointerException()
}

/**
 * Int.hashCode is the value itself, so hashWithInt(3, 10, 31) gives (3 + 10) * 31 = 403; large
 * results wrap around on overflow.
 */
fun hashWithInt(value: Int, accumulated: Int, multiplier: Int): Int =
    (value.hashCode() + accumulated) * multiplier

/**
 * Uses the list's content-based hash, so equal lists with the same accumulated value and
 * multiplier give equal results.
 */
fun hashWithList(accumulated: Int, multiplier: Int, list: List<*>): Int =
    (list.hashCode() + accumulated) * multiplier

fun hashWithString(value: String, accumulated: Int, multiplier: Int): Int =
    (value.hashCode() + accumulated) * multiplier

/** The font and weight are only required to be present; the size is built from [size] alone. */
fun fontSize(fonts: Fonts, weightCompanion: FontWeight.Companion, size: Int): Long =
    size.sp.packedValue

/**
 * Creates a new source on every call and writes it into the composer's current remembered slot, so
 * the stored and returned objects are the same instance.
 */
fun storeInteractionSource(composer: Composer): MutableInteractionSource {
    val source = MutableInteractionSource()
    composer.updateRememberedValue(source)
    return source
}

fun storeScopeCanceller(
    coroutineScope: ContextScope,
    composer: Composer,
): CompositionScopedCoroutineScopeCanceller {
    // The canceller wraps the given scope and is stored in the current remembered slot, as the
    // interaction source is above.
    val canceller = CompositionScopedCoroutineScopeCanceller(coroutineScope)
    composer.updateRememberedValue(canceller)
    return canceller
}

/**
 * The open group is closed before the new one is opened, and rememberedValue is read last so it
 * comes from the newly started group under key.
 */
fun endAndStartGroup(key: Int, composer: Composer, isNode: Boolean): Any? {
    if (isNode) composer.endNode() else composer.endReplaceGroup()
    composer.startReplaceableGroup(key)
    return composer.rememberedValue()
}

/**
 * Opens innerKey nested inside outerKey and leaves both open; the caller must end the inner group
 * before the outer one.
 */
fun startTwoGroups(composer: Composer, outerKey: Int, innerKey: Int): Any? {
    composer.startReplaceableGroup(outerKey)
    composer.startReplaceableGroup(innerKey)
    return composer.rememberedValue()
}

fun concatWithChar(suffix: Char, prefix: String, middle: String?): String =
    StringBuilder(prefix).append(middle).append(suffix).toString()

/**
 * For example, concatTwoNumbers(3, 4, "v", ".") returns "v3.4"; a null separator appears as null.
 */
fun concatTwoNumbers(first: Int, second: Int, prefix: String, separator: String?): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

fun concatWithNumber(number: Int, prefix: String, suffix: String?): String =
    StringBuilder(prefix).append(number).append(suffix).toString()

fun concatWithLong(number: Long, prefix: String): String =
    StringBuilder(prefix).append(number).toString()

fun concatViaBuilder(prefix: String, suffix: String?): String =
    StringBuilder(prefix).append(suffix).toString()

fun concatThree(prefix: String, middle: String?, suffix: String?): String =
    StringBuilder(prefix).append(middle).append(suffix).toString()

/**
 * Changes builder and returns its full text, so anything appended before the call is part of the
 * result.
 */
fun appendNumberAndChar(builder: StringBuilder, number: Int, suffix: Char): String {
    builder.append(number)
    builder.append(suffix)
    return builder.toString()
}

fun appendStringAndChar(builder: StringBuilder, text: String?, suffix: Char): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun builderWithTwoNumbers(first: Int, second: Int, prefix: String, separator: String?, suffix: String?): StringBuilder =
    StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

fun builderWithNumber(number: Int, prefix: String, suffix: String?): StringBuilder =
    StringBuilder(prefix).append(number).append(suffix)

fun builderOf(text: String?): StringBuilder = StringBuilder().append(text)

/**
 * checkNotNullParameter throws a NullPointerException naming second when first is null; otherwise
 * an empty builder is returned and neither argument is used further.
 */
fun checkedStringBuilder(first: String?, second: String?): StringBuilder {
    Intrinsics.checkNotNullParameter(first, second)
    return StringBuilder()
}

/**
 * A group is opened under key and closed at once, which keeps starts and ends balanced; the
 * exception is returned rather than thrown.
 */
fun endGroupForMissingBranch(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
    composer.startReplaceableGroup(key)
    if (isNode) composer.endNode() else composer.endReplaceGroup()
    return NoWhenBranchMatchedException()
}

/** The factory is only required to be present. */
fun propertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory,
): MutablePropertyReference1Impl = MutablePropertyReference1Impl(owner, name, signature, flags)

/**
 * The value is remembered first; then apply queues block to run with appliedValue against the
 * current node.
 */
fun updateAndApply(value: Int, composer: Composer, appliedValue: Int, block: Any?.(Int) -> Unit) {
    composer.updateRememberedValue(value)
    composer.apply(appliedValue, block)
}

/**
 * Closes three groups in the order given, so first must be the innermost; each flag picks node or
 * replace group for its own level.
 */
fun endThreeGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
    if (first) composer.endNode() else composer.endReplaceGroup()
    if (second) composer.endNode() else composer.endReplaceGroup()
    if (third) composer.endNode() else composer.endReplaceGroup()
}

/**
 * value is ignored, and the call always throws.
 */
fun throwClassCast(value: Any?): Nothing = throw ClassCastException()

/** The exhausted branch of a when inside a compiled composable, under the name the Java lambdas call. */
fun noWhenBranchMatched(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException =
    noWhenBranchException(key, composer, isNode)
