/*
 * Compares certificate bytes against zzaa values, first by a precomputed hash and then by the full
 * bytes, with subclasses supplying the bytes through getCertBytes. The same hash backs hashCode
 * and zzc, and zzd exposes the bytes wrapped in an IObjectWrapper.
 */
package app.signature;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzaa;
import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract public class CertificateHash extends zzz {
    public final int hash;

    public CertificateHash(byte[] bytes) {
        // Rejects any input that is not exactly 25 bytes long, so the hash always covers a
        // fixed-size prefix.
        Preconditions.checkArgument(bytes.length == 25);
        this.hash = Arrays.hashCode(bytes);
    }

    public static byte[] getLatin1Bytes(String input) {
        try {
            // ISO-8859-1 is a charset every Java platform must support, so the catch is not
            // expected to run.
            return input.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertBytes();

    @Override
    public final boolean equals(Object that) {
        if (that != null && that instanceof zzaa) {
            try {
                zzaa certData = (zzaa) that;
                // The cheap hash comparison runs first, so the remote byte fetch happens only when
                // the hashes agree.
                if (certData.zzc() != this.hash) {
                    return false;
                } else {
                    IObjectWrapper wrapper = certData.zzd();
                    if (wrapper == null) {
                        return false;
                    } else {
                        byte[] buffer = (byte[]) ObjectWrapper.unwrap(wrapper);
                        return Arrays.equals(this.getCertBytes(), buffer);
                    }
                }
            } catch (RemoteException remoteException) {
                // A remote failure while reading the other value is logged and treated as not
                // equal.
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", remoteException);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int zzc() {
        return this.hash;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final IObjectWrapper zzd() {
        byte[] certBytes = this.getCertBytes();
        return ObjectWrapper.wrap(certBytes);
    }
}
