/*
 * Defines an Apollo GraphQL query that sends one location string and reads back a nullable list of
 * strings named equipmentAdditionalDevices. Apollo asks the query for its variables, operation id,
 * minified document and name. Request bodies are built by OperationRequestBodyComposer. Responses
 * go through SimpleOperationResponseParser, which calls responseFieldMapper to build Data from a
 * ResponseReader. Data reads and writes its one field through the shared RESPONSE_FIELDS
 * descriptor, so parsing and marshalling use the same field name and arguments.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetVehicleFilterDataQuery(
	val location: String
) : Query<GetVehicleFilterDataQuery.Data, GetVehicleFilterDataQuery.Data, Operation.Variables> {
	
	/**
	 * Kept out of Java serialization. valueMap and marshaller both read the constructor's
	 * location, so the variables map and the written input always carry the same value.
	 */
	@Transient
	
	private val variables: Operation.Variables = object : Operation.Variables()
	{
		override fun valueMap(): Map<String, Any?>
		{
			val result: LinkedHashMap<String, Any?> = LinkedHashMap()
			result["location"] = location
			return result
		}
		
		override fun marshaller(): InputFieldMarshaller
		{
			return InputFieldMarshaller { writer ->
				writer.writeString("location", location)
			}
		}
	}
	
	override fun operationId(): String
	{
		// Returns the same literal as the OPERATION_ID constant below, so the two copies must be
		// changed together.
		return "810bc411d094733ee99317b2c40ff5a543dac1e3af6e258acbe6556ecd86784b"
	}
	
	override fun queryDocument(): String
	{
		return QUERY_DOCUMENT
	}
	
	override fun wrapData(data: Data?): Data?
	{
		return data
	}
	
	override fun variables(): Operation.Variables
	{
		return variables
	}
	
	override fun name(): OperationName
	{
		return OPERATION_NAME
	}
	
	override fun responseFieldMapper(): ResponseFieldMapper<Data>
	{
		return ResponseFieldMapper { responseReader: ResponseReader ->
			Data.invoke(responseReader)
		}
	}
	
	@Throws(IOException::class)
	override fun parse(
		source: BufferedSource,
		scalarTypeAdapters: ScalarTypeAdapters
	): Response<Data>
	{
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}
	
	@Throws(IOException::class)
	override fun parse(
		byteString: ByteString,
		scalarTypeAdapters: ScalarTypeAdapters
	): Response<Data>
	{
		// Wraps the bytes in an okio Buffer so that the BufferedSource overload does the actual
		// parsing.
		return parse(Buffer().write(byteString), scalarTypeAdapters)
	}
	
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data>
	{
		// Falls back to the default scalar adapters; the ByteString overload below does the same.
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}
	
	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data>
	{
		return parse(byteString, ScalarTypeAdapters.DEFAULT)
	}
	
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
	{
		// Passing false and true means no automatic persisted-query flag, with the full query text
		// included in the body.
		return OperationRequestBodyComposer.compose(
			this,
			false,
			true,
			scalarTypeAdapters
		)
	}
	
	override fun composeRequestBody(): ByteString
	{
		return OperationRequestBodyComposer.compose(
			this,
			false,
			true,
			ScalarTypeAdapters.DEFAULT
		)
	}
	
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString
	{
		return OperationRequestBodyComposer.compose(
			this,
			autoPersistQueries,
			withQueryDocument,
			scalarTypeAdapters
		)
	}
	
	data class Data(
		val equipmentAdditionalDevices: List<String>?
	) : com.apollographql.apollo.api.Operation.Data
	{
		companion object
		{
			private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField>
			
			operator fun invoke(reader: ResponseReader): Data
			{
				
				// readList yields null when the field is null. Otherwise each item is read as a
				// string, and the `!!` throws if any item is null. So ["a", "b"] parses, while
				// ["a", null] fails.
				return Data(
					reader.readList<String>(RESPONSE_FIELDS.get(0)) { value: ResponseReader.ListItemReader ->
						value.readString()
					}?.map { it!! }
				)
			}
			
			fun Mapper(): ResponseFieldMapper<Data>
			{
				return ResponseFieldMapper {
					invoke(it)
				}
			}
			
			init
			{
				// The response name and the field name are both equipmentAdditionalDevices. Its
				// location argument is bound to the query variable location, the true flag marks
				// the field nullable, and it has no conditions.
				RESPONSE_FIELDS = arrayOf(
					ResponseField.forList(
						"equipmentAdditionalDevices",
						"equipmentAdditionalDevices",
						mapOf("location" to mapOf("kind" to "Variable", "variableName" to "location")),
						true,
						null
					)
				)
			}
		}
		
		override fun marshaller(): ResponseFieldMarshaller
		{
			// Writes back under the same descriptor used for reading. The item lambda writes each
			// string and writes nothing when the list is null.
			return ResponseFieldMarshaller { writer: ResponseWriter ->
				writer.writeList(RESPONSE_FIELDS.get(0), this@Data.equipmentAdditionalDevices) { value: List<String>?, listItemWriter: ResponseWriter.ListItemWriter ->
					value?.forEach { listItemWriter.writeString(it) }
				}
			}
		}
	}
	
	companion object
	{
		const val OPERATION_ID = "810bc411d094733ee99317b2c40ff5a543dac1e3af6e258acbe6556ecd86784b"
		// The `${'$'}` keeps Kotlin from treating `$location` as string interpolation. The text is
		// margin-trimmed and then minified.
		val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
			"""
          |query getVehicleFilterData(${'$'}location: String!) {
          |  equipmentAdditionalDevices(location: ${'$'}location)
          |}
        """.trimMargin()
		)
		
		val OPERATION_NAME: OperationName = object : OperationName
		{
			override fun name(): String
			{
				// Must match the operation name written in QUERY_DOCUMENT.
				return "getVehicleFilterData"
			}
		}
	}
}
