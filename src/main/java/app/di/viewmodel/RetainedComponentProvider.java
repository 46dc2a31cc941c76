/*
 * Lazily fetches the retained component from a RetainedComponentViewModel. The ViewModel is
 * obtained through ViewModelProvider, with the activity as store and RetainedViewModelFactory as
 * factory. The result is cached in a volatile field, so later calls skip the provider entirely.
 */
package app.di.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.internal.Reflection;

// 通过 ViewModel 延迟创建并缓存保留组件
public final class RetainedComponentProvider implements GeneratedComponentManager {

  public final ComponentActivity activity;
  public final ComponentActivity activityOwner;
  // 保留组件实例
  public volatile ActivityRetainedComponent component;
  // 同步锁
  public final Object lock = new Object();

  public RetainedComponentProvider(ComponentActivity activity) {
    this.activity = activity;
    this.activityOwner = activity;
  }

  /**
   * The first call asks the provider, which creates the ViewModel through the factory or returns
   * the one already in the activity's store. The volatile read lets later callers skip the lock,
   * and the re-check inside it stops two threads from both querying.
   */
  @Override
  public final Object d() {
    if (component == null) {
      // 双重检查锁定确保线程安全
      synchronized (lock) {
        if (component == null) {
          component = ((RetainedComponentViewModel) new ViewModelProvider(activity,
              new RetainedViewModelFactory(activityOwner)).b(Reflection.getOrCreateKotlinClass(
              RetainedComponentViewModel.class))).component;
        }
      }
    }
    return component;
  }
}
