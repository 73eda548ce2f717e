/*
 * Returns the throwable's messageOrName through a function call rather than a property read.
 */
package lib.util

fun Throwable.getMessageOrName(): String = messageOrName
