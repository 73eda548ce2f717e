/*
 * Defines an Apollo GraphQL mutation that sends one task id to the server's completeTask field and
 * parses the task it returns. A caller builds CompleteTaskMutation with the id. The Apollo runtime
 * then reads variables(), queryDocument() and name() to compose the request body. It hands the
 * JSON reply to responseFieldMapper(), which builds Data, then CompleteTask, then Fragments, and
 * Fragments passes the task's own fields to the Task fragment class. The nested marshaller()
 * methods walk the same tree in reverse to write a parsed result back out.
 */
package com.melbebex.android.graphql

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
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The task id is the only input. Because this is a data class whose constructor holds only taskId,
 * two mutations with the same id compare equal and share a hash code.
 */
data class CompleteTaskMutation(
    val taskId: String
) : Mutation<CompleteTaskMutation.Data, CompleteTaskMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Exposes the variables as a plain name-to-value map, here a single entry of the form
        // {"taskId": taskId}.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf("taskId" to taskId )
        }

        // Writes the same value as the GraphQL ID custom scalar, so its serialization follows
        // whatever the ScalarTypeAdapters passed to composeRequestBody hold for CustomType.ID.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The qualified this@CompleteTaskMutation reaches the outer instance, because
                    // a bare this inside these nested anonymous objects would mean the marshaller.
                    writer.writeCustom("taskId", CustomType.ID, this@CompleteTaskMutation.taskId)
                }
            }
        }
    }

    /**
     * Returns the companion's fixed identifier, which the request composer can use to name this
     * operation when persisted queries are requested.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data serves as both the raw and the wrapped result type, so wrapping passes the value
     * through unchanged, null included.
     */
    override fun wrapData(`data`: Data?): Data? {
        return `data`
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * This is where parsing enters the result tree: the response parser calls the mapper with a
     * reader on the top-level data object, and Data.invoke reads downward from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }
    }

    /**
     * The other three parse overloads all end here. ByteString input is first copied into an okio
     * Buffer, and a missing adapter set becomes ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * This overload always sends the full query document with automatic persisted queries turned
     * off. The three-argument overload below lets a caller choose both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Result object of the completeTask field. It holds the __typename string plus the Task
     * fragment's fields, which are carried in Fragments.
     */
    data class CompleteTask(
        val __typename: String = "Task",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then the fragment's fields into the same writer, in the same
         * order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                    this.fragments.marshaller()?.let {
                        it.marshal(writer)
                    }

                }
            }

        companion object {
            /**
             * Only index 0 of this array is read or written in this class.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false,
                            null)
                )

                operator fun invoke(reader: ResponseReader): CompleteTask {
                    // The field is declared non-null, so a null __typename stops parsing here with
                    // a NullPointerException from !!.
                    val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                    // Fragments reads from this same reader, so the fragment's fields come from
                    // the same JSON object as __typename, not from a nested one.
                    val fragments = Fragments(reader)
                    return CompleteTask(__typename, fragments)
                }

            fun Mapper(): ResponseFieldMapper<CompleteTask> {
                return ResponseFieldMapper { responseReader ->
                    CompleteTask(responseReader)
                }
            }
        }

        /**
         * Wraps the Task fragment so that Task itself parses and writes its fields and this class
         * does not repeat them.
         */
        data class Fragments(val task: Task) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this.task.marshaller());
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment runs the block to build a Task from the shared reader. The !!
                    // turns a null result into a NullPointerException, so parsing fails rather
                    // than yield a result without a task.
                    val task = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        Task(reader)
                    }!!

                    return Fragments(task)

                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader ->
                        Fragments(responseReader)
                    }
                }
            }
        }

    }

    /**
     * Top-level response data. completeTask is nullable because the field is declared nullable
     * (the true argument below), so a null from the server parses into Data(null) instead of
     * failing.
     */
    data class Data(val completeTask: CompleteTask?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this.completeTask?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map tells the runtime that the field's input.taskId comes from the
             * variable named taskId. This matches completeTask(input: {taskId: $taskId}) in the
             * query text.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("completeTask", "completeTask",
                        mapOf(
                            "input" to mapOf(
                                "taskId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "taskId"
                                )
                            )
                        ),
                    true, null))

            operator fun invoke(reader: ResponseReader): Data {
                // readObject runs the block only when the JSON value is an object and yields null
                // for a null value, which Data then keeps as is.
                val completeTask = reader.readObject<CompleteTask>(RESPONSE_FIELDS[0]) {
                    CompleteTask(it)
                }
                return Data(completeTask)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    Data(responseReader)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(); the request composer uses it to identify this operation.
         */
        const val OPERATION_ID: String =
                "d3b7556cc2be31607c64d56d5e64d6eb487145cdcda479c89f91e5fbbce57102"

        /**
         * minify strips the line breaks and indentation so the document is sent compactly. The
         * text spreads in the task fragment, so the reply carries the task with its type,
         * comments, assignee, photos, metadata, booking and expenses. Each ${'$'} writes a literal
         * dollar sign, because a bare $ starts a template in a Kotlin string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation completeTask(${'$'}taskId: ID!) {\n" +
                        "  completeTask(input: {taskId: ${'$'}taskId}) {\n" +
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
         * The name matches the operation name in the mutation text, and the runtime reads it
         * through name().
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "completeTask"
            }
        }
    }
}
