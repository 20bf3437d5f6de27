package nl.talririx.fmcore.data.routes.google;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.state.LocationState;

import nl.talririx.fmcore.data.routes.BaseRoute;

public final class GoogleRoute extends BaseRoute implements Parcelable {

    public long totalDistance;
    
    public static final GoogleRoute.GoogleRouteCreator CREATOR = new GoogleRoute.GoogleRouteCreator(null);

    public GoogleRoute (Parcel parcel) {
        super(parcel);
    }
    
    
// === Custom Parcelable Creator ============================================================================
    public static final class GoogleRouteCreator implements Parcelable.Creator {

	    @Override
	    public Object createFromParcel (Parcel parcel) {
	    	// A null parcel is rejected here instead of being handed to the BaseRoute constructor.
	    	if(parcel == null) {
			throw new IllegalArgumentException("Parameter with name 'parcel' must not be null");
		    } else {
			    return new GoogleRoute(parcel);
		   }
	    }

	    @Override
	    public Object[] newArray(int size) {
	    	return new GoogleRoute[size];
	    }

	    public GoogleRouteCreator (DefaultConstructorMarker marker) {
	    	super();
	    }
    }
    // === End of - Custom Parcelable Creator ===================================================================
    

    
    @Override
    public void setEndTime(long total) {
        // Despite the name, the stored value is the route's total distance, which getEndTime
        // scales down. The base field keeps it too, as that is what is parcelled.
        super.setEndTime(total);
        this.totalDistance = total;
    }

    @Override
    public long getEndTime() {
        // originDistance is the straight-line distance in metres from the route origin to the
        // last known location, destinationDistance the distance from the destination to it; each
        // stays 0 when that end is missing.
        float originDistance = 0.0F;
        float destinationDistance = 0.0F;
        Location lastLocation = LocationState.lastLocation;
        LatLng originLatLng = this.getOrigin();
        if(originLatLng != null) {
            Location from = AppUtils.Helpers.toLocation(originLatLng);
            originDistance = from.distanceTo(lastLocation);
        }

        LatLng destinationLatLng = this.getDestination();
        if(destinationLatLng != null) {
            Location to = AppUtils.Helpers.toLocation(destinationLatLng);
            destinationDistance = to.distanceTo(lastLocation);
        }

        // Scale by the share of the straight-line distance still left to the destination
        return (long)((float)this.totalDistance * (destinationDistance / (originDistance + destinationDistance)));
    }


    @Override
    public boolean equals(Object other) {
        // Two routes are equal only when both are GoogleRoute and their point lists match;
        // hashCode hashes the points.
        return !(other != null && other instanceof GoogleRoute?false:true)?Intrinsics.areEqual(this.getPoints(), ((GoogleRoute)other).getPoints()):false;
    }

    @Override
    public int hashCode() {
        Object points = this.getPoints();
        return points != null ? points.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(dest == null) {
            throw new IllegalArgumentException("Parameter with name 'dest' must not be null");
        } else {
            super.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
