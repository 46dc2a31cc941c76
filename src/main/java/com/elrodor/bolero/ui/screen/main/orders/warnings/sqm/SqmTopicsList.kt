/*
 * Renders an intro sentence and then a bulleted list of SQM topic names; both SQM warnings use it.
 * The blocking flag only changes which intro string is shown. Each topic's name comes from a
 * TranslationNameLookup built with the "sqm_topic" prefix and with settings excluded.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.sqm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormSqmTopic
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.namelookup.TranslationNameLookup

@Composable
fun SqmTopicsList(
    resources: BoleroResources,
    blocking: Boolean,
    list: List<OrderFormSqmTopic>?,
) {
    val lookup =
        TranslationNameLookup(
            resources = resources,
            prefix = "sqm_topic",
            includeSettings = false
        )
    val text = if (blocking) {
        stringResource(R.string.sqm_warning_if_not_completed)
    } else {
        stringResource(R.string.sqm_order_still_requires_test)
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = text,
            style = BoleroTheme.typography.bodyMedium
        )
        // The inner column indents the bullets by 4dp and spaces them 4dp apart, closer than the
        // 8dp between the intro and the list.
        Column(
            modifier = Modifier.padding(start = 4.dp),
            verticalArrangement = Arrangement.spacedBy(space = 4.dp)
        ) {
            // A null list draws no bullets but keeps the intro. Topics appear in list order, one
            // Text each.
            list?.forEach { topic ->
                Text(
                    text = "\u2022 ${lookup.lookup(topic.topic)}", // bullet
                    style = BoleroTheme.typography.bodyMedium
                )
            }
        }
    }
}
