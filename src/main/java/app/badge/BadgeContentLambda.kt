/*
 * Wraps one Badge call in a class so it can be passed wherever a no-argument composable lambda is
 * expected; the five stored values go to Badge by position, in declared order, on each
 * composition.
 */
package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType

class BadgeContentLambda(
    private val modifier: Modifier,
    private val containerColor: Color,
    private val contentColor: Color,
    private val visible: Boolean,
    private val badgeType: BoleroBadgeType,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Badge(
            modifier,
            containerColor,
            contentColor,
            visible,
            badgeType
        )
    }

}
