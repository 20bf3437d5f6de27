/*
 * Maps each OBU proxy message kind to the integer code used as its type value.
 */
package landeto.cits.sdk.core.model.enums;

public enum OBUProxyMessageType {
    ECHO(0),
    HELLO(1),
    GPS(100),
    CITS(200),
    FLEET_META(300),
    FLEET_MESSAGE(301);

    public final int type;

    OBUProxyMessageType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
