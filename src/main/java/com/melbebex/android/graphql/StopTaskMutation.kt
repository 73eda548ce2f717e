/*
 * Builds the stopTask GraphQL mutation for the Apollo runtime and turns its reply into typed
 * objects. A caller creates StopTaskMutation with a task id and an optional comment. The Variables
 * object exposes those values both as a map and through a marshaller that writes them into the
 * request, and composeRequestBody combines them with the minified query document. On the way back,
 * parse passes the raw bytes to SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data; Data reads the nullable stopTask object, and StopTask reads __typename before
 * handing the rest to the Task fragment. The marshaller methods follow the same path in reverse to
 * write a Data back out.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.graphql.type.CustomType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because comment defaults to Input.absent(), a caller who omits it sends no comment variable at
 * all, while passing Input.fromNullable(null) sends an explicit null; equality and hashing use
 * only these two constructor values.
 */
data class StopTaskMutation(val taskId: String, val comment: Input<String> = Input.absent()) :
        Mutation<StopTaskMutation.Data, StopTaskMutation.Data, Operation.Variables> {

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data serves as both the raw and the wrapped data type, so the parsed object is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Marked transient so Java serialization skips it; since it is not a constructor parameter,
     * the data-class equals and copy also ignore it and rebuild it from taskId and comment.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a fresh map on each call, so later reads always reflect this instance's immutable
        // constructor values.
        override fun valueMap(): Map<String, *> {
            val result = mutableMapOf<String, Any?>()
            result["taskId"] = taskId
            // Only a defined Input adds the key, so the map holds one entry for absent comments
            // and two otherwise; a defined null is stored as a null value rather than left out.
            if (comment.defined) {
                result["comment"] = comment.value
            }
            return result
        }

        // Mirrors valueMap but writes typed values, and must apply the same defined check so the
        // request body and the variable map agree.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // taskId is written through the ID custom type, so a registered adapter in
                    // ScalarTypeAdapters can change how it is encoded, matching the ID!
                    // declaration in the query document.
                    writer.writeCustom("taskId", CustomType.ID, taskId)
                    if (comment.defined) {
                        writer.writeString("comment", comment.value)
                    }
                }
            }
        }
    }

    /**
     * Returns the shared companion instance, whose name matches the operation name in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Each call builds a new mapper that delegates to Data.invoke, which is where the field
     * reading actually happens.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke<Data> { Data.invoke(it) }
    }

    /**
     * All the other parse overloads end here, and the parser calls back into responseFieldMapper
     * to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Wraps the bytes in an okio Buffer so that they follow the streaming path above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses the default adapters, so a custom ID type is not converted unless the overload taking
     * adapters is used.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The positional arguments follow the three-argument overload below: automatic persisted
     * queries are off and the full query document is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * When withQueryDocument is false, the request relies on OPERATION_ID instead of the query
     * text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        /**
         * Sent as the operation id by operationId, and used in the request body in place of the
         * query text when it is composed without the document.
         */
        const val OPERATION_ID = "cef021716e7d4d023910d5012840dbb0bfdcb119c05877e09755ebc19ee4f146"
        /**
         * Minified once when the companion is first used; the fragment text has to stay in step
         * with the Task fragment reader, since StopTask passes all fields except __typename to it.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
                "mutation stopTask(\$taskId: ID!, \$comment: String) {\n" +
                        "  stopTask(input: {taskId: \$taskId, comment: \$comment}) {\n" +
                        "    __typename\n" +
                        "    ...task\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment task on Task {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  vehicleId\n" +
                        "  createdAt\n" +
                        "  taskType {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    canHaveExpenses\n" +
                        "    category {\n" +
                        "      __typename\n" +
                        "      slug\n" +
                        "      translation\n" +
                        "    }\n" +
                        "    displayName\n" +
                        "    defaultPriority\n" +
                        "    requestPhoto\n" +
                        "    minPhotos\n" +
                        "    isQualityCheckType\n" +
                        "    isDamageInspectionType\n" +
                        "    showWorkshopInfo\n" +
                        "    estimatedExecutionTime\n" +
                        "    instruction\n" +
                        "  }\n" +
                        "  comments {\n" +
                        "    __typename\n" +
                        "    comment\n" +
                        "    createdAt\n" +
                        "    createdBy {\n" +
                        "      __typename\n" +
                        "      profile {\n" +
                        "        __typename\n" +
                        "        fullName\n" +
                        "      }\n" +
                        "    }\n" +
                        "  }\n" +
                        "  status\n" +
                        "  assignedTo {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    isAssignable\n" +
                        "    isCurrentUser\n" +
                        "    profile {\n" +
                        "      __typename\n" +
                        "      fullName\n" +
                        "    }\n" +
                        "  }\n" +
                        "  startedAt\n" +
                        "  photos {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    filename\n" +
                        "  }\n" +
                        "  metadata {\n" +
                        "    __typename\n" +
                        "    reloopt {\n" +
                        "      __typename\n" +
                        "      name\n" +
                        "      zone\n" +
                        "    }\n" +
                        "  }\n" +
                        "  canBeDoneByCurrentUser\n" +
                        "  booking {\n" +
                        "    __typename\n" +
                        "    bookedForDate\n" +
                        "    bookedUntilDate\n" +
                        "  }\n" +
                        "  dueDate\n" +
                        "  expenses {\n" +
                        "    __typename\n" +
                        "    amount\n" +
                        "    currency\n" +
                        "  }\n" +
                        "}"
        )
        /**
         * A single shared instance, so each mutation object returns the same OperationName.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "stopTask"
        }
    }

    /**
     * stopTask is nullable because its response field is declared optional, so a null object in
     * the reply yields Data(null) instead of an error.
     */
    data class Data(val stopTask: StopTask?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeObject(RESPONSE_FIELDS[0], stopTask?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map ties the input object's taskId and comment to the operation
             * variables of the same names instead of literal values.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "stopTask", "stopTask", mapOf("input" to mapOf("taskId" to mapOf("kind" to "Variable", "variableName" to "taskId"), "comment" to mapOf("kind" to "Variable", "variableName" to "comment"))), true, null)
            )

            /**
             * The lambda receives a nested reader scoped to the stopTask object, and it runs only
             * if that object is present.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject<StopTask>(RESPONSE_FIELDS[0]) { reader ->
                    StopTask.invoke(reader)
                })
            }

            /**
             * Gives the same result as the instance's responseFieldMapper, but needs no mutation
             * instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke<Data> { Data.invoke(it) }
            }
        }
    }

    /**
     * __typename defaults to "Task" for objects built by hand; objects read from a response take
     * the server's value instead.
     */
    data class StopTask(val __typename: String = "Task", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written after __typename into the same writer, so the output
                // stays one flat object and not a nested one.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then reads the fragment from the same reader; a missing
             * __typename throws a NullPointerException through the double-bang.
             */
            operator fun invoke(reader: ResponseReader): StopTask {
                return StopTask(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<StopTask> {
                return ResponseFieldMapper.invoke<StopTask> { StopTask.invoke(it) }
            }
        }

        /**
         * Holds the Task fragment parsed from the same JSON object as StopTask, not from a nested
         * one.
         */
        data class Fragments(val task: Task) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(task.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment field carries no condition, so readFragment always tries to read
                 * Task for this object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * If readFragment returns null, the double-bang throws, so a StopTask can only be
                 * built along with a complete Task fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<Task>(RESPONSE_FIELDS[0]) { reader -> Task.invoke(reader) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke<Fragments> { Fragments.invoke(it) }
                }
            }
        }
    }
}
