package com.elrodor.bolero.ui.component.common.states

/**
 * Loader colouring: default, or inverse on dark backgrounds.
 */
enum class BoleroLoaderType {
    DEFAULT, INVERSE
}
