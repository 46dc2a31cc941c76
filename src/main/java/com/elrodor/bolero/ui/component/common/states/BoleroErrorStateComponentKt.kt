/*
 * Shows a service error as a full-width contextual message at the top of its column.
 * toBoleroMessage is called on the error, which may be null, with the resources from
 * rememberBoleroResources, and it supplies the message text. The optional action becomes the
 * message's click handler.
 */
@file:JvmName("BoleroErrorStateComponentKt")
package com.elrodor.bolero.ui.component.common.states

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.message.ContextualMessage

@Composable
fun showErrorStateComponent(
    error: BoleroServiceError?,
    modifier: Modifier = Modifier,
    action: (() -> Unit)? = null
) {
    val boleroResources = rememberBoleroResources()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        ContextualMessage(
            modifier = Modifier.fillMaxWidth(),
            message = error.toBoleroMessage(boleroResources),
            onClick = action
        )
    }
}
