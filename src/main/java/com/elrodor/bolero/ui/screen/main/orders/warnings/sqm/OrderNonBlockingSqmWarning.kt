/*
 * Renders the non-blocking form of the SQM warning. It shows the shared topic list in its
 * non-blocking variant, then an inline text action whose click goes straight to the caller.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.sqm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormSqmTopic
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType

@Composable
fun NonBlockingSqmWarning(
    modifier: Modifier,
    list: List<OrderFormSqmTopic>?,
    onStartSqmTestButtonClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // blocking = false makes SqmTopicsList open with the text saying the order still requires
        // a test. A null list leaves only that text.
        SqmTopicsList(
            resources = rememberBoleroResources(),
            blocking = false,
            list = list
        )
        // Nothing is tracked here; starting the test is left entirely to
        // onStartSqmTestButtonClicked.
        BoleroAction(
            type = BoleroActionType.Text(
                text = stringResource(R.string.sqm_cta),
                type = TextActionType.INLINE
            ),
            onClick = onStartSqmTestButtonClicked
        )
    }
}
