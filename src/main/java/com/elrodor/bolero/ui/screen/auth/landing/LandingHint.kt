package com.elrodor.bolero.ui.screen.auth.landing

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The pages of the landing tour, in order; animationName names the Lottie folder under
 * assets/animations.
 */
enum class LandingHint(
    @DrawableRes val image: Int,
    @StringRes val titleRes: Int,
    @StringRes val subTitleRes: Int,
    val animationName: String,
) {
    INVEST(R.drawable.ic_wallet, R.string.landing_hint_invest_title, R.string.landing_hint_invest_subtitle, "invest"),
    FOLLOW(R.drawable.ic_chart, R.string.landing_hint_follow_title, R.string.landing_hint_follow_subtitle, "follow"),
    SECURE(R.drawable.ic_lock, R.string.landing_hint_secure_title, R.string.landing_hint_secure_subtitle, "secure"),
}
