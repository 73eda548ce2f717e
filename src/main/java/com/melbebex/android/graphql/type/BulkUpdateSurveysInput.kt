/*
 * Pairs survey updates with the filters selecting which surveys they apply to, writing both as
 * nested GraphQL objects through each one's own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BulkUpdateSurveysInput(
        val updates: SurveyUpdatesInput,
        val filters: SurveyFiltersInput
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeObject("updates", updates.marshaller())
        it.writeObject("filters", filters.marshaller())
    }
}
