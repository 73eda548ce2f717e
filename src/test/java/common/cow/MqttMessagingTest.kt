/*
 * Checks MqttMessaging when it has no configuration or client. Connecting reports
 * FailureReason.Other to a connection observer, and subscribing confirms no topic. Each test
 * points Cx.main at Dispatchers.Unconfined. tearDown cancels the messaging and restores
 * Dispatchers.Main.
 */
package common.cow

import android.app.Application
import common.cow.MqttMessaging.FailureReason
import common.di.Cx
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MqttMessagingTest {

    private val messaging = MqttMessaging()

    @After
    fun tearDown() {
        messaging.cancel()
        Cx.main = Dispatchers.Main
    }

    @Test
    fun connectingWithoutConfigurationTellsObserversItFailed() = runBlocking {
        // Unconfined runs work given to Cx.main at once on the calling thread, so observer calls
        // do not wait on the main dispatcher.
        Cx.main = Dispatchers.Unconfined
        val failure = CompletableDeferred<FailureReason>()
        messaging.attach(object : MqttMessaging.ConnectionObserver {
            override fun connectionEstablished() {
                // A success call fails the deferred, so await throws at once instead of running
                // into the timeout.
                failure.completeExceptionally(AssertionError("connected"))
            }

            override fun connectionFailed(reason: FailureReason) {
                failure.complete(reason)
            }
        })

        messaging.connect()

        // The 5 s timeout bounds the wait if no observer is ever called.
        assertEquals(FailureReason.Other, withTimeout(5_000) { failure.await() })
        assertFalse(messaging.isConnected())
    }

    @Test
    fun subscribingWithoutClientConfirmsNothing() = runBlocking {
        Cx.main = Dispatchers.Unconfined
        val confirmed = mutableListOf<String>()
        messaging.attach(object : MqttMessaging.Listener {
            override fun onMessage(topic: String, data: ByteArray) = Unit
            override fun onConfirm(topic: String) { confirmed += topic }
        })

        // join waits for the subscribe job to finish, so the empty check comes after any
        // confirmation could have arrived.
        messaging.subscribe("incoming", 1).join()

        assertEquals(emptyList<String>(), confirmed)
    }
}
