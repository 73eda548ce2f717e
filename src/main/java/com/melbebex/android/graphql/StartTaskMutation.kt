/*
 * Defines the GraphQL mutation that starts one task, selected by its id, and maps the server's
 * reply into typed Kotlin objects. To send it, the Apollo runtime uses composeRequestBody, which
 * combines the query document with the taskId variable held in `variables`. A reply goes through a
 * parse overload into SimpleOperationResponseParser, which uses responseFieldMapper to build Data.
 * Data reads the nullable startTask object, StartTask reads its __typename, and Fragments then
 * builds the Task fragment from the same reader. Each marshaller walks this same shape in reverse
 * to write the data back out.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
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
 * Because this is a data class, two instances with the same taskId are equal and have the same
 * hash code.
 */
data class StartTaskMutation(
    val taskId: String
) : Mutation<StartTaskMutation.Data, StartTaskMutation.Data, Operation.Variables> {
    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * Both the data and wrapped-data type parameters are Data, so there is nothing to convert and
     * the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name() = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
    }

    /**
     * Every parse overload ends up here, where the parser reads the JSON and uses this operation's
     * responseFieldMapper to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * These overloads use ScalarTypeAdapters.DEFAULT, so custom scalars such as ID are handled by
     * the default mapping.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query document and never uses automatic persisted queries; only the
     * three-argument overload lets the caller change this.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    data class StartTask(
        val __typename: String = "Task",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename )
            this.fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only index 0 is read or written by StartTask's own reader and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): StartTask = reader.run {
                // The field is declared non-null, so a missing __typename makes the `!!` throw
                // NullPointerException.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader at the same object level, so Task's fields
                // come straight from the startTask object rather than from a nested one.
                val fragments = Fragments(reader)
                StartTask(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<StartTask> = ResponseFieldMapper { reader ->
                StartTask(reader)
            }

        }

        data class Fragments(
            val task: Task
        ) {

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                val `$task` = this.task
                // writeFragment writes the Task fields into the current object, matching how
                // invoke reads them without nesting.
                writer.writeFragment(`$task`.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The `!!` throws if the reader returns null instead of a Task for this
                    // fragment.
                    val task = readFragment(RESPONSE_FIELDS[0]) { reader ->
                        Task(reader)
                    }!!
                    Fragments(
                            task = task
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    Fragments(reader)
                }

            }

        }
    }

    data class Data(
        val startTask: StartTask?
    ) : Operation.Data {

        /**
         * If startTask is null, the safe call passes a null marshaller, so null is written for the
         * field.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this.startTask?.marshaller())
        }

        companion object {
            /**
             * The argument map mirrors the document, an input object whose taskId refers to the
             * variable named taskId, and the true flag marks startTask as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("startTask", "startTask", mapOf<String, Any>("input" to mapOf<String, Any>("taskId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "taskId"))), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // readObject yields null when the response holds null for startTask, which is why
                // Data.startTask is nullable.
                val startTask = readObject<StartTask>(RESPONSE_FIELDS[0])  { reader ->
                    StartTask.invoke(reader)
                }
                Data(
                        startTask = startTask
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                Data(reader)
            }

        }
    }
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("taskId", this@StartTaskMutation.taskId)
        }

        // Writes the value as the ID custom scalar, so the active ScalarTypeAdapters decide how it
        // is encoded.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("taskId", CustomType.ID, this@StartTaskMutation.taskId)
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID: String = "a5bae8dcfd642ab09f47e5ca801fa0a3e2edd5f335bca6e62fbb57fe63bf8b51"

        /**
         * trimMargin removes everything up to and including each leading '|', `${'$'}` produces a
         * literal dollar sign that Kotlin would otherwise treat as a template, and minify compacts
         * the text before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      |mutation startTask(${'$'}taskId: ID!) {
      |  startTask(input: {taskId: ${'$'}taskId}) {
      |    __typename
      |    ...task
      |  }
      |}
      |fragment task on Task {
      |  __typename
      |  id
      |  vehicleId
      |  createdAt
      |  taskType {
      |    __typename
      |    id
      |    canHaveExpenses
      |    category {
      |      __typename
      |      slug
      |      translation
      |    }
      |    displayName
      |    defaultPriority
      |    requestPhoto
      |    minPhotos
      |    isQualityCheckType
      |    isDamageInspectionType
      |    showWorkshopInfo
      |    estimatedExecutionTime
      |    instruction
      |  }
      |  comments {
      |    __typename
      |    comment
      |    createdAt
      |    createdBy {
      |      __typename
      |      profile {
      |        __typename
      |        fullName
      |      }
      |    }
      |  }
      |  status
      |  assignedTo {
      |    __typename
      |    id
      |    isAssignable
      |    isCurrentUser
      |    profile {
      |      __typename
      |      fullName
      |    }
      |  }
      |  startedAt
      |  photos {
      |    __typename
      |    id
      |    filename
      |  }
      |  metadata {
      |    __typename
      |    reloopt {
      |      __typename
      |      name
      |      zone
      |    }
      |  }
      |  canBeDoneByCurrentUser
      |  booking {
      |    __typename
      |    bookedForDate
      |    bookedUntilDate
      |  }
      |  dueDate
      |  expenses {
      |    __typename
      |    amount
      |    currency
      |  }
      |}
      """.trimMargin()
        )

        /**
         * The name matches the operation name declared in the query document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "startTask"
        }
    }
}
