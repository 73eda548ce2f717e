package com.prironia.android.serviceapp.feature.fleet.damage.presentation

// A selected value is only required when there is more than one option to choose from.
fun List<Option>?.validate(selection: Option?): Boolean =
    this == null || size <= 1 || selection?.value != null
