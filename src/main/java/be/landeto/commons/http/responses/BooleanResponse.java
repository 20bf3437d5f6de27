/*
 * Response body whose single boolean result arrives under the JSON key "R", next to the fields
 * inherited from ErrorBase.
 */
package be.landeto.commons.http.responses;

import be.landeto.commons.http.model.ErrorBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BooleanResponse extends ErrorBase implements Serializable {

    @SerializedName("R")
    public boolean result;


    public boolean isResult() {
        return result;
    }
}
