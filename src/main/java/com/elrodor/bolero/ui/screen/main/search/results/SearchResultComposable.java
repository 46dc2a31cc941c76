/*
 * A stateless composable function object, shared through INSTANCE, that returns a string resource.
 * It looks the string up through a shared helper, passing the composer, a group key and a resource
 * id.
 */
package com.elrodor.bolero.ui.screen.main.search.results;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SearchResultComposable implements Function2 {
   public static final SearchResultComposable INSTANCE = new SearchResultComposable();

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      ((Number) changed).intValue();
      Composer composerImpl = (Composer) currentComposer;
      // The composer is passed twice, and the result is whatever the helper returns for it.
      return com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(composerImpl, -1809250357, 2131821200, composerImpl, false);
   }
}
