/*
 * Keeps one process-wide WAMP session to the server and sends RPC calls, publishes, topic
 * subscriptions and server-initiated procedure calls through it. connect() builds and opens a
 * jawampa client, and the status observer authenticates when the transport reports connected. Only
 * a successful auth sets CONNECTED, registers the per-user procedure and answers the queued
 * connection listeners. callRPC, publish and subscribe all go through connect(), so they either
 * run at once or wait on the attempt in progress. Two scheduled timers end an attempt that has not
 * authenticated within 60 s and a session left in the background for 10 s. Payloads are converted
 * between Gson and Jackson when sent and when received.
 */
package im.getsocial.sdk.core.communication.wamp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ws.wamp.jawampa.CallFlags;
import ws.wamp.jawampa.PubSubData;
import ws.wamp.jawampa.PublishFlags;
import ws.wamp.jawampa.Reply;
import ws.wamp.jawampa.Request;
import ws.wamp.jawampa.WampClient;
import ws.wamp.jawampa.WampClientBuilder;

public class GSWAMPClient {

    private static final String TAG = "GSWAMPClient";

    //10 seconds
    private static final long TIMEOUT_SECONDS = 10;

    /**
     * Used only inside the SHA-1 input in generateAuthSecret; the string sent to the server
     * carries the hash, the app id and the user secret, not this value.
     */
    private static final String sharedSecret = GetSocial.SHARED_SECRET;

    private static volatile GSWAMPClient singleton;
    /**
     * Shared Jackson mapper that toObjectNode uses to turn Gson text into jawampa's ObjectNode.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * The client of the current attempt; disconnect() sets it to null, and the identity check in
     * listenStatusChanges drops status reports from any other instance.
     */
    private WampClient wampClient;
    private Subscriber<? super Request> chatMessageSubscriber;
    /**
     * Created on the first subscription to getConnectionState; emitCurrentState drops entries that
     * have unsubscribed.
     */
    private ArrayList<Subscriber<? super ConnectionState>> connectionStateSubscribers;

    /**
     * Double-checked lazy init of the volatile singleton.
     */
    public static GSWAMPClient getInstance() {
        if (singleton == null) {
            synchronized (GSWAMPClient.class) {
                if (singleton == null) {
                    singleton = new GSWAMPClient();
                }
            }

        }
        return singleton;
    }

