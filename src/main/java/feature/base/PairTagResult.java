/*
 * Four result values: SUCCESS and three FAILED cases, two naming a reason.
 */
package feature.base;

public enum PairTagResult {
  SUCCESS, FAILED_TOO_MANY_TAGS_IN_KCH, FAILED_NO_TAGS_DETECTED, FAILED
}
