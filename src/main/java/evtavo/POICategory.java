/*
 * Holds one point-of-interest category as plain public fields; the no-argument constructor leaves
 * empty names, id and zoom level zero, and the category shown on the map.
 */
package evtavo;

public final class POICategory {
    public String name = "";
    public String pluralName = "";
    public int id = 0;
    public int zoomLevel = 0;
    public boolean isShownOnMap = true;

    public POICategory() {}

    public POICategory(String name, String pluralName, int id, int zoomLevel, boolean isShownOnMap) {
        this.name = name;
        this.pluralName = pluralName;
        this.id = id;
        this.zoomLevel = zoomLevel;
        this.isShownOnMap = isShownOnMap;
    }
}
