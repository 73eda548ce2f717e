package com.prironia.android.hw43ble
