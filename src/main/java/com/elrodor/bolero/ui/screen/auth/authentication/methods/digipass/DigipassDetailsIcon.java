/*
 * Renders the digipass logo inside a composable slot, but only while the captured view model
 * reports the DETAILS step. For any other step the body returns without emitting anything. The
 * step is read fresh from the view model on every invocation.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass;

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

public final class DigipassDetailsIcon implements Function2 {
   public final AuthenticationDigipassViewModel viewModel;

   public DigipassDetailsIcon(AuthenticationDigipassViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      Number changed = (Number)changedArg;
      // Skip this group when its inputs are unchanged and the composer allows skipping.
      if ((changed.intValue() & 11) == 2) {
         Composer composerImpl;
         // With mask 11, a changed value of 2 gives 2 & 11 = 2 and reaches this check, while 3
         // gives 3 and never skips. Even on 2, the body still runs when the composer is not
         // skipping.
         if ((composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }

      if (this.viewModel.getStep() == AuthenticationStep.DETAILS) {
         Dp.Companion dpCompanion = Dp.Companion;
         Modifier modifier = ValueClassBridge.size(Modifier.Companion, 40);
         // The null content description leaves the logo without an accessibility label.
         ImageKt.Image(ResourceExtKt.painterResource(R.drawable.ic_digipass_logo, composer, 0), null, modifier, null, null, 0.0F, null, composer, 440, 120);
         return Unit.INSTANCE;
      } else {
         return Unit.INSTANCE;
      }
   }
}
