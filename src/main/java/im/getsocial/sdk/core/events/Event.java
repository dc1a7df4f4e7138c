package im.getsocial.sdk.core.events;

/**
 * One bus event: its type and the payload it was fired with, which may be null.
 */
public class Event {

    public enum Type {
        ACTIVITY_ON_PAUSE,
        ACTIVITY_ON_RESUME,
        CONTENT_OPEN,
        CONTENT_CLOSE,
        SOCIAL_BAR_OPEN,
        SOCIAL_BAR_CLOSE,
        REFRESH_ACTIVITIES,
        USER_LANGUAGE_CHANGED,
        ERROR
    }

    private final Type type;
    private final Object data;

    public Event(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
