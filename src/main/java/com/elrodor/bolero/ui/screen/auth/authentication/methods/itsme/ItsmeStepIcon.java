/*
 * Renders the itsme logo inside a composable slot for every step except PIN. During PIN the body
 * returns without emitting anything. The view model is captured at construction, and its step is
 * read again on each invocation.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.ext.ResourceExtKt;
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItsmeStepIcon implements Function2 {
   public final AuthenticationItsmeViewModel viewModel;

   public ItsmeStepIcon(AuthenticationItsmeViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      Number changed = (Number)changedArg;
      // Skip this group when its inputs are unchanged and the composer allows skipping.
      if ((changed.intValue() & 11) == 2) {
         Composer composerImpl;
         // As with any skippable group, a changed value of 2 passes the mask test (2 & 11 = 2),
         // but the group is skipped only if the composer also reports skipping.
         if ((composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }

      // The test is an inequality, so every step other than PIN, including DETAILS, shows the
      // logo.
      if (this.viewModel.getStep() != AuthenticationStep.PIN) {
         Dp.Companion dpCompanion = Dp.Companion;
         Modifier modifier = ValueClassBridge.size(Modifier.Companion, 40);
         // The null content description leaves the logo without an accessibility label.
         ImageKt.Image(ResourceExtKt.painterResource(R.drawable.ic_itsme_logo, composer, 0), null, modifier, null, null, 0.0F, null, composer, 440, 120);
         return Unit.INSTANCE;
      } else {
         return Unit.INSTANCE;
      }
   }
}
