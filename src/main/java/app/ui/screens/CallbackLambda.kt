/*
 * Wraps one callback in a single listener class. An integer kind, fixed at construction, decides
 * how the incoming value is cast or replaced before the callback runs. Kinds 14 and above, and
 * negative kinds, all take the text-field branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.AlertsFilter
import com.elrodor.bolero.util.ext.toDate

/** Adapts [callback] to the listener shape that [kind] selects. */
class CallbackLambda(
  val kind: Int,
  val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> callback(value as SearchFilter.Entry)
      // The only kind that returns the callback's result, cast to CharSequence; every other path
      // returns Unit.
      1 -> return callback(value as SearchFilter.Entry) as CharSequence
      2 -> callback(value as List<*>)
      // Fires only when focus is gained, and always with true; losing focus calls nothing.
      3 -> if ((value as FocusStateImpl).isFocused) {
        callback(true)
      }
      4 -> callback(value as FocusState)
      5 -> callback(value as SignResult)
      // The value is an index into the tab entries, so an index out of range throws.
      6 -> callback(HomeTab.entries[value as Int])
      7 -> callback(GraphState.EXPANDED)
      8 -> callback(value as LazyGridScope)
      9 -> callback(AlertsFilter.ALL)
      10 -> callback(AlertsFilter.ACTIVE)
      11 -> callback(AlertsFilter.NON_ACTIVE)
      12 -> callback(value as WatchlistRow?)
      // A null timestamp throws at !! before toDate runs.
      13 -> callback((value as Long?)!!.toDate())
      else -> {
        // Accept the new value only while at most 12 characters precede the decimal comma.
        val textFieldValue = value as TextFieldValue
        val input = textFieldValue.text
        val commaIndex = input.indexOf(',')
        // For "1234567890123,5" the comma is at index 13, so the edit is dropped; "123,45" has 3
        // characters before its comma and passes.
        if ((if (commaIndex == -1) input.length else commaIndex) <= 12) {
          callback(textFieldValue)
        }
      }
    }
    return Unit
  }
}
