package im.getsocial.sdk.core.unity.proxy;

/**
 * Unity-side observer for adding a user identity; onConflict hands over a resolver that decides
 * how a clash with an existing identity is settled.
 */
public interface AddUserIdentityObserverProxy {

	void onComplete(int status);

	void onError(Exception error);

	void onConflict(String currentUserJson, String remoteUserJson, UserIdentityResolverProxy resolver);

	/**
	 * Unity proxy interface for user identity conflict resolution.
	 */
	interface UserIdentityResolverProxy {

		/**
		 * Resolve the user identity conflict by choosing the appropriate conflict resolution option.
		 *
		 * @param conflictResolution  The user identity conflict resolution option.
		 */
		void resolve(int conflictResolution);
	}
}
