package com.elrodor.bolero.data.model.local.news

import com.elrodor.bolero.R

/**
 * The agency an article comes from; the entry name is the source the backend sends and filters on.
 */
enum class NewsSource(val labelResId: Int) {
    BOLERO(R.string.data_news_source_bolero),
    REUTERS(R.string.data_news_source_reuters),
    ABM(R.string.data_news_source_abm),
    FRENCH(R.string.data_news_source_french);

    companion object {
        fun fromValue(value: String?): NewsSource? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
