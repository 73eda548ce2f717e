/*
 * Formats a raw string of typed digits as a currency amount for a Compose text field. The last
 * numberOfDecimals digits become the fraction, and the rest are grouped in threes using English
 * separators. The currency symbol goes in front. filter builds that display text and passes the
 * number without the symbol to onTextUpdated each time it runs. It then picks an OffsetMapping
 * that either pins the cursor to the end or maps cursor positions around the non-digit characters.
 */
package com.melbebex.android.tasklist.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyAmountInputVisualTransformation(
    private val currency: String?,
    private val fixedCursorAtTheEnd: Boolean = true,
    private val numberOfDecimals: Int = 2,
    private val onTextUpdated: (String) -> Unit
) : VisualTransformation {

    private val numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    private val  decimalFormat = numberFormat as DecimalFormat
    private val symbols: DecimalFormatSymbols = decimalFormat.decimalFormatSymbols

    override fun filter(text: AnnotatedString): TransformedText {
        val thousandsSeparator = symbols.groupingSeparator
        val decimalSeparator = symbols.decimalSeparator
        val zero = symbols.zeroDigit

        val inputText = text.text

        // Example with two decimals: "123456" drops to "1234", reverses to "4321", chunks to "432"
        // and "1", joins to "432,1" and reverses to "1,234". If there are no more digits than
        // decimals, this is empty and falls back to zero.
        val intPart = inputText
            .dropLast(numberOfDecimals)
            .reversed()
            .chunked(3)
            .joinToString(thousandsSeparator.toString())
            .reversed()
            .ifEmpty {
                zero.toString()
            }

        var fractionPart = inputText.takeLast(numberOfDecimals)
        // Short input is padded with zeros on the left, so "5" gives a fraction of "05" and
        // displays as 0.05.
        if (fractionPart.length != numberOfDecimals) {
            fractionPart = List(numberOfDecimals - fractionPart.length) {
                zero
            }.joinToString("") + fractionPart
        }

        // A null currency falls back to EUR. Currency.getInstance throws for a code it does not
        // recognise.
        val formatted = "${Currency.getInstance(currency ?: "EUR").symbol}$intPart$decimalSeparator$fractionPart"

        val newText = AnnotatedString(
            text = formatted,
            spanStyles = text.spanStyles,
            paragraphStyles = text.paragraphStyles
        )

        val offsetMapping = if (fixedCursorAtTheEnd) {
            FixedCursorOffsetMapping(
                contentLength = inputText.length,
                formattedContentLength = formatted.length
            )
        } else {
            MovableCursorOffsetMapping(
                unmaskedText = text.toString(),
                maskedText = newText.toString(),
                decimalDigits = numberOfDecimals
            )
        }

        // Runs inside filter, so the callback fires on every transformation with text such as
        // "1,234.56".
        onTextUpdated(intPart + decimalSeparator + fractionPart)

        return TransformedText(newText, offsetMapping)
    }

    private class FixedCursorOffsetMapping(
        private val contentLength: Int,
        private val formattedContentLength: Int
    ) : OffsetMapping {
        /**
         * Every offset maps to the end of the other text, so the cursor cannot sit inside the
         * amount.
         */
        override fun originalToTransformed(offset: Int): Int= formattedContentLength
        override fun transformedToOriginal(offset: Int): Int = contentLength
    }

    private class MovableCursorOffsetMapping(
        private val unmaskedText: String,
        private val maskedText: String,
        private val decimalDigits: Int
    ) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // When every digit is in the fraction, the digits end the display, so the offset is
            // measured from the end. With a one-character symbol, raw "5" shows as "€0.05", and
            // offset 1 maps to 5.
            if (unmaskedText.length <= decimalDigits) return maskedText.length - (unmaskedText.length - offset)
            val offsetMaskCount = offsetMaskCount(offset, maskedText)
            return offset + offsetMaskCount
        }

        override fun transformedToOriginal(offset: Int): Int {
            if (unmaskedText.length <= decimalDigits) return maxOf(
                unmaskedText.length - (maskedText.length - offset), 0
            )
            // Subtracts the symbol and separators that appear before the display offset.
            val offsetMaskCount = maskedText.take(offset)
                .count { !it.isDigit() }
            return offset - offsetMaskCount
        }

        /**
         * Counts the non-digit characters in the masked text that come before the digit at the given offset.
         */
        private fun offsetMaskCount(offset: Int, maskedText: String): Int {
            // Counts how many non-digit characters come before the requested digit.
            var maskOffsetCount = 0
            var dataCount = 0

            maskedText.forEach { maskChar ->
                if (!maskChar.isDigit()) {
                    maskOffsetCount++
                } else {
                    dataCount++
                    if (dataCount > offset) {
                        // Stops at the digit with index offset. For "$1,234.56" and offset 2, this
                        // returns 2, so the display offset is 4, just before the '3'.
                        return maskOffsetCount
                    }
                }
            }

            // Reached when offset equals the digit count, meaning the cursor is after the last
            // digit, so every non-digit character is counted.
            return maskOffsetCount
        }
    }
}
