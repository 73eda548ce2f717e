package com.prironia.android.serviceapp.feature.fleet.damage.presentation

// A selected value is only required when there is more than one option to choose from.
fun validate(options: List<Option>?, selection: Option?): Boolean =
    options == null || options.size <= 1 || selection?.value != null
