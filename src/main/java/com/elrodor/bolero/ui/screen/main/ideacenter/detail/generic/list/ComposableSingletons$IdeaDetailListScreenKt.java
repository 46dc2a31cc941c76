/*
 * Holds three ComposableLambdaImpl objects for the idea detail list, created once at class load
 * around the singleton icon, date header and thumbnail content, so every use shares them. Each is
 * built with the tracked flag set to false.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$IdeaDetailListScreenKt {

    public static final ComposableSingletons$IdeaDetailListScreenKt INSTANCE = new ComposableSingletons$IdeaDetailListScreenKt();
    public static final ComposableLambdaImpl iconContent = new ComposableLambdaImpl(723498208, false, IdeaDetailIconContent.INSTANCE);
    public static final ComposableLambdaImpl dateHeader = new ComposableLambdaImpl(465793533, false, DateHeaderComposable.INSTANCE);
    public static final ComposableLambdaImpl thumbnailContent = new ComposableLambdaImpl(2110334396, false, IdeaDetailThumbnailContent.INSTANCE);
}
