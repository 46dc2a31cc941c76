package com.elrodor.bolero.ui.component.layout.image

/**
 * Where the image of an image-and-content layout goes: before the content or after it.
 */
enum class ImagePosition {
    START, END
}
