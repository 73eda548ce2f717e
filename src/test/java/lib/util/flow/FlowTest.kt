/*
 * Checks `timeout` and `calculate` in this package with real delays inside `runBlocking`.
 */
package lib.util.flow

import android.app.Application
import common.di.Cx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowTest {

    @Test
    fun timeoutWaitsForItemsAfterTheFirstAsLongAsTheyTake() = runBlocking {
        // The 100 ms limit covers only the first item. Item 2 arrives after a 300 ms pause and is
        // still collected.
        val items = flow { emit(1); delay(300); emit(2) }.timeout(100).toList()

        assertEquals(listOf(1, 2), items)
    }

    @Test
    fun timeoutFailsWhenTheFirstItemIsLate() {
        // This is this package's `TimeoutException`. The first item is 5 s late against a 50 ms
        // limit.
        assertThrows(TimeoutException::class.java) {
            runBlocking { flow { delay(5000); emit(1) }.timeout(50).toList() }
        }
    }

    @Test
    fun calculateRunsOnTheDefaultDispatcher() = runBlocking {
        // `Cx.default` is set to the real `Default` dispatcher, so the block's thread carries its
        // "DefaultDispatcher" name. The name is also the failure message.
        Cx.default = Dispatchers.Default
        val thread = calculate { Thread.currentThread().name }

        assertTrue(thread, thread.startsWith("DefaultDispatcher"))
    }
}
