/*
 * Lists the two outcomes that the fuelling status flow reports for a payment code.
 */
package feature.digitalfueling.italy.data

enum class DigitalFuellingCodeResult {
    USED, CODE_CANCELLED
}
