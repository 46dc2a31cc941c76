/*
 * Carries a banner's active flag, optional title, and a MainDestination exposed only as
 * BoleroDestination.
 */
package com.elrodor.bolero.data.model.local.ipo

import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.MainDestination

class IpoBanner(
    val active: Boolean,
    val title: String?,
    route: MainDestination,
) {
    val route: BoleroDestination = route
}
