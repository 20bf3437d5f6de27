package app.account;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The extra fields of a registration, in the bundle the account services read at sign-up.
 */
public final class RegistrationData {

    public static Bundle buildRegisterBundle(String firstName, String lastName, ArrayList<String> phoneNumbers, String membershipId) {
        Bundle bundle = new Bundle();
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        // The phone numbers are stored as a string list, so readers must use getStringArrayList.
        bundle.putStringArrayList("phoneNumbers", phoneNumbers);
        bundle.putString("membershipId", membershipId);
        return bundle;
    }
}
