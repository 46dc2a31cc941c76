package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.internal.measurement.v;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.gms.internal.measurement.zzde;
import com.google.android.gms.internal.measurement.zzds;
import com.google.android.gms.measurement.internal.zzko;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards zzko calls to zzds. Each call posts a task through b(), and value-returning calls wait
 * on a zzde with a per-method timeout.
 */
public final class MeasurementBridge implements zzko {
    public final zzds delegate;

    public MeasurementBridge(zzds delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int a(String text) {
        zzds sdk = this.delegate;
        // getClass() throws NullPointerException if delegate is null, before any task is posted.
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new z_2(sdk, text, result));
        // Waits up to 10000 ms, and a null result falls back to 25.
        Integer num = (Integer) zzde.d(result.b(10000L), Integer.class);
        return num == null ? 25 : num.intValue();
    }

    @Override
    public final void b(String first, String second, Bundle bundle) {
        zzds sdk = this.delegate;
        sdk.getClass();
        sdk.b(new v(sdk, first, second, bundle, 1));
    }

    @Override
    public final void c(String text) {
        zzds sdk = this.delegate;
        sdk.getClass();
        sdk.b(new w_2(sdk, text, 1));
    }

    @Override
    public final void e(Bundle bundle) {
        zzds sdk = this.delegate;
        sdk.getClass();
        sdk.b(new t_2(sdk, bundle, 0));
    }

    @Override
    public final void g(String text) {
        zzds sdk = this.delegate;
        sdk.getClass();
        sdk.b(new w_2(sdk, text, 2));
    }

    @Override
    public final void j(String first, String second, Bundle bundle) {
        zzds sdk = this.delegate;
        sdk.getClass();
        sdk.b(new A_2(sdk, first, second, bundle, true));
    }

    @Override
    public final long n() {
        long nanoTime;
        long seed;
        zzds sdk = this.delegate;
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new y_2(sdk, result, 3));
        Long l = result.y();
        if (l == null) {
            // no value delivered in time: fall back to a locally generated one
            nanoTime = System.nanoTime();
            sdk.b.getClass();
            seed = nanoTime ^ System.currentTimeMillis();
            // The fallback is seeded from nanoTime XOR wall-clock millis, plus the counter sdk.e,
            // which is incremented on every fallback.
            return new Random(seed).nextLong() + ++sdk.e;
        }
        return l.longValue();
    }

    @Override
    public final List f(String first, String second) {
        zzds sdk = this.delegate;
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new v(sdk, first, second, result, 0));
        // Waits up to 5000 ms, and null becomes an immutable empty list, so callers never receive
        // null.
        List list = (List) zzde.d(result.b(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final Map h(String first, String second, boolean flag) {
        zzds sdk = this.delegate;
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new u_2(sdk, first, second, flag, result));
        Bundle bundle = result.b(5000L);
        // A missing or empty bundle yields an immutable empty map.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only Double, Long and String values are copied; values of any other type are
            // dropped.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }

    @Override
    public final String d() {
        zzds sdk = this.delegate;
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new y_2(sdk, result, 4));
        // Same 500 ms wait as i() and m().
        return result.z(500L);
    }

    @Override
    public final String i() {
        zzds sdk = this.delegate;
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new y_2(sdk, result, 2));
        return result.z(500L);
    }

    @Override
    public final String k() {
        zzds sdk = this.delegate;
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new y_2(sdk, result, 0));
        // Waits only 50 ms, a tenth of the other string getters.
        return result.z(50L);
    }

    @Override
    public final String m() {
        zzds sdk = this.delegate;
        sdk.getClass();
        zzde result = new zzde();
        sdk.b(new y_2(sdk, result, 1));
        return result.z(500L);
    }
}
