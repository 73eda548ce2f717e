package core.vehicles

const val LAST_USAGE_BEFORE_MIN_MINUTES = 120
/**
 * Equals 11520 minutes.
 */
const val LAST_USAGE_BEFORE_MAX_MINUTES = 48 * 240
const val LAST_USAGE_BEFORE_STEP_MINUTES = 60

/**
 * True if at least one entry narrows the result. An empty list gives false.
 */
fun List<Selection>.hasSelection(): Boolean = this.any { it.hasSelection() }
