package com.esotericsoftware.kryo.serializers

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Shared steps of the composable destinations, dialogs and network handlers: receiver checks,
 * composer group bookkeeping, error states and date labels.
 */
object SharedSteps {

    /** Checks the dialog body's receivers and returns its changed flags. */
    @JvmStatic
    fun checkDialogReceivers(changed: Number, scope: Any?, scopeName: String, dialog: Any?, dialogName: String): Int {
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(dialog, dialogName)
        return changed.toInt()
    }

    /** Checks the sheet body's receivers and returns its changed flags. */
    @JvmStatic
    fun checkSheetReceivers(changed: Number, scope: Any?, scopeName: String, sheet: Any?, sheetName: String): Int {
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(sheet, sheetName)
        return changed.toInt()
    }

    /** Checks the destination body's receivers and returns the entry's arguments (null if none). */
    @JvmStatic
    fun destinationArguments(changed: Number, scope: Any?, scopeName: String, entry: NavBackStackEntry?, entryName: String): Bundle? {
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(entry, entryName)
        changed.toInt()
        return entry!!.arguments
    }

    /**
     * Text field state; mask bits 1, 2 and 4 leave text, selection and composition at their
     * defaults ("", collapsed at 0, none).
     */
    @JvmStatic
    fun textFieldState(text: String?, selection: Long, mask: Int, policy: SnapshotMutationPolicy<TextFieldValue>): MutableState<TextFieldValue> {
        val value = TextFieldValue(
            text = if (mask and 1 != 0) "" else text!!,
            selection = if (mask and 2 != 0) TextRange.Zero else TextRange((selection shr 32).toInt(), selection.toInt()),
        )
        return mutableStateOf(value, policy)
    }

    /** Emits a spacer of the given height in dp and returns the second modifier filling the width. */
    @JvmStatic
    fun spacerThenFillWidth(spacerModifier: Modifier, height: Float, composer: Composer, modifier: Modifier, fraction: Float): Modifier {
        ComposableCalls.spacer(spacerModifier.height(height.dp), composer)
        return modifier.fillMaxWidth(fraction)
    }

    /** Update handler of the streamed model class, built by the binding module with the JSON config. */
    @JvmStatic
    fun <T> streamingUpdateHandler(type: Class<T>, module: StreamingHandlerBindingModule, json: Json): StreamingUpdateHandler<T> =
        StreamingHandlerBindingModule.createStreamingUpdateHandler(type, json)

    /** Error state of a failed step; the step's result is ignored. */
    @JvmStatic
    fun errorState(result: Any?, error: BoleroServiceError?): NetworkDataState.Error<Nothing> = NetworkDataState.Error(error)

    /** Logs the message at debug level and returns the error state. */
    @JvmStatic
    fun loggedErrorState(forest: Timber.Forest, message: String, args: Array<out Any?>, error: BoleroServiceError?): NetworkDataState.Error<Nothing> {
        forest.d(message, *args)
        return NetworkDataState.Error(error)
    }

    /** Date label dd-MM-yyyy (dd-MM-yy with shortYear) of epoch millis. */
    @JvmStatic
    fun dateLabel(millis: Long, formatter: DateFormatter, shortYear: Boolean): String = formatter.formatDate(millis, shortYear)

    /** String resource read inside its own replace group. */
    @JvmStatic
    fun groupedStringResource(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = ComposableCalls.stringResource(resId, composer)
        groupComposer.endReplaceGroup()
        return text
    }

    /** Ends the current group, then opens the two groups of a view model lookup. */
    @JvmStatic
    fun endRememberStartViewModelGroups(outerKey: Int, innerKey: Int, composer: Composer, isNode: Boolean) {
        composer.endReplaceGroup()
        composer.startReplaceGroup(outerKey)
        composer.startReplaceGroup(innerKey)
    }

    /** Opens the three groups of a view model lookup. */
    @JvmStatic
    fun startViewModelGroups(composer: Composer, routeKey: Int, outerKey: Int, innerKey: Int) {
        composer.startReplaceGroup(routeKey)
        composer.startReplaceGroup(outerKey)
        composer.startReplaceGroup(innerKey)
    }

    /** Reports a streaming error with the request path appended to the message. */
    @JvmStatic
    fun reportStreamingError(message: String, path: String?, error: Throwable) {
        Dynatrace.reportError(message + path, error)
    }

    /** Opens the route group and the remember group, and tells whether the entry changed. */
    @JvmStatic
    fun startRememberGroups(composer: Composer, routeKey: Int, rememberKey: Int, entry: Any?): Boolean {
        composer.startReplaceGroup(routeKey)
        composer.startReplaceGroup(rememberKey)
        return composer.changed(entry)
    }
}
