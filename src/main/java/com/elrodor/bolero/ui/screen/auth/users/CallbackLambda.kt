/*
 * Bundles several unrelated one-argument callbacks into one class. The kind field picks the
 * branch, and receiver, value and callback are cast to whatever that branch expects, so a wrong
 * pairing fails with a ClassCastException only when the callback is invoked. Only kinds 0 and 4
 * read the argument o; the other branches act on the values fixed at construction. Any kind
 * outside 0 to 4 falls through to the MutableState branch.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder

/**
 * Single-argument callback shared by several screens; [kind] selects the behaviour.
 */
@Suppress("UNCHECKED_CAST")
class CallbackLambda(
    private val receiver: Any,
    private val value: Any?,
    private val callback: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            // Here o is the user to remove and value is the selected user; both are passed on to
            // RemoveUserDialogContent, which is composed inside the dialog.
            0 -> {
                // Ask for confirmation before removing a user from the device
                val deviceUser = o as DeviceUser
                val controls = receiver as ScreenControls
                val dialogController = controls.dialogController
                val selectedUser = value as DeviceUser
                val viewModel = callback as UserOverviewViewModel
                dialogController.showDialog { dialog ->
                    RemoveUserDialogContent(selectedUser, controls, viewModel, deviceUser).invoke(this, dialog, currentComposer, 0)
                }
            }

            1 -> {
                // Switch the news source and reload the news for the isin
                val hotspotNewsViewModel = receiver as HotspotNewsViewModel
                val isin = value as String
                val source = callback as NewsSource?

                hotspotNewsViewModel.newsSource.value = source
                // All three writes happen before fetchNews, so the reload starts with the new
                // source already set and pagination back at index 0.
                hotspotNewsViewModel.newsState.value = NetworkDataState.Loading
                hotspotNewsViewModel.paginationIndex.value = PaginationState.Index(0)
                hotspotNewsViewModel.fetchNews(isin)
            }

            2 -> {
                val oldVal = (receiver as SearchFilterBuilder).securityType
                val newVal = value as SecurityType
                // Unlike kind 3, this branch does not store securityType itself; it only forwards
                // the new type. If no callback was given, callback!! throws.
                if (oldVal != newVal) {
                    (callback!! as (SecurityType) -> Unit).invoke(newVal)
                }
            }

            3 -> {
                val oldVal = (receiver as SearchFilterEtfBuilder).etfType
                val newVal = value as EtfType
                // On a change, the type is stored first. The filter is then replaced with a fresh
                // SearchEtfFilter, so criteria from the previous type are dropped. Only after that
                // is the ETF list reloaded.
                if (oldVal != newVal) {
                    receiver.etfType = newVal
                    receiver.filter = SearchEtfFilter()
                    (callback as SearchFilterViewModel).etfController.reload()
                }
            }

            4 -> {
                // Add or remove the value depending on the checked state
                val newVal = o as Boolean
                val mutableValue = value
                val mutableList = receiver as SnapshotStateList<Any?>
                // add does not check for duplicates, and remove drops only the first match. The
                // callback receives a toList copy rather than the live state list.
                if (newVal) {
                    mutableList.add(mutableValue)
                } else {
                    mutableList.remove(mutableValue)
                }
                (callback as ((Any?) -> Unit)).invoke(mutableList.toList())
            }

            else -> {
                val mutableState = receiver as MutableState<Any?>
                val otherVal = value
                // Equal values cause neither a write nor a callback, so picking the already
                // selected option does nothing.
                if (mutableState.value != otherVal) {
                    mutableState.value = otherVal
                    (callback as ((Any?) -> Unit)).invoke(otherVal)
                }
            }
        }
    }
}
