/*
 * Defines a GraphQL query with no variables that asks for the current user's typename, id and
 * locations, and parses the reply into immutable data classes. The query class supplies the
 * minified document, the operation id and name to Apollo's request composer, and hands parsing to
 * SimpleOperationResponseParser, which uses Data.Mapper to read the JSON. Each data class reads
 * and writes its fields through its own RESPONSE_FIELDS array, so Data passes the nested reader to
 * CurrentUser, which passes it to Location. Marshallers walk the same path in reverse to serialise
 * a parsed result.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Companion.forInt
import com.apollographql.apollo.api.ResponseField.Companion.forList
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Apollo's raw data type and wrapped data type are both Data here, and the query takes no
 * variables, so it is always sent with Operation.EMPTY_VARIABLES.
 */
class FmmAccountQuery() : Query<FmmAccountQuery.Data, FmmAccountQuery.Data, Operation.Variables>
{
    override fun operationId(): String
    {
        return OPERATION_ID
    }

    override fun queryDocument(): String
    {
        return QUERY_DOCUMENT
    }

    /**
     * Because raw and wrapped types are the same, the parsed result is returned unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data?
    {
        return data
    }

    override fun variables(): Operation.Variables
    {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName
    {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data>
    {
        return Data.Mapper()
    }

    /**
     * All other parse overloads end here: ByteString input is first copied into an okio Buffer,
     * and a missing adapter set becomes ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
    {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
    {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data>
    {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data>
    {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
    {
        // Passing false and true means no automatic persisted-query hash is requested and the full
        // query document is included in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString
    {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString
    {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * currentUser is nullable because its response field is marked optional, so a reply with a
     * null currentUser still parses.
     */
    data class Data(
        val currentUser : CurrentUser?
    ) : Operation.Data{
        /**
         * When currentUser is null, a null marshaller is passed and the field is written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{ writer ->
            writer.writeObject(RESPONSE_FIELDS[0], currentUser?.marshaller())
        }
        companion object{
            /**
             * Indexes into this array are used directly by invoke and marshaller, so its order
             * must stay the same as theirs.
             */
            private val RESPONSE_FIELDS = arrayOf(
                forObject("currentUser", "currentUser", null, true, null)
            )
            operator fun invoke(reader: ResponseReader):Data{
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]){ reader -> CurrentUser(reader) }
                )
            }
            @JvmStatic
            fun Mapper() = ResponseFieldMapper<Data>{ responseReader ->
                responseReader.let { reader -> Data(reader) }
            }
        }
    }

    /**
     * __typename defaults to "FullUser" only when the constructor is called directly; parsing
     * always takes the value from the response.
     */
    data class CurrentUser(
        val __typename : String = "FullUser",
        val id : String,
        val locations : List<Location>
    ){
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because writeCustom and readCustomType accept only a
            // CustomTypeField, and id is kept as a String for the ID scalar.
            writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
            // Each location is written as its own nested object through Location.marshaller,
            // keeping list order.
            writer.writeList(RESPONSE_FIELDS[2], locations){value,listItemWriter ->
                value?.let { locations ->
                    locations.forEach {location ->
                        listItemWriter.writeObject(location.marshaller())
                    }
                }
            }
        }
        companion object{
            private  val RESPONSE_FIELDS = arrayOf(
                forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false,CustomType.ID,null),
                forList("locations", "locations", null, false, null)
            )
            /**
             * Every field here is non-null, so a reply with a missing typename, id or locations
             * list throws NullPointerException. map { it!! } also throws if any list element is
             * null, so a list [obj, null] fails instead of dropping the null entry.
             */
            operator fun invoke(reader: ResponseReader): CurrentUser{
                return CurrentUser(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!,
                    reader.readList(RESPONSE_FIELDS[2]){ listItemReader ->
                        listItemReader.readObject<Location>{
                            Location(it)
                        }
                    }!!.map { it!! }
                )

            }
            @JvmStatic
            fun Mapper() = ResponseFieldMapper<CurrentUser>{ responseReader ->
                responseReader.let { reader -> CurrentUser(reader) }
            }
        }
    }
    /**
     * @param backofficeId deprecated
                       Use lmmLocationId
     */
    data class Location(
        val __typename : String = "UserLocation",
        @Deprecated(message = "Use lmmLocationId")
        val backofficeId : Int?
    ){
        /**
         * backofficeId may be null; writeInt writes it as a JSON null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], backofficeId)
        }
        companion object{
            private  val RESPONSE_FIELDS = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forInt("backofficeId", "backofficeId", null, true, null)
            )
            /**
             * readInt returns null when backofficeId is absent or null, which matches its nullable
             * field definition.
             */
            operator fun invoke(reader: ResponseReader): Location{
                return Location(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])
                )
            }
            @JvmStatic
            fun Mapper() = ResponseFieldMapper<Location>{ responseReader ->
                responseReader.let { reader ->
                    Location(reader)
                }
            }
        }
    }
    companion object{
        const val OPERATION_ID = "da66ae925bec1ba8bf45e72a48596206731c935e14088fce76147035c9a48fb2"
        /**
         * The selection set below must list the same fields that the RESPONSE_FIELDS arrays read;
         * a field read but not requested would come back missing, and the !! reads would throw.
         * Minify removes extra whitespace before the document is sent.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
                query fmmAccount {
                  currentUser {
                    __typename 
                    id
                    locations {
                      __typename 
                      backofficeId
                    } 
                  }
                }
                """
        )
        /**
         * The name must match the operation name "fmmAccount" declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "fmmAccount"
            }
        }
    }
}
