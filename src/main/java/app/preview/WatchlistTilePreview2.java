/*
 * Draws a WatchlistTileComponent for a sample entry with the string "Label", the amounts 365.1 and
 * -2.03 in "EUR", an image address string, 100.0 and -5.5, and four flags. A new
 * SerializerProvider(22) is cast to Function0 and passed as its last function argument.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.serializers.SerializerProvider;

import com.elrodor.bolero.ui.component.blueprint.WatchlistTileComponentKt;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WatchlistTilePreview2 implements Function2 {
	public static final WatchlistTilePreview2 INSTANCE = new WatchlistTilePreview2();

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
		// The time argument comes from Calendar.getInstance() on each invocation, so it follows
		// the clock instead of staying fixed. The modifier fills the width before applying padding
		// 16, 16, which is the reverse of the order in InsightTilePreview.
		WatchlistTileComponentKt.WatchlistTileComponent(ValueClassBridge.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 16), "Label", 365.1d, "EUR", -2.03d, "https://assets.example/logos/brand/logo.jpg", Calendar.getInstance().getTimeInMillis(), 100.0d, -5.5d, false, true, false, false, null, null, null, null, null, (kotlin.jvm.functions.Function0) new SerializerProvider(22), composer, 818089398, 100663350, 258048);
		return Unit.INSTANCE;
	}
}
