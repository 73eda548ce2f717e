/*
 * Holds an intent extra key whose value matches the constant's own name.
 */
package legacy

object IntentConstants {
    const val EXTRA_START_EVA_MODE = "EXTRA_START_EVA_MODE"
}
