/*
 * Lifecycle observer that nulls the wrapper's a and b fields when ON_DESTROY arrives and ignores
 * every other event.
 */
package app.di.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

// 在生命周期销毁时清空 FragmentContextWrapper 持有的引用
public final class FragmentContextWrapperObserver implements LifecycleEventObserver {

  public final ViewComponentManager$FragmentContextWrapper wrapper;

  public FragmentContextWrapperObserver(ViewComponentManager$FragmentContextWrapper wrapper) {
    this.wrapper = wrapper;
  }

  /**
   * Runs only once registered with a lifecycle. Setting both fields to null is idempotent, so a
   * repeated ON_DESTROY does no harm.
   */
  @Override
  public final void i(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    // 当生命周期进入DESTROY时，释放FragmentContextWrapper中的引用
    if (event == Lifecycle.Event.ON_DESTROY) {
      wrapper.a = null;
      wrapper.b = null;
    }
  }
}
