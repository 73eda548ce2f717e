package feature.rental

import common.cow.driver.Account
import common.cow.driver.AccountType
import common.cow.driver.DriverDto

fun DriverDto.toAccounts(): List<Account> {
    return accounts.mapNotNull { account ->
        val id = account.accountId ?: return@mapNotNull null
        Account(
            id = id,
            displayName = account.displayName ?: id.toString(),
            accountType = account.accountType ?: AccountType.UNDEFINED,
            allowedLocations = account.grantedLocationIds ?: emptyList()
        )
    }
}
