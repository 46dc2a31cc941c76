/*
 * Defines a history list row that only reserves an empty 48 by 48 dp area.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItem: LazyItem = { Spacer(modifier = Modifier.size(48.dp)) }
