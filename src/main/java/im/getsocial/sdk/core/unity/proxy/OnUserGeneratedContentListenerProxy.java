package im.getsocial.sdk.core.unity.proxy;

public interface OnUserGeneratedContentListenerProxy {
    /**
     * Receives the content with the int value of its source and returns a string to the caller.
     */
    String onUserGeneratedContent(int contentSource, String content);
}
