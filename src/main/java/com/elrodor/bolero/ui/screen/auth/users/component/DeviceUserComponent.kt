/*
 * Draws one device user as a rounded card row with an avatar, the user's name and id, and a
 * trailing action button. editMode switches the row between two sets of click wiring and two
 * buttons, so the same row serves both a removal list and a normal list. All user actions leave
 * through the three lambdas passed in, and the row keeps no state of its own beyond remembered
 * values.
 */
package com.elrodor.bolero.ui.screen.auth.users.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.screen.auth.users.CallbackLambda
import com.elrodor.bolero.ui.screen.auth.users.UserClickHandler
import com.elrodor.bolero.ui.screen.auth.users.UserLongClickCallback
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeviceUserRow(
    modifier: Modifier,
    user: DeviceUser,
    editMode: Boolean,
    clickHandler: UserClickHandler,
    longClickCallback: UserLongClickCallback,
    callback: CallbackLambda
) {
    val resources = rememberBoleroResources()
    // Remembered so the same shape object survives recomposition instead of being rebuilt each
    // time the row redraws.
    val shape = remember { RoundedCornerShape(12.dp) }
    // Modifier order matters here: clip comes before background and the click handlers, so the
    // fill and the touch ripple are both cut to the rounded corners, and padding comes after the
    // clickables, so the padded area still counts as part of the touch target.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxSize()
            .clip(shape)
            .background(
                color = BoleroTheme.colors.background, shape = RectangleShape
            )
            .composedWith(editMode) {
                // The two composedWith blocks are keyed on editMode and on its negation. In edit
                // mode a tap hands the user to callback, the same action as the remove button.
                combinedClickable { callback(user) }
            }
            .composedWith(!editMode) {
                // Outside edit mode a long press calls longClickCallback with no user argument,
                // while a plain tap passes the user to clickHandler.
                combinedClickable(onLongClick = { longClickCallback() }) {
                    clickHandler(user)
                }
            }
            .padding(16.dp)
            .semantics(mergeDescendants = false) { this.contentDescription = "Device User" },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        AvatarComponent(
            size = AvatarSize.LARGE,
            icon = R.drawable.ic_user,
            backgroundColor = Color.Transparent,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text column the width left between the avatar and the action
        // button, so a long name wraps instead of pushing the button off the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)

        ) {
            // A null userName falls back to the no_username string resource. The name may take two
            // lines, while the id below is cut to one.
            Text(
                text = user.userName ?: stringResource(R.string.no_username),
                style = BoleroTheme.typography.body.regular,
                maxLines = 2
            )


            Text(
                text = user.userId,
                style = BoleroTheme.typography.body.small.copy(
                    color = BoleroTheme.colors.subtext
                ),
                maxLines = 1
            )
        }

        Spacer(modifier = Modifier.width(24.dp))
        // The trailing button mirrors the row tap for the current mode: remove calls callback, as
        // a tap does in edit mode, and options calls clickHandler, as a normal tap does.
        if (editMode) {
            BoleroAction(
                modifier = Modifier.semantics { contentDescription = "Remove User Button" },
                type = BoleroActionType.IconWithBackground(
                    iconRes = R.drawable.ic_remove_circle,
                    color = BoleroTheme.colors.accent
                ),
                color = BoleroTheme.colors.background,
                onClick =  { callback(user) }
            )

        } else {
            BoleroAction(
                modifier = Modifier.semantics { contentDescription = "Options Button" },
                type = BoleroActionType.IconWithBorder(
                    R.drawable.ic_options
                ),
                color = BoleroTheme.colors.border,
                onClick = { clickHandler(user) }
            )
        }

    }
}
