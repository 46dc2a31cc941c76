package components;

import androidx.lifecycle.SavedStateHandle;

import com.elrodor.bolero.ActivityRetainedComponent2;
import com.elrodor.bolero.CashAccountTransferAction;
import com.elrodor.bolero.SingletonComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view model component (CashAccountTransferAction) that HiltViewModelFactory asks for each
 * new view model. No view model takes the saved-state handle or the lifecycle, so neither is kept.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent2 activityRetainedComponent;

  public ViewModelComponentBuilderImpl(SingletonComponent singletonComponent,
      ActivityRetainedComponent2 activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    return new CashAccountTransferAction(singletonComponent, activityRetainedComponent);
  }
}
