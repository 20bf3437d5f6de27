/*
 * Selects between the SDK's two operating modes; the constants carry no data.
 */
package landeto.cits.sdk.core.model.enums;

public enum SdkMode {
    NORMAL,
    SIMPLE_PARKING_REQUEST
}