    /**
     * CONNECTING covers both the transport handshake and the auth call that follows it; CONNECTED
     * is set only after the auth reply has been handled.
     */
    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED,
        CONNECTING
    }

    /**
     * Registered once for the singleton's lifetime. Whenever connectivity returns and the SDK is
     * initialized, connect(null) is tried; it opens a new client only from DISCONNECTED, and in
     * any other state it does nothing because there is no listener to queue or answer.
     */
    private GSWAMPClient() {
        onInternetIsConnectedChangedListener = new Internet.OnInternetIsConnectedChangedListener() {
            @Override
            public void onInternetIsConnectedChanged(boolean isInternetConnected) {
                if (GetSocial.getInstance().isInitialized() && isInternetConnected) {
                    connect(null);
                }
            }
        };
        Internet.addOnIsConnectedChangedListener(onInternetIsConnectedChangedListener);
    }

    /**
     * Field initializers run before the constructor body wherever they appear, so the state is
     * already DISCONNECTED when the connectivity listener is registered.
     */
    private ConnectionState currentState = ConnectionState.DISCONNECTED;

    private final Internet.OnInternetIsConnectedChangedListener onInternetIsConnectedChangedListener;

    /**
     * Held weakly, so registering does not keep a listener alive; the list stays null until the
     * first add, and the dispatch methods treat null as having no listeners.
     */
    private ArrayList<WeakReference<WAMPResultListener>> rpcRequestListeners;
    /**
     * Maps each topic to its live event subscription; a key here is what isSubscribedToTopic
     * reports. disconnect() empties this map, so after a disconnect no topic counts as subscribed.
     */
    private HashMap<String, Subscription> subscriptions = new HashMap<>();

    /**
     * Maps each topic to its listeners; subscribe() keeps this to one entry per topic. Unlike
     * subscriptions, this map survives disconnect().
     */
    private HashMap<String, ArrayList<WeakReference<WAMPResultListener>>> subscribers = new HashMap<>();

    /**
     * Callers waiting on connect(); the success and failure dispatches both clear the list after
     * notifying, so a queued listener is answered only by the first outcome.
     */
    private ArrayList<WAMPConnectionListener> connectionListeners = new ArrayList<>();

    /**
     * One thread runs both timers, so their runnables never overlap each other.
     */
    private static final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

    /**
     * Maps each registered procedure name to its subscription; disconnect() clears it together
     * with subscriptions.
     */
    private HashMap<String, Subscription> procedures = new HashMap<>();

    /**
     * The pending 60 s connect timeout; it is cancelled once auth succeeds or a new attempt
     * starts.
     */
    private ScheduledFuture disconnectFuture;
    /**
     * The pending disconnect started by an activity pause; it is cancelled on resume or by a later
     * pause.
     */
    private ScheduledFuture disconnectApplicationBackgroundedFuture;
    /**
     * Non-null once the Bus registration is done, which keeps listenLifeCycleChanges from
     * registering a second observer.
     */
    private EventObserver lifeCycleEventObserver;

    /**
     * Builds the client but does not open it; connect() opens it only after its observers are
     * attached.
     */
    private WampClient initWampClient() throws Exception {
        final AndroidAsyncWampConnector connectorProvider = new AndroidAsyncWampConnector();
        WampClientBuilder builder = new WampClientBuilder();

        builder.withConnectorProvider(connectorProvider)
               .withUri(GetSocial.WAMP_BASE_URL)
               .withRealm("getsocial");

        return builder.build();
    }

    /**
     * Maps jawampa status reports onto ConnectionState; each branch returns early when the report
     * matches the current state.
     */
    private void listenStatusChanges(final WampClient wampClient) {
        wampClient.statusChanged().subscribe(new Observer<WampClient.State>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A stream error only resets the state: nothing is emitted here and no waiting
                // listener is answered.
                currentState = ConnectionState.DISCONNECTED;
            }

            @Override
            public void onNext(WampClient.State newStatus) {
                // A client that disconnect() replaced still reports its closing; it must not touch
                // the state of the current one.
                if (wampClient != GSWAMPClient.this.wampClient) {
                    return;
                }
                // The transport is up, but the state stays CONNECTING until the auth reply
                // arrives; the listener below asks for main-thread delivery, so its callbacks run
                // on the main thread.
                if (newStatus instanceof WampClient.ConnectedState) {
                    if (currentState == ConnectionState.CONNECTED) {
                        return;
                    }

                    authenticateWamp(new WAMPResultListener(true) {
                        @Override
                        public void onSuccess(final JsonObject wampResponse) {

                            // Stops the 60 s timer so that it cannot fail the listeners of a
                            // session that is now up.
                            cancelDisconnectFuture();
                            currentState = ConnectionState.CONNECTED;
                            emitCurrentState(currentState);
                            // Needs a USER entity in the Session; on first start the auth reply
                            // handler has just created it.
                            registerRPCwithWampServer();
                            // Listeners are answered last, so their onSuccess already sees
                            // CONNECTED and the procedure registered.
                            callConnectionListenersOnSuccess();
                        }

                        @Override
                        public void onFailure(String error) {
                            // Waiting callers are failed before the teardown; disconnect() then
                            // drops this client, so its later status reports are ignored.
                            callConnectionListenersOnFailure(error);
                            disconnect();
                        }
                    });

                } else if (newStatus instanceof WampClient.DisconnectedState) {
                    if (currentState == ConnectionState.DISCONNECTED) {
                        return;
                    }
                    currentState = ConnectionState.DISCONNECTED;
                    Log.d(TAG, "GSWampClient Disconnected");
                    emitCurrentState(currentState);
                    // An attempt that ends before auth (e.g. nothing listens) fails its listeners now,
                    // not at the 60 s timeout.
                    callConnectionListenersOnFailure("Disconnected");
                } else if (newStatus instanceof WampClient.ConnectingState) {
                    if (currentState == ConnectionState.CONNECTING) {
                        return;
                    }
                    currentState = ConnectionState.CONNECTING;
                    Log.d(TAG, "GSWampClient Connecting");
                    emitCurrentState(currentState);
                }
            }
        });
    }

    /**
     * Lifecycle events drive the connection: a pause schedules a disconnect after TIMEOUT_SECONDS
     * (10 s), and a resume cancels it and, unless the state is CONNECTED, restarts the session.
     * The observer is built and registered with the Bus only on the first call.
     */
    private void listenLifeCycleChanges(final WampClient wampClient) {
        if (lifeCycleEventObserver == null) {
            lifeCycleEventObserver = new EventObserver(false) {
                @Override
                public void onReceive(final Event.Type type, final Object data) {
                    switch (type) {
                        case ACTIVITY_ON_PAUSE:
                            // Only the newest pause timer is kept: a pause, a resume and a second
                            // pause within 10 s leave one timer, counted from the second pause.
                            cancelDisconnectApplicationBackgroundedFuture();
                            disconnectApplicationBackgroundedFuture = scheduledExecutorService.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "GSWampClient Disconnecting due to app being in background");
                                    // Both timer handles are cleared, which also stops a pending
                                    // 60 s connect timeout from firing after this teardown.
                                    cancelDisconnectApplicationBackgroundedFuture();
                                    cancelDisconnectFuture();
                                    if (currentState == ConnectionState.CONNECTED) {
                                        callConnectionListenersOnFailure("GSWampClient Disconnecting due to app being in background");
                                    }
                                    if (wampClient != null) {
                                        disconnect();
                                    }
                                }
                            }, TIMEOUT_SECONDS, TimeUnit.SECONDS);
                            break;
                        case ACTIVITY_ON_RESUME:
                            // Any state short of CONNECTED, including an attempt still in
                            // progress, is torn down and restarted. disconnect() sets DISCONNECTED
                            // first, so connect(null) opens a fresh client, and listeners already
                            // queued stay queued for the new attempt.
                            cancelDisconnectApplicationBackgroundedFuture();
                            if (currentState != ConnectionState.CONNECTED) {
                                cancelDisconnectFuture();
                                disconnect();
                                connect(null);
                            }
                            break;
                    }
                }
            };
            // Only these two event types reach the observer, matching the two switch cases.
            Bus.getInstance().addObserverFor(new Event.Type[]{Event.Type.ACTIVITY_ON_PAUSE, Event.Type.ACTIVITY_ON_RESUME}, lifeCycleEventObserver);
        }
    }

    /**
     * Empties both maps, so isSubscribedToTopic returns false for every topic until subscribe()
     * runs again.
     */
    private void clearSubscriptions() {
        subscriptions.clear();
        procedures.clear();
    }

    /**
     * Sends the auth call on the current client. On a reply it stores the returned user and its
     * secret in the Session before notifying the listener, and any exception while parsing or
     * storing is reported as a failure instead.
     */
    private void authenticateWamp(final WAMPResultListener generalObserver) {

        final JsonObject authRequest = new JsonObject();
        authRequest.addProperty("_type", "client");
        // Without a USER entity no _guid is sent; generateAuthSecret then builds a new secret, and
        // the user in the reply becomes the stored one.
        if (Session.getInstance().has(Session.Entity.Type.USER)) {
            authRequest.addProperty("_guid", Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        }
        // Computed once and kept in the request: on first start the secret holds a random UUID, so
        // the reply handler reads it back rather than generating it again.
        authRequest.addProperty("_secret", generateAuthSecret(GetSocial.getInstance().getAppId()));

        JsonObject attribs = new JsonObject();
        authRequest.add("_attribs", attribs);

        attribs.addProperty("CLIENT", "Android " + GetSocial.VERSION);
        // User and device language codes joined by '|', for example "en|de".
        attribs.addProperty("LANGUAGES", Localisation.getUserLanguageCode() + "|" + Localisation.getDeviceLanguageCode());
        attribs.addProperty("API_VERSION", GetSocialBuildConfig.API_VERSION);
        attribs.addProperty("V-CHAT", GetSocialBuildConfig.CHAT_VERSION);

        // DiscloseMe asks the router to reveal this caller's session to the callee; the Gson
        // request is converted to a Jackson node for jawampa.
        wampClient.call("auth", EnumSet.of(CallFlags.DiscloseMe), null, toObjectNode(authRequest)).subscribe(new Action1<Reply>() {
            @Override
            public void call(Reply reply) {
                try {
                    final JsonObject wampResponse = toJsonObject(reply.keywordArguments());
                    // Every auth puts the USER entity (on first start the server has just created the
                    // user for the generated secret sent above), so the Queue re-runs after each one.
                    InternalUser user = new ResourceFactory<>(InternalUser.class, wampResponse.getAsJsonObject("user")).get(0);
                    // The stored secret comes from the same _secret string sent above: a new "T-U"
                    // secret is stored as the SHA-1 of its text without the dash, and an existing
                    // secret is stored unchanged.
                    Session.getInstance().put(Session.Entity.Type.USER, user.getGuid(), getUserSecretFromAuthSecret(authRequest.get("_secret").getAsString()), user);
                    // Main-thread listeners get the result through a posted Runnable; other
                    // listeners are called directly on the thread that delivered the reply.
                    if (generalObserver.isListenOnMainThread()) {
                        runOnMain(new AuthSuccessRunnable(generalObserver, wampResponse));
                    } else {
                        generalObserver.onSuccess(wampResponse);
                    }
                } catch (Exception e) {
                    if (generalObserver.isListenOnMainThread()) {
                        runOnMain(new AuthFailureRunnable(generalObserver, e));
                    } else {
                        generalObserver.onFailure(e.getMessage());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                // Errors from the call itself use the same thread choice as the reply.
                if (generalObserver.isListenOnMainThread()) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            generalObserver.onFailure(throwable.getMessage());
                        }
                    });
                } else {
                    generalObserver.onFailure(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Cancels with interruption allowed and forgets the handle; it does nothing when no timeout is
     * pending. The timeout runnable calls it on itself first.
     */
    private void cancelDisconnectFuture() {
        if (disconnectFuture != null) {
            disconnectFuture.cancel(true);
            disconnectFuture = null;
        }
    }

    private void cancelDisconnectApplicationBackgroundedFuture() {
        if (disconnectApplicationBackgroundedFuture != null) {
            disconnectApplicationBackgroundedFuture.cancel(true);
            disconnectApplicationBackgroundedFuture = null;
        }
    }

    /**
     * Builds the auth string "hash:appId:userSecret", where hash is the SHA-1 of
     * "appId:userSecret:sharedSecret". For app id A and a new user the secret is "T-U" (T is
     * seconds since the epoch, U a UUID), giving sha1("A:T-U:S") + ":A:T-U". A known user reuses
     * the secret stored in the Session.
     */
    private String generateAuthSecret(String appId) {
        String userSecret;

        if (Session.getInstance().get(Session.Entity.Type.USER) != null) {
            userSecret = Session.getInstance().get(Session.Entity.Type.USER).getSecret();
        } else {
            // Dashes in the UUID become 'z', so the only '-' left in a new secret is the one
            // between T and U, which getUserSecretFromAuthSecret uses to recognise a new secret.
            String unhashedSecret = UUID.randomUUID().toString().replace('-', 'z');

            Date date = new Date();
            // Dividing milliseconds by 1000 gives whole seconds, with the remainder dropped.
            long timeInSec = date.getTime() / 1000;
            String timeInSecString = Long.toString(timeInSec);

            userSecret = String.format("%s-%s", timeInSecString, unhashedSecret);
        }

        String secret = String.format("%s:%s:%s", appId, userSecret, sharedSecret);
        String sha1Secret = Utilities.sha1(secret);
        return String.format("%s:%s:%s", sha1Secret, appId, userSecret);
    }

    /**
     * Takes the third ':'-separated part of an auth string. For "h:A:T-U" it returns sha1("TU"),
     * since only the separator dash is removed. A third part without '-' is returned as it is, and
     * a string that does not split into exactly three parts yields null.
     */
    final String getUserSecretFromAuthSecret(String authSecret) {
        String[] secrets = authSecret.split(":");
        if (secrets.length != 3) {
            return null;
        }

        if (secrets[2].contains("-")) {
            return Utilities.sha1(secrets[2].replace("-", ""));
        } else {
            return secrets[2];
        }
    }

    /**
     * From CONNECTED the listener is answered at once. From CONNECTING it is only queued, so
     * concurrent callers share one attempt. Only from DISCONNECTED is a new client built and
     * opened.
     */
    public void connect(final WAMPConnectionListener listener) {
        if (this.currentState == ConnectionState.CONNECTED) {
            if (listener != null) {
                if (listener.isListenOnMainThread()) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    });
                } else {
                    listener.onSuccess();
                }
            }
        } else if (this.currentState == ConnectionState.DISCONNECTED || this.currentState == ConnectionState.CONNECTING) {
            if (listener != null) {
                connectionListeners.add(listener);
            }

            if (this.currentState == ConnectionState.DISCONNECTED) {
                try {
                    // Drops any earlier client first, so its late status reports are ignored and
                    // the topic and procedure maps start empty.
                    disconnect();

                    wampClient = initWampClient();
                    // Both observers are attached before open(), so the transitions that open()
                    // causes reach them.
                    listenStatusChanges(wampClient);
                    listenLifeCycleChanges(wampClient);

                    wampClient.open();

                    cancelDisconnectFuture();

                    // If auth has not finished 60 s after opening, the client is closed and
                    // waiting listeners are failed with "Connection timeout".
                    disconnectFuture = scheduledExecutorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            cancelDisconnectFuture();
                            if (currentState != ConnectionState.CONNECTED) {
                                if (wampClient != null) {
                                    disconnect();
                                }
                                callConnectionListenersOnFailure("Connection timeout");
                            }
                        }
                    }, 60, TimeUnit.SECONDS);
                } catch (Exception e) {
                    // Build and open errors are only logged; a listener queued above waits for the
                    // outcome of a later attempt.
                    e.printStackTrace();
                    Log.e(TAG, "Cannot create wamp client");
                }
            }
        }
    }

    /**
     * The same listener may be added twice and is then notified twice for each request;
     * removeWampRPCRequestListener takes out every reference to it.
     */
    public void addWampRPCRequestListener(WAMPResultListener listener) {
        if (rpcRequestListeners == null) {
            rpcRequestListeners = new ArrayList<>();
        }

        rpcRequestListeners.add(new WeakReference<>(listener));
    }

    public void removeWampRPCRequestListener(WAMPResultListener listener) {
        if (rpcRequestListeners == null) {
            return;
        }
        Iterator<WeakReference<WAMPResultListener>> it = rpcRequestListeners.iterator();
        while (it.hasNext()) {
            WeakReference<WAMPResultListener> listenerWeakRef = it.next();
            if (listenerWeakRef.get() != null && listenerWeakRef.get() == listener) {
                it.remove();
            }
        }
    }

    /**
     * Notifies each live listener in the list, on the main thread when it asks for that, and
     * prunes references whose listener has been garbage-collected.
     */
    private void callWampResultListenersOnSuccess(final JsonObject argumentsKw, ArrayList<WeakReference<WAMPResultListener>> wampResultListeners) {
        if (wampResultListeners == null) {
            return;
        }

        //Iterate over a copy, since dead references are removed from the original list
        ArrayList<WeakReference<WAMPResultListener>> wampResultListenersCopy = new ArrayList<>(wampResultListeners);

        for (final WeakReference<WAMPResultListener> listenerWeakRef : wampResultListenersCopy) {
            final WAMPResultListener listener = listenerWeakRef.get();
            if (listener != null) {
                if (listener.isListenOnMainThread()) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(argumentsKw);
                        }
                    });
                } else {
                    listener.onSuccess(argumentsKw);
                }
            } else {
                wampResultListeners.remove(listenerWeakRef);
            }
        }
    }

    /**
     * Uses the same dispatch and pruning as the success variant, passing the error text instead.
     */
    private void callWampResultListenersOnFailure(final String error, ArrayList<WeakReference<WAMPResultListener>> wampResultListeners) {
        if (wampResultListeners == null) {
            return;
        }

        //Iterate over a copy, since dead references are removed from the original list
        ArrayList<WeakReference<WAMPResultListener>> wampResultListenersCopy = new ArrayList<>(wampResultListeners);

        for (final WeakReference<WAMPResultListener> listenerWeakRef : wampResultListenersCopy) {
            final WAMPResultListener listener = listenerWeakRef.get();
            if (listener != null) {
                if (listener.isListenOnMainThread()) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(error);
                        }
                    });
                } else {
                    listener.onFailure(error);
                }
            } else {
                wampResultListeners.remove(listenerWeakRef);
            }
        }
    }

    /**
     * Answers each queued caller and then empties the queue. A caller's onSuccess that calls
     * connect() again finds CONNECTED and is answered at once rather than queued, so the list
     * being looped over is not changed.
     */
    private void callConnectionListenersOnSuccess() {
        for (final WAMPConnectionListener listener : connectionListeners) {
            if (listener.isListenOnMainThread()) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            } else {
                listener.onSuccess();
            }
        }

        connectionListeners.clear();
    }

    private void callConnectionListenersOnFailure(final String error) {
        for (final WAMPConnectionListener listener : connectionListeners) {
            if (listener.isListenOnMainThread()) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(error);
                    }
                });
            } else {
                listener.onFailure(error);
            }
        }

        connectionListeners.clear();
    }

    /**
     * Posts rather than runs, so a main-thread listener is called on a later turn of the message
     * loop even when the caller is already on the main thread.
     */
    final void runOnMain(final Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * True only after authentication, not merely when the socket is open.
     */
    public boolean isConnected() {
        if (currentState == ConnectionState.CONNECTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Leaves connectionListeners and both timers as they are; callers cancel whichever timers they
     * need to.
     */
    public void disconnect() {
        // Forgotten before it closes, so that its closing report is ignored as a replaced client's.
        WampClient closing = wampClient;
        wampClient = null;
        if (closing != null) {
            // The close result is subscribed with no handlers, so its completion and errors are
            // not observed.
            closing.close().subscribe();
        }
        clearSubscriptions();
        // Set directly rather than through a status report, since the closing client's own reports
        // are now ignored.
        currentState = ConnectionState.DISCONNECTED;
    }

    /**
     * A null or empty topic never counts as subscribed.
     */
    public boolean isSubscribedToTopic(String topic) {
        boolean isSubscribed = false;

        if (!TextUtils.isEmpty(topic) && subscriptions.containsKey(topic)) {
            isSubscribed = true;
        }

        return isSubscribed;
    }

    /**
     * listener must not be null, since it is dereferenced at once. The connection listener copies
     * its thread choice, so a connect failure already reaches listener on the requested thread.
     * After connecting, the reply's kwargs are converted to Gson and delivered on the main thread
     * when asked.
     */
    public void callRPC(final String procedure, final JsonObject argumentsKw, final WAMPResultListener listener) {
        this.connect(new WAMPConnectionListener(listener.isListenOnMainThread()) {
            @Override
            public void onSuccess() {
                Observable<Reply> observable = wampClient.call(procedure,
                                                               EnumSet.of(CallFlags.DiscloseMe),
                                                               null,
                                                               toObjectNode(argumentsKw));

                if (listener.isListenOnMainThread()) {
                    observable = observable.observeOn(AndroidSchedulers.mainThread());
                }

                observable.subscribe(new Observer<Reply>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(final Reply reply) {
                        listener.onSuccess(toJsonObject(reply.keywordArguments()));
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Defaults excludeMe to false, so this session also receives its own event if it subscribes to
     * the topic.
     */
    public void publish(String topic, JsonObject argumentsKw, WAMPResultListener listener) {
        this.publish(topic, argumentsKw, listener, false);
    }

    public void publish(final String topic, final JsonObject argumentsKw, final WAMPResultListener listener, final boolean excludeMe) {
        this.connect(new WAMPConnectionListener(listener.isListenOnMainThread()) {
            @Override
            public void onSuccess() {
                Observable<Long> observable;

                // Passing no flags keeps the WAMP default, under which the publisher is not sent
                // its own event; DontExcludeMe below overrides that default.
                if (excludeMe) {
                    observable = wampClient.publish(topic, null, null, toObjectNode(argumentsKw));
                } else {
                    observable = wampClient.publish(topic, EnumSet.of(PublishFlags.DontExcludeMe), null, toObjectNode(argumentsKw));
                }

                if (listener.isListenOnMainThread()) {
                    observable = observable.observeOn(AndroidSchedulers.mainThread());
                }

                observable.subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(final Long event) {
                        // Only an acknowledgement: the emitted Long is dropped and the listener
                        // gets null.
                        listener.onSuccess(null);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Keeps one listener per topic. The old event subscription and listener are dropped and the
     * new listener is stored. Because unsubscribe() removed the topic's key, the subscription is
     * then made again through connect().
     */
    public void subscribe(final String topic, final WAMPResultListener listener) {
        ArrayList<WeakReference<WAMPResultListener>> wampResultListeners = subscribers.get(topic);

        if (wampResultListeners == null) {
            wampResultListeners = new ArrayList<>();
        }
        unsubscribe(topic);

        // Only single subscribe handler
        wampResultListeners.clear();

        wampResultListeners.add(new WeakReference<>(listener));
        subscribers.put(topic, wampResultListeners);

        if (!isSubscribedToTopic(topic)) {
            this.connect(new WAMPConnectionListener(listener.isListenOnMainThread()) {
                @Override
                public void onSuccess() {
                    // Events are moved to the main thread for every listener;
                    // callWampResultListenersOnSuccess then posts once more for main-thread
                    // listeners, so those are called one loop turn later.
                    Observable<PubSubData> observable = wampClient.makeSubscription(topic);
                    observable = observable.observeOn(AndroidSchedulers.mainThread());
                    Subscription subscription = observable.subscribe(new Observer<PubSubData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Listeners are looked up when the event arrives. On error the topic
                            // is forgotten, so isSubscribedToTopic reports false for it.
                            callWampResultListenersOnFailure(e.getMessage(), subscribers.get(topic));
                            subscriptions.remove(topic);
                        }

                        @Override
                        public void onNext(PubSubData pubSubData) {
                            callWampResultListenersOnSuccess(toJsonObject(pubSubData.keywordArguments()), subscribers.get(topic));
                        }
                    });

                    // Recorded only once connected, so the topic counts as subscribed from this
                    // point on, not from the subscribe() call.
                    subscriptions.put(topic, subscription);
                }

                @Override
                public void onFailure(final String error) {
                    // The connection listener was already dispatched on the requested thread, so
                    // for main-thread listeners this posts a second time.
                    if (listener.isListenOnMainThread()) {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(error);
                            }
                        });
                    } else {
                        listener.onFailure(error);
                    }
                }
            });
        }
    }

    /**
     * Ends the topic's event subscription if there is one and forgets its listener; an unknown
     * topic is a no-op.
     */
    public void unsubscribe(String topic) {
        Subscription subscription = subscriptions.get(topic);

        if (subscription != null) {
            subscription.unsubscribe();
            subscriptions.remove(topic);
        }

        subscribers.remove(topic);
    }

    /**
     * Registers "pri/subscriber/<guid>" for the session's user; for example, guid g1 gives
     * "pri/subscriber/g1". The kwargs of each invocation go to all live RPC request listeners.
     */
    private void registerRPCwithWampServer() {
        final String procedure = String.format("pri/subscriber/%s", Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        final Subscription subscription = wampClient.registerProcedure(procedure)
                                                    .subscribe(new Action1<Request>() {
                                                        @Override
                                                        public void call(Request request) {
                                                            callWampResultListenersOnSuccess(toJsonObject(request.keywordArguments()),
                                                                                             rpcRequestListeners);
                                                        }
                                                    }, new Action1<Throwable>() {
                                                        @Override
                                                        public void call(Throwable error) {
                                                            callWampResultListenersOnFailure(error.getMessage(),
                                                                                             rpcRequestListeners);
                                                            // A failed registration is forgotten, so procedures
                                                            // lists only live registrations.
                                                            procedures.remove(procedure);
                                                        }
                                                    });

        procedures.put(procedure, subscription);
    }

    /**
     * Calls subscribers synchronously on the calling thread and prunes those that have
     * unsubscribed.
     */
    private void emitCurrentState(ConnectionState state) {
        if (connectionStateSubscribers == null) {
            return;
        }
        final Iterator<Subscriber<? super ConnectionState>> iterator = connectionStateSubscribers.iterator();
        while (iterator.hasNext()) {
            final Subscriber<? super ConnectionState> subscriber = iterator.next();
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(state);
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * Each subscription only adds its subscriber: no current value is sent, so a new subscriber
     * sees only later transitions, and the stream never completes.
     */
    public Observable<ConnectionState> getConnectionState() {
        return Observable.create(new Observable.OnSubscribe<ConnectionState>() {
            @Override
            public void call(Subscriber<? super ConnectionState> subscriber) {
                if (connectionStateSubscribers == null) {
                    connectionStateSubscribers = new ArrayList<>();
                }
                connectionStateSubscribers.add(subscriber);
            }
        });
    }

    /**
     * jawampa carries Jackson nodes; the SDK works with Gson, so kwargs are converted at the call.
     */
    private static ObjectNode toObjectNode(JsonObject json) {
        try {
            // Round-trips through JSON text; null stays null, and a parse error is rethrown as an
            // unchecked exception to the caller.
            return json == null ? null : (ObjectNode) MAPPER.readTree(json.toString());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JsonObject toJsonObject(ObjectNode node) {
        // Null stays null; the text of an ObjectNode is a JSON object, so getAsJsonObject applies.
        return node == null ? null : JsonParser.parseString(node.toString()).getAsJsonObject();
    }
}
