/*
 * Models a serializable hotspot asset-allocation payload: sector allocation split into cyclical,
 * light cyclical and defensive distributions, an asset distribution, and a top-ten ranking with
 * its combined percentage. Each Distribution holds named categories with values. A category maps
 * by name to a HotspotAllocationType and, during composition, to a theme color.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.hotspot.HotspotAllocationType
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.ext.findEntryByName
import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
data class HotspotAssetAllocationResponse(
    val sectorAllocation: SectorAllocation?,
    val assetDistribution: Distribution?,
    val top10TotalPercentage: Float? = null,
    val top10Ranking: List<TopEntry> = emptyList(),
) {
    @Serializable
    data class TopEntry(
        val name: String,
        val country: String,
        val percentage: Float,
    )

    @Serializable
    data class Distribution(
        val categories: List<Category> = emptyList(),
        val total: Float
    ) {
        @Serializable
        data class Category(
            val name: String,
            val value: Float,
        ) {
            /**
             * Matches name against the enum entries through findEntryByName; the nullable cast
             * lets a failed lookup come back as null.
             */
            fun toAllocationType(): HotspotAllocationType? {
                return HotspotAllocationType.entries.findEntryByName(name) as HotspotAllocationType?
            }

            /**
             * Reads BoleroTheme.colors, so it can only run inside composition. Names must match
             * exactly and case-sensitively, so "Technology" falls to the else branch. The trailing
             * .value is read from whichever theme entry was picked.
             */
            @Composable
            fun color() = when (name) {
                "consumerCyclical" -> BoleroTheme.colors.sectorConsumerCyclical
                "technology" -> BoleroTheme.colors.sectorTechnology
                "energy" -> BoleroTheme.colors.sectorEnergy
                "financialServices" -> BoleroTheme.colors.sectorFinancialServices
                "industrials" -> BoleroTheme.colors.sectorIndustrials
                "consumerDefensive" -> BoleroTheme.colors.sectorConsumerDefensive
                "healthcare" -> BoleroTheme.colors.sectorHealthcare
                "utilities" -> BoleroTheme.colors.sectorUtilities
                "realEstate" -> BoleroTheme.colors.sectorRealEstate
                "communicationServices" -> BoleroTheme.colors.sectorCommunicationServices
                "basicMaterials" -> BoleroTheme.colors.sectorBasicMaterials
                else -> {
                    // Fallback for every name not listed above.
                    BoleroTheme.colors.sectorOther
                }
            }.value
        }

        // Categories from largest to smallest value, leaving out near-zero ones.
        fun getEntries(): List<Category> {
            // Sorting comes before filtering, and the cutoff uses the absolute value. For values
            // [0.005, 3.2, -0.5] the result is [3.2, -0.5]: negatives are kept and sort last.
            return categories.sortedByDescending { it.value }
                .filter { abs(it.value) >= 0.01f }
        }
    }

    /**
     * Each of the three groups may be null on its own.
     */
    @Serializable
    data class SectorAllocation(
        val cyclical: Distribution?,
        val lightCyclical: Distribution?,
        val defensive: Distribution?
    )
}
