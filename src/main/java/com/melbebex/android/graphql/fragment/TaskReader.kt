/*
 * Wraps Task.invoke as a function object that turns a ResponseReader into a Task.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskReader : (ResponseReader) -> Task {
    override fun invoke(reader: ResponseReader): Task {
        return Task.invoke(reader)
    }
}
