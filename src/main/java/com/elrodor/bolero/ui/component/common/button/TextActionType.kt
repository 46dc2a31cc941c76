package com.elrodor.bolero.ui.component.common.button

/**
 * A text action inside running text, or standing on its own line.
 */
enum class TextActionType {
    INLINE, STANDALONE
}
