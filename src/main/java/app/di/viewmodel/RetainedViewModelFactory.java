/*
 * Creates a RetainedComponentViewModel on each b() call. The creation extras are wrapped in a new
 * SavedStateHandleHolder, and the singleton component is taken from the application through a Hilt
 * entry point. A fresh ActivityRetainedComponent2 is then built over that singleton component.
 * Only the context is kept, and its sole use is reaching the application-level entry point.
 */
package app.di.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.elrodor.bolero.ActivityRetainedComponent2;
import com.elrodor.bolero.SingletonComponent;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * ViewModel 工厂类，用于创建 [RetainedComponentViewModel] 实例 创建 [RetainedComponentViewModel]
 * 的工厂类，支持注入上下文并依赖 Hilt 生成的入口点
 **/
public final class RetainedViewModelFactory implements ViewModelProvider.Factory {

    public final Context context;

    public RetainedViewModelFactory(Context context) {
        this.context = context;
    }

    /**
     * ViewModelProvider calls the factory only when its store has no instance for the key. Each
     * store therefore gets one new component, not one per lookup.
     */
    @Override
    public final ViewModel b(Class modelClass, MutableCreationExtras mutableCreationExtras) {
        // 创建 SavedStateHandleHolder 持有 CreationExtras
        SavedStateHandleHolder savedStateHolder = new SavedStateHandleHolder();
        savedStateHolder.extras = mutableCreationExtras;

        // 通过 Hilt 入口点获取 SingletonComponent
        SingletonComponent singletonComponent = ((SingletonComponent) EntryPointAccessors.fromApplication(context,
                ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint.class)).singletonComponent;

        // 创建 ActivityRetainedComponent 实例
        ActivityRetainedComponent2 component = new ActivityRetainedComponent2(singletonComponent);

        // 返回创建的 ViewModel
        return new RetainedComponentViewModel(component, savedStateHolder);
    }
}
