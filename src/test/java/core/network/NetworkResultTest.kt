/*
 * Checks how NetworkResult turns Retrofit responses into results, and how its callbacks pick out
 * the missing-FMM-account case from other errors and from data.
 */
package core.network

import android.app.Application
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkResultTest {

    @Test
    fun anErrorResponseCarriesTheBackendErrorAndStaysReadable() {
        val json = """{"code":"0000017","message":"no active session"}"""
        // A 409 response with a JSON body: its code and message are read from the body into the
        // error.
        val result = NetworkResult.asNetworkResult(Response.error<Unit>(409, json.toResponseBody()))

        val error = (result as NetworkResult.Error).error!!
        assertEquals("0000017", error.code)
        assertEquals("no active session", result.errorMessage)
        // The HttpException kept in the error must still give the full body text after the code
        // and message were read from it.
        assertEquals(json, (error.throwable as HttpException).response()!!.errorBody()!!.string())
        assertEquals(NetworkResult.Success(3), NetworkResult.asNetworkResult(Response.success(3)))
    }

    @Test
    fun aMissingFmmAccountIsToldApartFromOtherErrors() {
        val seen = mutableListOf<String>()
        listOf(
            NetworkResult.Error(NetworkError(message = "NO_FMM_USER_FOUND")),
            NetworkResult.Error("timeout"),
            NetworkResult.Success(listOf(1)).mapData { it.ifEmpty { null } },
            NetworkResult.Success(emptyList<Int>()).mapData { it.ifEmpty { null } },
        ).forEach { result ->
            result.onFmmAccountMissing { seen += "missing" }.onOtherError { seen += it }.onData { seen += "data $it" }
        }

        // The last entry is no data, not data null, so a success mapped to null reaches
        // onOtherError with that message instead of onData.
        assertEquals(listOf("missing", "timeout", "data [1]", "no data"), seen)
    }
}
