/*
 * Declares an empty internal class with no members or behaviour.
 */
package app.glue

internal class AppTrackOfflineMinutesTrackingStateExternalSyntheticBackport0 {
}
