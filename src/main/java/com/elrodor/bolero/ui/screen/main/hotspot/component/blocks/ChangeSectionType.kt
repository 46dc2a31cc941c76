package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

/** Which of an index's constituent lists a change section shows: the ones that rose most or fell most. */
enum class ChangeSectionType {
    RISERS,
    FALLERS,
}
