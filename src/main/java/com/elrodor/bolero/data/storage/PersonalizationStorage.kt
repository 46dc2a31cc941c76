/*
 * Persists the user's choice and order of insights for the portfolio screen and two hotspot
 * screens, plus position display settings, in one Preferences DataStore named "personalization".
 * Insight lists are written as enum names joined with ";" and split back into enum values on read.
 * Reads are flows that emit again whenever the store changes. Writes are suspend edits that
 * replace the whole stored value for their key.
 */
package com.elrodor.bolero.data.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PersonalizationStorage(private val context: Context) {

    /**
     * Ties each insight group to its own preferences key; hotspot subtypes also carry the default
     * list used before anything is stored.
     */
    sealed class InsightType(name: String) {

        sealed class Hotspot(name: String, val insights: List<HotspotInsight>) : InsightType(name) {

            object ETF : Hotspot(
                "hotspot_etf_insights",
                insights = listOf(
                    HotspotInsight.SECTOR_ALLOCATION,
                    HotspotInsight.ASSET_ALLOCATION,
                    HotspotInsight.TOP_POSITIONS,
                    HotspotInsight.YIELD
                )
            )

            object Share : Hotspot(
                "hotspot_share_insights",
                insights = listOf(HotspotInsight.ANALYSTS, HotspotInsight.VALUATION, HotspotInsight.DIVIDEND, HotspotInsight.TECHNICAL_ANALYSIS)
            )
        }

        object Portfolio : InsightType("portfolio_insights") {
            val insights: List<PortfolioInsight> = listOf(PortfolioInsight.EVOLUTION, PortfolioInsight.HEATMAP, PortfolioInsight.ASSET_ALLOCATION)
        }

        val key = stringPreferencesKey(name)
    }

    val portfolioInsightsFlow: Flow<List<PortfolioInsight>> =
        context.personalizationStorage.data.map { preferences ->
            val insightsString = preferences[InsightType.Portfolio.key]
            // A missing key means nothing was ever saved, so defaults apply; an empty string is
            // what joinToString gives for an empty list, so it decodes to no insights. For
            // example, "EVOLUTION;HEATMAP" decodes to those two, in that order.
            if (insightsString == null) InsightType.Portfolio.insights
            else if (insightsString.isEmpty()) listOf()
            else insightsString.split(";").map { PortfolioInsight.valueOf(it) }
        }

    /** The stored portfolio insights in their order, under the name the settings screen reads. */
    val portfolioInsights: Flow<List<PortfolioInsight>>
        get() = portfolioInsightsFlow

    /**
     * The list order is kept in the joined string, so it sets display order.
     */
    suspend fun storePortfolioInsights(value: ArrayList<PortfolioInsight>) = context.personalizationStorage.edit { preferences ->
        preferences[InsightType.Portfolio.key] = value.joinToString(";") { it.name }
    }

    fun getHotspotInsights(type: InsightType.Hotspot): Flow<List<HotspotInsight>> =
        context.personalizationStorage.data.map { preferences ->
            val insightsString = preferences[type.key]
            // Same decoding as the portfolio flow, but read under the key of the given hotspot
            // type.
            if (insightsString == null) type.insights
            else if (insightsString.isEmpty()) listOf()
            else insightsString.split(";").map { HotspotInsight.valueOf(it) }
        }

    suspend fun storeHotspotInsight(type: InsightType.Hotspot, value: ArrayList<HotspotInsight>) =
        context.personalizationStorage.edit { preferences ->
            preferences[type.key] = value.joinToString(";") { it.name }
        }

    val positionPersonalisationFlow = context.personalizationStorage.data.map { prefs ->
        val showLogos = prefs[positionLogosKey] ?: true
        // A missing or unrecognised currency name falls back to DEFAULT.
        val currency = PositionPersonalisation.Currency.entries.find { it.name == prefs[positionCurrencyKey] }
            ?: PositionPersonalisation.Currency.DEFAULT
        PositionPersonalisation(
            showLogos = showLogos,
            positionValueCurrency = currency
        )
    }

    /**
     * Both settings are written in one edit, so readers see them change together.
     */
    suspend fun storePositionPersonalisation(personalisation: PositionPersonalisation) = context.personalizationStorage.edit { prefs ->
        prefs[positionLogosKey] = personalisation.showLogos
        prefs[positionCurrencyKey] = personalisation.positionValueCurrency.name
    }

    companion object {
        /**
         * The delegate gives one shared DataStore for this file name, which every read and write
         * above uses.
         */
        private val Context.personalizationStorage: DataStore<Preferences> by preferencesDataStore(name = "personalization")

        val positionLogosKey = booleanPreferencesKey("position-logos")
        val positionCurrencyKey = stringPreferencesKey("position-currency")
    }

}
