/*
 * Copies the state's mockScan flag into the shared CloudBoxxSdk.mockScan property.
 */
package feature.pairtag

import common.cloudboxxsdk.CloudBoxxSdk

class MockScanSync() : suspend (InversPairingState) -> Unit {
    override suspend fun invoke(state: InversPairingState) {
        CloudBoxxSdk.mockScan = state.mockScan
    }
}
