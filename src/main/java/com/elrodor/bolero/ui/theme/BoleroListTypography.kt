package com.elrodor.bolero.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Text styles of list rows: an item's main line reads as body text.
 */
class ListStyles(typography: BoleroTypography) {
    val item: TextStyle = typography.PrimaryText
}

val BoleroTypography.list: ListStyles get() = ListStyles(this)

/**
 * Heading styles: a title reads as the screen title style.
 */
class HeadingStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.Title
}

val BoleroTypography.headings: HeadingStyles get() = HeadingStyles(this)

/**
 * Body text and its emphasized form, for running text with a highlighted value.
 */
class FontStyles(typography: BoleroTypography) {
    val body: TextStyle = typography.PrimaryText
    val emphasized: TextStyle = typography.bodyNormalBold
}

val BoleroTypography.fontStyles: FontStyles get() = FontStyles(this)

/**
 * The base styles: the screen title and body text.
 */
class BaseStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.Title
    val body: TextStyle = typography.PrimaryText
}

val BoleroTypography.base: BaseStyles get() = BaseStyles(this)

/**
 * Tile styles: a tile's title reads as a sub-section title.
 */
class TileStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.SubSectionTitle
}

val BoleroTypography.tile: TileStyles get() = TileStyles(this)
