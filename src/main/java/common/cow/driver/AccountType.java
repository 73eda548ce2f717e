package common.cow.driver;

/**
 * Rentals in the firmware run on OWNER accounts. ALIEN accounts are for testing only and must
 * never incur costs.
 */
public enum AccountType {

	/**
	 * Actually, if an account got this value, something heavily went wrong ...
	 */
	UNDEFINED,

	/**
	 *  accounts of a cow company employee
	 */
	SERVICE,

	/**
	 * accounts which are present in the remote backend database and should be used within the firmware
	 * i. e. rentals for real money happen on this account ...
	 */
	OWNER,

	/**
	 * accounts which are not present in the remote backend database and shall NOT be used within the firmware
	 * i. e. no costs may arise on rentals who use this account. Those accounts are meant to be used for testing purposes
	 * i. e. driving around without to be charged
	 */
	ALIEN
}
