/*
 * Checks how `DirectDispatch` routes events. Delivery goes by exact type until a subscription is
 * dismissed, a throwing subscriber does not keep the others from an event, `await` catches an
 * answer published during its own block, and publishing from a non-main thread fails.
 */
package lib.util

import android.app.Application
import common.di.Cx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DirectDispatchTest {

    private data class Ping(val n: Int)
    private data class Pong(val n: Int)

    private val dispatch = DirectDispatch(Concurrency())

    @Before
    fun setUp() {
        /**
         * Set before each test so that anything dispatched to `Cx.main` runs at once in the
         * calling thread instead of waiting for a looper.
         */
        Cx.main = Dispatchers.Unconfined
    }

    @Test
    fun publishReachesSubscribersOfTheExactTypeUntilDismissed() {
        val pings = mutableListOf<Ping>()
        val subscription = dispatch.subscribe<Ping> { pings += it }
        dispatch.subscribe<Pong> { error("a Pong subscriber must not see a Ping") }

        dispatch.publish(Ping(1))
        // After dismissal, `Ping(2)` reaches no one, so only `Ping(1)` is recorded.
        subscription.dismiss()
        dispatch.publish(Ping(2))

        assertEquals(listOf(Ping(1)), pings)
    }

    @Test
    fun aFailingSubscriberDoesNotStopTheOthers() {
        val seen = mutableListOf<Int>()
        // Registered first, so the second subscriber is reached only if the failure is contained.
        dispatch.subscribe<Ping> { throw IllegalStateException("broken") }
        dispatch.subscribe<Ping> { seen += it.n }

        dispatch.publish(Ping(3))

        assertEquals(listOf(3), seen)
    }

    @Test
    fun awaitGetsTheAnswerToWhatItPublishesAfterSubscribing() = runBlocking {
        // Answers each `Ping` n with `Pong` n+1, publishing from inside delivery.
        dispatch.subscribe<Ping> { dispatch.publish(Pong(it.n + 1)) }

        // The reply `Pong(42)` is published while `publish(Ping(41))` is still running. It is
        // caught only because `await` is already subscribed to `Pong` when the block runs.
        val pong = dispatch.await<Pong> { publish(Ping(41)) }

        assertEquals(Pong(42), pong)
    }

    @Test
    fun publishingOffTheMainThreadIsRefused() {
        var failure: Throwable? = null
        // A new plain thread is not the main thread. `runCatching` keeps the exception, and
        // `join()` makes `failure` readable afterwards.
        Thread { failure = runCatching { dispatch.publish(Ping(0)) }.exceptionOrNull() }
            .apply { start(); join() }

        assertTrue(failure is IllegalStateException)
    }
}
