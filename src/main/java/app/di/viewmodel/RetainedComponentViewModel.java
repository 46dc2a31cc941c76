/*
 * ViewModel that holds an activity-retained component and a SavedStateHandleHolder. Its d() finds
 * the component's retained lifecycle through a Hilt entry point and requires the main thread. It
 * then calls every registered OnClearedListener and empties the list, so a second call notifies
 * nobody.
 */
package app.di.viewmodel;

import androidx.constraintlayout.compose.NavGraphSteps;
import androidx.lifecycle.ViewModel;

import com.elrodor.bolero.ActivityRetainedComponent2;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.Iterator;

// 在ViewModel销毁时通知保留组件释放资源
public final class RetainedComponentViewModel extends ViewModel {

    public final ActivityRetainedComponent component;
    public final SavedStateHandleHolder savedStateHolder;

    /**
     * Accepts the concrete ActivityRetainedComponent2 but stores it under the interface type. d()
     * reaches its lifecycle provider through EntryPoints.
     */
    public RetainedComponentViewModel(ActivityRetainedComponent2 component,
            SavedStateHandleHolder savedStateHolder) {
        this.component = component;
        this.savedStateHolder = savedStateHolder;
    }

    @Override
    public final void d() {
        // 获取保留组件的生命周期接口
        RetainedLifecycleImpl lifecycle = (RetainedLifecycleImpl) ((ActivityRetainedLifecycle) ((ActivityRetainedComponent2) EntryPoints.get(component,
                ActivityRetainedComponentManager$ActivityRetainedLifecycleEntryPoint.class)).activityRetainedLifecycleProvider.get());
        // ensureMainThread throws off the main thread, so listeners only ever run on the main
        // thread.
        ThreadUtil.ensureMainThread();

        // 遍历已注册的监听器
        Iterator iterator = lifecycle.listeners.iterator();
        while (iterator.hasNext()) {
            ((RetainedLifecycle.OnClearedListener) iterator.next()).onCleared();
        }
        // Clearing comes after the loop. If a listener throws, clear is never reached and the
        // remaining listeners stay registered.
        lifecycle.listeners.clear();
    }
}
