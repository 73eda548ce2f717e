/*
 * Maps the GraphQL fragment taskType between Apollo response readers and writers and a Kotlin
 * value with nested Category and Metadata objects. On the read path, the companion invoke pulls
 * each field from a ResponseReader and builds the nested objects through their own invoke. On the
 * write path, marshaller writes the same fields back, and the nested marshallers handle each
 * sub-object. Each class keeps a private RESPONSE_FIELDS array that both directions index by
 * position, so reads and writes stay in the same field order.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TaskType(
    val __typename: String = "TaskType",
    val id: String,
    val name: String?,
    val category: Category?,
    val subTaskTypes: List<String?>?,
    val metadata: Metadata?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        // The indices 0 to 5 must match the order of RESPONSE_FIELDS; a null category or metadata
        // passes null to writeObject instead of a marshaller.
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeObject(RESPONSE_FIELDS[3], category?.marshaller())
            // Each list element is written as a string, so a null entry in subTaskTypes is passed
            // through as a null item rather than dropped.
            writer.writeList(RESPONSE_FIELDS[4], subTaskTypes) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
            writer.writeObject(RESPONSE_FIELDS[5], metadata?.marshaller())
        }
    }

    companion object {
        /**
         * The fourth argument of each ResponseField is its optional flag; only __typename and id
         * are false, which is why invoke asserts those two as non-null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forObject("category", "category", null, true, null),
            ResponseField.forList("subTaskTypes", "subTaskTypes", mapOf("location" to mapOf("kind" to "Variable", "variableName" to "location")), true, null),
            ResponseField.forObject("metadata", "metadata", null, true, null)
        )

        /**
         * The query text needs the enclosing GraphQL operation to declare $location, because
         * subTaskTypes takes its location argument from that variable.
         */
        val FRAGMENT_DEFINITION: String = "fragment taskType on TaskType {\n" +
                "  __typename\n" +
                "  id\n" +
                "  name\n" +
                "  category {\n" +
                "    __typename\n" +
                "    slug\n" +
                "    translation\n" +
                "  }\n" +
                "  subTaskTypes(location: \$location)\n" +
                "  metadata {\n" +
                "    __typename\n" +
                "    isUserCreatable\n" +
                "  }\n" +
                "}"

        /**
         * Fields are read in array order, and a missing __typename or id makes the !! throw a
         * NullPointerException. The nullable fields simply stay null.
         */
        operator fun invoke(reader: ResponseReader): TaskType {
            return TaskType(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!,
                name = reader.readString(RESPONSE_FIELDS[2]),
                category = reader.readObject(RESPONSE_FIELDS[3]) { rs -> Category(rs) },
                subTaskTypes = reader.readList(RESPONSE_FIELDS[4]) { it.readString() },
                metadata = reader.readObject(RESPONSE_FIELDS[5]) { rs -> Metadata(rs) }
            )
        }

        /**
         * Wraps invoke so callers that expect a ResponseFieldMapper can parse this fragment.
         */
        fun Mapper(): ResponseFieldMapper<TaskType> {
            return ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the category selection, with slug and translation both nullable.
     */
    data class Category(
        val __typename: String = "Category",
        val slug: String?,
        val translation: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], slug)
                writer.writeString(RESPONSE_FIELDS[2], translation)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("slug", "slug", null, true, null),
                ResponseField.forString("translation", "translation", null, true, null)
            )

            /**
             * Only __typename is asserted here, so a response with no slug still yields a Category
             * with slug set to null.
             */
            operator fun invoke(reader: ResponseReader): Category {
                return Category(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    slug = reader.readString(RESPONSE_FIELDS[1]),
                    translation = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Category> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * The default __typename is TaskTypeMetaData, not the class name, and it applies only when the
     * object is built directly instead of read.
     */
    data class Metadata(
        val __typename: String = "TaskTypeMetaData",
        val isUserCreatable: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // isUserCreatable is a nullable Boolean, so a missing value is written as null
                // rather than false.
                writer.writeBoolean(RESPONSE_FIELDS[1], isUserCreatable)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isUserCreatable", "isUserCreatable", null, true, null)
            )

            /**
             * Reads the typename first and then the nullable flag, in the same order as
             * RESPONSE_FIELDS.
             */
            operator fun invoke(reader: ResponseReader): Metadata {
                return Metadata(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isUserCreatable = reader.readBoolean(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<Metadata> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }
}
