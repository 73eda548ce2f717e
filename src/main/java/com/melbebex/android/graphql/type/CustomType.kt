/*
 * Maps each custom GraphQL scalar name to the Kotlin or Apollo class that holds its values, so
 * Apollo knows how to read and write them.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.ScalarType

/**
 * GraphQL custom scalars and the classes they map to
 */
enum class CustomType : ScalarType {
    /**
     * GeoJSON values stay raw strings, not parsed shapes.
     */
    GEOJSON {
        override fun typeName(): String = "GeoJSON"

        override fun className(): String = "kotlin.String"
    },
    ID {
        override fun typeName(): String = "ID"

        override fun className(): String = "kotlin.String"
    },
    UPLOAD {
        override fun typeName(): String = "Upload"

        override fun className(): String = "com.apollographql.apollo.api.FileUpload"
    },
    VOID {
        override fun typeName(): String = "Void"

        override fun className(): String = "kotlin.Any"
    }
}
