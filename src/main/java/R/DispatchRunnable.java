/*
 * Runs one of many unrelated deferred actions, chosen by the int kind given at construction, on
 * the object held in target. run() switches on kind, casts target to the type that branch expects,
 * and does that branch's work. The general constructor accepts any kind and target pair, while the
 * three typed constructors fix kinds 3, 7 and 9. Kind 0 reposts the same instance on the view's
 * animation queue until its stop test passes. Any kind outside 0 to 17 falls to the default
 * branch, which treats target as a View.
 */
package R;

import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzlf;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzv;
import com.google.android.gms.measurement.internal.zzam;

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
import androidx.appcompat.widget.DropDownListView;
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
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.api.internal.zam;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzhd;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzhp;
import com.google.android.gms.measurement.internal.zzhw;
import com.google.android.gms.measurement.internal.zziy;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzms;
import com.google.android.gms.measurement.internal.zznm;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzs;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.zzh;

import java.util.WeakHashMap;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch of run(). Values 0 to 17 have their own cases, and any other value goes
     * to the default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that kind and target match. A kind paired with the wrong target type fails
     * with ClassCastException only when run() casts it.
     */
    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 does one frame of list auto-scrolling per run. Because it reposts itself,
                // one instance keeps running across frames until the stop test clears mAnimating.
                AutoScrollHelper autoScrollHelper = (AutoScrollHelper) this.target;
                // Case 0 does nothing unless mAnimating is true. It either clears mAnimating and stops, or scrolls
                // once and reposts itself.
                if (autoScrollHelper.mAnimating) {
                    AutoScrollHelper.ClampedScroller boleroHeaderWithTitleUpdateBlock = autoScrollHelper.mScroller;
                    // On the first step after mNeedsReset is set, the timings are reset: mStopTime -1 means
                    // no stop yet, and mDeltaTime is seeded so the check below passes.
                    if (autoScrollHelper.mNeedsReset) {
                        autoScrollHelper.mNeedsReset = false;
                        boleroHeaderWithTitleUpdateBlock.getClass();
                        // The same timestamp goes to both mStartTime and mDeltaTime, so the first
                        // scroll step measures elapsed time from this reset.
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        boleroHeaderWithTitleUpdateBlock.mStartTime = currentAnimationTimeMillis;
                        boleroHeaderWithTitleUpdateBlock.mStopTime = -1L;
                        boleroHeaderWithTitleUpdateBlock.mDeltaTime = currentAnimationTimeMillis;
                        boleroHeaderWithTitleUpdateBlock.mStopValue = 0.5f;
                    }
                    // Stops once the ramp-down after mStopTime has fully elapsed, or when shouldAnimate()
                    // returns false. Clearing mAnimating without reposting ends the loop.
                    if (boleroHeaderWithTitleUpdateBlock.mStopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > boleroHeaderWithTitleUpdateBlock.mStopTime + boleroHeaderWithTitleUpdateBlock.mEffectiveRampDown || !autoScrollHelper.shouldAnimate()) {
                        autoScrollHelper.mAnimating = false;
                    } else {
                        View view = autoScrollHelper.mTarget;
                        // When mNeedsCancel is set, one synthetic event with action 3
                        // (MotionEvent.ACTION_CANCEL) goes to the target view before scrolling. It
                        // is recycled right after because MotionEvent.obtain hands out pooled
                        // instances.
                        if (autoScrollHelper.mNeedsCancel) {
                            autoScrollHelper.mNeedsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(event);
                            event.recycle();
                        }
                        // mDeltaTime is 0 only if the start block never ran. Without this check,
                        // elapsed would be measured from time zero.
                        if (boleroHeaderWithTitleUpdateBlock.mDeltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = boleroHeaderWithTitleUpdateBlock.getValueAt(currentAnimationTimeMillis2);
                        // Moving mDeltaTime up to now makes each frame scroll only for the time
                        // since the previous frame.
                        long elapsed = currentAnimationTimeMillis2 - boleroHeaderWithTitleUpdateBlock.mDeltaTime;
                        boleroHeaderWithTitleUpdateBlock.mDeltaTime = currentAnimationTimeMillis2;
                        // The factor value * 4 - 4 * value^2 equals 4v(1 - v). It is 0 at v = 0
                        // and v = 1 and peaks at 1 for v = 0.5. Example: 16 ms elapsed, v = 0.5
                        // and mTargetVelocityY of 2 give 16 * 1 * 2 = 32 pixels. The int cast
                        // truncates toward zero.
                        int scrollBy = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * boleroHeaderWithTitleUpdateBlock.mTargetVelocityY);
                        ((ListViewAutoScrollHelper) autoScrollHelper).mTarget.scrollListBy(scrollBy);
                        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                        // Reposting here is the only way the loop continues. It queues the next
                        // step for the next animation frame.
                        view.postOnAnimation(this);
                    }
                }
                return;
            case 1:
                ((zabq) this.target).zaH();
                return;
            case 2:
                zacs callbacks = ((zact) this.target).zah;
                ConnectionResult connectionResult = new ConnectionResult(4);
                // A new ConnectionResult built with code 4 is passed to zae on the zah callbacks
                // of the zact target.
                callbacks.zae(connectionResult);
                return;
            case 3:
                throw null;
            case 4:
                ((ViewDragHelper) this.target).setDragState(0);
                return;
            case 5:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // mOnDismissListener and mDialog are both read when the runnable executes, not
                // when it was posted.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 6:
                Fragment fragment = (Fragment) this.target;
                // ensureAnimationInfo() is reached only when mAnimationInfo already exists, and
                // its result is not used.
                if (fragment.mAnimationInfo != null) {
                    fragment.ensureAnimationInfo().getClass();
                    return;
                }
                return;
            case 7:
                ((zzgs) this.target).zza.zzac();
                return;
            case 8:
                zzs source = ((zzjk) this.target).zza;
                zzhw measurement = source.zza;
                zzhp worker = measurement.zzl;
                zzhw.zza(worker);
                worker.zzt();
                // Nothing happens unless source.zzc() is true. After either branch, the stored
                // referrer is cleared and referrerTime is reset to 0.
                if (source.zzc()) {
                    // When zzd() is true, the stored referrer is dropped without being read. A
                    // _cmpx event is then logged under origin auto with placeholder source and
                    // medium, _cis intent and _cc 1.
                    if (source.zzd()) {
                        zzgu buttonClickHandler = measurement.zzj;
                        zzhw.zza((zziy) buttonClickHandler);
                        buttonClickHandler.zzr.zza(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        zzjk eventLogger = measurement.zzr;
                        zzhw.zza(eventLogger);
                        eventLogger.zzc("auto", "_cmpx", bundle);
                    } else {
                        zzgu buttonClickHandler2 = measurement.zzj;
                        zzhw.zza((zziy) buttonClickHandler2);
                        // Otherwise the stored referrer string is read. An empty or null value
                        // only logs a message, and the referrer is still cleared below.
                        String referrer = buttonClickHandler2.zzr.zza();
                        if (TextUtils.isEmpty(referrer)) {
                            zzgi logger = measurement.zzk;
                            zzhw.zza(logger);
                            logger.zze.zza("Cache still valid but referrer not found");
                        } else {
                            zzhw.zza((zziy) buttonClickHandler2);
                            // zzs holds milliseconds, and integer division floors them to whole
                            // hours before one is subtracted. Example: 7,200,000 gives 2 - 1 = 1
                            // hour, so _cc is 3,600,000. A value of 5,400,000 floors to 1 and
                            // gives _cc 0.
                            long hours = (buttonClickHandler2.zzs.zza() / 3600000) - 1;
                            Uri uri = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            Pair pair = new Pair(uri.getPath(), bundle2);
                            // Each query parameter becomes a string entry in the event bundle. For
                            // a repeated key, getQueryParameter returns only the first value.
                            for (String key : uri.getQueryParameterNames()) {
                                bundle2.putString(key, uri.getQueryParameter(key));
                            }
                            ((Bundle) pair.second).putLong("_cc", hours * 3600000);
                            // The referrer's path is used as the event origin. When getPath()
                            // returns null, the origin falls back to app.
                            Object origin = pair.first;
                            if (origin == null) {
                                origin = "app";
                            }
                            zzjk eventLogger2 = measurement.zzr;
                            zzhw.zza(eventLogger2);
                            eventLogger2.zzc((String) origin, "_cmp", (Bundle) pair.second);
                        }
                        zzgu buttonClickHandler3 = measurement.zzj;
                        zzhw.zza((zziy) buttonClickHandler3);
                        buttonClickHandler3.zzr.zza(null);
                    }
                    zzgu buttonClickHandler4 = measurement.zzj;
                    zzhw.zza((zziy) buttonClickHandler4);
                    buttonClickHandler4.zzs.zza(0L);
                    return;
                }
                return;
            case 9:
                // Kind 9 builds the engine's parts in a fixed order. Each new part gets zzam()
                // before it is stored on the engine. The zzb source is checked for null before
                // zze() receives it, and Preconditions.checkNotNull throws NullPointerException if
                // it is missing.
                zznv engine = (zznv) this.target;
                engine.zzl().zzt();
                engine.zzl = new zzhd(engine);
                zzam store = new zzam(engine);
                store.zzam();
                engine.zzd = store;
                zzah settings = engine.zze();
                zzhg dataSource = engine.zzb;
                Preconditions.checkNotNull(dataSource);
                settings.zzc = dataSource;
                zzms tracker = new zzms(engine);
                tracker.zzam();
                engine.zzj = tracker;
                zzv uploadComponent = new zzv(engine);
                uploadComponent.zzam();
                engine.zzg = uploadComponent;
                zzlf contextCallback = new zzlf(engine);
                contextCallback.zzam();
                engine.zzi = contextCallback;
                zznm processor = new zznm(engine);
                processor.zzam();
                engine.zzf = processor;
                // engine.zze is stored without a zzam() call, unlike the parts built above it.
                engine.zze = new zzgs(engine);
                // A mismatch is only logged. Setup continues, and zzn is set to true either way.
                if (engine.zzs != engine.zzt) {
                    engine.zzj().zzd.zza("Not all upload components initialized", engine.zzs, engine.zzt);
                }
                engine.zzn = true;
                engine.zzl().zzt();
                zzam engineStore = engine.zzd;
                zznv.zza(engineStore);
                // Once zzn is set, zzv() is called on the stored zzam, after zznv.zza has been run
                // on it.
                engineStore.zzv();
                // A zero in the tracker's zzd is replaced with System.currentTimeMillis() read
                // through the DefaultClock path. Any nonzero value is left unchanged.
                if (engine.zzj.zzd.zza() == 0) {
                    zzgz timestamp = engine.zzj.zzd;
                    ((DefaultClock) engine.zzb()).getClass();
                    timestamp.zza(System.currentTimeMillis());
                }
                // zzac() runs last, after the store and timestamp steps.
                engine.zzac();
                return;
            case 10:
                Object pending;
                // The pending value is read and replaced with LiveData.NOT_SET under the same lock. A
                // concurrent post then lands either in the taken value or after the reset. setValue()
                // runs outside the lock.
                synchronized (((LiveData) this.target).mDataLock) {
                    pending = ((LiveData) this.target).mPendingData;
                    ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(pending);
                return;
            case 11:
                // The listener is read and called while the zzb lock is held, so onCanceled runs
                // inside the lock. A null zzc skips the call.
                synchronized (((zzh) this.target).zzb) {
                    OnCanceledListener listener = (OnCanceledListener) ((zzh) this.target).zzc;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
            case 12:
                DropDownListView statefulView = (DropDownListView) this.target;
                // mResolveHoverRunnable is cleared before the drawable state refresh runs.
                statefulView.mResolveHoverRunnable = null;
                statefulView.drawableStateChanged();
                return;
            case 13:
                // Shows the overflow menu only when the toolbar's menu view and its presenter both
                // exist. Either being null makes this branch do nothing.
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
                FastScroller animatedHelper = (FastScroller) this.target;
                int animationState = animatedHelper.mAnimationState;
                ValueAnimator valueAnimator = animatedHelper.mShowHideAnimator;
                // In state 1 the running animator is cancelled first. State 2 goes straight to the
                // hide, and any other state returns with nothing changed.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                animatedHelper.mAnimationState = 3;
                // The fade starts from the animator's current value, so a scroller shown at 0.4
                // animates from 0.4 to 0 over 500 ms instead of jumping.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 15:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 16:
                BiometricFragment biometricFragment = (BiometricFragment) this.target;
                biometricFragment.mViewModel.mIsFingerprintDialogDismissedInstantly = false;
                return;
            case 17:
                FingerprintDialogFragment fingerprintDialogFragment = (FingerprintDialogFragment) this.target;
                Context context = fingerprintDialogFragment.getContext();
                // A fragment with no context is left as it is, and only a warning is logged.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }
                // Sets dialog state 1 and a help message from a string resource on the fragment's
                // view model.
                fingerprintDialogFragment.mViewModel.setFingerprintDialogState(1);
                fingerprintDialogFragment.mViewModel.setFingerprintDialogHelpMessage(context.getString(2131821069));
                return;
            default:
                // The default branch treats target as a View. It gets the input method service
                // from the view's own context and calls showSoftInput for that view with flag 1.
                View view2 = (View) this.target;
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 1);
                return;
        }
    }

    /**
     * Fixes kind 3 and keeps registration as target.
     */
    public DispatchRunnable(zap source, zam registration) {
        this.kind = 3;
        this.target = registration;
    }

    /**
     * Fixes kind 7 and stores the zzgs, which run() reaches through its zza field.
     */
    public DispatchRunnable(zzgs feeContentSupplier, boolean z) {
        this.kind = 7;
        this.target = feeContentSupplier;
    }

    /**
     * Fixes kind 9 and stores engine as the target of the setup sequence in run().
     */
    public DispatchRunnable(zznv engine, zzoh parameters) {
        this.kind = 9;
        this.target = engine;
    }
}
