/*
 * Adapts a zzdv to the zzky interface by turning each zzky call into a task posted on the one
 * delegate. Void methods post their task and return at once. The rest create a fresh zzdi, hand it
 * to the task they post and read the answer back from it. Missing answers are replaced: 25 for the
 * int, an empty list or map, or a random long. The String getters return whatever zzc yields.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzea;
import com.google.android.gms.internal.measurement.zzen;
import com.google.android.gms.internal.measurement.zzeo;
import com.google.android.gms.internal.measurement.zzes;
import com.google.android.gms.internal.measurement.zzdz;
import com.google.android.gms.internal.measurement.zzec;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.zzew;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzdv;
import com.google.android.gms.measurement.internal.zzky;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards zzky calls to zzdv. Each call posts a task through zza(), and value-returning calls wait
 * on a zzdi with a per-method timeout.
 */
public final class MeasurementBridge implements zzky {
    /**
     * The one zzdv that every method posts to, set once in the constructor and never replaced.
     */
    public final zzdv delegate;

    public MeasurementBridge(zzdv delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String text) {
        zzdv sdk = this.delegate;
        // getClass() only dereferences the delegate, so a null delegate fails with
        // NullPointerException before any task is posted; every method repeats this step.
        sdk.getClass();
        zzdi result = new zzdi();
        sdk.zza(new zzew(sdk, text, result));
        Integer num = (Integer) zzdi.zza(result.zza(10000L), Integer.class);
        // A null result is mapped to 25, so callers always receive an int even when the zzdi read
        // gives nothing back.
        return num == null ? 25 : num.intValue();
    }

    @Override
    public final void zza(String first, String second, Bundle bundle) {
        zzdv sdk = this.delegate;
        sdk.getClass();
        sdk.zza(new zzdz(sdk, first, second, bundle));
    }

    @Override
    public final void c(String text) {
        zzdv sdk = this.delegate;
        sdk.getClass();
        // c and g differ only in the tag, 1 or 2, handed to w_2 together with the text.
        sdk.zza(new w_2(sdk, text, 1));
    }

    @Override
    public final void zza(Bundle bundle) {
        zzdv sdk = this.delegate;
        sdk.getClass();
        sdk.zza(new zzea(sdk, bundle));
    }

    @Override
    public final void g(String text) {
        zzdv sdk = this.delegate;
        sdk.getClass();
        sdk.zza(new w_2(sdk, text, 2));
    }

    @Override
    public final void zzb(String first, String second, Bundle bundle) {
        zzdv sdk = this.delegate;
        sdk.getClass();
        // Passes null first and then true twice to zzfd, around the same two strings and bundle
        // that the other three-argument zza hands to zzdz.
        sdk.zza(new zzfd(sdk, null, first, second, bundle, true, true));
    }

    @Override
    public final long zza() {
        long nanoTime;
        long seed;
        zzdv sdk = this.delegate;
        sdk.getClass();
        zzdi result = new zzdi();
        sdk.zza(new zzen(sdk, result));
        // The zzb read uses 500 as its timeout, and only a null result takes the fallback below.
        Long l = result.zzb(500L);
        if (l == null) {
            // no value delivered in time: fall back to a locally generated one
            nanoTime = System.nanoTime();
            // Dereferencing sdk.zza throws NullPointerException if that field is null, before the
            // seed is built.
            sdk.zza.getClass();
            seed = nanoTime ^ System.currentTimeMillis();
            // The fallback is seeded from nanoTime XOR wall-clock millis, plus the counter sdk.zzg,
            // which is incremented on every fallback.
            return new Random(seed).nextLong() + ++sdk.zzg;
        }
        return l.longValue();
    }

    @Override
    public final List zza(String first, String second) {
        zzdv sdk = this.delegate;
        sdk.getClass();
        zzdi result = new zzdi();
        sdk.zza(new zzec(sdk, first, second, result));
        // A null result becomes Collections.emptyList(), which is immutable, so callers must not
        // add to the returned list.
        List list = (List) zzdi.zza(result.zza(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final Map zza(String first, String second, boolean flag) {
        zzdv sdk = this.delegate;
        sdk.getClass();
        zzdi result = new zzdi();
        sdk.zza(new zzes(sdk, first, second, flag, result));
        Bundle bundle = result.zza(5000L);
        // A null or empty Bundle gives the immutable Collections.emptyMap(); otherwise a new
        // mutable HashMap sized to the bundle is returned.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only Double, Long and String values are copied; for example, {a=1.5, b=x, c=Integer
            // 3} yields {a=1.5, b=x}, and c is dropped.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }

    @Override
    public final String d() {
        zzdv sdk = this.delegate;
        sdk.getClass();
        zzdi result = new zzdi();
        // d, i and m each post a y_2 with the tags 4, 2 and 1 respectively, and read the String
        // back through zzc with 500.
        sdk.zza(new y_2(sdk, result, 4));
        return result.zzc(500L);
    }

    @Override
    public final String i() {
        zzdv sdk = this.delegate;
        sdk.getClass();
        zzdi result = new zzdi();
        sdk.zza(new y_2(sdk, result, 2));
        return result.zzc(500L);
    }

    @Override
    public final String zzf() {
        zzdv sdk = this.delegate;
        sdk.getClass();
        zzdi result = new zzdi();
        sdk.zza(new zzeo(sdk, result));
        // zzf reads with 50, the shortest timeout in the class; the other String getters use 500.
        return result.zzc(50L);
    }

    @Override
    public final String m() {
        zzdv sdk = this.delegate;
        sdk.getClass();
        zzdi result = new zzdi();
        sdk.zza(new y_2(sdk, result, 1));
        return result.zzc(500L);
    }
}
