/*
 * Function object that reads a Country from a ResponseReader by delegating to Country.invoke.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Country

internal object LocationCountryReader : Function1<ResponseReader, Country> {
  override fun invoke(reader: ResponseReader): Country {
    return Country.invoke(reader)
  }
}
