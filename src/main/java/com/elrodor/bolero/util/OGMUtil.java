package com.elrodor.bolero.util;

import kotlin.collections.CollectionsKt;
import java.util.List;


public final class OGMUtil {
    public static final OGMUtil INSTANCE = new OGMUtil();
    /**
     * Positions in a structured communication (OGM) after which a separator is shown: 3 and 7.
     */
    public static final List separatorPositions = CollectionsKt.listOf(new Integer[]{3, 7});

    private OGMUtil() {
    }
}
