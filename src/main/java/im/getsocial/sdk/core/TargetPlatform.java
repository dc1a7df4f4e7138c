/*
 * Lists the platforms the code can target, each paired with its serialisation text.
 */
package im.getsocial.sdk.core;

public enum TargetPlatform {
    NATIVE("Native"),
    UNITY("Unity");

    private String serialisationText;

    TargetPlatform(String serialisationText) {
        this.serialisationText = serialisationText;
    }

    public final String getSerialisationText() {
        return serialisationText;
    }
}
