package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.language.BoleroLanguage
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.requests.normal.news.PortfolioNewsRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import kotlinx.coroutines.CoroutineExceptionHandler

// What fetchNews (FetchNews.kt) calls, in the form NewsFetchCollector builds the same request.

/**
 * The instrument's latest headlines for the page's news block: the first page of three for
 * [isin], from Reuters when the app speaks English and from every source otherwise. The
 * request carries no client account, as NewsFetchCollector's does not.
 */
internal fun getLatestNewsArticlesRequest(account: AccountsResponse.Row, isin: String): PortfolioNewsRequest {
    val source = if (BoleroLanguage.fromLocale(Locale.current) == BoleroLanguage.EN) NewsSource.REUTERS else null
    return PortfolioNewsRequest(null, isin, source, 0, 3, 9)
}

/** Reports a failed news request as the news block's error, from a new coroutine of the view model. */
internal val HotspotViewModel.newsExceptionHandler: CoroutineExceptionHandler
    get() = NewsExceptionHandler(CoroutineExceptionHandler.Key, viewModelScope, this)
