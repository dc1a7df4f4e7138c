package im.getsocial.sdk.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents credentials needed to authorize user to GetSocial SDK
 * <p>
 * To create UserIdentity, use one of the factory methods:
 * <ul>
 *     <li>{@link #create(String, Map)}</li>
 *     <li>{@link #create(String, String, String)}</li>
 *     <li>{@link #create(String, String)}</li>
 *     <li>{@link #createFacebookIdentity(String)}</li>
 *     <li>{@link #createFromJsonString(String)}</li>
 * </ul>
 */
public class UserIdentity {

  public static final String PROVIDER_FACEBOOK      = "facebook";
  public static final String PROVIDER_GOOGLEPLUS    = "googleplus";
  public static final String PROVIDER_GOOGLEPLAY    = "googleplay";

  public static final String PROVIDER_AUTH_INFO     = "user_info";

  public static final String KEY_USER_ID            = "user_id";
  public static final String KEY_ACCESS_TOKEN       = "token";
  public static final String KEY_EXTERNAL_USER_ID   = "external_user_id";
  public static final String KEY_DISPLAY_NAME       = "display_name";
  public static final String KEY_AVATAR             = "avatar";
  public static final String PROPERTY_PROVIDER_ID   = "provider_id";
  public static final String PROPERTY_INFO           = "info";

  private String provider;
  private Map<String, String> loginInfo;

  public static UserIdentity create(String providerId, Map<String, String> loginInfo) {
    // Only the provider is validated here; loginInfo may be null or empty.
    if (providerId != null && !providerId.equals("")) {
      return new UserIdentity(providerId, loginInfo);
    } else {
      throw new IllegalArgumentException("Provider cannot be null or empty");
    }
  }

  /**
   * Factory method to create user identity for developer specified identity provider.
   * <p>
   * Developer specified identity providers require two credential params:
   * <ul>
   *     <li>userId - unique user identifier</li>
   *     <li>password - password associated with userId</li>
   * </ul>
   * </p>
   * @param userId user identifier
   * @param password password, associated with user identifier
   * @param providerId provider Id
   * @return user identity instance
   */
  public static UserIdentity create(String providerId, String userId, String password) {
    if (providerId != null && !providerId.equals("")) {
      if (userId != null && !userId.equals("")) {
        // Checks run provider, then user id, then password, so the first missing value decides the
        // exception message.
        if (password != null && !password.equals("")) {
          Map<String, String> loginInfo = new HashMap<>();
          loginInfo.put(KEY_USER_ID, userId);
          // The password is stored under the same "token" key used by token-only identities.
          loginInfo.put(KEY_ACCESS_TOKEN, password);
          return new UserIdentity(providerId, loginInfo);
        } else {
          throw new IllegalArgumentException("Password cannot be null or empty");
        }
      } else {
        throw new IllegalArgumentException("UserId cannot be null or empty");
      }
    } else {
      throw new IllegalArgumentException("Provider cannot be null or empty");
    }
  }

  /**
   * Factory method to create user identity with specified identity provider and user token.
   * @param providerId provider Id
   * @param userToken user token
   * @return user identity instance
   */
  public static UserIdentity create(String providerId, String userToken) {
    if (providerId != null && !providerId.equals("")) {
      if (userToken != null && !userToken.equals("")) {
        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put(KEY_ACCESS_TOKEN, userToken);
        return new UserIdentity(providerId, loginInfo);
      } else {
        throw new IllegalArgumentException("Token cannot be null or empty");
      }
    } else {
      throw new IllegalArgumentException("Provider cannot be null or empty");
    }
  }

  /**
   * Create identity provider for facebook identities
   *
   * @param accessToken your provider`s access token associated with the user
   * @return user identity instance
   */
  public static UserIdentity createFacebookIdentity(String accessToken) {
    // Empty or null tokens are rejected by create with "Token cannot be null or empty".
    return create(PROVIDER_FACEBOOK, accessToken);
  }

  /**
   * Convenience method to create UserIdentity instance from the serialized JSON string.
   * <p>
   * JSON string should reflect the structure of the UserIdentity:
   * <code>{ "provider_id":"provider",
   *         "info": {
   *           "user_id":"user1", "token":"pass",
   *           ...
   *         }
   *     }</code>
   * </p>
   * @param jsonString JSON string representation of User Identity
   * @return user identity instance
   */
  public static UserIdentity createFromJsonString(String jsonString) {
    try {
      // Only ParsingException is caught; a missing "provider_id" or "info" member, or a non-object
      // root, surfaces as NullPointerException or IllegalStateException instead.
      JsonObject jsonObject = GsonHelper.parse(jsonString).getAsJsonObject();
      String providerId = jsonObject.get(PROPERTY_PROVIDER_ID).getAsString();
      Map<String, String> loginInfo = new HashMap<>();
      JsonObject loginInfoJson = jsonObject.getAsJsonObject(PROPERTY_INFO);
      for (Map.Entry<String, JsonElement> entry : loginInfoJson.entrySet()) {
        // Every value under "info" must be a JSON primitive; a nested object or array makes
        // getAsString throw.
        loginInfo.put(entry.getKey(), entry.getValue().getAsString());
      }
      return new UserIdentity(providerId, loginInfo);
    } catch (ParsingException e) {
      Log.e("There was a problem parsing serialized identity info that was received from UNITY");
      throw new RuntimeException(e);
    }
  }

  private UserIdentity(String providerId, Map<String, String> loginInfo) {
    // The provider id is lower-cased here, so every factory stores it case-insensitively:
    // "Facebook" and "facebook" produce the same provider. This dereferences providerId, so a null
    // id from createFromJsonString fails with NullPointerException.
    this.provider = providerId.toLowerCase();
    // The map is stored by reference, not copied; in create(String, Map) later changes to the
    // caller's map show through getInfo(), and a null map makes getInfo() throw.
    this.loginInfo = loginInfo;
  }

  /**
   * Returns instance of the user identity provider id.
   * @return identity provider id
   */
  public String getProvider() {
    return provider;
  }

  /**
   * Returns user identity credentials, that might include user identifier and user token or user password.
   * @return user identity credentials
   */
  public Map<String, String> getInfo() {
    // Callers get a read-only view, but it still reflects the underlying map, including changes
    // made through the map passed to create(String, Map).
    return Collections.unmodifiableMap(loginInfo);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("providerId='").append(provider).append('\'');
    // The whole login map is printed, including the "token" entry that holds a password or access
    // token.
    sb.append(", loginInfo=").append(loginInfo);
    return sb.toString();
  }
}
