/*
 * Draws an insight tile through ValueClassBridge.insightTile with the string "Waardering" and the
 * shared groupsSample9 lambda. First it reads the Android Context from the composition, so that a
 * ToastClickAction can be built from that Context.
 */
package app.preview;

import app.compose.ValueClassBridge;
import android.content.Context;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogGroupsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InsightTilePreview implements Function2 {
	public static final InsightTilePreview INSTANCE = new InsightTilePreview();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		int changed = ((Number) changedObject).intValue();
		// Skip the group when nothing changed since the last composition
		if ((changed & 11) == 2) {
			Composer composerImpl = (Composer) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}
		Composer composerImpl = (Composer) composer;
		// consume has to run inside composition with the composer that was passed in. The Context
		// it returns is captured by ToastClickAction(context, 1) below, so each invocation that is
		// not skipped builds a fresh action with the current Context.
		Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
		// The chain starts at Modifier.Companion, applies padding 16, then fills the width with
		// fraction 1.0f, which means all of the offered width.
		Modifier modifier = SizeKt.fillMaxWidth(ValueClassBridge.padding(Modifier.Companion, 16), 1.0f);
		ValueClassBridge.insightTile(modifier, 0.0f, false, new ToastClickAction(context, 1), null, "Waardering", null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogGroupsKt.groupsSample9, composerImpl, 12779526, 86);
		return Unit.INSTANCE;
	}
}
