/*
 * Counterpart of Account with every field nullable and the name called displayName.
 */
package common.cow.driver

data class AccountDto(
    val accountId: Long?,
    val displayName: String?,
    val accountType: AccountType?,
    val grantedLocationIds: List<Long>?
)
