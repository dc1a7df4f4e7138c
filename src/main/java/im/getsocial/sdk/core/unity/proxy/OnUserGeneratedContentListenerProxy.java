package im.getsocial.sdk.core.unity.proxy;

public interface OnUserGeneratedContentListenerProxy {
    /**
     * Receives the content as a JSON string and returns a string to the caller.
     */
    String onUserGeneratedContent(int type, String dataJson);
}
