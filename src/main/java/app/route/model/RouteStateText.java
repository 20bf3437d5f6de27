/*
 * Turns an int route state into a readable label.
 */
package app.route.model;

public final class RouteStateText {
    static {
        new RouteStateText();
    }

    /**
     * States 0 to 8 map to fixed labels; for example, 4 gives Updated and 7 gives Reached. Any
     * other value, negatives included, falls through to the fallback text.
     */
    public static final String describeState(int state) {
        switch (state) {
            case 0:
                return "Started not loaded";
            case 1:
                return "Stopped not loaded";
            case 2:
                return "First update";
            case 3:
                return "Started";
            case 4:
                return "Updated";
            case 5:
                return "Adjusted";
            case 6:
                return "Almost reached";
            case 7:
                return "Reached";
            case 8:
                return "Stopped";
        }
        return "Routestate onbekend";
    }
}
