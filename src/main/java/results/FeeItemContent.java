package results;

import androidx.compose.runtime.ComposerImpl;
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
        ComposerImpl impl = (ComposerImpl) p1;
        impl.a0(827324131);
        // securityType must not be null; the result is the label string, not Unit.
        String label = StringResources_androidKt.a(securityType.getLabelRes(), impl);
        impl.s(false);
        return label;
    }
}
