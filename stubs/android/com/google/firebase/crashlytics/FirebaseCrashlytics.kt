// Stand-in for Firebase Crashlytics (a crash-reporting service, which needs a Firebase project and
// its servers): keeps the breadcrumb messages given to log(), the most recent ones only, as the
// service would attach them to the next crash report; nothing is sent anywhere.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    private val messages = ArrayDeque<String>()

    fun log(message: String) = synchronized(messages) {
        if (messages.size == MAX_MESSAGES) messages.removeFirst()
        messages.addLast(message)
    }

    companion object {
        private const val MAX_MESSAGES = 64
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
