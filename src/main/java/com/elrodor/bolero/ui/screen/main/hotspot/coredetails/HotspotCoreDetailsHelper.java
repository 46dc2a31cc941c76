/*
 * The private constructor makes INSTANCE the only object of this class, which holds no state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

public final class HotspotCoreDetailsHelper {
    public static final HotspotCoreDetailsHelper INSTANCE = new HotspotCoreDetailsHelper();

    private HotspotCoreDetailsHelper() {
    }
}
