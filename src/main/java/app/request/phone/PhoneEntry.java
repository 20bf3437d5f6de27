package app.request.phone;

/*
Stub to denote the "phone" object that the server received for authentication.
 */
public class PhoneEntry {

    /**
     * The msisdn argument is discarded; instances carry no fields.
     */
    public PhoneEntry(String msisdn) {
    }
}
