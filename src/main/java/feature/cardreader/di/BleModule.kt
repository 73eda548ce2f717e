package feature.cardreader.di

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object BleModule {
    /**
     * One BluetoothManager is shared app-wide, and it comes from the application context so that
     * no activity is held.
     */
    @Provides
    @Singleton
    fun provideBluetoothManager(@ApplicationContext context: Context): BluetoothManager {
        return context.getSystemService(BluetoothManager::class.java)
    }

    // The scanner is looked up on each call, since the adapter may hand out a new one.
    @Provides
    @Singleton
    fun provideBleScannerFactory(bluetoothManager: BluetoothManager): () -> BluetoothLeScanner {
        return { bluetoothManager.adapter.bluetoothLeScanner }
    }
}
