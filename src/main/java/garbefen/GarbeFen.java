/*
 * Plain holder for one marker's data; the cache fills its fields, and addMarker stores it only
 * when externalId is non-empty. toString lists each non-null field and always ends with isHighway.
 */
package garbefen;

public class GarbeFen {

    public String externalId;
    public String markerType;
    public String description;
    public boolean isHighway = false;
    /**
     * Left null by addGalbeZo.
     */
    public Integer maxSpeed;
    public Integer userSpeed;

    @Override
    public String toString() {
        return "Savings:" +
                (this.externalId != null ? " [externalId " + this.externalId + "] " : "") +
                (this.markerType != null ? " [markerType " + this.markerType + "] " : "") +
                (this.description != null ? " [description " + this.description + "] " : "") +
                (this.maxSpeed != null ? " [maxSpeed " + this.maxSpeed + "] " : "") +
                (this.userSpeed != null ? " [userSpeed " + this.userSpeed + "] " : "") +
                " [isHighway " + this.isHighway + "]";
    }
}
