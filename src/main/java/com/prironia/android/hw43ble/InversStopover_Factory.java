/*
 * Dagger factory for InversStopover: it keeps providers for a CloudBoxxExecutor and a
 * VehicleBleStatePublisher, and each get resolves both and builds a new stopover through
 * newInstance.
 */
package com.prironia.android.hw43ble;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InversStopover_Factory implements Factory<InversStopover> {
  private final Provider<CloudBoxxExecutor> executorProvider;

  private final Provider<VehicleBleStatePublisher> statePublisherProvider;

  public InversStopover_Factory(Provider<CloudBoxxExecutor> executorProvider,
      Provider<VehicleBleStatePublisher> statePublisherProvider) {
    this.executorProvider = executorProvider;
    this.statePublisherProvider = statePublisherProvider;
  }

  @Override
  public InversStopover get() {
    return newInstance(executorProvider.get(), statePublisherProvider.get());
  }

  public static InversStopover_Factory create(Provider<CloudBoxxExecutor> executorProvider,
      Provider<VehicleBleStatePublisher> statePublisherProvider) {
    return new InversStopover_Factory(executorProvider, statePublisherProvider);
  }

  // Constructor wrapper taking the executor first and the state publisher second; it adds no null
  // check, unlike the module-backed factories in this package.
  public static InversStopover newInstance(CloudBoxxExecutor executor,
      VehicleBleStatePublisher statePublisher) {
    return new InversStopover(executor, statePublisher);
  }
}
