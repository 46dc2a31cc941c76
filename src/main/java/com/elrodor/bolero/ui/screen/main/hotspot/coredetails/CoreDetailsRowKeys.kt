package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse

// The row ids and labels CoreDetailsLambda builds its keys from, under the names it reads.

/** A history row is identified by its transaction. */
internal val HotspotHistoryResponse.Row.id: String get() = transactionId

/** A dividend/earnings bar is labelled by its year. */
internal val HotspotDividendEarningsResponse.Row.period: Long get() = year

internal val NewsArticlesResponse.Row.id: String get() = articleId

internal val HotspotOptionsResponse.OptionRow.id: String get() = rowId

internal val IdeaSecuritiesResponse.SecurityRow.id: String get() = rowId

/** An idea is identified by its uuid. */
internal val IdeasResponse.Idea.id: String get() = uuid
