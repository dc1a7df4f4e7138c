/*
 * Reports the outcome of adding a user identity to a subclass through conflict, error and
 * completion callbacks. On a conflict the observer gets a resolver and chooses a strategy by
 * calling it, and the default chooses REMOTE. Both nested enums pair each constant with an integer
 * code and map codes back to constants.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.util.Log;

/**
 * Receives the outcome of adding a user identity.
 */
public abstract class AddUserIdentityObserver {
    /**
     * Called when the identity already belongs to another user. Resolves with REMOTE unless overridden.
     */
    public void onConflict(User current, User remote, final UserIdentityResolver resolver) {
        resolver.resolve(AddIdentityConflictResolutionStrategy.REMOTE);
    }

    /**
     * Called when adding the identity fails.
     */
    public abstract void onError(Exception exception);

    /**
     * Called when the identity was added or a conflict was resolved.
     */
    public abstract void onComplete(AddIdentityResult completeResult);

    public enum AddIdentityConflictResolutionStrategy {
        CURRENT(1),
        REMOTE(2);

        private int intValue;

        AddIdentityConflictResolutionStrategy(int value) {
            intValue = value;
        }

        public final int getIntValue() {
            return intValue;
        }

        /**
         * Scans every constant for a matching code, so 2 gives REMOTE, while an unknown code such
         * as 0 logs a warning and yields CURRENT rather than null.
         */
        public static AddIdentityConflictResolutionStrategy fromInt(int value) {
            for (AddIdentityConflictResolutionStrategy type : AddIdentityConflictResolutionStrategy.values()) {
                if (type.intValue == value) {
                    return type;
                }
            }
            Log.w("Resolution Strategy not found. Default CURRENT will be used");
            return CURRENT;
        }
    }
    public interface UserIdentityResolver {
        void resolve(AddIdentityConflictResolutionStrategy strategy);
    }

    public enum AddIdentityResult {
        SUCCESSFULLY_ADDED_IDENTITY(1),
        CONFLICT_WAS_RESOLVED_WITH_CURRENT(2),
        CONFLICT_WAS_RESOLVED_WITH_REMOTE(3);

        private int intValue;

        AddIdentityResult(int value) {
            this.intValue = value;
        }

        public final int getIntValue() {
            return intValue;
        }

        /**
         * Uses the same lookup as the strategy enum; an unknown code such as 4 logs a warning and
         * gives CONFLICT_WAS_RESOLVED_WITH_CURRENT, never null.
         */
        public static AddIdentityResult fromInt(int value) {
            for (AddIdentityResult type : AddIdentityResult.values()) {
                if (type.intValue == value) {
                    return type;
                }
            }
            Log.w("Resolution Strategy not found. Default CURRENT will be used");
            return CONFLICT_WAS_RESOLVED_WITH_CURRENT;
        }
    }
}
