/*
 * Response body whose list of points of interest Gson reads from the "POIL" key, alongside the
 * inherited ErrorBase fields.
 */
package be.landeto.commons.http.responses;

import be.landeto.commons.http.model.ErrorBase;
import be.landeto.commons.http.model.poi.POI;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class POIResponse extends ErrorBase {

    @SerializedName("POIL")
    public List<POI> POIList;

}
