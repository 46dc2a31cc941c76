package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One shared instance per list lambda. Each lambda keeps a fixed numeric key, so callers always
 * get the same object.
 */
public final class ComposableSingletons$IdeaDetailListScreenKt {

    public static final ComposableSingletons$IdeaDetailListScreenKt INSTANCE = new ComposableSingletons$IdeaDetailListScreenKt();
    public static final ComposableLambdaImpl iconContent = new ComposableLambdaImpl(IdeaDetailIconContent.INSTANCE, false, 723498208);
    public static final ComposableLambdaImpl dateHeader = new ComposableLambdaImpl(DateHeaderComposable.INSTANCE, false, 465793533);
    public static final ComposableLambdaImpl thumbnailContent = new ComposableLambdaImpl(IdeaDetailThumbnailContent.INSTANCE, false, 2110334396);
}
