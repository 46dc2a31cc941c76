/*
 * Draws the full-size BoleroMessage template for a success message: successMessage turns the text
 * field and heading "Heading" into a BoleroMessage.Success, which goes to BoleroMessage with
 * samples 1 to 3 from ComposableSingletons$KatalogTemplatesKt.
 */
package app.preview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.state.BoleroMessage;
import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogTemplatesKt;
import com.elrodor.bolero.ui.component.template.BoleroMessageComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilledSuccessMessagePreview implements Function2<Composer, Integer, Unit> {
    /**
     * Body text shared word for word with the other filled message previews; editing one leaves
     * the others unchanged, since each class holds its own field.
     */
    public final String text = "Dolore eu velit labore. Incididunt id quis cupidatat laborum culpa " +
            "fugiat irure eiusmod. Irure excepteur enim officia laborum enim adipisicing amet " +
            "cillum.";

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Flags 2 or 6 give 2 after masking with 11 and may skip; flags 0, 1 or 3 never do.
        if ((num.intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            companion.then(fill);
            BoleroMessage.Success success = MessagePreviewFormsKt.successMessage(this.text, "Heading");
            BoleroMessageComponentKt.BoleroMessage(fill, success, null, null, (Function2) ComposableSingletons$KatalogTemplatesKt.templatesSample1, (Function2) ComposableSingletons$KatalogTemplatesKt.templatesSample2, (Function2) ComposableSingletons$KatalogTemplatesKt.templatesSample3, composer2, 1794118, 12);
        } else {
            ((Composer) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
