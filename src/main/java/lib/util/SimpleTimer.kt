/*
 * Runs callbacks once after a delay on this instance's single Timer thread; each returned handle
 * cancels its own task.
 */
package lib.util

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
class SimpleTimer {
    private val timer = Timer()

    fun oneShotAfter(count: Long, unit: TimeUnit, callback: () -> Unit): Dismissable {
        val task = object: TimerTask(){
            override fun run() {
                callback()
            }
        }
        // For example, 3 SECONDS schedules the task at 3000 ms.
        timer.schedule(task, unit.toMillis(count))
        return Dismissable{ task.cancel() }
    }
}
