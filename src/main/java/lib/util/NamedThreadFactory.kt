/*
 * Every thread this factory creates gets the same fixed name.
 */
package lib.util

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val name: String) : ThreadFactory {

  override fun newThread(it: Runnable): Thread {
    return Thread(it, name)
  }

}
