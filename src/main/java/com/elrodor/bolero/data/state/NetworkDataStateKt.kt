/*
 * Helpers that act on the three NetworkDataState cases (Success, Loading, Error): they run
 * callbacks, map data and merge states. process and processWithDefaults run the one suspending
 * callback that matches the case. The Defaults variants turn a null error into
 * BoleroServiceError(). transform maps Success data and passes Loading and Error through
 * unchanged. zip and zipTriple merge states by one rule: if all are Success the result is a tuple,
 * and otherwise any Error wins over Loading. The JvmName top-level forms take the state as an
 * argument and call the extension forms.
 */
@file:JvmName("NetworkDataStateKt")

package com.elrodor.bolero.data.state

import com.elrodor.bolero.data.model.error.BoleroServiceError

/**
 * Each callback defaults to a no-op, so callers pass only the cases they handle. onError may
 * receive null when the Error carries no details.
 */
public suspend fun <T> NetworkDataState<T>.process(
    onLoading: suspend () -> Unit = {},
    onError: suspend (BoleroServiceError?) -> Unit = {},
    onSuccess: suspend (T) -> Unit = {},
) {
    when (this) {
        is NetworkDataState.Success -> onSuccess(data)
        is NetworkDataState.Loading -> onLoading()
        is NetworkDataState.Error -> onError(error)
    }
}

/**
 * Like [process] without a loading callback: Loading does nothing, and an Error without details
 * reaches onError as a default [BoleroServiceError] (generic message).
 */
public suspend fun <T> NetworkDataState<T>.processWithDefaults(
    onError: suspend (BoleroServiceError) -> Unit = {},
    onSuccess: suspend (T) -> Unit = {},
) {
    when (this) {
        is NetworkDataState.Success -> onSuccess(data)
        is NetworkDataState.Loading -> Unit
        is NetworkDataState.Error -> onError(error ?: BoleroServiceError())
    }
}

/** Like [processWithDefaults], with a callback for Loading as well. */
public suspend fun <T> NetworkDataState<T>.processWithDefaults(
    onLoading: suspend () -> Unit,
    onError: suspend (BoleroServiceError) -> Unit,
    onSuccess: suspend (T) -> Unit,
): Unit = process(onLoading, { onError(it ?: BoleroServiceError()) }, onSuccess)

@JvmName("processStateWithDefaults")
public suspend fun <T> processWithDefaults(
    state: NetworkDataState<T>,
    onError: suspend (BoleroServiceError) -> Unit = {},
    onSuccess: suspend (T) -> Unit = {},
): Unit = state.processWithDefaults(onError, onSuccess)

/** The same as state.process(...), for callers that pass the state as an argument. */
@JvmName("processState")
public suspend fun <T> process(
    state: NetworkDataState<T>,
    onLoading: suspend () -> Unit = {},
    onError: suspend (BoleroServiceError?) -> Unit = {},
    onSuccess: suspend (T) -> Unit = {},
): Unit = state.process(onLoading, onError, onSuccess)

/**
 * Example: Success(2) with { it * 10 } gives Success(20). function is never called for Loading or
 * Error, and an Error keeps its original error object, null included.
 */
public suspend fun <T, R> NetworkDataState<T>.transform(
    function: suspend (T) -> R,
): NetworkDataState<R> = when (this) {
    is NetworkDataState.Success -> NetworkDataState.Success(function(data))
    is NetworkDataState.Loading -> NetworkDataState.Loading
    is NetworkDataState.Error -> NetworkDataState.Error(error)
}

/** The same as state.transform(function), for callers that pass the state as an argument. */
@JvmName("transformState")
public suspend fun <T, R> transform(
    state: NetworkDataState<T>,
    function: suspend (T) -> R,
): NetworkDataState<R> = state.transform(function)

/**
 * Returns null for Loading and Error, which lets zip and zipTriple pick out errors with a safe
 * call.
 */
public fun <T> NetworkDataState<T>.asSuccess(): NetworkDataState.Success<T>? =
    this as? NetworkDataState.Success

public fun <T> NetworkDataState<T>.asError(): NetworkDataState.Error<T>? =
    this as? NetworkDataState.Error

/**
 * Example: (Success, Loading) gives Loading, (Loading, Error(e)) gives Error(e), and (Success(1),
 * Success("a")) gives Success(1 to "a").
 */
public fun <A, B> zip(
    first: NetworkDataState<A>,
    second: NetworkDataState<B>,
): NetworkDataState<Pair<A, B>> {
    val whole = listOf(first, second)

    if (whole.all { it is NetworkDataState.Success }) {
        // The !! calls cannot throw, because the all check above has proved that both states are
        // Success.
        return NetworkDataState.Success(
            data = Pair(
                first.asSuccess()!!.data,
                second.asSuccess()!!.data,
            )
        )
    }

    if (whole.none { it is NetworkDataState.Error }) {
        return NetworkDataState.Loading
    }

    // This is reached only when at least one state is Error. It takes the first non-null error in
    // argument order, so Error(null) followed by Error(e) yields Error(e), and it yields
    // Error(null) only if every error is null.
    return NetworkDataState.Error(whole.firstNotNullOfOrNull { it.asError()?.error })
}

/** The same as zip(this, other), for callers that chain the states. */
@JvmName("zipWith")
public fun <A, B> NetworkDataState<A>.zip(other: NetworkDataState<B>): NetworkDataState<Pair<A, B>> = zip(this, other)

/**
 * Follows the same rules as zip, extended to three states.
 */
public fun <A, B, C> zipTriple(
    first: NetworkDataState<A>,
    second: NetworkDataState<B>,
    third: NetworkDataState<C>,
): NetworkDataState<Triple<A, B, C>> {
    val whole = listOf(first, second, third)

    if (whole.all { it is NetworkDataState.Success }) {
        return NetworkDataState.Success(
            data = Triple(
                first.asSuccess()!!.data,
                second.asSuccess()!!.data,
                third.asSuccess()!!.data,
            )
        )
    }

    if (whole.none { it is NetworkDataState.Error }) {
        return NetworkDataState.Loading
    }

    return NetworkDataState.Error(whole.firstNotNullOfOrNull { it.asError()?.error })
}

/** The state as a Success, or null while loading or on an error. */
public fun <T> successOrNull(state: NetworkDataState<T>): NetworkDataState.Success<T>? =
    state as? NetworkDataState.Success<T>
