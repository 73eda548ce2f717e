/*
 * Dagger module binding both repository interfaces to implementations built from the injected
 * Backend; with @Singleton, each is created once per component that carries that scope.
 */
package feature.digitalfueling.italy.di

import common.network.Backend
import dagger.Module
import dagger.Provides
import feature.digitalfueling.RequestCode.data.Q8CodeRepository
import feature.digitalfueling.RequestCode.data.Q8CodeRepositoryImpl
import feature.digitalfueling.italy.map.data.Q8GasStationsRepository
import feature.digitalfueling.italy.map.data.Q8GasStationsRepositoryImpl
import javax.inject.Singleton

@Module
class Q8RepositoryModule {
  /**
   * Returning the interface type means callers depend only on Q8CodeRepository.
   */
  @Provides
  @Singleton
  fun providesQ8RequestCodeRepository(backend: Backend): Q8CodeRepository {
    return Q8CodeRepositoryImpl(backend)
  }

  @Provides
  @Singleton
  fun provideGasStationsRepository(backend: Backend): Q8GasStationsRepository = Q8GasStationsRepositoryImpl(backend)
}
