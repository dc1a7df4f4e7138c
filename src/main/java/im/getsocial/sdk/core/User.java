package im.getsocial.sdk.core;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resources.entities.InternalUser;

import java.util.ArrayList;

/**
 * A GetSocial user object. Represents a user with identities, name and avatar.
 */
public class User {

    /**
     * May be null. Every getter then returns an empty or negative default instead of throwing.
     */
    private InternalUser internalUser;

    public User(InternalUser internalUser) {
        this.internalUser = internalUser;
    }

    /**
     * Subclasses override this to change the source of every getter, as CurrentUser does with the
     * session.
     */
    protected InternalUser getInternalUser() {
        return internalUser;
    }

    /**
     * Gets the users GUID.
     *
     * @return the user guid
     */
    public String getGuid() {
        if (getInternalUser() == null) {
            return "";
        }
        return getInternalUser().getGuid();
    }

    /**
     * Gets the user's display name.
     *
     * @return the display name
     */
    public String getDisplayName() {
        if (getInternalUser() == null) {
            return "";
        }
        return getInternalUser().getDisplayName();
    }

    /**
     * Gets the user's avatar url.
     *
     * @return the avatar url
     */
    public String getAvatarUrl() {
        if (getInternalUser() == null) {
            return "";
        }
        return getInternalUser().getAvatarUrl();
    }

    /**
     * Checks if user is anonymous.
     *
     * @return true, if anonymous
     */
    public boolean isAnonymous() {
        if (getInternalUser() == null) {
            return true;
        }
        return getInternalUser().isAnonymous();
    }

    /**
     * Gets the user identities associated with the user.
     *
     * @return arraylist of all user identities
     */
    public ArrayList<String> getIdentities() {
        if (getInternalUser() == null) {
            return new ArrayList<String>();
        }
        // Returns a fresh copy of the provider names, so changes to the list do not reach the
        // user.
        return new ArrayList<String>(getInternalUser().getIdentities().keySet());
    }

    /**
     * Checks if identity for provider is already associated with the user.
     *
     * @param provider the user identity provider
     * @return true, if identity exists
     */
    public boolean hasIdentityForProvider(String provider) {
        if (getInternalUser() == null) {
            return false;
        }
        // A provider counts only when it maps to a non-null user id.
        return getInternalUser().getUserIdForProvider(provider) != null;
    }

    /**
     * Gets the user id for provider, if such identity is already associated with the user.
     *
     * @param provider the provider
     * @return the user id for provider
     */
    public String getUserIdForProvider(String provider) {
        if (getInternalUser() == null) {
            return null;
        }
        return getInternalUser().getUserIdForProvider(provider);
    }

    /**
     * Writes guid, display_name, avatar and identities (provider to user id). Without a user this
     * gives {"guid":"","display_name":"","avatar":"","identities":{}}.
     */
    public String serialize() {
        JsonObject node = new JsonObject();
        node.addProperty("guid", this.getGuid());
        node.addProperty("display_name", this.getDisplayName());
        node.addProperty("avatar", this.getAvatarUrl());
        JsonObject identities = new JsonObject();
        for (String provider : this.getIdentities()) {
            identities.addProperty(provider, this.getUserIdForProvider(provider));
        }
        node.add("identities", identities);

        return node.toString();
    }
}
