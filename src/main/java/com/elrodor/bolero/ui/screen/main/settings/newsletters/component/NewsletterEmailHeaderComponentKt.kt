/*
 * Shows the email section of the newsletter settings: a title, a 16dp gap, and then DalveZa.
 * DalveZa is given the current email, the change handler, a one-line limit, a hint, the Done IME
 * action and an EmailValidationLambda built from the current Context. The composable keeps no
 * state of its own. The displayed value comes only from the email parameter, and every edit goes
 * straight to emailChangeHandler.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewsletterEmailChangeHandler
import com.elrodor.bolero.ui.theme.BoleroTheme
import app.ui.composelambdas.EmailValidationLambda

@Composable
fun NewsletterEmailHeader(
    modifier: Modifier = Modifier,
    email: TextFieldValue?,
    emailChangeHandler: NewsletterEmailChangeHandler
) {
    // The Context is read from the composition so that EmailValidationLambda can be built with it
    // further down.
    val context = LocalContext.current
    // The 16dp horizontal inset is chained after the caller's modifier, so anything the caller
    // sets applies outside this inset.
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(id = R.string.screen_newsletter_email),
            style = BoleroTheme.typography.title
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A null email is replaced by an empty TextFieldValue, so DalveZa always receives a value.
        // emailChangeHandler is passed directly as onValueChange, with no wrapping.
        DalveZa(
            modifier = Modifier.fillMaxWidth(),
            value = email ?: TextFieldValue(""),
            onValueChange = emailChangeHandler,
            maxLines = 1,
            hintText = stringResource(id = R.string.screen_newsletter_email_hint),
            validation = EmailValidationLambda(context),
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
        )
    }
}
