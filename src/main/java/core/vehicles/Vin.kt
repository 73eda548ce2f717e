/*
 * Vin is only a String alias, so any String passes as one.
 */
package core.vehicles

typealias Vin = String
