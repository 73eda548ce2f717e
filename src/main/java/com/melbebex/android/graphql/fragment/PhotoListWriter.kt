/*
 * Writes a nullable photo list into an Apollo list item writer, one object per photo via its
 * marshaller; null writes nothing.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object PhotoListWriter : Function2<List<Task.Photo>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(photos: List<Task.Photo>?, itemWriter: ResponseWriter.ListItemWriter) {
        photos?.forEach { photo ->
            itemWriter.writeObject(photo.marshaller())
        }
    }
}
