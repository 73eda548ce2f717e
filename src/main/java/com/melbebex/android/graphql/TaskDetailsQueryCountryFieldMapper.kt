/*
 * Adapts Country to Apollo's ResponseFieldMapper interface: map hands the response reader to
 * Country.invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Country

class CountryFieldMapper : ResponseFieldMapper<Country> {
  override fun map(responseReader: ResponseReader): Country {
    return Country.invoke(responseReader)
  }
}
