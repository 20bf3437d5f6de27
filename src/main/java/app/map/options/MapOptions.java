package app.map.options;

/**
 * Which of the map's own controls a map screen shows.
 */
public class MapOptions {
    /**
     * Defaults: compass shown, zoom buttons hidden until a screen asks for them.
     */
    public boolean showCompass = true;
    public boolean showZoomControls = false;
}
