/*
 * Describes one GraphQL mutation for the Apollo client: it sends a task ID and an optional list of
 * quality-check form inputs, and reads back the task's ID and its form questions with their answer
 * options. The outer class supplies the operation text, name and ID. It turns its two constructor
 * values into request variables, and it builds request bodies and parses responses through Apollo
 * helpers. Parsing goes down from Data to SubmitQualityCheckFormResults, then QualityCheckForm,
 * then Value. Each level reads its fields from a ResponseReader by index into its own
 * RESPONSE_FIELDS array, and each level's marshaller writes those fields back in the same index
 * order.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.type.CustomType
import com.melbebex.android.graphql.type.QualityCheckFormInputType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * results defaults to Input.absent(), which leaves the results variable out of the request
 * entirely, whereas a defined Input holding null sends results as an explicit null.
 */
data class SubmitQualityCheckFormResultsMutation(val taskId: String, val results: Input<List<QualityCheckFormInputType?>> = Input.absent()) : Mutation<SubmitQualityCheckFormResultsMutation.Data, SubmitQualityCheckFormResultsMutation.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data serves as both the raw and the wrapped result type, so it is passed back unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // Example: with taskId "7" and results absent, the map is {taskId=7}. With a defined
            // Input holding null, the map also holds results=null.
            val result = mutableMapOf<String, Any?>()
            result["taskId"] = taskId
            if (results.defined) {
                result["results"] = results.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("taskId", CustomType.ID, taskId)
                if (results.defined) {
                    // A null list value makes writeList receive null. Otherwise a ListWriter
                    // writes each item's marshaller in order, and a null item writes a null
                    // object.
                    writer.writeList("results", results.value?.let { __value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            __value.forEach { __item ->
                                listItemWriter.writeObject(__item?.marshaller())
                            }
                        }
                    })
                }
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * The other parse overloads funnel into this one. Those without adapters pass
     * ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The ByteString is written into a fresh Buffer, so the source-based parser can read it.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The default body is not auto-persisted and includes the query document text.
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Both flags go straight to the composer, which combines them with this operation's document,
     * ID and variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * The payload is nullable because its ResponseField below is declared optional.
     */
    data class Data(val submitQualityCheckFormResults: SubmitQualityCheckFormResults?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], submitQualityCheckFormResults?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map matches the call in QUERY_DOCUMENT: one input object whose taskId
             * and results entries refer to the operation variables by name, not to literal values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "submitQualityCheckFormResults",
                    "submitQualityCheckFormResults",
                    mapOf<String, Any>(
                        "input" to mapOf<String, Any>(
                            "taskId" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "taskId"
                            ),
                            "results" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "results"
                            )
                        )
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The nested lambda runs on the object's own reader, so the child type's invoke
                // reads only its own fields.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader -> SubmitQualityCheckFormResults.invoke(reader) })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    /**
     * The __typename default applies only when code builds an instance directly. invoke always
     * takes the value from the response.
     */
    data class SubmitQualityCheckFormResults(
        val __typename: String = "Task",
        val id: String,
        val qualityCheckForm: List<QualityCheckForm?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast holds because index 1 was created with forCustomType, and writeCustom
                // needs a CustomTypeField.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                // A null qualityCheckForm list skips the forEach and writes null for the field.
                // Null elements inside the list are written as null objects.
                writer.writeList(RESPONSE_FIELDS[2], qualityCheckForm) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The order here fixes the indexes used by both invoke and marshaller, so reordering
             * entries would mismatch fields in both directions. Only qualityCheckForm is optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forList("qualityCheckForm", "qualityCheckForm", null, true, null)
            )

            /**
             * The !! operators throw a NullPointerException if the response lacks __typename or
             * id, which the fields above declare as required.
             */
            operator fun invoke(reader: ResponseReader): SubmitQualityCheckFormResults {
                return SubmitQualityCheckFormResults(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    qualityCheckForm = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject { reader ->
                            QualityCheckForm.invoke(reader)
                        }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<SubmitQualityCheckFormResults> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    /**
     * Every field except __typename is nullable, matching the optional flags in RESPONSE_FIELDS.
     */
    data class QualityCheckForm(
        val __typename: String = "QualityCheckFormQuestion",
        val name: String?,
        val label: String?,
        val group: String?,
        val values: List<Value?>?,
        val answer: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], label)
                writer.writeString(RESPONSE_FIELDS[3], group)
                writer.writeList(RESPONSE_FIELDS[4], values) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
                // answer is written last, at index 5, matching its position in RESPONSE_FIELDS.
                writer.writeInt(RESPONSE_FIELDS[5], answer)
            }
        }

        companion object {
            /**
             * Only __typename is required here. The other five fields may be null or missing in
             * the response.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("label", "label", null, true, null),
                ResponseField.forString("group", "group", null, true, null),
                ResponseField.forList("values", "values", null, true, null),
                ResponseField.forInt("answer", "answer", null, true, null)
            )

            /**
             * A null values list stays null. A present list keeps null entries as null Values.
             */
            operator fun invoke(reader: ResponseReader): QualityCheckForm {
                return QualityCheckForm(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1]),
                    label = reader.readString(RESPONSE_FIELDS[2]),
                    group = reader.readString(RESPONSE_FIELDS[3]),
                    values = reader.readList(RESPONSE_FIELDS[4]) { reader ->
                        reader.readObject { reader ->
                            Value.invoke(reader)
                        }
                    },
                    answer = reader.readInt(RESPONSE_FIELDS[5])
                )
            }

            fun Mapper(): ResponseFieldMapper<QualityCheckForm> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    data class Value(
        val __typename: String = "QualityCheckFormQuestionValue",
        val id: Int?,
        val value: String?
    ) {
        /**
         * Writes the same three fields in the order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], value)
            }
        }

        companion object {
            /**
             * Unlike the task id, this id is read as a plain nullable Int, not through a custom
             * type.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("value", "value", null, true, null)
            )

            /**
             * Only __typename uses !!, so a response that omits id or value still parses, with
             * those fields set to null.
             */
            operator fun invoke(reader: ResponseReader): Value {
                return Value(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    value = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Value> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by name(), and it matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "submitQualityCheckFormResults"
            }
        }
        /**
         * The dollar signs are escaped so that Kotlin does not treat them as string templates.
         * Minifying collapses the whitespace once, when the companion object is initialised.
         * $results has no "!", so the variable may be left out, matching the Input type of
         * results.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation submitQualityCheckFormResults(\$taskId: ID!, \$results: [QualityCheckFormInputType]) {\n" +
                    "  submitQualityCheckFormResults(input: {taskId: \$taskId, results: \$results}) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    qualityCheckForm {\n" +
                    "      __typename\n" +
                    "      name\n" +
                    "      label\n" +
                    "      group\n" +
                    "      values {\n" +
                    "        __typename\n" +
                    "        id\n" +
                    "        value\n" +
                    "      }\n" +
                    "      answer\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        )
        /**
         * Returned by operationId(), and passed to the request composer together with the
         * document.
         */
        const val OPERATION_ID = "ea8da525dec039b174284645417e0fe92758034b02873fad280c965a060c0200"
    }
}
