/*
 * Draws the body of the contact form inside the given padding, choosing a view by network state: a
 * loading indicator, an error component, or, on success, a scrollable column with topic picker,
 * message field, attachment area and email field. The fields read the view model's state holders
 * and write back through TextFieldChangeHandler, so typing updates the shown values. Adding an
 * attachment goes through PatternDialogAction, which receives both activity-result launchers, the
 * coroutine scope and the shared upload-error and temporary camera URI states. Entries in
 * viewModel.attachments are listed one row each.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import android.content.Intent
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.upload.BoleroUploadAction
import com.elrodor.bolero.ui.component.common.upload.BoleroUploadComponent
import com.elrodor.bolero.ui.component.pattern.PatternDialogAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.CoroutineScope

/**
 * networkState is a fixed val, so an instance always shows the branch for the state it was built
 * with; showing a different state needs a new instance.
 */
class ContactScreenContentLambda(
    private val networkState: NetworkDataState<Any?>,
    private val viewModel: ContactMessageViewModel,
    private val controls: ScreenControls,
    private val uploadErrorState: MutableState<String?>,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val filePickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val tempCameraUriState: MutableState<Uri?>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Loading and error views fill the padded area and get a further 16 dp inset.
        val modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
        val state = networkState

        when (state) {
            is NetworkDataState.Loading -> loadingState(modifier.padding(16.dp))
            is NetworkDataState.Error -> showErrorStateComponent(state.error, modifier.padding(16.dp))
            is NetworkDataState.Success -> {
                // The success branch builds its own modifier. The outer padding comes first so the
                // scroll region starts inside the given insets. The padding after verticalScroll
                // scrolls with the content. Its bottom inset comes from the theme's
                // contentPaddingWithFab dimension rather than a fixed 16 dp.
                val modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = BoleroTheme.dimensions.contentPaddingWithFab.dp)
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Shows the selected topic's text, or an empty string when no topic is chosen.
                    // Tapping it opens a sheet filled by ContactTopicSheetContent for the same
                    // view model, invoked directly with the sheet, the current composer and 0.
                    DalveZaSelect(
                        value = viewModel.selectedTopic.value?.text.orEmpty(),
                        onClick = { controls.dialogController.showSheet { sheet -> ContactTopicSheetContent(viewModel).invoke(this, sheet, currentComposer, 0) } },
                        maxLines = 1,
                        label = stringResource(R.string.contact_screen_topic),
                        hint = stringResource(R.string.contact_screen_topic_hint),
                        selectionType = InputSelectionType.SLIDE_IN,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Kind 0 of TextFieldChangeHandler writes into messageField; minLines = 4
                    // keeps the box at least four lines tall even when empty.
                    DalveZa(
                        modifier = Modifier.fillMaxWidth(),
                        value = viewModel.messageField.value,
                        onValueChange = TextFieldChangeHandler(viewModel, 0),
                        label = stringResource(R.string.contact_screen_message),
                        hint = stringResource(R.string.contact_screen_message_hint),
                        minLines = 4,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                        ),
                    )
                    // The upload box appears only while the list is empty. As soon as it holds any
                    // item the box is gone and the attachment rows below take its place.
                    if (viewModel.attachments.isEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // uploadErrorState is both shown here and handed to PatternDialogAction as
                        // the same state object, so an error message set during picking appears
                        // under this box.
                        BoleroUploadComponent(
                            title = stringResource(R.string.contact_screen_attachment),
                            description = stringResource(R.string.contact_screen_attachment_hint),
                            error = uploadErrorState.value,
                            onClick = PatternDialogAction(
                                controls,
                                context,
                                coroutineScope,
                                filePickerLauncher,
                                cameraLauncher,
                                tempCameraUriState,
                                uploadErrorState,
                            ),
                        )
                    }
                    // Each attachment gets its own row. After one is removed from
                    // viewModel.attachments and the list is empty, the check above shows the
                    // upload box again on the next composition.
                    viewModel.attachments.forEach { attachment ->
                        Spacer(modifier = Modifier.height(16.dp))
                        // Tapping the name opens the file in another app with ACTION_VIEW and
                        // grants that app read permission on the attachment's URI; tapping the
                        // icon removes that entry.
                        BoleroUploadAction(
                            name = attachment.name,
                            uri = attachment.uri,
                            onIconClick = { viewModel.attachments.remove(attachment) },
                            onNameClick = { context.startActivity(Intent(Intent.ACTION_VIEW).setData(attachment.uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)) },
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Kind 1 routes edits to emailField. This field's hint is a fixed literal
                    // rather than a string resource. The keyboard is set for email input with no
                    // capitalization.
                    DalveZa(
                        modifier = Modifier.fillMaxWidth(),
                        value = viewModel.emailField.value,
                        onValueChange = TextFieldChangeHandler(viewModel, 1),
                        maxLines = 1,
                        label = stringResource(R.string.contact_screen_email),
                        hint = "example@email.com",
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            keyboardType = KeyboardType.Email,
                        ),
                    )
                    // The 48 dp spacer leaves extra room below the last field inside the scroll
                    // area.
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }
        }
    }
}
