/*
 * Maps one task record of a GraphQL response into typed Kotlin values and writes it back out,
 * using the Apollo reader and writer API. Each class pairs a private RESPONSE_FIELDS array with a
 * reader-based invoke that builds an instance and a marshaller that writes one, and both walk the
 * array by index in the same order. Reading recurses: Task.invoke hands nested objects and list
 * items to the companions of TaskType, Comment, AssignedTo, Photo, Metadata, Booking and Expenses,
 * which descend further to Category, CreatedBy, Profile, Profile1 and Reloopt. FRAGMENT_DEFINITION
 * holds the query text whose selection set these arrays mirror, so a field must be added or
 * removed in both places together. Only each __typename and the ids of Task, TaskType and
 * AssignedTo are required; every other value may be null and passes through as null.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.melbebex.android.graphql.type.CustomType

/**
 * One task as selected by FRAGMENT_DEFINITION, with one property per top-level field in the same
 * order as RESPONSE_FIELDS. Only __typename and id are non-null. The comments and photos lists may
 * be null as a whole, but once read through invoke their items are never null.
 */
data class Task(
  val __typename: String = "Task",
  val id: String,
  val vehicleId: String?,
  val createdAt: String?,
  val taskType: TaskType?,
  val comments: List<Comment>?,
  val status: String?,
  val assignedTo: AssignedTo?,
  val startedAt: String?,
  val photos: List<Photo>?,
  val metadata: Metadata?,
  val canBeDoneByCurrentUser: Boolean?,
  val booking: Booking?,
  val dueDate: String?,
  val expenses: Expenses?
) : GraphqlFragment {
  /**
   * Writes every property under the descriptor at the matching index, so index N here must be the
   * same field as index N in RESPONSE_FIELDS and in invoke. Nested objects hand over their own
   * marshaller; when the property is null, the ?. call yields null and the writer receives null
   * for that field.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast only holds while RESPONSE_FIELDS[1] is built with forCustomType; if that entry
    // became forString, this line would fail with ClassCastException at write time. The same
    // applies to index 2 below.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, vehicleId)
    writer.writeString(RESPONSE_FIELDS[3], createdAt)
    writer.writeObject(RESPONSE_FIELDS[4], taskType?.marshaller())
    // For a non-null list, each Comment is written as one object through its own marshaller, in
    // list order. When comments is null, value is null and the lambda iterates nothing.
    writer.writeList(RESPONSE_FIELDS[5], comments) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[6], status)
    writer.writeObject(RESPONSE_FIELDS[7], assignedTo?.marshaller())
    writer.writeString(RESPONSE_FIELDS[8], startedAt)
    // Same pattern as comments: each Photo is written as an object through Photo.marshaller, and a
    // null list leaves nothing to iterate.
    writer.writeList(RESPONSE_FIELDS[9], photos) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[10], metadata?.marshaller())
    // A Boolean? is passed as is, so an unknown permission is written as null rather than false.
    writer.writeBoolean(RESPONSE_FIELDS[11], canBeDoneByCurrentUser)
    writer.writeObject(RESPONSE_FIELDS[12], booking?.marshaller())
    writer.writeString(RESPONSE_FIELDS[13], dueDate)
    writer.writeObject(RESPONSE_FIELDS[14], expenses?.marshaller())
  }

  companion object {
    /**
     * Query text for this fragment. Its field names and nesting must match the RESPONSE_FIELDS
     * arrays of Task and of every nested class; a field selected here but missing from an array is
     * not read, and a field read but not selected here is absent from the response.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment task on Task {\n  __typename\n  id\n  vehicleId\n  createdAt\n  taskType {\n    __typename\n    id\n    canHaveExpenses\n    category {\n      __typename\n      slug\n      translation\n    }\n    displayName\n    defaultPriority\n    requestPhoto\n    minPhotos\n    isQualityCheckType\n    isDamageInspectionType\n    showWorkshopInfo\n    estimatedExecutionTime\n    instruction\n  }\n  comments {\n    __typename\n    comment\n    createdAt\n    createdBy {\n      __typename\n      profile {\n        __typename\n        fullName\n      }\n    }\n  }\n  status\n  assignedTo {\n    __typename\n    id\n    isAssignable\n    isCurrentUser\n    profile {\n      __typename\n      fullName\n    }\n  }\n  startedAt\n  photos {\n    __typename\n    id\n    filename\n  }\n  metadata {\n    __typename\n    reloopt {\n      __typename\n      name\n      zone\n    }\n  }\n  canBeDoneByCurrentUser\n  booking {\n    __typename\n    bookedForDate\n    bookedUntilDate\n  }\n  dueDate\n  expenses {\n    __typename\n    amount\n    currency\n  }\n}"

    /**
     * Descriptors given as response name, field name, arguments, optional flag and conditions. The
     * optional flag is false only for __typename and id, which matches the !! reads in invoke.
     * Entries are addressed by position, so inserting a field in the middle shifts every later
     * index in both marshaller and invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("vehicleId", "vehicleId", null, true, CustomType.ID, null),
      ResponseField.forString("createdAt", "createdAt", null, true, null),
      ResponseField.forObject("taskType", "taskType", null, true, null),
      ResponseField.forList("comments", "comments", null, true, null),
      ResponseField.forString("status", "status", null, true, null),
      ResponseField.forObject("assignedTo", "assignedTo", null, true, null),
      ResponseField.forString("startedAt", "startedAt", null, true, null),
      ResponseField.forList("photos", "photos", null, true, null),
      ResponseField.forObject("metadata", "metadata", null, true, null),
      ResponseField.forBoolean("canBeDoneByCurrentUser", "canBeDoneByCurrentUser", null, true, null),
      ResponseField.forObject("booking", "booking", null, true, null),
      ResponseField.forString("dueDate", "dueDate", null, true, null),
      ResponseField.forObject("expenses", "expenses", null, true, null)
    )

    /**
     * Reads the fields one by one, in the array order, inside reader.run so that the read calls
     * resolve on the reader. Every nested object is built by calling the nested class's own invoke
     * with the sub-reader. Example: a response whose taskType is null gives taskType = null
     * without calling TaskType at all.
     */
    operator fun invoke(reader: ResponseReader): Task = reader.run {
      // A missing or null __typename throws NullPointerException here, and no Task is returned.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id is read through the ID custom-type descriptor and must be present; {"id": null} throws
      // here before any later field is read.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val vehicleId = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val createdAt = readString(RESPONSE_FIELDS[3])
      val taskType = readObject<TaskType>(RESPONSE_FIELDS[4]) { reader ->
        TaskType(reader)
      }
      // Each list item is read as an object through Comment.invoke. The trailing map asserts that
      // no item is null: [c1, c2] yields two Comments, [c1, null] throws NullPointerException, and
      // a null list skips the map and leaves comments null.
      val comments = readList<Comment>(RESPONSE_FIELDS[5]) { reader ->
        reader.readObject<Comment> { reader ->
          Comment(reader)
        }
      }?.map { it!! }
      val status = readString(RESPONSE_FIELDS[6])
      val assignedTo = readObject<AssignedTo>(RESPONSE_FIELDS[7]) { reader ->
        AssignedTo(reader)
      }
      val startedAt = readString(RESPONSE_FIELDS[8])
      // Same handling as comments: a null list stays null, while a null item inside the list
      // throws.
      val photos = readList<Photo>(RESPONSE_FIELDS[9]) { reader ->
        reader.readObject<Photo> { reader ->
          Photo(reader)
        }
      }?.map { it!! }
      val metadata = readObject<Metadata>(RESPONSE_FIELDS[10]) { reader ->
        Metadata(reader)
      }
      // readBoolean returns null for a null or absent value, and that null is kept rather than
      // replaced by false.
      val canBeDoneByCurrentUser = readBoolean(RESPONSE_FIELDS[11])
      val booking = readObject<Booking>(RESPONSE_FIELDS[12]) { reader ->
        Booking(reader)
      }
      val dueDate = readString(RESPONSE_FIELDS[13])
      val expenses = readObject<Expenses>(RESPONSE_FIELDS[14]) { reader ->
        Expenses(reader)
      }
      // __typename is passed explicitly, so the default "Task" in the constructor is used only
      // when a Task is built directly in code.
      Task(
        __typename = __typename,
        id = id,
        vehicleId = vehicleId,
        createdAt = createdAt,
        taskType = taskType,
        comments = comments,
        status = status,
        assignedTo = assignedTo,
        startedAt = startedAt,
        photos = photos,
        metadata = metadata,
        canBeDoneByCurrentUser = canBeDoneByCurrentUser,
        booking = booking,
        dueDate = dueDate,
        expenses = expenses
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper, for callers that take a mapper rather than calling
     * invoke themselves. Each nested class exposes the same wrapper.
     */
    fun Mapper(): ResponseFieldMapper<Task> = ResponseFieldMapper { reader ->
      Task.invoke(reader)
    }
  }

  data class TaskType(
    val __typename: String = "TaskType",
    val id: String,
    val canHaveExpenses: Boolean?,
    val category: Category?,
    val displayName: String?,
    val defaultPriority: String?,
    @Deprecated(
      message = "Moved to Task Completion Criteria"
    )
    val requestPhoto: Boolean?,
    @Deprecated(
      message = "Moved to Task Completion Criteria"
    )
    val minPhotos: Int?,
    val isQualityCheckType: Boolean?,
    val isDamageInspectionType: Boolean?,
    val showWorkshopInfo: Boolean?,
    val estimatedExecutionTime: Int?,
    val instruction: String?
  ) {
    /**
     * Writes the fields in the same index order that invoke reads them. The nested category is
     * delegated to Category.marshaller, or written as null when category is null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Unlike Task.id, this id is described with forString at index 1, so it is written and read
      // as a plain string rather than through CustomType.ID.
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeBoolean(RESPONSE_FIELDS[2], canHaveExpenses)
      writer.writeObject(RESPONSE_FIELDS[3], category?.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], displayName)
      writer.writeString(RESPONSE_FIELDS[5], defaultPriority)
      writer.writeBoolean(RESPONSE_FIELDS[6], requestPhoto)
      // minPhotos and estimatedExecutionTime are Int? values written with writeInt, and they must
      // stay on forInt descriptors at indexes 7 and 11.
      writer.writeInt(RESPONSE_FIELDS[7], minPhotos)
      writer.writeBoolean(RESPONSE_FIELDS[8], isQualityCheckType)
      writer.writeBoolean(RESPONSE_FIELDS[9], isDamageInspectionType)
      writer.writeBoolean(RESPONSE_FIELDS[10], showWorkshopInfo)
      writer.writeInt(RESPONSE_FIELDS[11], estimatedExecutionTime)
      writer.writeString(RESPONSE_FIELDS[12], instruction)
    }

    companion object {
      /**
       * Thirteen descriptors, with index 1 (id) as the only non-optional field besides __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forBoolean("canHaveExpenses", "canHaveExpenses", null, true, null),
        ResponseField.forObject("category", "category", null, true, null),
        ResponseField.forString("displayName", "displayName", null, true, null),
        ResponseField.forString("defaultPriority", "defaultPriority", null, true, null),
        ResponseField.forBoolean("requestPhoto", "requestPhoto", null, true, null),
        ResponseField.forInt("minPhotos", "minPhotos", null, true, null),
        ResponseField.forBoolean("isQualityCheckType", "isQualityCheckType", null, true, null),
        ResponseField.forBoolean("isDamageInspectionType", "isDamageInspectionType", null, true, null),
        ResponseField.forBoolean("showWorkshopInfo", "showWorkshopInfo", null, true, null),
        ResponseField.forInt("estimatedExecutionTime", "estimatedExecutionTime", null, true, null),
        ResponseField.forString("instruction", "instruction", null, true, null)
      )

      /**
       * Reads all thirteen fields in array order and requires only __typename and id; a null
       * category skips Category.invoke.
       */
      operator fun invoke(reader: ResponseReader): TaskType = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null or missing id throws NullPointerException here, which aborts reading the
        // enclosing Task as well.
        val id = readString(RESPONSE_FIELDS[1])!!
        val canHaveExpenses = readBoolean(RESPONSE_FIELDS[2])
        val category = readObject<Category>(RESPONSE_FIELDS[3]) { reader ->
          Category(reader)
        }
        val displayName = readString(RESPONSE_FIELDS[4])
        val defaultPriority = readString(RESPONSE_FIELDS[5])
        val requestPhoto = readBoolean(RESPONSE_FIELDS[6])
        val minPhotos = readInt(RESPONSE_FIELDS[7])
        val isQualityCheckType = readBoolean(RESPONSE_FIELDS[8])
        val isDamageInspectionType = readBoolean(RESPONSE_FIELDS[9])
        val showWorkshopInfo = readBoolean(RESPONSE_FIELDS[10])
        val estimatedExecutionTime = readInt(RESPONSE_FIELDS[11])
        val instruction = readString(RESPONSE_FIELDS[12])
        TaskType(
          __typename = __typename,
          id = id,
          canHaveExpenses = canHaveExpenses,
          category = category,
          displayName = displayName,
          defaultPriority = defaultPriority,
          requestPhoto = requestPhoto,
          minPhotos = minPhotos,
          isQualityCheckType = isQualityCheckType,
          isDamageInspectionType = isDamageInspectionType,
          showWorkshopInfo = showWorkshopInfo,
          estimatedExecutionTime = estimatedExecutionTime,
          instruction = instruction
        )
      }

      fun Mapper(): ResponseFieldMapper<TaskType> = ResponseFieldMapper { reader ->
        TaskType.invoke(reader)
      }
    }
  }

  /**
   * Category of a task type, holding slug and translation as nullable strings.
   */
  data class Category(
    val __typename: String = "Category",
    val slug: String?,
    val translation: String?
  ) {
    /**
     * Three fields written at indexes 0 to 2, matching the order read by invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], slug)
      writer.writeString(RESPONSE_FIELDS[2], translation)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("translation", "translation", null, true, null)
      )

      /**
       * Only __typename is required; slug and translation are null when the response has no value
       * for them.
       */
      operator fun invoke(reader: ResponseReader): Category = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val slug = readString(RESPONSE_FIELDS[1])
        val translation = readString(RESPONSE_FIELDS[2])
        Category(
          __typename = __typename,
          slug = slug,
          translation = translation
        )
      }

      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { reader ->
        Category.invoke(reader)
      }
    }
  }

  /**
   * One comment on the task. Its default __typename is "TaskComment", which differs from the class
   * name; the value read from the response always replaces it when built through invoke.
   */
  data class Comment(
    val __typename: String = "TaskComment",
    val comment: String?,
    val createdAt: String?,
    val createdBy: CreatedBy?
  ) {
    /**
     * createdBy is written through CreatedBy.marshaller, or as null when there is no author
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], comment)
      writer.writeString(RESPONSE_FIELDS[2], createdAt)
      writer.writeObject(RESPONSE_FIELDS[3], createdBy?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null),
        ResponseField.forString("createdAt", "createdAt", null, true, null),
        ResponseField.forObject("createdBy", "createdBy", null, true, null)
      )

      /**
       * Reads the comment text, createdAt and the nested author; createdAt stays an unparsed
       * string.
       */
      operator fun invoke(reader: ResponseReader): Comment = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val comment = readString(RESPONSE_FIELDS[1])
        val createdAt = readString(RESPONSE_FIELDS[2])
        // The author object is built by CreatedBy.invoke, which in turn reads the nested profile
        // through Profile.invoke.
        val createdBy = readObject<CreatedBy>(RESPONSE_FIELDS[3]) { reader ->
          CreatedBy(reader)
        }
        Comment(
          __typename = __typename,
          comment = comment,
          createdAt = createdAt,
          createdBy = createdBy
        )
      }

      fun Mapper(): ResponseFieldMapper<Comment> = ResponseFieldMapper { reader ->
        Comment.invoke(reader)
      }
    }
  }

  data class CreatedBy(
    val __typename: String = "User",
    @Deprecated(
      message = "use User properties"
    )
    val profile: Profile?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], profile?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      /**
       * A null profile in the response gives profile = null without calling Profile.invoke.
       */
      operator fun invoke(reader: ResponseReader): CreatedBy = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val profile = readObject<Profile>(RESPONSE_FIELDS[1]) { reader ->
          Profile(reader)
        }
        CreatedBy(
          __typename = __typename,
          profile = profile
        )
      }

      fun Mapper(): ResponseFieldMapper<CreatedBy> = ResponseFieldMapper { reader ->
        CreatedBy.invoke(reader)
      }
    }
  }

  /**
   * Profile reached through Comment.createdBy, holding only an optional full name.
   */
  data class Profile(
    val __typename: String = "UserProfile",
    val fullName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], fullName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fullName", "fullName", null, true, null)
      )

      /**
       * Only __typename is required; fullName may be null.
       */
      operator fun invoke(reader: ResponseReader): Profile = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fullName = readString(RESPONSE_FIELDS[1])
        Profile(
          __typename = __typename,
          fullName = fullName
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { reader ->
        Profile.invoke(reader)
      }
    }
  }

  /**
   * User the task is assigned to. Like Task.id, its id goes through the ID custom type and is
   * required, while the two flags and the profile are nullable.
   */
  data class AssignedTo(
    val __typename: String = "User",
    val id: String,
    val isAssignable: Boolean?,
    val isCurrentUser: Boolean?,
    @Deprecated(
      message = "use User properties"
    )
    val profile: Profile1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast relies on RESPONSE_FIELDS[1] being made with forCustomType below.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isAssignable)
      writer.writeBoolean(RESPONSE_FIELDS[3], isCurrentUser)
      writer.writeObject(RESPONSE_FIELDS[4], profile?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isAssignable", "isAssignable", null, true, null),
        ResponseField.forBoolean("isCurrentUser", "isCurrentUser", null, true, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AssignedTo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null or missing id throws NullPointerException here, which also aborts reading the
        // enclosing Task.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val isAssignable = readBoolean(RESPONSE_FIELDS[2])
        val isCurrentUser = readBoolean(RESPONSE_FIELDS[3])
        // The profile is read as Profile1, not Profile, so only AssignedTo depends on that class.
        val profile = readObject<Profile1>(RESPONSE_FIELDS[4]) { reader ->
          Profile1(reader)
        }
        AssignedTo(
          __typename = __typename,
          id = id,
          isAssignable = isAssignable,
          isCurrentUser = isCurrentUser,
          profile = profile
        )
      }

      fun Mapper(): ResponseFieldMapper<AssignedTo> = ResponseFieldMapper { reader ->
        AssignedTo.invoke(reader)
      }
    }
  }

  /**
   * Same shape as Profile, but a separate type used only by AssignedTo, so a change to one class
   * does not reach the other.
   */
  data class Profile1(
    val __typename: String = "UserProfile",
    val fullName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], fullName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fullName", "fullName", null, true, null)
      )

      /**
       * Reads __typename, which is required, and fullName, which may be null.
       */
      operator fun invoke(reader: ResponseReader): Profile1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fullName = readString(RESPONSE_FIELDS[1])
        Profile1(
          __typename = __typename,
          fullName = fullName
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile1> = ResponseFieldMapper { reader ->
        Profile1.invoke(reader)
      }
    }
  }

  /**
   * Photo attached to a task. Unlike the other ids, this one is an optional ID custom type, so a
   * photo without an id is accepted.
   */
  data class Photo(
    val __typename: String = "TaskPhoto",
    val id: String?,
    val filename: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // writeCustom accepts the nullable id, and the cast holds only while index 1 stays a
      // forCustomType descriptor.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], filename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
        ResponseField.forString("filename", "filename", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Photo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // No !! here: a null id gives id = null instead of an exception.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val filename = readString(RESPONSE_FIELDS[2])
        Photo(
          __typename = __typename,
          id = id,
          filename = filename
        )
      }

      fun Mapper(): ResponseFieldMapper<Photo> = ResponseFieldMapper { reader ->
        Photo.invoke(reader)
      }
    }
  }

  /**
   * Wrapper for task metadata whose only field besides __typename is the nested reloopt object.
   */
  data class Metadata(
    val __typename: String = "TaskMetaData",
    val reloopt: Reloopt?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], reloopt?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("reloopt", "reloopt", null, true, null)
      )

      /**
       * A null reloopt in the response gives reloopt = null without calling Reloopt.invoke.
       */
      operator fun invoke(reader: ResponseReader): Metadata = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val reloopt = readObject<Reloopt>(RESPONSE_FIELDS[1]) { reader ->
          Reloopt(reader)
        }
        Metadata(
          __typename = __typename,
          reloopt = reloopt
        )
      }

      fun Mapper(): ResponseFieldMapper<Metadata> = ResponseFieldMapper { reader ->
        Metadata.invoke(reader)
      }
    }
  }

  /**
   * Nested metadata with a name and a zone; zone is described as the GEOJSON custom type but is
   * held here as String.
   */
  data class Reloopt(
    val __typename: String = "ReloOptMetaData",
    val name: String?,
    val zone: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // The cast relies on index 2 being built with forCustomType and CustomType.GEOJSON.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, zone)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forCustomType("zone", "zone", null, true, CustomType.GEOJSON, null)
      )

      operator fun invoke(reader: ResponseReader): Reloopt = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])
        // The zone is read as a String through the GEOJSON descriptor and may be null.
        val zone = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        Reloopt(
          __typename = __typename,
          name = name,
          zone = zone
        )
      }

      fun Mapper(): ResponseFieldMapper<Reloopt> = ResponseFieldMapper { reader ->
        Reloopt.invoke(reader)
      }
    }
  }

  /**
   * Booking linked to the task. Both dates stay as strings, and this class neither parses them nor
   * checks their order.
   */
  data class Booking(
    val __typename: String = "Booking",
    val bookedForDate: String?,
    val bookedUntilDate: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], bookedForDate)
      writer.writeString(RESPONSE_FIELDS[2], bookedUntilDate)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("bookedForDate", "bookedForDate", null, true, null),
        ResponseField.forString("bookedUntilDate", "bookedUntilDate", null, true, null)
      )

      /**
       * Only __typename is required; either date may be null independently of the other.
       */
      operator fun invoke(reader: ResponseReader): Booking = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val bookedForDate = readString(RESPONSE_FIELDS[1])
        val bookedUntilDate = readString(RESPONSE_FIELDS[2])
        Booking(
          __typename = __typename,
          bookedForDate = bookedForDate,
          bookedUntilDate = bookedUntilDate
        )
      }

      fun Mapper(): ResponseFieldMapper<Booking> = ResponseFieldMapper { reader ->
        Booking.invoke(reader)
      }
    }
  }

  /**
   * Expense total for the task, with amount as Double? and currency as a separate nullable string,
   * so an amount can arrive without a currency.
   */
  data class Expenses(
    val __typename: String = "Expenses",
    val amount: Double?,
    val currency: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // amount goes through writeDouble, so index 1 must stay a forDouble descriptor.
      writer.writeDouble(RESPONSE_FIELDS[1], amount)
      writer.writeString(RESPONSE_FIELDS[2], currency)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("amount", "amount", null, true, null),
        ResponseField.forString("currency", "currency", null, true, null)
      )

      /**
       * Reads amount with readDouble and currency with readString; neither value is checked or
       * converted.
       */
      operator fun invoke(reader: ResponseReader): Expenses = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val amount = readDouble(RESPONSE_FIELDS[1])
        val currency = readString(RESPONSE_FIELDS[2])
        Expenses(
          __typename = __typename,
          amount = amount,
          currency = currency
        )
      }

      fun Mapper(): ResponseFieldMapper<Expenses> = ResponseFieldMapper { reader ->
        Expenses.invoke(reader)
      }
    }
  }
}
