/*
 * One Function2 class serves two composable lambdas, selected by $$class_id. With 0 it draws a
 * header whose title is a string resource and whose back action is built from the ScreenControls
 * in value$1. Any other id returns value$1 as a String inside an empty replace group.
 */
package com.elrodor.bolero.ui.screen.main.settings.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountComposable implements Function2 {
   public final int $$class_id;
   /**
    * Holds ScreenControls for id 0 and a String for any other id; a wrong type makes the cast in
    * invoke throw.
    */
   public final Object value$1;

   public AccountComposable(int i, Object obj) {
      this.$$class_id = i;
      this.value$1 = obj;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      switch (this.$$class_id) {
         case 0:
            Composer composer = (Composer) obj;
            Composer impl;
            // If the change bits masked with 11 equal 2 and the composer allows skipping, the
            // header is not recomposed and the group is jumped over.
            if ((((Number) obj2).intValue() & 11) == 2 && (impl = (Composer) composer).getSkipping()) {
               impl.skipToGroupEnd();
            } else {
               String title = StringResources_androidKt.stringResource(2131822564, composer, 0);
               // The back handler is a BreakfastNewsNavAction given the ScreenControls and the
               // number 28.
               BreakfastNewsNavAction onBackClick = new BreakfastNewsNavAction((ScreenControls) this.value$1, 28);
               // Only the title and onBackClick are supplied; the last mask, 32735, tells the
               // function which other parameters take their defaults.
               BoleroHeaderKt.BoleroHeader(null, false, false, false, false, title, null, null, null, 0.0f, 0, null, null, null, null, onBackClick, composer, 0, 0, 32735);
            }
            return Unit.INSTANCE;
         default:
            Composer composer2 = (Composer) obj;
            ((Number) obj2).intValue();
            Composer composerImpl = (Composer) composer2;
            // The start and end calls keep the composer's groups balanced even though nothing is
            // emitted between them.
            composerImpl.startReplaceGroup(-1493447401);
            composerImpl.endReplaceGroup();
            return (String) this.value$1;
      }
   }
}
