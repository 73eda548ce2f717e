package core.domain

/**
 * Signals that no environment is available.
 */
object EnvironmentMissing : RuntimeException()
