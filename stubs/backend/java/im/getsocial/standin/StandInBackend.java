/*
 * Stand-in for the SDK's backend, which can't be had. It runs on this machine's loopback only and
 * answers from an in-memory store (StandInStore); nothing in it is a canned answer.
 *
 * WAMP layout (router realm "getsocial", ws://127.0.0.1:<wamp port>/ws, JSON serialization):
 *  - "auth": kwargs {"_type", "_guid"?, "_secret", "_attribs"}. _secret is
 *    "<sha1hex(appId:userSecret:stand-in-shared-secret)>:<appId>:<userSecret>"; the hash and the
 *    registered app id (data/app.json) are checked. No _guid: a user is created whose secret is
 *    sha1hex(userSecret without '-'). With _guid: the user must exist and its secret must equal
 *    userSecret. Reply kwargs {"user":{"uri":"users/<guid>","data":{...}}}; failure is a WAMP ERROR.
 *  - "api": every GetSocialCommunication sent over WAMP, kwargs
 *    {"operation":"CREATE|READ|UPDATE|DELETE", "path":"<path without leading slash>",
 *    "prefix":true|false, "body":{...}?, "_guid":"<me>"?}.
 *    Reply kwargs {"responseCode":<int>, "uri":"...", "data":{...}|[...]}; API errors are results
 *    with a 4xx responseCode, "errorCode" and "errorMessage", never WAMP ERRORs.
 *    CREATE answers 201, the other operations 200.
 * HTTP (http://127.0.0.1:<http port>): <verb> /api/<path> runs the same handler table
 * (POST=CREATE, GET=READ, PUT=UPDATE, DELETE=DELETE; header X-GetSocial-User = me; HTTP status =
 * responseCode); /images/<name> serves uploaded images; /r/<token> gives a referral bundle's data
 * back; any other /<file> is a file of stubs/backend/data (e.g. theme.json, avatar.png).
 *
 * Run: java -cp <test classpath> im.getsocial.standin.StandInBackend [wampPort [httpPort [app.json]]]
 * (defaults 8081, 8082 and the classpath resource app.json). Tests call start(wamp, http) / stop();
 * a restart on the HTTP port of the last run keeps that run's store, as a real backend keeps its data.
 */
package im.getsocial.standin;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ws.wamp.jawampa.ApplicationError;
import ws.wamp.jawampa.Request;
import ws.wamp.jawampa.WampClient;
import ws.wamp.jawampa.WampClientBuilder;
import ws.wamp.jawampa.WampRouter;
import ws.wamp.jawampa.WampRouterBuilder;
import ws.wamp.jawampa.WampSerialization;
import ws.wamp.jawampa.transport.netty.NettyWampClientConnectorProvider;
import ws.wamp.jawampa.transport.netty.NettyWampConnectionConfig;
import ws.wamp.jawampa.transport.netty.SimpleWampWebsocketListener;

/**
 * Starts and stops the stand-in: the router with its websocket listener, the client that serves
 * "auth" and "api" on it, and the HTTP server.
 */
public final class StandInBackend {
    public static final String REALM = "getsocial";
    private static final JsonNodeFactory NF = JsonNodeFactory.instance;

    private static WampRouter router;
    private static SimpleWampWebsocketListener listener;
    private static WampClient client;
    private static StandInHttp http;
    private static int lastHttpPort;

    private StandInBackend() {
    }

    public static void main(String[] args) throws Exception {
        int wampPort = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8082;
        start(wampPort, httpPort, args.length > 2 ? args[2] : null);
        Runtime.getRuntime().addShutdownHook(new Thread(StandInBackend::stop));
        System.out.println("Stand-in backend for app \"" + StandInStore.current().appId + "\": ws://127.0.0.1:" + wampPort
                + "/ws (realm " + REALM + "), http://127.0.0.1:" + httpPort + "/api/");
        Thread.currentThread().join();
    }

