/*
 * Data holder that Gson serializes with the keys Password, Email and Phones, the last being a list
 * of PhoneEntry objects.
 */
package app.profile2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.request.phone.PhoneEntry;

public class LoginRequest {
    @SerializedName("Password")
    public String password;
    @SerializedName("Email")
    public String email;
    @SerializedName("Phones")
    public List<PhoneEntry> phones;
}
