/*
 * A checked exception built from a detail message and a cause.
 */
package common.cow.error;

public class ConfigurationException extends Exception {

    public ConfigurationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
