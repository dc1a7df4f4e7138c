package im.getsocial.sdk.core;

/**
 * Immutable after construction: fields are set once and exposed only through getters. No null
 * checks are made, so key, value and scope may each be null.
 */
public final class UserProperty {

  /**
   * Defines the scope of key-value properties in GetSocial SDK
   */
  public static enum Scope {
    /**
     * Key-Value pairs with private scope will not be seen by anyone but the current user
     */
    PRIVATE,

    /**
     * Key-Value pairs with public scope can be queried by anyone
     */
    PUBLIC
  }

  private String key;
  private String value;
  private UserProperty.Scope scope;

  /**
   * Constructs new property with provided key, value and scope
   *
   * @param key
   * a key of this property.
   *
   * @param value
   * a value to store with the provided key
   *
   * @param scope
   * Property scope
   */
  public UserProperty(String key, String value, UserProperty.Scope scope) {
    // Arguments are stored as given; the scope decides whether other users can query this pair,
    // with PRIVATE visible only to the current user.
    this.key = key;
    this.value = value;
    this.scope = scope;
  }

  /**
   * Gets a user property's key.
   *
   * @return
   * Key
   */
  final public String getKey() {
    return key;
  }

  /**
   * Gets a user property's value.
   *
   * @return
   * Value
   */
  final public String getValue() {
    return value;
  }

  /**
   * Gets a user property's scope.
   *
   * @return
   * Scope
   */
  final public UserProperty.Scope getScope() {
    return scope;
  }
}
