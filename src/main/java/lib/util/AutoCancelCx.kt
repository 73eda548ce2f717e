package lib.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import lib.logging.Log

/**
 * Jobs of a coroutine scope, kept by tag: a new job under a tag cancels the one it replaces.
 */
interface AutoCancelCx : CoroutineScope {

  companion object {

    operator fun invoke(scope: CoroutineScope): AutoCancelCx =
      object : AutoCancelCx, CoroutineScope by scope {

        private val jobs = mutableMapOf<String, Job>()

        override val scope: CoroutineScope = scope

        override fun Job.autoCancel(tag: String) {
          val previous = synchronized(jobs) { jobs.put(tag, this) }
          Log.verboseDev { "autoCancel $tag | replaces $previous" }
          if (previous !== this) previous?.cancel()
          // A finished job leaves the map, unless another one took its tag meanwhile.
          invokeOnCompletion { synchronized(jobs) { if (jobs[tag] === this) jobs.remove(tag) } }
        }

        override fun cancelJob(tag: String) {
          synchronized(jobs) { jobs.remove(tag) }?.cancel()
        }

        override fun cancelChildren() {
          scope.coroutineContext.cancelChildren()
        }

        override fun cancel() {
          scope.cancel()
        }
      }

    /** Main-thread scope named [name]. */
    operator fun invoke(name: String = "AutoCancelCx"): AutoCancelCx = invoke(SafeMainScope(name))
  }

  val scope: CoroutineScope

  /**
   * Keeps this job under [tag], cancelling the job kept there before.
   */
  fun Job.autoCancel(tag: String)

  // Named apart on the JVM from Job.autoCancel(tag), which has the same parameters there: Java
  // subclasses (the Hilt_ bases) can't inherit two methods that differ only in return type.
  @Suppress("INAPPLICABLE_JVM_NAME")
  @JvmName("autoCancelJob")
  fun autoCancel(job: Job, tag: String): Job = job.also { it.autoCancel(tag) }

  /** Cancels the job kept under [tag], if any. */
  fun cancelJob(tag: String)

  /** Cancels every job of the scope; the scope stays usable. */
  fun cancelChildren()

  /** Cancels the scope, and with it every job. */
  fun cancel()
}
