/*
 * Pairs a descriptive hint with a suspending action; invoking the job simply awaits that action.
 */
package common.cloudboxxsdk.cbcommunication

data class GattJob(val hint: String, val lambda: suspend () -> Unit) {
    suspend operator fun invoke() {
        lambda()
    }
}
