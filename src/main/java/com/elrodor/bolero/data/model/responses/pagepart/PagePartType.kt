package com.elrodor.bolero.data.model.responses.pagepart

/**
 * The kind of a page part; value is the publication type name without its "Publication" suffix
 * (see PagePartResponse.resolvePartType).
 */
enum class PagePartType(val value: String) {
    LARGE_TITLE("LargeTitle"),
    HEADER("Header"),
    INTRO("Intro"),
    INTRO_TEXT("IntroText"),
    TEXT("Text"),
    RAW_HTML("RawHtml"),
    LINK("Link"),
    LINE("Line"),
    IMAGE("Image"),
    MOBILE_IMAGE_BANNER("MobileImageBanner"),
    BANNER("Banner"),
    VIDEO("Video"),
    DOWNLOAD("Download"),
    IPO_DOWNLOAD("IpoDownload"),
}
