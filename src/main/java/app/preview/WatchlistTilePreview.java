/*
 * Renders one watchlist tile at full width with padding 16 and 16, filled with fixed sample
 * figures: a label, a price of 365.1 in EUR, a change of -2.03, an image link, the current time
 * from Calendar, and the values 100.0 and -5.5. Four flags are false and five optional arguments
 * are null. The last callback is a SerializerProvider cast to a no-argument function. Because the
 * time is read inside the branch, each run shows a new timestamp.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.blueprint.WatchlistTileComponentKt;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.serializers.SerializerProvider;

public final class WatchlistTilePreview implements Function2 {
    public static final WatchlistTilePreview INSTANCE = new WatchlistTilePreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            WatchlistTileComponentKt.WatchlistTileComponent(ValueClassBridge.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 16), "Label", 365.1d, "EUR", -2.03d, "https://images.example/logos/sample_logo.jpg", Calendar.getInstance().getTimeInMillis(), 100.0d, -5.5d, false, false, false, false, null, null, null, null, null, (kotlin.jvm.functions.Function0) new SerializerProvider(21), composer, 818089398, 100663350, 258048);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
