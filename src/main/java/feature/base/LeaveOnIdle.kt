/*
 * Declares no members, so it serves only as a type marker.
 */
package feature.base

interface LeaveOnIdle
