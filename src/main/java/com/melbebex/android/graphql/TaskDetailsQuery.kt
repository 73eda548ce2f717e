/*
 * Defines a GraphQL query that fetches one task by id, together with its quality-check questions,
 * completion criteria, vehicle, expenses, location and the fields of a shared task fragment.
 * Apollo's runtime gets the variables, document text, id and name from the query object. Every
 * parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data. Data reads Task, and Task reads each nested object through that class's companion invoke,
 * using a RESPONSE_FIELDS array whose indexes must match between invoke and marshaller. The
 * marshallers walk the same arrays to write a model back out through a ResponseFieldMarshaller.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.melbebex.android.graphql.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, equality and hashCode depend only on taskId. The variables
 * property is declared in the body, so it takes no part in them. wrapData returns its input, so
 * the raw data type and the wrapped data type are both Data.
 */
data class TaskDetailsQuery(
  val taskId: String
) : Query<TaskDetailsQuery.Data, TaskDetailsQuery.Data, Operation.Variables> {
  /**
   * Marked as a transient backing field for Java serialization. The anonymous object reads taskId
   * from the enclosing query on every call, so it always reflects the query's current taskId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, holding exactly one entry. For example, taskId "42" yields
    // {"taskId": "42"}.
    override final fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["taskId"] = this@TaskDetailsQuery.taskId
      return result
    }

    // Writes taskId as the custom scalar CustomType.ID rather than as a plain string, so the
    // adapter registered for that type in ScalarTypeAdapters decides how the value appears in the
    // request.
    override final fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("taskId", CustomType.ID, this@TaskDetailsQuery.taskId)
    }
  }

  /**
   * Returns the fixed identifier held in the companion. When persisted queries are used, the
   * request composer can send this id in place of the document.
   */
  override final fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified document, which is built once when the companion initializes.
   */
  override final fun queryDocument(): String = QUERY_DOCUMENT

  override final fun wrapData(`data`: Data?): Data? = `data`

  override final fun variables(): Operation.Variables = variables

  override final fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with a reader positioned at the top-level data object. It delegates to
   * Data.invoke, which reads the single task field.
   */
  override final fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Main parse overload; the other three delegate to it. An IOException comes from reading the
   * source.
   */
  @Throws(IOException::class)
  override final fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override final fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so only the default custom-scalar adapters are available
   * while parsing.
   */
  @Throws(IOException::class)
  override final fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Uses default adapters and passes through the ByteString overload, which in turn reaches the
   * BufferedSource overload.
   */
  @Throws(IOException::class)
  override final fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query document and disables automatic persisted queries. Only the
   * scalar adapters can be chosen by the caller.
   */
  override final fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this@TaskDetailsQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, but with ScalarTypeAdapters.DEFAULT.
   */
  override final fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@TaskDetailsQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose both flags. With withQueryDocument false, the body leaves out the
   * document text and relies on the operation id to identify the query.
   */
  override final fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this@TaskDetailsQuery,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  companion object {
    // This is a literal that is not computed from QUERY_DOCUMENT at run time. Editing the document
    // therefore leaves this value unchanged.
    const val OPERATION_ID: String =
        "6c2840d061360a0224fa7ba5b5744b0d3f93554264cb9d62bb3cda288d644e6d"

    // trimMargin strips each line up to and including the leading '|'. ${'$'} inserts a literal
    // dollar sign, because a bare $ would start a Kotlin string template. The fields of the task
    // fragment at the end are read by fragment.Task, not by the classes in this query. Every
    // selection asks for __typename because each reader here asserts that it is non-null.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query taskDetails(${'$'}taskId: ID!) {
          |  task(id: ${'$'}taskId) {
          |    __typename
          |    ...task
          |    qualityCheckForm {
          |      __typename
          |      name
          |      label
          |      group
          |      values {
          |        __typename
          |        id
          |        value
          |      }
          |      answer
          |    }
          |    taskCompletionCriteriaStatuses {
          |      __typename
          |      message
          |      isFulfilled
          |      operand
          |    }
          |    vehicle {
          |      __typename
          |      vin
          |      plate
          |      vitIssues {
          |        __typename
          |        isConfirmed
          |      }
          |    }
          |    expenses {
          |      __typename
          |      amount
          |      currency
          |    }
          |    location {
          |      __typename
          |      country {
          |        __typename
          |        currency
          |      }
          |    }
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

    // The returned name matches the operation name declared in the document, "query taskDetails".
    val OPERATION_NAME: OperationName = object : OperationName {
      override final fun name(): String = "taskDetails"
    }
  }

  /**
   * Country nested under Location. Only currency may be null. The default __typename is replaced
   * by whatever invoke reads.
   */
  data class Country(
    val __typename: String = "Country",
    val currency: String?
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, with a null currency written as null.
     */
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeString(RESPONSE_FIELDS[1], currency)
        }

    companion object {
      /**
       * The fourth argument of each ResponseField is the optional flag. __typename is required,
       * and currency may be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forString(
            "currency",
            "currency", null, true, null)
      )

      final operator fun invoke(reader: ResponseReader): Country {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val currency = reader.readString(RESPONSE_FIELDS[1])
        // The !! throws a NullPointerException when the response object has no __typename, so the
        // whole parse fails.
        return Country(__typename!!, currency)
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper rather than a direct reader call.
       */
      final fun Mapper(): ResponseFieldMapper<Country> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Root of the response. task is nullable, so a null task in the response gives Data(null)
   * instead of an error.
   */
  data class Data(
    val task: Task?
  ) : Operation.Data {
    override final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // When task is null, a null marshaller is passed and the field is written as null.
          it.writeObject(RESPONSE_FIELDS[0], task?.marshaller())
        }

    companion object {
      /**
       * Records the argument of the task field as a reference to the variable taskId, mirroring
       * task(id: $taskId) in the document. The value itself comes from the operation's variables,
       * not from this map.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            "task",
            "task",
            mapOf("id" to mapOf("kind" to "Variable", "variableName" to "taskId")),
            true,
            null)
      )

      /**
       * readObject runs the lambda only for a non-null object, so a null task field produces a
       * null task.
       */
      final operator fun invoke(reader: ResponseReader): Data {
        val task = reader.readObject<Task>(RESPONSE_FIELDS[0]) { objectReader ->
          Task.invoke(objectReader)
        }
        return Data(task)
      }

      final fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A single expenses object, with a nullable amount and currency. Task.expenses holds one of
   * these, not a list.
   */
  data class Expenses(
    val __typename: String = "Expenses",
    val amount: Double?,
    val currency: String?
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          // writeDouble accepts null, so a missing amount is written back as null.
          it.writeDouble(RESPONSE_FIELDS[1], amount)
          it.writeString(RESPONSE_FIELDS[2], currency)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forDouble(
            "amount",
            "amount", null, true, null),
        ResponseField.forString(
            "currency",
            "currency", null, true, null)
      )

      /**
       * Reads the fields in array order. Only __typename is asserted non-null.
       */
      final operator fun invoke(reader: ResponseReader): Expenses {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val amount = reader.readDouble(RESPONSE_FIELDS[1])
        val currency = reader.readString(RESPONSE_FIELDS[2])
        return Expenses(__typename!!, amount, currency)
      }

      final fun Mapper(): ResponseFieldMapper<Expenses> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Location wraps an optional Country, which exists here only to carry a currency.
   */
  data class Location(
    val __typename: String = "Location",
    val country: Country?
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          // A null country writes a null object instead of calling a marshaller.
          it.writeObject(RESPONSE_FIELDS[1], country?.marshaller())
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forObject(
            "country",
            "country", null, true, null)
      )

      /**
       * Delegates the nested object to Country.invoke. A null country field yields null.
       */
      final operator fun invoke(reader: ResponseReader): Location {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val country = reader.readObject<Country>(RESPONSE_FIELDS[1]) { objectReader ->
          Country.invoke(objectReader)
        }
        return Location(__typename!!, country)
      }

      final fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One quality-check question. Task holds a nullable list of these, and each question has a
   * nullable list of Value options and an Int answer.
   */
  data class QualityCheckForm(
    val __typename: String = "QualityCheckFormQuestion",
    val name: String?,
    val label: String?,
    val group: String?,
    val values: List<Value?>?,
    val answer: Int?
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeString(RESPONSE_FIELDS[1], name)
          it.writeString(RESPONSE_FIELDS[2], label)
          it.writeString(RESPONSE_FIELDS[3], group)
          // items may be null, and each element may be null. A null element is written as a null
          // entry through item?.marshaller().
          it.writeList(RESPONSE_FIELDS[4], values) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
          }
          it.writeInt(RESPONSE_FIELDS[5], answer)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forString(
            "name",
            "name", null, true, null),
        ResponseField.forString(
            "label",
            "label", null, true, null),
        ResponseField.forString(
            "group",
            "group", null, true, null),
        ResponseField.forList(
            "values",
            "values", null, true, null),
        ResponseField.forInt(
            "answer",
            "answer", null, true, null)
      )

      final operator fun invoke(reader: ResponseReader): QualityCheckForm {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val name = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        val group = reader.readString(RESPONSE_FIELDS[3])
        // A null list field returns null, and null elements stay null in the resulting
        // List<Value?>.
        val values = reader.readList<Value>(RESPONSE_FIELDS[4]) { listItemReader ->
          listItemReader.readObject<Value> { objectReader -> Value.invoke(objectReader) }
        }
        val answer = reader.readInt(RESPONSE_FIELDS[5])
        // Only __typename is asserted. Every other field keeps its nullable value.
        return QualityCheckForm(__typename!!, name, label, group, values, answer)
      }

      final fun Mapper(): ResponseFieldMapper<QualityCheckForm> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Task combines the fields selected directly in the query with Fragments, which holds the fields
   * of the shared task fragment. The elements of taskCompletionCriteriaStatuses must be non-null,
   * while qualityCheckForm allows null elements.
   */
  data class Task(
    val __typename: String = "Task",
    val qualityCheckForm: List<QualityCheckForm?>?,
    val taskCompletionCriteriaStatuses: List<TaskCompletionCriteriaStatus>?,
    val vehicle: Vehicle?,
    val expenses: Expenses?,
    val location: Location?,
    val fragments: Fragments
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          // Null question entries are written as null list items.
          it.writeList(RESPONSE_FIELDS[1], qualityCheckForm) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
          }
          // There is no null check on item, because the element type is non-null.
          it.writeList(RESPONSE_FIELDS[2], taskCompletionCriteriaStatuses) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
          it.writeObject(RESPONSE_FIELDS[3], vehicle?.marshaller())
          it.writeObject(RESPONSE_FIELDS[4], expenses?.marshaller())
          it.writeObject(RESPONSE_FIELDS[5], location?.marshaller())
          // The fragment's fields are written into the same object writer as this task's own
          // fields, not as a nested object.
          fragments.marshaller().marshal(it)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forList(
            "qualityCheckForm",
            "qualityCheckForm", null, true, null),
        ResponseField.forList(
            "taskCompletionCriteriaStatuses",
            "taskCompletionCriteriaStatuses", null, true, null),
        ResponseField.forObject(
            "vehicle",
            "vehicle", null, true, null),
        ResponseField.forObject(
            "expenses",
            "expenses", null, true, null),
        ResponseField.forObject(
            "location",
            "location", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the fields in array order and then reads the fragment from the same reader. The
       * fragment fields come from the task object itself.
       */
      final operator fun invoke(reader: ResponseReader): Task {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val qualityCheckForm = reader.readList<QualityCheckForm>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<QualityCheckForm> { objectReader ->
            QualityCheckForm.invoke(objectReader)
          }
        }
        // A null list stays null, but a null element makes it!! throw. For example, [status, null]
        // makes the whole Task parse fail.
        val taskCompletionCriteriaStatuses = reader.readList<TaskCompletionCriteriaStatus>(
            RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<TaskCompletionCriteriaStatus> { objectReader ->
            TaskCompletionCriteriaStatus.invoke(objectReader)
          }
        }?.map { it!! }
        val vehicle = reader.readObject<Vehicle>(RESPONSE_FIELDS[3]) { objectReader ->
          Vehicle.invoke(objectReader)
        }
        val expenses = reader.readObject<Expenses>(RESPONSE_FIELDS[4]) { objectReader ->
          Expenses.invoke(objectReader)
        }
        val location = reader.readObject<Location>(RESPONSE_FIELDS[5]) { objectReader ->
          Location.invoke(objectReader)
        }
        // Passes the same reader to Fragments, so the task fragment reads its fields from this
        // object.
        val fragments = Fragments.invoke(reader)
        return Task(__typename!!, qualityCheckForm, taskCompletionCriteriaStatuses, vehicle,
            expenses, location, fragments)
      }

      final fun Mapper(): ResponseFieldMapper<Task> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the one fragment that this task selection spreads.
     */
    data class Fragments(
      val task: com.melbebex.android.graphql.fragment.Task
    ) {
      final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // writeFragment merges the fragment's fields into the enclosing object.
            it.writeFragment(task.marshaller())
          }

      companion object {
        /**
         * A single fragment entry keyed on __typename, with no conditions, so the fragment is
         * always read.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
              "__typename",
              "__typename",
              null)
        )

        final operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment returns whatever fragment.Task.invoke builds from the same object's
          // fields.
          val task_ = reader.readFragment<com.melbebex.android.graphql.fragment.Task>(RESPONSE_FIELDS
              [0]) { fragmentReader ->
            com.melbebex.android.graphql.fragment.Task.invoke(fragmentReader)
          }
          // The !! makes parsing fail if the fragment reader returns null.
          return Fragments(task_!!)
        }

        final fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Completion criterion. Every field is required, and invoke asserts each one with !!.
   */
  data class TaskCompletionCriteriaStatus(
    val __typename: String = "TaskCompletionCriterionStatus",
    val message: String,
    val isFulfilled: Boolean,
    val operand: String
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeString(RESPONSE_FIELDS[1], message)
          it.writeBoolean(RESPONSE_FIELDS[2], isFulfilled)
          it.writeString(RESPONSE_FIELDS[3], operand)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forString(
            "message",
            "message", null, false, null),
        ResponseField.forBoolean(
            "isFulfilled",
            "isFulfilled", null, false, null),
        ResponseField.forString(
            "operand",
            "operand", null, false, null)
      )

      final operator fun invoke(reader: ResponseReader): TaskCompletionCriteriaStatus {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val message = reader.readString(RESPONSE_FIELDS[1])
        val isFulfilled = reader.readBoolean(RESPONSE_FIELDS[2])
        val operand = reader.readString(RESPONSE_FIELDS[3])
        // If message, isFulfilled or operand is missing, the NullPointerException propagates out
        // of Task parsing.
        return TaskCompletionCriteriaStatus(__typename!!, message!!, isFulfilled!!, operand!!)
      }

      final fun Mapper(): ResponseFieldMapper<TaskCompletionCriteriaStatus> =
          ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One answer option of a question. Both id and value may be null.
   */
  data class Value(
    val __typename: String = "QualityCheckFormQuestionValue",
    val id: Int?,
    val value: String?
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeInt(RESPONSE_FIELDS[1], id)
          it.writeString(RESPONSE_FIELDS[2], value)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forInt(
            "id",
            "id", null, true, null),
        ResponseField.forString(
            "value",
            "value", null, true, null)
      )

      /**
       * id is read as a nullable Int, and only __typename is asserted.
       */
      final operator fun invoke(reader: ResponseReader): Value {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readInt(RESPONSE_FIELDS[1])
        val value = reader.readString(RESPONSE_FIELDS[2])
        return Value(__typename!!, id, value)
      }

      final fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Vehicle on the task. vin is required and arrives as the custom scalar ID, while plate and
   * vitIssues may be null.
   */
  data class Vehicle(
    val __typename: String = "Vehicle",
    val vin: String,
    val plate: String?,
    val vitIssues: List<VitIssue>?
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast is needed because the array is typed as ResponseField, while writeCustom
          // takes a CustomTypeField. Index 1 is built with forCustomType, so the cast holds.
          it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, vin)
          it.writeString(RESPONSE_FIELDS[2], plate)
          it.writeList(RESPONSE_FIELDS[3], vitIssues) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
        }

    companion object {
      /**
       * The vin entry carries CustomType.ID, which selects the scalar adapter used to read and
       * write it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forCustomType(
            "vin",
            "vin", null, false, CustomType.ID, null),
        ResponseField.forString(
            "plate",
            "plate", null, true, null),
        ResponseField.forList(
            "vitIssues",
            "vitIssues", null, true, null)
      )

      final operator fun invoke(reader: ResponseReader): Vehicle {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // Decodes vin through the adapter registered for CustomType.ID as a String. It is asserted
        // non-null when the Vehicle is built.
        val vin = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)
        val plate = reader.readString(RESPONSE_FIELDS[2])
        // As with the criteria list, a null list stays null, but a null element throws in map {
        // it!! }.
        val vitIssues = reader.readList<VitIssue>(RESPONSE_FIELDS[3]) { listItemReader ->
          listItemReader.readObject<VitIssue> { objectReader -> VitIssue.invoke(objectReader) }
        }?.map { it!! }
        return Vehicle(__typename!!, vin!!, plate, vitIssues)
      }

      final fun Mapper(): ResponseFieldMapper<Vehicle> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One issue on a vehicle, with only a nullable confirmation flag.
   */
  data class VitIssue(
    val __typename: String = "VitIssue",
    val isConfirmed: Boolean?
  ) {
    final fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeBoolean(RESPONSE_FIELDS[1], isConfirmed)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", null, false, null),
        ResponseField.forBoolean(
            "isConfirmed",
            "isConfirmed", null, true, null)
      )

      final operator fun invoke(reader: ResponseReader): VitIssue {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // A missing isConfirmed stays null rather than defaulting to false.
        val isConfirmed = reader.readBoolean(RESPONSE_FIELDS[1])
        return VitIssue(__typename!!, isConfirmed)
      }

      final fun Mapper(): ResponseFieldMapper<VitIssue> = ResponseFieldMapper { invoke(it) }
    }
  }
}
