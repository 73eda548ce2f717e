/*
 * FrameLayout base that connects VehicleMapSheetView to Hilt. All three constructors inject
 * immediately after the FrameLayout constructor, so the subclass's initializers already see
 * injected fields. The component manager is created on first request with no lock.
 */
package feature.map.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VehicleMapSheetView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_VehicleMapSheetView(Context context) {
    super(context);
    inject();
  }

  Hilt_VehicleMapSheetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_VehicleMapSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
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
    // Injects at most once: the flag flips before the injector runs, so any later or nested call
    // is a no-op.
    if (!injected) {
      injected = true;
      ((VehicleMapSheetView_GeneratedInjector) this.generatedComponent()).injectVehicleMapSheetView(UnsafeCasts.<VehicleMapSheetView>unsafeCast(this));
    }
  }
}
