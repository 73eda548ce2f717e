/*
 * Unchecked exception signalling that no flow emission arrived in time.
 */
package lib.util.flow

class TimeoutException : RuntimeException("Timed out waiting for emission")
