/*
 * Java handle for a native weather report: the WeatherType constructor creates the native object
 * from the type's integer, and the weather type is read and written through WeatherType's fromInt
 * and toInt.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.WeatherType;

public class MapReportWeather
    extends MapReport
{
    public static native long createNative(int type);

    public MapReportWeather(WeatherType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getWeatherType(long nativePointer);

    public WeatherType getWeatherType()
    {
        return WeatherType.fromInt(getWeatherType(getNativePointer()));
    }

    private native void setWeatherType(long nativePointer, int type);

    public void setWeatherType(WeatherType type)
    {
        setWeatherType(getNativePointer(), type.toInt());
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Wraps an existing native pointer without calling createNative.
     */
    public MapReportWeather(long ptr)
    {
        super(ptr);
    }
}
