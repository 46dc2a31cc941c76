package com.elrodor.bolero.ui.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** [painterResource] of this drawable id, in the call form `R.drawable.x.painterResource()`. */
@Composable
fun Int.painterResource(): Painter = painterResource(this)