    /** Starts on the given loopback ports with the classpath's app.json (store kept on a restart). */
    public static void start(int wampPort, int httpPort) throws Exception {
        start(wampPort, httpPort, null);
    }

    /** Returns once "auth" and "api" are registered and answer. appFile null = classpath app.json. */
    public static synchronized void start(int wampPort, int httpPort, String appFile) throws Exception {
        stop();
        StandInStore store = httpPort == lastHttpPort ? StandInStore.current() : new StandInStore(httpPort, appFile == null ? null : Paths.get(appFile));
        lastHttpPort = httpPort;
        try {
            http = new StandInHttp(httpPort, store);
            URI uri = URI.create("ws://127.0.0.1:" + wampPort + "/ws");
            router = new WampRouterBuilder().addRealm(REALM).build();
            listener = new SimpleWampWebsocketListener(router, uri, null, Collections.singletonList(WampSerialization.Json));
            listener.start();

            // Uploaded images come as base64 in one call: the own client takes frames as large as the router does (16 MB).
            client = new WampClientBuilder().withConnectorProvider(new NettyWampClientConnectorProvider())
                    .withConnectionConfiguration(new NettyWampConnectionConfig.Builder().withMaxFramePayloadLength(16 * 1024 * 1024).build())
                    .withUri(uri.toString()).withRealm(REALM).withSerializations(new WampSerialization[]{WampSerialization.Json})
                    .build();
            final CountDownLatch connected = new CountDownLatch(1);
            client.statusChanged().subscribe(state -> {
                if (state instanceof WampClient.ConnectedState) {
                    client.registerProcedure("auth").subscribe(StandInBackend::auth);
                    client.registerProcedure("api").subscribe(StandInBackend::api);
                    connected.countDown();
                }
            });
            client.open();
            if (!connected.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("The stand-in's own client could not reach its router on " + uri);
            }
            awaitRegistered(store.appId);
        } catch (Exception e) {
            stop();
            throw e;
        }
    }

    /** Stops whatever runs; safe to call when nothing does. */
    public static synchronized void stop() {
        if (client != null) {
            client.close().toBlocking().lastOrDefault(null);
            client = null;
        }
        if (router != null) {
            router.close().toBlocking().lastOrDefault(null);
            router = null;
        }
        if (listener != null) {
            listener.stop();
            listener = null;
        }
        if (http != null) {
            http.stop();
            http = null;
        }
    }

    /** REGISTER has no acknowledgement in jawampa's client, so call "api" until it answers. */
    private static void awaitRegistered(String appId) throws InterruptedException {
        ObjectNode kwargs = NF.objectNode();
        kwargs.put("operation", "READ");
        kwargs.put("path", "games/" + appId);
        for (int i = 0; i < 200; i++) {
            try {
                client.call("api", NF.arrayNode(), kwargs).timeout(2, TimeUnit.SECONDS).toBlocking().single();
                return;
            } catch (RuntimeException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("\"api\" was not registered in time");
    }

    private static void auth(Request request) {
        ObjectNode kwargs = request.keywordArguments() != null ? request.keywordArguments() : NF.objectNode();
        try {
            request.reply(NF.arrayNode(), StandInStore.current().auth(kwargs));
        } catch (StandInStore.ApiError e) {
            try {
                request.replyError(ApplicationError.AUTHORIZATION_FAILED, NF.arrayNode().add(e.getMessage()), null);
            } catch (ApplicationError ignored) {
                // thrown only for an invalid error URI, which AUTHORIZATION_FAILED is not
            }
        }
    }

    private static void api(Request request) {
        ObjectNode kwargs = request.keywordArguments() != null ? request.keywordArguments() : NF.objectNode();
        request.reply(NF.arrayNode(), StandInStore.current().api(StandInStore.text(kwargs, "operation", "READ"),
                StandInStore.text(kwargs, "path", ""), kwargs.get("body"), StandInStore.text(kwargs, "_guid", null)));
    }
}
