/*
 * Maps a driver DTO's accounts to domain Accounts, filling absent fields with defaults.
 */
package feature.rental

import common.cow.driver.Account
import common.cow.driver.AccountType
import common.cow.driver.DriverDto

fun DriverDto.toAccounts(): List<Account> {
    return accounts.mapNotNull { account ->
        val id = account.accountId ?: return@mapNotNull null
        Account(
            accountId = id,
            accountName = account.displayName ?: id.toString(),
            accountType = account.accountType ?: AccountType.UNDEFINED,
            grantedLocationIds = account.grantedLocationIds ?: emptyList()
        )
    }
}
