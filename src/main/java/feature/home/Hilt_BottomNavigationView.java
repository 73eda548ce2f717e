/*
 * Base compose view that gives a BottomNavigationView its injected members while it is
 * constructed. Each constructor ends in inject(), which gets the component from a component
 * manager built on first use. inject() then passes this object, cast to BottomNavigationView, to
 * the component's injector.
 */
package feature.home;

import android.content.Context;
import android.util.AttributeSet;
import androidx.compose.ui.platform.AbstractComposeView;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BottomNavigationView extends AbstractComposeView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_BottomNavigationView(Context context) {
    super(context);
    inject();
  }

  Hilt_BottomNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // The false argument means this view takes no fragment bindings.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so any later inject() call returns at once.
      injected = true;
      ((BottomNavigationView_GeneratedInjector) this.generatedComponent()).injectBottomNavigationView(UnsafeCasts.<BottomNavigationView>unsafeCast(this));
    }
  }
}
