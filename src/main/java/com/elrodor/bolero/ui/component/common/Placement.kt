package com.elrodor.bolero.ui.component.common

/**
 * Which side of the text an icon sits on.
 */
enum class Placement {
    START, END
}
