/*
 * Shows a single-line field where the raw digits in amountAsText are displayed as a currency
 * amount by CurrencyAmountInputVisualTransformation. Each time the transformation runs, its
 * callback parses the formatted text into amountAsDouble and passes the value to onSubmit.
 */
package com.melbebex.android.tasklist.util

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun CurrencyInputField(currencyCode: String?,
                       onSubmit: (Double) -> Unit){

    var amountAsText by remember { mutableStateOf("") }
    var amountAsDouble by remember { mutableStateOf(0.0) }

    TextField(
        value = amountAsText,
        onValueChange =  {
            amountAsText = if (it.startsWith("0")) "" else it
        },
        label = { Text(text = "Amount") },
        visualTransformation = CurrencyAmountInputVisualTransformation(
            currency = currencyCode,
            onTextUpdated = {
                amountAsDouble = if (it.startsWith("0")) 0.0 else it.filterNot { c ->
                    c == ','
                }.toDoubleOrNull() ?: 0.0
                onSubmit(amountAsDouble)
            }

        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true
    )
}
