package nl.talririx.services.parking

import android.content.Context
import nl.talririx.services.parking.model.responses.Parking4411ResponseLogin
import okhttp3.Response

/**
 * An action that parses the login response and saves the OAuth Token
 *
 */
class SaveOauthTokenAction(private val response: Response?, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        val gsonObj = Parking4411Api.getGson()
        // string() consumes the body, so the response can be parsed only once. A null response
        // passes null to Gson.
        val obj = gsonObj.fromJson(response?.body()?.string(), Parking4411ResponseLogin::class.java)
        // This stores only access_token; any other fields of the login content are ignored.
        Parking4411Api.saveOAuthToken(context, obj.content.access_token)
    }
}
