/*
 * Composable lambda that looks up the string label for a security type inside a replace group and
 * returns that label as its result.
 */
package results;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.security.SecurityType;

import kotlin.jvm.functions.Function2;

public final class FeeItemContent implements Function2 {
    public final SecurityType securityType;

    public FeeItemContent(SecurityType securityType) {
        this.securityType = securityType;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        Composer impl = (Composer) p1;
        // This start must pair with the end call after the lookup to keep the composer's groups
        // balanced.
        impl.startReplaceGroup(827324131);
        String label = StringResources_androidKt.stringResource(securityType.getLabelRes(), impl, 0);
        impl.endReplaceGroup();
        return label;
    }
}
