package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.data.model.local.hotspot.HotspotAllocationType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.theme.BoleroTypography

/** The text styles of the insight tiles' legends and values. */
class InsightTileStyles(typography: BoleroTypography) {
    val label: TextStyle = typography.Label
    val value: TextStyle = typography.valueStyle
    val body: TextStyle = typography.PrimaryText
}

/** The insight tiles' styles, as the tiles read them from the theme's typography. */
val BoleroTypography.styles: InsightTileStyles get() = InsightTileStyles(this)

/** The string resource of the insight's title. */
val HotspotInsight.titleRes: Int get() = title

/** The string resource of the insight's title. */
fun HotspotInsight.titleResId(): Int = title

/** The categories from the largest share to the smallest, near-zero ones left out. */
val HotspotAssetAllocationResponse.Distribution.sortedCategories: List<HotspotAssetAllocationResponse.Distribution.Category>
    get() = getEntries()

/** The allocation type the category stands for, or null for a name the app doesn't know. */
val HotspotAssetAllocationResponse.Distribution.Category.type: HotspotAllocationType?
    get() = toAllocationType()

/** The category's colour in the sector allocation bar and legend. */
val HotspotAssetAllocationResponse.Distribution.Category.color: Color
    @Composable get() = Color(color())
