package com.elrodor.bolero.ui.component.common.text

/**
 * The kind of a string annotation in a text; tag is the annotation key in the string resources
 * (e.g. <annotation url="...">) and the tag of the AnnotatedString range.
 */
enum class AnnotationType(val tag: String) {
    Url("url"),
    Tel("tel"),
    Link("link"),
    Action("action"),
    ROUTE("route");

    companion object {
        fun fromTag(tag: String): AnnotationType? = entries.firstOrNull { it.tag == tag }
    }
}
