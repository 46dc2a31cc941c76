/*
 * Composable star rating for a Rating core-details entry. The stored type must be
 * HotspotCoreDetailsType.Rating, and its value is narrowed from double to float before
 * BoleroRating draws it. Composition is skipped when the masked flags equal 2 and the composer is
 * skipping.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.rating.BoleroRatingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RatingStars implements Function2 {
    public final HotspotCoreDetailsType type;

    public RatingStars(HotspotCoreDetailsType hotspotCoreDetailsType) {
        this.type = hotspotCoreDetailsType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Narrowing to float keeps about seven significant digits, which is ample for a
            // rating; for example, 3.5 passes through exactly as 3.5f.
            BoleroRatingKt.BoleroRating(null, (float) ((HotspotCoreDetailsType.Rating) this.type).value.doubleValue(), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
