/*
 * Exposes boolean build flags: release, alpha, beta, developer logging and test options.
 */
package common

interface AppBuildConfig {
    val RELEASE: Boolean
    val ALPHA: Boolean
    val BETA: Boolean
    val DEV_LOG: Boolean
    val TEST_OPTIONS: Boolean
}
