package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

// The bodies the dialog fragments set on their ComposeView: each wraps the caller's content in the
// app theme and a Column, and hands the content its fragment so it can dismiss itself.

@Composable
internal fun DialogBodyContentV2(dialog: BoleroComposeDialog) {
    BoleroTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(BoleroTheme.colors.background, RoundedCornerShape(16.dp))
        ) {
            dialog.content(this, dialog)
        }
    }
}

@Composable
internal fun SheetContent(sheet: BoleroComposeSheet) {
    BoleroTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(BoleroTheme.colors.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .navigationBarsPadding()
        ) {
            sheet.content(this, sheet)
        }
    }
}

@Composable
internal fun FullScreenDialogContentV2(dialog: BoleroComposeFullScreenDialog) {
    BoleroTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BoleroTheme.colors.background)
        ) {
            dialog.content(this, dialog)
        }
    }
}

// The override text shows at once; without one, the default hint shows once showHint turns true.
@Composable
internal fun LoadingDialogContentV2(dialog: BoleroComposeLoadingDialog, showHint: Boolean) {
    BoleroTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    (if (dialog.isInverse()) BoleroTheme.colors.inverseBackground else BoleroTheme.colors.background)
                        .copy(alpha = 0.9f)
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .semantics(mergeDescendants = true) { },
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                loadingState(type = if (dialog.isInverse()) BoleroLoaderType.INVERSE else BoleroLoaderType.DEFAULT)
                val hint = dialog.hintOverride ?: if (showHint) stringResource(R.string.global_please_wait) else null
                if (hint != null) {
                    Text(text = hint, style = BoleroTheme.typography.body)
                }
            }
        }
    }
}
