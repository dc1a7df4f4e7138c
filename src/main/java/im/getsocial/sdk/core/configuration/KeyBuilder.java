/*
 * Joins key parts with dots: new KeyBuilder("window").add("width").toString() gives
 * "window.width".
 */
package im.getsocial.sdk.core.configuration;

public class KeyBuilder {

    private StringBuilder stringBuilder;


    public KeyBuilder(String key) {
        stringBuilder = new StringBuilder(key);
    }

    public KeyBuilder add(String key) {
        stringBuilder.append(".").append(key);
        return this;
    }

    @Override
    public String toString() {
        return stringBuilder.toString();
    }
}
