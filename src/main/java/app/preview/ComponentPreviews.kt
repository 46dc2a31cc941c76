/*
 * Defines composable lambdas that each render one component sample for a preview or catalog to
 * show. The text samples all display the same sentence and differ only in which BoleroTheme
 * typography style they pass, so together they lay out the type scale. The upload samples build
 * BoleroUploadComponent in a plain state and an error state, and BoleroUploadAction for a picked
 * file, with every callback empty so taps do nothing. Each sample is a top-level val, so its
 * lambda is created once and can be referenced by name wherever it is shown.
 */
package app.preview

import android.net.Uri
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.common.upload.BoleroUploadAction
import com.elrodor.bolero.ui.component.common.upload.BoleroUploadComponent
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The style is the only thing that varies between the text samples, so changing the shared
 * sentence means editing every one of them.
 */
val displayTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.display)
}
val headingLargeTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.headings.headingLarge)
}
val headingMediumTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.headings.headingMedium)
}
val headingSmallTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.headings.headingSmall)
}
val headingExtraSmallTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.headings.headingExtraSmall)
}
val bodyLargeTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.body.bodyLarge)
}
val bodyMediumTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.body.bodyMedium)
}
val bodySmallTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.body.bodySmall)
}
val bodyExtraSmallTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.body.bodyExtraSmall)
}
val labelLargeTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.labelLarge)
}
/**
 * bodyTiny sits among the label styles here; the order of these vals has no effect on how any of
 * them renders.
 */
val bodyTinyTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.body.bodyTiny)
}
val labelMediumTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.labelMedium)
}
val labelSmallTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.labelSmall)
}
val captionLargeTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.captionLarge)
}
val captionMediumTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.captionMedium)
}
val captionSmallTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.captionSmall)
}
val overlineTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.overline)
}
val buttonTextPreview = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", style = BoleroTheme.typography.button)
}

/**
 * Without errorMessage, this is the baseline that uploadErrorPreview is compared against; the two
 * differ only in that argument.
 */
val uploadPreview = @Composable {
    BoleroUploadComponent(
        label = "Label",
        subLabel = "Optional sub label",
        title = "Title",
        description = "Description",
        onUploadClicked = {}
    )
}
/**
 * Shows the error state with the same texts as uploadPreview; the message is a fixed string, so no
 * real file size is checked.
 */
val uploadErrorPreview = @Composable {
    BoleroUploadComponent(
        label = "Label",
        subLabel = "Optional sub label",
        title = "Title",
        description = "Description",
        errorMessage = "Het bestand dat je probeert te uploaden is te groot (Max 10MB)",
        onUploadClicked = {}
    )
}
/**
 * Both click callbacks are empty, so the sample shows the row for a picked file without removing
 * or opening anything.
 */
val uploadPickerPreview = @Composable {
    BoleroUploadAction(
        fileName = "filename.pdf",
        fileUri = Uri.parse(""),
        onDeleteClicked = {},
        onFileClicked = {},
    )
}
