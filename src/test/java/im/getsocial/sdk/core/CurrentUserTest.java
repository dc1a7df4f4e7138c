/*
 * Checks the SDK's current user against the backend that TestHost starts. Each test initialises
 * the SDK, changes the user through CurrentUser's asynchronous calls, then compares the SDK's own
 * copy with the JSON the backend serves at users/<guid>. Profile edits, identity removal and reset
 * wait for the observer's "complete" through TestHost.update. Identity adds go through
 * addIdentity, which waits for an AddIdentityResult and can answer a conflict with a chosen
 * strategy. The reset tests also listen on Session's entity observers and check that the WAMP
 * connection stays up.
 */
package im.getsocial.sdk.core;

import static im.getsocial.sdk.core.TestHost.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import im.getsocial.sdk.core.AddUserIdentityObserver.AddIdentityConflictResolutionStrategy;
import im.getsocial.sdk.core.AddUserIdentityObserver.AddIdentityResult;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.EntityChangedObserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentUserTest {

    /**
     * Read once after init; the reset tests call getGuid on this same reference again and expect a
     * different guid, so reset changes the user in place.
     */
    private CurrentUser user;

    @Before
    public void start() throws Exception {
        // Starts the backend only on the first call in a run; init below still runs for every
        // test.
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        user = GetSocial.getInstance().getCurrentUser();
    }

    @Test
    public void displayNameAndAvatarReachTheStandIn() throws Exception {
        // nanoTime makes the values differ from any earlier test, so stored data left behind
        // cannot make the assertions pass.
        String name = "Name " + System.nanoTime();
        String avatar = GetSocial.API + "avatar-" + System.nanoTime() + ".png";
        // update answers null after 60 s without a callback, which fails this equality.
        assertEquals("complete", update(observer -> user.setDisplayName(name, observer)));
        assertEquals("complete", update(observer -> user.setAvatarUrl(avatar, observer)));

        // Read over HTTP, independent of the SDK; the two getters after it check that the SDK's
        // local copy agrees.
        JsonObject stored = read(user.getGuid());
        assertEquals(name, stored.get("display_name").getAsString());
        assertEquals(avatar, stored.get("avatar").getAsString());
        assertEquals(name, user.getDisplayName());
        assertEquals(avatar, user.getAvatarUrl());
    }

    @Test
    public void identityIsAddedAndRemoved() throws Exception {
        String userId = "player-" + System.nanoTime();
        // A null resolver leaves any conflict to the observer's default; a nanoTime id should meet
        // none.
        assertEquals(AddIdentityResult.SUCCESSFULLY_ADDED_IDENTITY, addIdentity(userId, null));
        // The backend keeps identities as a map from provider name to user id.
        assertEquals(userId, read(user.getGuid()).getAsJsonObject("identities").get("custom").getAsString());
        assertEquals(userId, user.getUserIdForProvider("custom"));

        assertEquals("complete", update(observer -> user.removeUserIdentity("custom", observer)));
        // Removal deletes the provider's key, so has() is checked rather than a null value.
        assertFalse(read(user.getGuid()).getAsJsonObject("identities").has("custom"));
        assertFalse(user.hasIdentityForProvider("custom"));
    }

    /** A reset clears the app and the user, and Session's observers hear both go. */
    @Test
    public void resetBringsANewUser() throws Exception {
        String before = user.getGuid();
        // A thread-safe list, so entries the observer adds are visible to the asserts whichever
        // thread the observer runs on.
        final List<Session.Entity.Type> cleared = new CopyOnWriteArrayList<Session.Entity.Type>();
        EntityChangedObserver observer = new EntityChangedObserver(false) {
            @Override
            public void onEntityChanged(Session.Entity.Type type, Session.Entity oldEntity, Session.Entity newEntity) {
                // Only removals are recorded; the callbacks that set the new app and user have a
                // non-null newEntity and are ignored.
                if (newEntity == null) {
                    cleared.add(type);
                }
            }
        };
        Session.addEntityChangedObserver(observer);
        assertEquals("complete", update(user::reset));
        // Unregistered before the asserts, so the observer does not stay attached to Session for
        // later tests.
        Session.removeOnEntityChangedObserver(observer);

        // containsAll ignores order and any extra removals.
        assertTrue(cleared.containsAll(Arrays.asList(Session.Entity.Type.APP, Session.Entity.Type.USER)));
        assertNotEquals(before, user.getGuid());
        // The new user's display name must already match what the backend created.
        assertEquals(user.getDisplayName(), read(user.getGuid()).get("display_name").getAsString());
        assertTrue(GSWAMPClient.getInstance().isConnected());
    }

    /** The owner's identity, added by a new user: the conflict names both, and REMOTE switches to the owner. */
    @Test
    public void identityOfAnotherUserReportsTheConflict() throws Exception {
        String userId = "player-" + System.nanoTime();
        assertEquals(AddIdentityResult.SUCCESSFULLY_ADDED_IDENTITY, addIdentity(userId, null));
        // The identity stays attached to this guid on the backend after the reset below.
        String owner = user.getGuid();
        assertEquals("complete", update(user::reset));
        String newcomer = user.getGuid();

        AtomicReference<String> conflict = new AtomicReference<String>();
        // current is the newcomer and remote the owner; returning REMOTE must end in
        // CONFLICT_WAS_RESOLVED_WITH_REMOTE.
        assertEquals(AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_REMOTE, addIdentity(userId, (current, remote) -> {
            conflict.set(current.getGuid() + " " + remote.getGuid());
            return AddIdentityConflictResolutionStrategy.REMOTE;
        }));
        assertEquals(newcomer + " " + owner, conflict.get());
        // Resolving with REMOTE switches the SDK's user to the owner, and the session and
        // connection must survive the switch.
        assertEquals(owner, user.getGuid());
        assertTrue(Session.getInstance().isUserInSession());
        assertTrue(GSWAMPClient.getInstance().isConnected());
        // The newcomer's record must not have received the identity.
        assertFalse(read(newcomer).getAsJsonObject("identities").has("custom"));
    }

    /**
     * A lambda-friendly form of the conflict decision, so tests can pass the strategy inline.
     */
    private interface Resolver {
        AddIdentityConflictResolutionStrategy resolve(User current, User remote);
    }

    /** Adds the "custom" identity userId and answers its result; resolver null keeps the default. */
    private AddIdentityResult addIdentity(String userId, final Resolver resolver) {
        // Holds either the AddIdentityResult or the exception from onError.
        final AtomicReference<Object> result = new AtomicReference<Object>();
        user.addUserIdentity(UserIdentity.create("custom", userId, "password"), new AddUserIdentityObserver() {
            @Override
            public void onConflict(User current, User remote, UserIdentityResolver identityResolver) {
                if (resolver == null) {
                    super.onConflict(current, remote, identityResolver);
                } else {
                    // The chosen strategy goes back through the resolver the SDK handed in.
                    identityResolver.resolve(resolver.resolve(current, remote));
                }
            }

            @Override
            public void onError(Exception exception) {
                result.set(exception);
            }

            @Override
            public void onComplete(AddIdentityResult completeResult) {
                result.set(completeResult);
            }
        });
        // The waitFor answer is ignored; on a timeout the result is still null and the assertion
        // below fails with the message "null".
        TestHost.waitFor(() -> result.get() != null);
        // On error the message is the exception's text, so a failing test shows why.
        assertTrue(String.valueOf(result.get()), result.get() instanceof AddIdentityResult);
        return (AddIdentityResult) result.get();
    }

    /** The user's data as the stand-in holds it now, read over its HTTP side. */
    private static JsonObject read(String guid) throws IOException {
        // try-with-resources closes the stream; the backend wraps the user in a "data" object.
        try (InputStream in = new URL(GetSocial.API + "users/" + guid).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
