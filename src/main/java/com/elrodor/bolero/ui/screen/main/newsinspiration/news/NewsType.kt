package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The news toggle of the news tab, in the order of its options: PORTFOLIO asks the news of the
 * client's account, MARKET the general market news.
 */
enum class NewsType(@StringRes val titleRes: Int) {
    PORTFOLIO(R.string.portfolio_title),
    MARKET(R.string.market),
}
