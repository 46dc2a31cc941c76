package app.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Calls zza() (the client's finish: unbinds the service) on the client when the latch is not counted down within the timeout or the wait is interrupted
public final class AdIdFetchThread extends Thread {

    public final WeakReference client;
    public final long timeoutMillis;
    public final CountDownLatch startLatch;
    public boolean finished;

    public AdIdFetchThread(AdvertisingIdClient client, long timeoutMillis) {
        // Held weakly so this thread does not keep the client alive; if it has been collected, zza()
        // is skipped and finished stays false.
        this.client = new WeakReference(client);
        this.timeoutMillis = timeoutMillis;
        startLatch = new CountDownLatch(1);
        this.finished = false;
        // The thread starts in the constructor, so every field must be assigned before this call.
        this.start();
    }

    @Override
    public final void run() {
        try {
            // A countdown within the timeout means the client is left untouched.
            if (startLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) return;

            AdvertisingIdClient advertisingIdClient = (AdvertisingIdClient) client.get();
            if (advertisingIdClient != null) {
                advertisingIdClient.zza();
                this.finished = true;
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient advertisingIdClient = (AdvertisingIdClient) client.get();
            if (advertisingIdClient != null) {
                advertisingIdClient.zza();
                this.finished = true;
            }
        }
    }
}
