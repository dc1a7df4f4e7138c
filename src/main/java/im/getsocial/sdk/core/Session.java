/*
 * Keeps the app, user and developer entities of the session (each a guid, secret, URI and optional
 * resource) in memory and in private shared preferences, along with a push notification token. One
 * process-wide instance is created with a context and later fetched without one, and at
 * construction it reloads every entity whose guid, secret and URI keys are all stored. The put and
 * clear methods change entities under a TransferableLock and tell each registered
 * EntityChangedObserver the old and new value. Entities sit in a SparseArray keyed by the ordinal
 * of their type.
 */
package im.getsocial.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.TransferableLock;

import java.util.ArrayList;

public class Session {
    private static final String LOG_TAG = "Session";

    /**
     * Preference keys are the type name plus a suffix; for example, USER with "_guid" gives
     * "USER_guid".
     */
    private static final String GUID_SUFFIX = "_guid";
    private static final String SECRET_SUFFIX = "_secret";
    private static final String URI_SUFFIX = "_uri";

    private static final String PUSH_NOTIFICATIONS_TOKEN_KEY = "pn_token_key";

    /**
     * The field is volatile so the double-checked locking below sees a fully built instance; the
     * lock is taken on GetSocial.class.
     */
    private static volatile Session singleton;

    public static Session getInstance(Context context) {
        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    singleton = new Session(context);
                }
            }
        }

        return singleton;
    }

    /**
     * Never creates an instance; it throws NullPointerException until getInstance(Context) or
     * getNewInstance has run.
     */
    public static Session getInstance() {
        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    throw new NullPointerException();
                }
            }
        }

        return singleton;
    }

    /**
     * Replaces any existing instance unconditionally and reloads entities from preferences;
     * callers still holding the old instance keep using it.
     */
    public static Session getNewInstance(Context context) {
        synchronized (GetSocial.class) {
            singleton = new Session(context);
        }
        return singleton;
    }

    /**
     * The observer list is static, so it is shared by every instance and survives getNewInstance.
     */
    private static ArrayList<EntityChangedObserver> observers = new ArrayList<EntityChangedObserver>();

    public static void addEntityChangedObserver(EntityChangedObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public static void removeOnEntityChangedObserver(EntityChangedObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    private TransferableLock transferableLock;
    private SharedPreferences sharedPreferences;
    private SparseArray<Entity> entities;
    private String pushNotificationToken;

    /**
     * Entities restored here use the URI constructor and carry no resource, so isAppInSession and
     * isUserInSession report false for them until put replaces them.
     */
    private Session(Context context) {
        transferableLock = new TransferableLock();
        entities = new SparseArray<Entity>();
        sharedPreferences = context.getSharedPreferences("Session", Context.MODE_PRIVATE);

        for (Entity.Type type : Entity.Type.values()) {
            Entity entity = getEntityFromSharedPreferences(type);
            if (entity != null) {
                entities.put(type.ordinal(), entity);
            }
        }
        pushNotificationToken = sharedPreferences.getString(PUSH_NOTIFICATIONS_TOKEN_KEY, null);
    }

    public String getPushNotificationsToken() {
        return this.pushNotificationToken;
    }

    public void setPushNotificationsToken(String token) {
        // A null or empty token only clears the in-memory value; the stored key stays until clear
        // removes it.
        if (!TextUtils.isEmpty(token)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PUSH_NOTIFICATIONS_TOKEN_KEY, token);
            // apply writes asynchronously, while the field is updated at once.
            editor.apply();
            this.pushNotificationToken = token;
        } else {
            this.pushNotificationToken = null;
        }
    }

    /**
     * Lets callers take, by callee name, the same lock that has, get, put and clear use.
     */
    public void lock(String callee) {
        transferableLock.lock(callee);
    }

    public void unlock(String callee) {
        transferableLock.unlock(callee);
    }

    public TransferableLock getLock() {
        return transferableLock;
    }

    private Entity getEntityFromSharedPreferences(Entity.Type type) {
        String guid = sharedPreferences.getString(type.name() + GUID_SUFFIX, null);
        String secret = sharedPreferences.getString(type.name() + SECRET_SUFFIX, null);
        String uri = sharedPreferences.getString(type.name() + URI_SUFFIX, null);
        // All three keys must be present; a partial set, such as guid and secret without a URI,
        // counts as no entity.
        if (guid == null || secret == null || uri == null) {
            return null;
        } else {
            return new Entity(type, guid, secret, uri);
        }
    }

    /**
     * Checks if is entity exists.
     *
     * @param entityType the entity type
     * @return true, if successful
     */
    public boolean has(Entity.Type entityType) {
        transferableLock.lock("has");
        boolean has = entities.get(entityType.ordinal()) != null;
        transferableLock.unlock("has");
        return has;
    }

    /**
     * The app counts as in session with a non-empty guid and a loaded resource; no secret is
     * required here, unlike the user check below.
     */
    public boolean isAppInSession() {
        final Entity appEntity = get(Entity.Type.APP);

        if (appEntity == null ||
                Utilities.isStringNullOrEmpty(appEntity.getGuid()) ||
                appEntity.getResource() == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isUserInSession() {
        final Entity userEntity = get(Entity.Type.USER);

        if (userEntity == null ||
                Utilities.isStringNullOrEmpty(userEntity.getGuid()) ||
                Utilities.isStringNullOrEmpty(userEntity.getSecret()) ||
                userEntity.getResource() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gets the entity.
     *
     * @param entityType the entity type
     * @return the entity
     */
    public Entity get(Entity.Type entityType) {
        transferableLock.lock("get");
        // A type that was never stored, or was removed, gives null.
        Entity entity = entities.get(entityType.ordinal());
        Log.d(LOG_TAG, "Getting entity with type " + entityType.name() + ": " + entity);
        transferableLock.unlock("get");
        return entity;
    }

    /**
     * Puts the entity.
     *
     * @param entityType the entity type
     * @param guid       the guid
     * @param secret     the secret
     * @param resource   the resource
     */
    public void put(Entity.Type entityType, String guid, String secret, Resource resource) {
        // Observers are called while this lock is held, after both the preferences and the array
        // are updated.
        transferableLock.lock("put");
        Log.d(LOG_TAG, "Putting entity with type %s: %s", entityType.name(), guid);
        Entity oldEntity = entities.get(entityType.ordinal());
        Entity newEntity = null;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null guid means removal: the keys are deleted and a null entity is stored. A non-null
        // guid needs a non-null resource, whose URI is persisted.
        if (guid != null) {
            newEntity = new Entity(entityType, guid, secret, resource);
            editor.putString(entityType.name() + GUID_SUFFIX, guid);
            editor.putString(entityType.name() + SECRET_SUFFIX, secret);
            editor.putString(entityType.name() + URI_SUFFIX, resource.getUri());
        } else {
            editor.remove(entityType.name() + GUID_SUFFIX);
            editor.remove(entityType.name() + SECRET_SUFFIX);
            editor.remove(entityType.name() + URI_SUFFIX);
        }
        // commit writes synchronously, so the preferences match memory before any observer is
        // told.
        editor.commit();
        entities.put(entityType.ordinal(), newEntity);
        synchronized (observers) {
            for (EntityChangedObserver observer : observers) {
                observer.callOnEntityChanged(entityType, oldEntity, newEntity);
            }
        }
        transferableLock.unlock("put");
    }

    /**
     * Clear.
     */
    public void clear() {
        transferableLock.lock("clear");
        // Walks type ordinals from last to first, so with APP and USER stored, observers first
        // hear that USER was removed and then APP, each with the old entity and null.
        for (int i = Entity.Type.values().length - 1; i >= 0; i--) {
            Entity removed = entities.get(i);
            entities.remove(i);
            if (removed != null) {
                synchronized (observers) {
                    for (EntityChangedObserver observer : observers) {
                        observer.callOnEntityChanged(removed.getType(), removed, null);
                    }
                }
            }
        }

        entities.clear();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the guid and secret keys are removed; because loading needs all three keys, no
        // entity comes back on the next construction.
        for (Entity.Type type : Entity.Type.values()) {
            editor.remove(type.name() + GUID_SUFFIX);
            editor.remove(type.name() + SECRET_SUFFIX);
        }
        editor.remove(PUSH_NOTIFICATIONS_TOKEN_KEY);
        this.pushNotificationToken = null;
        editor.apply();

        transferableLock.unlock("clear");
    }

    public static class Entity {
        public enum Type {
            APP, USER, DEVELOPER
        }

        private Type type;
        private String guid;
        private String secret;
        private String uri;
        private Resource resource;

        /**
         * Delegates to the URI constructor through resource.getUri(), so resource must not be
         * null.
         */
        private Entity(Type type, String guid, String secret, Resource resource) {
            this(type, guid, secret, resource.getUri());
            this.resource = resource;
        }

        private Entity(Type type, String guid, String secret, String uri) {
            this.type = type;
            this.guid = guid;
            this.secret = secret;
            this.uri = uri;
        }

        public Type getType() {
            return type;
        }

        public String getGuid() {
            return guid;
        }

        public String getSecret() {
            return secret;
        }

        private String getUri() {
            return uri;
        }

        /**
         * Unchecked cast to whatever type the caller expects, so a mismatch shows up as a
         * ClassCastException where the result is assigned; the result is null for entities
         * restored without a resource.
         */
        public <T extends Resource> T getResource() {
            return (T) resource;
        }

        private void setResource(Resource resource) {
            this.resource = resource;
        }

        @Override
        public String toString() {
            // Returns only the guid, so logged entities show their guid and never their secret.
            return guid;
        }
    }
}
