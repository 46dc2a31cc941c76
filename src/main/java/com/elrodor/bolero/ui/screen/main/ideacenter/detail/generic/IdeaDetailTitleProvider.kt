/*
 * Exposes the current idea title as a function; both mode values return the same title, read fresh
 * on each call.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic

class IdeaDetailTitleProvider(
    private val viewModel: IdeaDetailViewModel,
    private val mode: Int,
) : () -> String {
    override fun invoke(): String {
        return when (mode) {
            0 -> viewModel.ideaTitle.value
            else -> viewModel.ideaTitle.value
        }
    }
}
