package R;

import app.typeface.cache.ButtonClickHandler;
import app.typeface.cache.ContextCallback;
import app.typeface.cache.FeeContentSupplier;
import app.typeface.cache.UploadComponent;
import app.typeface.cache.UploadStore;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricFragment;
import androidx.biometric.FingerprintDialogFragment;
import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.android.gms.measurement.internal.zzhh;
import com.google.android.gms.measurement.internal.zzho;
import com.google.android.gms.measurement.internal.zzja;
import com.google.android.gms.measurement.internal.zzmg;
import com.google.android.gms.measurement.internal.zzna;
import com.google.android.gms.measurement.internal.zzng;
import com.google.android.gms.measurement.internal.zznq;
import com.google.android.gms.measurement.internal.zzt;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.WeakHashMap;

/**
 * One Runnable type serves many posted actions. kind picks the branch, and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kinds 0 to 17 have their own branches. Any other value falls to default, which casts
        // target to View.
        switch (this.kind) {
            case 0:
                AutoScrollHelper autoScrollHelper = (AutoScrollHelper) this.target;
                // Case 0 does nothing unless d1 is true. It either clears d1 and stops, or scrolls
                // once and reposts itself.
                if (autoScrollHelper.d1) {
                    BoleroHeaderWithTitleUpdateBlock boleroHeaderWithTitleUpdateBlock = autoScrollHelper.p0;
                    // On the first step after b1 is set, the timings are reset: stopTime -1 means
                    // no stop yet, and deltaTime is seeded so the check below passes.
                    if (autoScrollHelper.b1) {
                        autoScrollHelper.b1 = false;
                        boleroHeaderWithTitleUpdateBlock.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        boleroHeaderWithTitleUpdateBlock.startTime = currentAnimationTimeMillis;
                        boleroHeaderWithTitleUpdateBlock.stopTime = -1L;
                        boleroHeaderWithTitleUpdateBlock.deltaTime = currentAnimationTimeMillis;
                        boleroHeaderWithTitleUpdateBlock.rampFraction = 0.5f;
                    }
                    // Stops once the ramp-down after stopTime has fully elapsed, or when e()
                    // returns false. Clearing d1 without reposting ends the loop.
                    if (boleroHeaderWithTitleUpdateBlock.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > boleroHeaderWithTitleUpdateBlock.stopTime + boleroHeaderWithTitleUpdateBlock.rampDownDuration || !autoScrollHelper.e()) {
                        autoScrollHelper.d1 = false;
                    } else {
                        View view = autoScrollHelper.r0;
                        // Only the first step sends one ACTION_CANCEL (action 3) to the view. The
                        // event is recycled right after use.
                        if (autoScrollHelper.c1) {
                            autoScrollHelper.c1 = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(event);
                            event.recycle();
                        }
                        // deltaTime is 0 only if the start block never ran. Without this check,
                        // elapsed would be measured from time zero.
                        if (boleroHeaderWithTitleUpdateBlock.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = boleroHeaderWithTitleUpdateBlock.getValueAt(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - boleroHeaderWithTitleUpdateBlock.deltaTime;
                        boleroHeaderWithTitleUpdateBlock.deltaTime = currentAnimationTimeMillis2;
                        // 4v - 4v² is 0 at v=0 and v=1 and peaks at 1 when v=0.5. For example,
                        // elapsed 16 ms, v 0.5 and velocity 2 give 32 px. The cast truncates
                        // toward zero.
                        int scrollBy = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * boleroHeaderWithTitleUpdateBlock.velocity);
                        ((ListViewAutoScrollHelper) autoScrollHelper).g1.scrollListBy(scrollBy);
                        WeakHashMap weakHashMap = ViewCompat.a;
                        // Reposting runs the next step on the next animation frame.
                        view.postOnAnimation(this);
                    }
                }
                return;
            case 1:
                ((zabq) this.target).h();
                return;
            case 2:
                zacs callbacks = ((zact) this.target).h;
                ConnectionResult connectionResult = new ConnectionResult(4);
                ((connection.ConnectionResultHandler) callbacks).handle(connectionResult);
                return;
            case 3:
                // Kind 3 always throws NullPointerException when run. The constructor taking a
                // registration sets this kind.
                throw null;
            case 4:
                ((ViewDragHelper) this.target).setDragState(0);
                return;
            case 5:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 6:
                Fragment fragment = (Fragment) this.target;
                if (fragment.mAnimationInfo != null) {
                    fragment.ensureAnimationInfo().getClass();
                    return;
                }
                return;
            case 7:
                ((FeeContentSupplier) this.target).owner.G();
                return;
            case 8:
                zzt source = ((zzja) this.target).p;
                zzho measurement = source.a;
                zzhh worker = measurement.j;
                zzho.e(worker);
                worker.e();
                // Nothing happens unless source.b() is true. After either branch, the stored
                // referrer is cleared and referrerTime is reset to 0.
                if (source.b()) {
                    if (source.c()) {
                        ButtonClickHandler buttonClickHandler = measurement.h;
                        zzho.c(buttonClickHandler);
                        buttonClickHandler.referrer.b(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        zzja eventLogger = measurement.p;
                        zzho.d(eventLogger);
                        eventLogger.b0("auto", "_cmpx", bundle);
                    } else {
                        ButtonClickHandler buttonClickHandler2 = measurement.h;
                        zzho.c(buttonClickHandler2);
                        String referrer = buttonClickHandler2.referrer.a();
                        if (TextUtils.isEmpty(referrer)) {
                            zzgb logger = measurement.i;
                            zzho.e(logger);
                            logger.g.b("Cache still valid but referrer not found");
                        } else {
                            zzho.c(buttonClickHandler2);
                            // Whole hours are truncated, then one is subtracted. For example,
                            // 7,200,000 ms gives 1 hour and _cc 3,600,000, while 5,400,000 ms
                            // gives 0 and _cc 0.
                            long hours = (buttonClickHandler2.referrerTime.a() / 3600000) - 1;
                            Uri uri = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            Pair pair = new Pair(uri.getPath(), bundle2);
                            // Each query key is copied once. For repeated keys, getQueryParameter
                            // returns only the first value.
                            for (String key : uri.getQueryParameterNames()) {
                                bundle2.putString(key, uri.getQueryParameter(key));
                            }
                            ((Bundle) pair.second).putLong("_cc", hours * 3600000);
                            Object origin = pair.first;
                            // A URI with no path is logged under the origin "app".
                            if (origin == null) {
                                origin = "app";
                            }
                            zzja eventLogger2 = measurement.p;
                            zzho.d(eventLogger2);
                            eventLogger2.b0((String) origin, "_cmp", (Bundle) pair.second);
                        }
                        ButtonClickHandler buttonClickHandler3 = measurement.h;
                        zzho.c(buttonClickHandler3);
                        buttonClickHandler3.referrer.b(null);
                    }
                    ButtonClickHandler buttonClickHandler4 = measurement.h;
                    zzho.c(buttonClickHandler4);
                    buttonClickHandler4.referrerTime.b(0L);
                    return;
                }
                return;
            case 9:
                zzng engine = (zzng) this.target;
                engine.n().e();
                engine.k = new zzgv(engine);
                UploadStore store = new UploadStore(engine);
                store.k();
                engine.c = store;
                zzae settings = engine.R();
                zzgy dataSource = engine.a;
                Preconditions.checkNotNull(dataSource);
                settings.d = dataSource;
                zzmg tracker = new zzmg(engine);
                tracker.k();
                engine.i = tracker;
                UploadComponent uploadComponent = new UploadComponent(engine);
                uploadComponent.k();
                engine.f = uploadComponent;
                ContextCallback contextCallback = new ContextCallback(engine);
                contextCallback.k();
                engine.h = contextCallback;
                zzna processor = new zzna(engine);
                processor.k();
                engine.e = processor;
                engine.d = new FeeContentSupplier(engine);
                // A mismatch is only logged. Setup continues, and m is set to true either way.
                if (engine.r != engine.s) {
                    engine.m().f.a(engine.r, engine.s, "Not all upload components initialized");
                }
                engine.m = true;
                engine.n().e();
                UploadStore engineStore = engine.c;
                zzng.i(engineStore);
                engineStore.prepare();
                // The timestamp is seeded only while it still reads 0, so later runs keep the
                // first value.
                if (engine.i.g.a() == 0) {
                    zzgr timestamp = engine.i.g;
                    ((DefaultClock) engine.o()).getClass();
                    timestamp.b(System.currentTimeMillis());
                }
                engine.G();
                return;
            case 10:
                Object pending;
                // The pending value is read and replaced with LiveData.k under the same lock. A
                // concurrent post then lands either in the taken value or after the reset. e()
                // runs outside the lock.
                synchronized (((LiveData) this.target).mDataLock) {
                    pending = ((LiveData) this.target).mPendingData;
                    ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(pending);
                return;
            case 11:
                // The listener runs while the lock is held. A null listener is skipped.
                synchronized (((tasks.CancelListenerHolder) this.target).lock) {
                    OnCanceledListener listener = (OnCanceledListener) ((tasks.CancelListenerHolder) this.target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
            case 12:
                views.StatefulView statefulView = (views.StatefulView) this.target;
                // pendingCallback is cleared before the drawable state refresh runs.
                statefulView.pendingCallback = null;
                statefulView.drawableStateChanged();
                return;
            case 13:
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.ActionMenuPresenter menuController = actionMenuView.mPresenter;
                    if (menuController != null) {
                        menuController.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                androidx.recyclerview.widget.o_2 animatedHelper = (androidx.recyclerview.widget.o_2) this.target;
                int animationState = animatedHelper.A;
                ValueAnimator valueAnimator = animatedHelper.z;
                // State 1 cancels the running animator first, state 2 continues without
                // cancelling, and any other state leaves everything unchanged.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                animatedHelper.A = 3;
                // Animates from the current value down to 0 over 500 ms, with the state set to 3.
                // getAnimatedValue must be a Float.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 15:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 16:
                BiometricFragment biometricFragment = (BiometricFragment) this.target;
                biometricFragment.K1.u = false;
                return;
            case 17:
                FingerprintDialogFragment fingerprintDialogFragment = (FingerprintDialogFragment) this.target;
                Context context = fingerprintDialogFragment.i();
                // With no context, the dialog is left unchanged and only a warning is logged.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }
                fingerprintDialogFragment.b2.i(1);
                fingerprintDialogFragment.b2.h(context.getString(2131821069));
                return;
            default:
                View view2 = (View) this.target;
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 1);
                return;
        }
    }

    /**
     * These constructors fix kind. source, z and parameters are accepted but not stored.
     */
    public DispatchRunnable(zap source, registry.PendingRegistration registration) {
        this.kind = 3;
        this.target = registration;
    }

    public DispatchRunnable(FeeContentSupplier feeContentSupplier, boolean z) {
        this.kind = 7;
        this.target = feeContentSupplier;
    }

    public DispatchRunnable(zzng engine, zznq parameters) {
        this.kind = 9;
        this.target = engine;
    }
}
