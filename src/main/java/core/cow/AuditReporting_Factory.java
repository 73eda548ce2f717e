/*
 * Creates AuditReporting objects for Dagger from a single DirectDispatch dependency. The
 * dependency is fetched from its provider on every get call, so each call yields a new
 * AuditReporting.
 */
package core.cow;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AuditReporting_Factory implements Factory<AuditReporting> {
  /**
   * The provider is queried only inside get, not at construction, so the DirectDispatch need not
   * exist when this factory is built.
   */
  private final Provider<DirectDispatch> dispatchProvider;

  public AuditReporting_Factory(Provider<DirectDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public AuditReporting get() {
    return newInstance(dispatchProvider.get());
  }

  public static AuditReporting_Factory create(Provider<DirectDispatch> dispatchProvider) {
    return new AuditReporting_Factory(dispatchProvider);
  }

  public static AuditReporting newInstance(DirectDispatch dispatch) {
    return new AuditReporting(dispatch);
  }
}
