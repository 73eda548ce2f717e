/*
 * Supplies Barcodes to Dagger by delegating to the BarcodeCaptureModule held from construction;
 * get() and the static providesBarcodes both end in one call to module.providesBarcodes().
 */
package feature.barcodecapture;

import common.misc.Barcodes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeCaptureModule_ProvidesBarcodesFactory implements Factory<Barcodes> {
  private final BarcodeCaptureModule module;

  public BarcodeCaptureModule_ProvidesBarcodesFactory(BarcodeCaptureModule module) {
    this.module = module;
  }

  @Override
  public Barcodes get() {
    return providesBarcodes(module);
  }

  public static BarcodeCaptureModule_ProvidesBarcodesFactory create(BarcodeCaptureModule module) {
    return new BarcodeCaptureModule_ProvidesBarcodesFactory(module);
  }

  public static Barcodes providesBarcodes(BarcodeCaptureModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesBarcodes());
  }
}
