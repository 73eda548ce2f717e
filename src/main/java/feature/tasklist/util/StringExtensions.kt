/*
 * Collapses every whitespace run, including tabs and newlines, into one space without trimming the
 * ends.
 */
package feature.tasklist.util

val pattern = Regex("\\s+")

fun String.stripRepeatingWhitespaces(): String = pattern.replace(this, " ")
