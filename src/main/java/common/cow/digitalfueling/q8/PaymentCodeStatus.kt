/*
 * Lists the four lifecycle states a payment code can report.
 */
package common.cow.digitalfueling.q8

enum class PaymentCodeStatus {
    USED, EXPIRED, ANNULLED, CREATED;
}
