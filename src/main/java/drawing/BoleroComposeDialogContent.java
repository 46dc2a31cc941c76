package drawing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.custom.WeirdRectComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of WeirdRectComponent: when its scope is invalidated, the component runs again with
 * the arguments captured from the call that registered it.
 */
public final class BoleroComposeDialogContent implements Function2 {

  public final Modifier modifier;
  public final long color;
  public final float smallSize;
  public final float largeSize;
  public final int changed;

  public BoleroComposeDialogContent(Modifier modifier, long color, float smallSize, float largeSize, int changed) {
    this.modifier = modifier;
    this.color = color;
    this.smallSize = smallSize;
    this.largeSize = largeSize;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Integer) obj2).intValue();
    // The low bit of changed is set before conversion, as in the other restart lambdas.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    WeirdRectComponentKt.WeirdRectComponent(modifier, color, smallSize, largeSize, (Composer) obj, updatedChanged);
    return Unit.INSTANCE;
  }
}
