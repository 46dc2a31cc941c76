/*
 * Composes a full-width tertiary button labelled with the rescan string. Its function argument is
 * an ItsmeStateAction bound to the captured view model. Nothing in the body reads the view model's
 * state, so the same button is emitted whenever the group is not skipped.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonKt;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItsmeTertiaryButton implements Function2 {
   public final AuthenticationItsmeViewModel viewModel;

   public ItsmeTertiaryButton(AuthenticationItsmeViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      Number changed = (Number)changedArg;
      // Skip this group when its inputs are unchanged and the composer allows skipping.
      if ((changed.intValue() & 11) == 2) {
         Composer composerImpl;
         if ((composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }

      AuthenticationItsmeViewModel itsmeViewModel = this.viewModel;
      // A fraction of 1.0 makes the button span all of the width its parent offers.
      Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
      BoleroButtonType type = BoleroButtonType.TERTIARY;
      String text = StringResources_androidKt.stringResource(R.string.auth_methods_phone_code_rescan, composer, 0);
      // A new ItsmeStateAction is created each time this body runs, pairing the view model with
      // the argument 2. The button receives it as its only function argument.
      BoleroButtonKt.BoleroButton(modifier, type, text, null, null, null, false, false, false, false, null, (kotlin.jvm.functions.Function0) new ItsmeStateAction(itsmeViewModel, 2), composer, 54, 0, 2040);
      return Unit.INSTANCE;
   }
}
