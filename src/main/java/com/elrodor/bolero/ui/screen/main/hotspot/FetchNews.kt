/*
 * Launches a view model coroutine that follows the current account and, for each non-null account
 * it emits, runs fetchNewsRequest for the latest news articles of the given isin.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.launch

fun HotspotViewModel.fetchNews(isin: String) = viewModelScope.launch {
    accountProvider.currentAccount
        .collectFlow(this) { account ->
            if (account != null) {

                fetchNewsRequest(
                    serviceRequestHandler,
                    getLatestNewsArticlesRequest(
                        account,
                        isin
                    ),
                    this@fetchNews.newsExceptionHandler,
                    this@launch,
                    this@fetchNews
                )
            }
        }
}
