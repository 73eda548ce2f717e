/*
 * Immutable account record: id, name, type and granted location ids.
 */
package common.cow.driver

data class Account(
    val accountId: Long,
    val accountName: String,
    val accountType: AccountType,
    val grantedLocationIds: List<Long>
)
