/*
 * Carries a driver's first and last name, account list and PIN-lock flag, with equals, hashCode
 * and toString built over all four fields. The constructor copies the given accounts into its own
 * ArrayList. getAccounts returns that list itself, so changes made through it alter this object's
 * equality and hash.
 */
package common.cow.driver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Driver information sent by remote backend database
 *
 */
public class DriverDto implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes earlier serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = -8105138583903860019L;


    private String firstName;
    private String lastName;
    /**
     * Never null after construction, because the constructor always builds a new ArrayList.
     */
    private List<AccountDto> accounts;
    private boolean pinLocked;


    public DriverDto(final String firstName, final String lastName, final Collection<AccountDto> accounts,
        final boolean pinLocked) {

        this.firstName = firstName;
        this.lastName = lastName;
        // A null collection throws NullPointerException here and an empty one gives an empty list.
        // Later changes to the caller's collection do not reach this copy.
        this.accounts = new ArrayList<AccountDto>(accounts);
        this.pinLocked = pinLocked;
    }


    public String getFirstName() {

        return firstName;
    }

    public String getLastName() {

        return lastName;
    }

    public List<AccountDto> getAccounts() {

        return accounts;
    }

    public boolean isPinLocked() { return pinLocked; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DriverDto driverDto = (DriverDto) o;

        if (pinLocked != driverDto.pinLocked) return false;
        if (firstName != null ? !firstName.equals(driverDto.firstName) : driverDto.firstName != null) return false;
        if (lastName != null ? !lastName.equals(driverDto.lastName) : driverDto.lastName != null) return false;
        // List equality compares AccountDto elements pairwise in order, so the same accounts in
        // another order count as different.
        return accounts != null ? accounts.equals(driverDto.accounts) : driverDto.accounts == null;

    }

    @Override
    public int hashCode() {
        // Example: null names, no accounts (an empty list hashes to 1) and pinLocked true give 0,
        // then 0, then 31*0+1 = 1, then 31*1+1 = 32.
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (accounts != null ? accounts.hashCode() : 0);
        result = 31 * result + (pinLocked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DriverDto{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", accounts=" + accounts +
                ", pinLocked=" + pinLocked +
                '}';
    }
}
