/*
 * Contract for firing a vibration, taking no arguments and returning nothing.
 */
package common.misc

interface Vibration {
    fun trigger()
}
