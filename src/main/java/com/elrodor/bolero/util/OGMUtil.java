package com.elrodor.bolero.util;

import java.util.List;

import kotlin.collections.f_2;

public final class OGMUtil {
    public static final OGMUtil INSTANCE = new OGMUtil();
    /**
     * Fixed list holding the type ids 3 and 7, in that order.
     */
    public static final List typeIds = f_2.J(new Integer[]{3, 7});

    private OGMUtil() {
    }
}
