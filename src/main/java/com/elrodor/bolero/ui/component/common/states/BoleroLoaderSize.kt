package com.elrodor.bolero.ui.component.common.states

/**
 * Loader sizes: TINY 20 dp with a 3 dp stroke, SMALL 32 dp with 4 dp, MEDIUM 40 dp with 5 dp.
 */
enum class BoleroLoaderSize {
    TINY, SMALL, MEDIUM
}
