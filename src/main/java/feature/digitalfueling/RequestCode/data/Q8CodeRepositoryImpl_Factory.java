/*
 * Dagger factory that builds a Q8CodeRepositoryImpl around the Backend from its provider; get
 * delegates to newInstance, which only calls the constructor.
 */
package feature.digitalfueling.RequestCode.data;

import common.network.Backend;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Q8CodeRepositoryImpl_Factory implements Factory<Q8CodeRepositoryImpl> {
  private final Provider<Backend> backendProvider;

  public Q8CodeRepositoryImpl_Factory(Provider<Backend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public Q8CodeRepositoryImpl get() {
    // A new repository is made on each call, wrapping whatever Backend the provider returns at
    // that moment.
    return newInstance(backendProvider.get());
  }

  public static Q8CodeRepositoryImpl_Factory create(Provider<Backend> backendProvider) {
    return new Q8CodeRepositoryImpl_Factory(backendProvider);
  }

  public static Q8CodeRepositoryImpl newInstance(Backend backend) {
    return new Q8CodeRepositoryImpl(backend);
  }
}
