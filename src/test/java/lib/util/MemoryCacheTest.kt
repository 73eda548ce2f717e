/*
 * Checks `MemoryCache`: `set` returns the value it replaces, `get`, `remove`, `has` and `clear`
 * work as expected, and the reads are typed. Also checks that a `SimpleTimer` one-shot fires once
 * while a dismissed one never does, using real wall-clock waits.
 */
package lib.util

import android.app.Application
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemoryCacheTest {

    @Test
    fun setReturnsTheValueItReplaces() {
        val cache = MemoryCache()

        // The first write replaces nothing and returns null. The second returns the replaced "A".
        assertNull(cache.set("vin", "A"))
        assertEquals("A", cache.set("vin", "B"))
        assertEquals("B", cache.get<String>("vin"))
        assertEquals("B", cache.remove<String>("vin"))
        assertFalse(cache has "vin")
    }

    @Test
    fun clearEmptiesTheCache() {
        val cache = MemoryCache()
        cache["a"] = 1
        cache["b"] = 2

        cache.clear()

        assertFalse(cache has "a")
        assertNull(cache.get<Int>("b"))
    }

    @Test
    fun simpleTimerFiresOnceUnlessDismissed() {
        val timer = SimpleTimer()
        val fired = CountDownLatch(1)
        var dismissedFired = false

        timer.oneShotAfter(10, TimeUnit.MILLISECONDS) { fired.countDown() }
        // Dismissed right after scheduling, 50 ms ahead.
        timer.oneShotAfter(50, TimeUnit.MILLISECONDS) { dismissedFired = true }.dismiss()

        assertTrue(fired.await(2, TimeUnit.SECONDS))
        // 100 ms of sleep runs past the dismissed timer's 50 ms deadline, so a dismissal with no
        // effect would have set the flag by now.
        Thread.sleep(100)
        assertFalse(dismissedFired)
    }
}
