/*
 * Defines the GraphQL mutation that rejects a task, given its id, an optional comment and a
 * required reason. The three constructor values become the request variables, and
 * composeRequestBody combines them with the minified QUERY_DOCUMENT and OPERATION_ID. On the way
 * back, parse hands the JSON to SimpleOperationResponseParser. That parser calls
 * responseFieldMapper, whose mapper builds Data, then RejectTask, then Fragments, then the shared
 * Task fragment. Each level also has a marshaller that writes the same tree back out in the same
 * field order.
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
 * Because comment defaults to Input.absent(), callers may leave it out, while taskId and reason
 * must always be given.
 */
data class RejectTaskMutation(val taskId: String, val comment: Input<String?> = Input.absent(), val reason: String) : Mutation<RejectTaskMutation.Data, RejectTaskMutation.Data, Operation.Variables> {
    /**
     * Marked transient so it is left out of Java serialization; it holds no state of its own and
     * only reads the three constructor properties.
     */
    @Transient
    private val variables: Operation.Variables = object  : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("taskId", taskId)
                // The comment key is only added when the Input is defined. An absent comment
                // therefore leaves the key out, while a defined Input holding null sends an
                // explicit null.
                if (comment.defined) { put("comment", comment.value) }
                put("reason", reason)
            }
        }

        override fun marshaller() = InputFieldMarshaller {
            writer ->
                writer.writeCustom("taskId", CustomType.ID, taskId)
            if (comment.defined) {
                writer.writeString("comment", comment.value)
            }
                writer.writeString("reason", reason)
        }
    }

    override fun operationId() = OPERATION_ID

    override fun name() = OPERATION_NAME

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * The mutation's data type and wrapped type are both Data, so the parsed value is returned as
     * is.
     */
    override fun wrapData(data: Data?) = data

    override fun variables() = variables

    override fun responseFieldMapper() = Data.Mapper()

    /**
     * The parser reads the JSON response and builds Data through responseFieldMapper; the other
     * parse overloads all end up here.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ) = SimpleOperationResponseParser.parse(
            source,
            this,
            scalarTypeAdapters)

    override fun parse(byteString: ByteString,
                       scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are copied into an okio Buffer so that the BufferedSource overload can do the
        // parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The false and true arguments mean the request is not sent as an automatically persisted
        // query and does include the full query document.
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * Callers use this overload to choose persisted-query behaviour and whether the document text
     * is sent, for example a hash-only request.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * rejectTask is nullable because its response field is declared optional, so a null in the
     * response yields Data(null).
     */
    data class Data(val rejectTask: RejectTask?) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller {
        writer ->
            writer.writeObject(RESPONSE_FIELDS[0], rejectTask?.marshaller())
        }

        companion object {
            /**
             * The argument map describes the input object of rejectTask. Each of its keys points
             * to the operation variable of the same name, with kind Variable, rather than holding
             * a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("rejectTask", "rejectTask", mapOf<String, Any>(Pair("input", mapOf<String, Any>(Pair("taskId", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "taskId"))), Pair("comment", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "comment"))), Pair("reason", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "reason")))))), true, null))
            /**
             * The lambda runs only when the field is present and non-null; otherwise rejectTask
             * stays null.
             */
            operator fun invoke(reader: ResponseReader) = Data(reader.readObject(RESPONSE_FIELDS[0]) {
                RejectTask.invoke(it) })

            fun Mapper() = ResponseFieldMapper {
            reader ->
                Data.invoke(reader)
            }
        }
    }

    data class RejectTask(val __typename: String = "Task", val fragments: Fragments) {
        fun marshaller() = ResponseFieldMarshaller {
        writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into the same writer after __typename, so the
            // output is one flat object, as in the response.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            /**
             * The !! throws if __typename is missing. The fragment is then read from this same
             * reader, because its fields sit beside __typename in the same JSON object.
             */
            operator fun invoke(reader: ResponseReader) = RejectTask(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))

            fun Mapper() = ResponseFieldMapper {
            reader ->
                RejectTask.invoke(reader)
            }
        }

        data class Fragments(val task: Task) {
            fun marshaller() = ResponseFieldMarshaller {
            writer ->
                writer.writeFragment(task.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
                    // The fragment is required here, so a null result from readFragment fails with
                    // an exception instead of producing an empty Fragments.
                    Task.invoke(it) }!!)

                fun Mapper() = ResponseFieldMapper {
                reader ->
                    Fragments.invoke(reader)
                }
            }
        }
    }

    companion object {
        /**
         * A fixed identifier for this exact operation text, used when the operation is sent as a
         * persisted query.
         */
        const val OPERATION_ID = "846e723de2b74f3c40f0fba143321e1f295b0e00e0ded0c4b72935b43a5c43f0"

        /**
         * The fragment definition has to be in the same document because the mutation spreads
         * ...task; minify removes extra whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation rejectTask(${'$'}taskId: ID!, ${'$'}comment: String, ${'$'}reason: String!) {
          |  rejectTask(input: {taskId: ${'$'}taskId, comment: ${'$'}comment, reason: ${'$'}reason}) {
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

        val OPERATION_NAME = object : OperationName {
            // This name has to match the operation name rejectTask declared in QUERY_DOCUMENT.
            override fun name() = "rejectTask"
        }
    }
}
