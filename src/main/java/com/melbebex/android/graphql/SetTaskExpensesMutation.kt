/*
 * Defines a GraphQL mutation operation that sends one TaskExpensesInput value as the variable
 * "taskExpenses" and reads back the affected task through the "task" fragment. When a request is
 * built, the operation's variables, query document and identifier are passed to
 * OperationRequestBodyComposer. When a response is parsed, SimpleOperationResponseParser calls
 * responseFieldMapper, which walks Data.invoke, then SetTaskExpenses.invoke, then
 * Fragments.invoke, then Task. The marshaller methods follow the same nesting in reverse to write
 * a Data tree back out. Every parse and composeRequestBody overload funnels into one library call,
 * so they differ only in defaults.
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
import com.melbebex.android.graphql.type.TaskExpensesInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only taskExpenses takes part in the data class equals, hashCode and copy, because the variables
 * object is declared in the body rather than in the constructor.
 */
data class SetTaskExpensesMutation(
                val taskExpenses: TaskExpensesInput
                ) : Mutation<SetTaskExpensesMutation.Data, SetTaskExpensesMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
          // The map key must equal the $taskExpenses variable name in QUERY_DOCUMENT, or the
          // server sees the variable as unset.
          val result = mutableMapOf<String, Any>()
            result["taskExpenses"] = taskExpenses
          return result
        }

        override fun marshaller(): InputFieldMarshaller {
          // The input object is written under the same "taskExpenses" name, and the writing of its
          // inner fields is handed to TaskExpensesInput's own marshaller.
          return InputFieldMarshaller { writer ->
        writer.writeObject("taskExpenses", taskExpenses.marshaller()) }
        }
      }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The raw and wrapped data types are both Data, so the value passes through unchanged and null
     * stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * A new mapper is returned on each call. It holds no state and defers entirely to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Passing this lets the parser reach responseFieldMapper and the variables while it reads
        // the JSON response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are copied into a fresh okio Buffer so that this overload reuses the
        // BufferedSource path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // ScalarTypeAdapters.DEFAULT is used, so custom scalar types get only the built-in
        // mapping.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // With autoPersistQueries false and withQueryDocument true, the full minified document
        // text is always sent along with the variables.
        return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
    }

    /**
     * Here the caller chooses whether to request persisted-query handling and whether to include
     * the document text. The other two overloads fix these flags.
     */
    override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
        return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)
    }

    companion object {
        const val OPERATION_ID: String =
                "e12fc58ce2c947e25c302c0c8ea3133dd3159eafa3bdef43dd542e600144080d"

        /**
         * The minimized GraphQL document being sent to the server to save a few bytes.
         * The un-minimized version is:
         *
         * mutation setTaskExpenses($taskExpenses: TaskExpensesInput!) {
         *   setTaskExpenses(input: $taskExpenses) {
         *     __typename
         *     ...task
         *   }
         * }
         * fragment task on Task {
         *   __typename
         *   id
         *   vehicleId
         *   createdAt
         *   taskType {
         *     __typename
         *     id
         *     canHaveExpenses
         *     category {
         *       __typename
         *       slug
         *       translation
         *     }
         *     displayName
         *     defaultPriority
         *     requestPhoto
         *     minPhotos
         *     isQualityCheckType
         *     isDamageInspectionType
         *     showWorkshopInfo
         *     estimatedExecutionTime
         *     instruction
         *   }
         *   comments {
         *     __typename
         *     comment
         *     createdAt
         *     createdBy {
         *       __typename
         *       profile {
         *         __typename
         *         fullName
         *       }
         *     }
         *   }
         *   status
         *   assignedTo {
         *     __typename
         *     id
         *     isAssignable
         *     isCurrentUser
         *     profile {
         *       __typename
         *       fullName
         *     }
         *   }
         *   startedAt
         *   photos {
         *     __typename
         *     id
         *     filename
         *   }
         *   metadata {
         *     __typename
         *     reloopt {
         *       __typename
         *       name
         *       zone
         *     }
         *   }
         *   canBeDoneByCurrentUser
         *   booking {
         *     __typename
         *     bookedForDate
         *     bookedUntilDate
         *   }
         *   dueDate
         *   expenses {
         *     __typename
         *     amount
         *     currency
         *   }
         * }
         */
        val QUERY_DOCUMENT: String =
                QueryDocumentMinifier.minify("mutation setTaskExpenses(\$taskExpenses: TaskExpensesInput!) {\n" +
      "  setTaskExpenses(input: \$taskExpenses) {\n" +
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
      "}")

        /**
         * The returned name "setTaskExpenses" matches the operation name declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "setTaskExpenses"
            }
        }
    }

    /**
     * The root response object is Data. Its single field is nullable because RESPONSE_FIELDS marks
     * "setTaskExpenses" as optional, so a null result from the server maps to Data(null) instead
     * of failing.
     */
    data class Data(
             val setTaskExpenses: SetTaskExpenses?
             ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            // When setTaskExpenses is null, the safe call passes a null marshaller, and the field
            // is written as an absent object.
            return ResponseFieldMarshaller { writer ->
        writer.writeObject(Data.RESPONSE_FIELDS[0], setTaskExpenses?.marshaller()) }
        }

        companion object {
            /**
             * The arguments map records that "input" takes the value of the taskExpenses variable,
             * not a literal. This mirrors "setTaskExpenses(input: $taskExpenses)" in the document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forObject("setTaskExpenses", "setTaskExpenses", mapOf(
                    "input" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "taskExpenses")), true, null))

            operator fun invoke(reader: ResponseReader): Data {
                // readObject gives the lambda a reader scoped to the nested JSON object, and the
                // lambda builds a SetTaskExpenses from it.
                val setTaskExpenses = reader.readObject<SetTaskExpenses>(Data.RESPONSE_FIELDS[0]) {
                        reader -> SetTaskExpenses(reader)
                }
                return Data(setTaskExpenses)
            }

            /**
             * Exposes the same conversion as Data.invoke in the ResponseFieldMapper form.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
            }
        }
    }

    /**
     * Holds the mutation's result object. The constructor default "Task" applies only when
     * building it by hand. When parsing, invoke always passes the __typename read from the
     * response.
     */
    data class SetTaskExpenses(
             val __typename: String = "Task",

             // GraphQL fragments
             val fragments: Fragments
             ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
        writer.writeString(SetTaskExpenses.RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into the same JSON object right after
                // __typename, not nested under a separate key.
                fragments.marshaller().marshal(writer) }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): SetTaskExpenses {
                // The __typename field is declared non-nullable, so a null read makes the !! throw
                // a NullPointerException and abort the parse.
                val __typename = reader.readString(SetTaskExpenses.RESPONSE_FIELDS[0])!!
                // Fragments is built from the same reader, so the fragment reads its fields from
                // the current object alongside __typename.
                return SetTaskExpenses(__typename, Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<SetTaskExpenses> {
                return ResponseFieldMapper { responseReader -> SetTaskExpenses.invoke(responseReader) }
            }
        }

        /**
         * Groups the fragment data that was selected on this object. Here it holds only the "task"
         * fragment.
         */
        data class Fragments(
                 val task: Task
                 ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
        writer.writeFragment(task.marshaller()) }
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename, which the reader uses when deciding
                 * how to read the fragment.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                        arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment runs the lambda to build a Task from the shared reader. If it
                    // yields null, the !! throws a NullPointerException, so a parsed Fragments
                    // always holds a task.
                    val task = reader.readFragment<Task>(Fragments.RESPONSE_FIELDS[0]) {
                            reader -> Task(reader)
                    }!!
                    return Fragments(task)
                }

                /**
                 * Offers Fragments.invoke as a ResponseFieldMapper, in the same way as the Mapper
                 * functions of Data and SetTaskExpenses.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader -> Fragments.invoke(responseReader) }
                }
            }
        }
    }
}
