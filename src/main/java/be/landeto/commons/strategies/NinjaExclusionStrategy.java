/*
 * Gson exclusion strategy that drops a fixed set of named fields from the travel-time and location
 * models. It matches each field by its declaring class and Java name, and it never excludes a
 * whole class.
 */
package be.landeto.commons.strategies;

import be.landeto.commons.http.model.position.BMLocation;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTime;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTime2;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityOverviewRequest;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityOverviewResponse;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityRequest;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class NinjaExclusionStrategy implements ExclusionStrategy {
    @Override public boolean shouldSkipField(FieldAttributes field) {

        // getDeclaringClass is compared by identity, so a field is matched against the class that
        // declares it, not the runtime class. For example, a field declared in PersonalTravelTime2
        // is skipped by the PersonalTravelTime branch below even when a
        // PersonalTravelTimeWithRouteInformation is being written.
        if(field.getDeclaringClass() == PersonalTravelTimeWithModalityOverviewResponse.class) {
            return field.getName().equals("request") ||
                    field.getName().equals("departureNow") ||
                    field.getName().equals("departureDate");
        }

        if(field.getDeclaringClass() == PersonalTravelTimeWithModalityRequest.class ||
                field.getDeclaringClass() == PersonalTravelTimeWithModalityOverviewRequest.class) {

            return field.getName().equals("dateTimeNow") ||
                    field.getName().equals("departureFromCurrentPosition") ||
                    field.getName().equals("arrivalFromCurrentPosition");
        }

        if(field.getDeclaringClass() == BMLocation.class) {

            return field.getName().equals("isFavorite") ||
                    field.getName().equals("isFromCurrentPosition");
        }

        if(field.getDeclaringClass() == PersonalTravelTime.class||
                field.getDeclaringClass() == PersonalTravelTime2.class)  {
            return field.getName().equals("preferedName") ||
                    field.getName().equals("Id");
        }

        // Names are Java field names, not SerializedName keys, so renaming a field without
        // updating this list lets it be serialized again.
        if(field.getDeclaringClass() == PersonalTravelTimeWithRouteInformation.class) {
            return field.getName().equals("followUserFomStart") ||
                    field.getName().equals("isSavedAsWidget") ||
                    field.getName().equals("isAlertSet");
        }

        // Every other field is kept, including unlisted fields of the classes above.
        return false;
    }

    @Override public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
