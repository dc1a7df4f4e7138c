/*
 * Stand-in for the SDK's backend, which can't be had: the in-memory store and the handler table
 * behind the WAMP procedures "auth" and "api" and behind HTTP /api/ (layout in StandInBackend).
 * Every answer is worked out from what clients sent before; nothing is canned.
 */
package im.getsocial.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Users, activities, notifications, scores, saves, bundles and records of one stand-in run, and
 * the handlers that read and change them. All handlers run under the store's lock.
 */
public final class StandInStore {
    /** The value of GetSocial.SHARED_SECRET. */
    public static final String SHARED_SECRET = "stand-in-shared-secret";
    static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNodeFactory NF = JsonNodeFactory.instance;
    private static final Pattern DATA_URI = Pattern.compile("data:image/(\\w+);base64,(.*)", Pattern.DOTALL);
    private static volatile StandInStore current;

    /** An API error: a result with a 4xx responseCode (for "auth", a WAMP ERROR). */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        final String guid;
        final String salt;
        final String password;
        final String secret;
        String displayName;
        String avatar = "";
        String pushToken;
        String pushLanguage;
        String lastSave;
        String lastSaveId;
        long counterReset;
        final Map<String, String> identities = new TreeMap<>();
        final ObjectNode properties = NF.objectNode();
        final Set<String> following = new LinkedHashSet<>();

        /** salt + password is the generated secret without '-', so sha1(salt + password) = secret. */
        User(String guid, String plainSecret) {
            this.guid = guid;
            this.salt = plainSecret.substring(0, Math.min(8, plainSecret.length()));
            this.password = plainSecret.substring(salt.length());
            this.secret = sha1(plainSecret);
            this.displayName = "Player " + guid.substring(0, 6);
        }
    }

    private static final class Activity {
        String guid, author, target, content, image, buttonText, action, group;
        long created;
        final List<String> tags = new ArrayList<>();
        final Set<String> likers = new LinkedHashSet<>();
        final List<Activity> comments = new ArrayList<>();
    }

    private static final class Note {
        String guid, owner, type, origin, subject;
        long seq, created;
        boolean read;
    }

    final String appId;
    private final String httpBase;
    private final ObjectNode app;
    private final Path dataDir;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Activity> activities = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, Map<String, Integer>> bestScores = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, ObjectNode> bundles = new LinkedHashMap<>();
    private final Map<String, List<ObjectNode>> records = new HashMap<>();
    private long seq;
    private long lastTs;

    /** Loads the registered app from appFile, or from the classpath resource app.json when null. */
    StandInStore(int httpPort, Path appFile) throws IOException {
        httpBase = "http://127.0.0.1:" + httpPort;
        dataDir = appFile == null ? null : appFile.toAbsolutePath().getParent();
        byte[] raw = appFile == null ? dataFile("app.json") : Files.readAllBytes(appFile);
        if (raw == null) {
            throw new IOException("app.json is not on the classpath");
        }
        // "{http}" in the data file stands for this run's HTTP base address.
        app = (ObjectNode) JSON.readTree(new String(raw, StandardCharsets.UTF_8).replace("{http}", httpBase));
        appId = app.path("guid").asText();
        // The app's own posts in its feed, authored by the app.
        for (JsonNode posted : app.path("activities")) {
            post(appId, appId, posted);
        }
        current = this;
    }

    /** The store of the stand-in that runs (or ran last). */
    public static StandInStore current() {
        return current;
    }

    /** Analytics events received so far, oldest first, each {"k":event, "d":{details}, "b":{basic info}}. */
    public static List<ObjectNode> analyticsEvents() {
        return records("analytics");
    }

    /** Records of one kind: "analytics", "installs", "invites", "invites_received" or "pushes". */
    public static List<ObjectNode> records(String kind) {
        StandInStore store = current;
        synchronized (store) {
            return new ArrayList<>(store.records.getOrDefault(kind, Collections.<ObjectNode>emptyList()));
        }
    }

    /** A file of the data directory (the classpath root when started without a path), or null. */
    byte[] dataFile(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9_-]+\\.(json|png|jpg)")) {
            return null;
        }
        if (dataDir != null) {
            Path file = dataDir.resolve(name);
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        try (InputStream in = StandInStore.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    synchronized byte[] image(String name) {
        return images.get(name);
    }

    synchronized ObjectNode bundle(String token) {
        ObjectNode data = bundles.get(token);
        return data == null ? null : data.deepCopy();
    }

    /** The "auth" RPC; throws ApiError when the secret, the app or the user doesn't check out. */
    synchronized ObjectNode auth(JsonNode kwargs) {
        String[] secret = text(kwargs, "_secret", "").split(":");
        if (secret.length != 3 || !secret[1].equals(appId)
                || !sha1(secret[1] + ":" + secret[2] + ":" + SHARED_SECRET).equalsIgnoreCase(secret[0])) {
            throw new ApiError(401, "Wrong secret or unknown app");
        }
        String guid = text(kwargs, "_guid", null);
        User user;
        if (guid == null) {
            // A first start sends a generated "<seconds>-<uuid>" secret; the client keeps sha1 of it without '-'.
            if (!secret[2].contains("-")) {
                throw new ApiError(401, "A new user needs a generated secret");
            }
            user = new User(UUID.randomUUID().toString().replace("-", ""), secret[2].replace("-", ""));
            users.put(user.guid, user);
        } else if ((user = users.get(guid)) == null || !user.secret.equalsIgnoreCase(secret[2])) {
            throw new ApiError(401, "Unknown user or wrong user secret");
        }
        ObjectNode reply = NF.objectNode();
        reply.set("user", env("users/" + user.guid, userData(user)));
        return reply;
    }

    /** The "api" procedure and HTTP /api/: always answers with an envelope carrying responseCode. */
    synchronized ObjectNode api(String operation, String path, JsonNode body, String meGuid) {
        String op = operation == null ? "READ" : operation;
        String[] p = (path == null ? "" : path).replaceAll("^/+|/+$", "").split("/");
        User me = meGuid == null ? null : users.get(meGuid);
        try {
            ObjectNode reply = route(op, p, body == null || body.isNull() ? NF.objectNode() : body, me);
            if (reply == null) {
                throw new ApiError(404, "No endpoint " + op + " " + path);
            }
            return reply;
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            return error(400, "Bad request: " + e);
        }
    }

    private ObjectNode route(String op, String[] p, JsonNode b, User me) {
        int n = p.length;
        boolean create = op.equals("CREATE"), read = op.equals("READ"), update = op.equals("UPDATE"), delete = op.equals("DELETE");
        switch (p[0]) {
            case "users": {
                if (n == 2 && p[1].equals("pushnotifications") && (create || update)) {
                    User u = need(me);
                    if (create) {
                        u.pushToken = text(b, "token", null);
                        if (u.pushToken == null) {
                            throw new ApiError(400, "No token");
                        }
                    }
                    u.pushLanguage = text(b, "language", u.pushLanguage);
                    ObjectNode data = NF.objectNode().put("token", u.pushToken).put("language", u.pushLanguage);
                    return ok(create ? 201 : 200, "users/" + u.guid + "/pushnotifications", data);
                }
                if (n < 2 || n > 3) {
                    return null;
                }
                User u = user(p[1]);
                if (n == 2) {
                    return read ? ok(200, "users/" + u.guid, userData(u)) : null;
                } else if (p[2].equals("for_session") && read) {
                    return ok(200, "users/" + self(u, me).guid + "/for_session", sessionData(u));
                } else if (p[2].equals("basic") && update) {
                    return basic(self(u, me), b);
                } else if (p[2].equals("followers") && read) {
                    List<JsonNode> followers = new ArrayList<>();
                    for (User other : users.values()) {
                        if (other.following.contains(u.guid)) {
                            followers.add(entity(other.guid, me));
                        }
                    }
                    return list(page(b, followers));
                } else if (p[2].equals("following") && read) {
                    List<JsonNode> following = new ArrayList<>();
                    for (String guid : u.following) {
                        following.add(entity(guid, me));
                    }
                    return list(page(b, following));
                }
                return null;
            }
            case "games": {
                if (n < 2 || !p[1].equals(appId)) {
                    throw new ApiError(404, "Unknown app " + (n < 2 ? "" : p[1]));
                }
                if (n == 2 && read) {
                    return ok(200, "games/" + appId, gameData(false));
                } else if (n == 3 && p[2].equals("for_session") && read) {
                    return ok(200, "games/" + appId + "/for_session", gameData(true));
                } else if (n >= 3 && p[2].equals("saves")) {
                    return saves(op, p, need(me), b);
                } else if (n >= 3 && p[2].equals("leaderboards")) {
                    return leaderboards(op, p, b, me);
                }
                return null;
            }
            case "activities":
                return activities(op, p, b, me);
            case "following": {
                if (n != 1 || !(create || delete)) {
                    return null;
                }
                User u = need(me);
                String guid = text(b, "entity", "");
                if (guid.equals(u.guid) || activities.containsKey(guid)) {
                    throw new ApiError(400, "Can't follow " + guid);
                }
                ObjectNode entity = entity(guid, me);
                if (create && u.following.add(guid) && users.containsKey(guid)) {
                    note(guid, "follow", u.guid, u.guid);
                } else if (delete) {
                    u.following.remove(guid);
                }
                return ok(create ? 201 : 200, entity.get("uri").asText(), entity.get("data"));
            }
            case "notifications": {
                User u = need(me);
                if (n == 1 && read) {
                    return notifications(u, b);
                } else if (n == 2 && p[1].equals("counter") && (read || delete)) {
                    if (delete) {
                        u.counterReset = seq;
                    }
                    return counter(u);
                } else if (n == 3 && p[2].equals("basic") && update) {
                    for (Note note : notes) {
                        if (note.guid.equals(p[1]) && note.owner.equals(u.guid)) {
                            note.read = "1".equals(text(b, "status", "1"));
                            return counter(u);
                        }
                    }
                    throw new ApiError(404, "No notification " + p[1]);
                }
                return null;
            }
            case "sessions": {
                if (n != 4 || !p[2].equals("providers") || !(update || delete)) {
                    return null;
                }
                User u = self(user(p[1]), me);
                if (update) {
                    return provider(u, p[3], b);
                }
                if (u.identities.remove(p[3]) == null) {
                    throw new ApiError(404, "No identity " + p[3]);
                }
                return ok(200, "users/" + u.guid + "/for_session", sessionData(u));
            }
            case "batch": {
                if (n != 1 || !read) {
                    return null;
                }
                String pattern = text(b, "pattern", "");
                List<JsonNode> items = new ArrayList<>();
                for (JsonNode parameter : b.path("parameters")) {
                    ObjectNode item = api("READ", pattern.replace("*", parameter.asText()), null, me == null ? null : me.guid);
                    if (item.path("responseCode").asInt() == 200) {
                        items.add(env(item.path("uri").asText(), item.get("data")));
                    }
                }
                return list(items);
            }
            case "uploadavatar":
            case "uploadActivityImage": {
                if (n != 1 || !create) {
                    return null;
                }
                Matcher image = DATA_URI.matcher(text(b, "base64Image", ""));
                if (!image.matches()) {
                    throw new ApiError(400, "base64Image is no data:image URI");
                }
                String name = "image-" + (++seq) + (image.group(1).equals("png") ? ".png" : ".jpg");
                images.put(name, Base64.getMimeDecoder().decode(image.group(2)));
                return ok(201, null, NF.objectNode().put("imageURL", httpBase + "/images/" + name));
            }
            case "pushnotifications": {
                if (n != 1 || !create) {
                    return null;
                }
                User u = need(me);
                int delivered = 0;
                for (JsonNode to : b.path("guid_users")) {
                    User target = users.get(to.asText());
                    ObjectNode push = record("pushes").put("from", u.guid).put("to", to.asText())
                            .put("message", text(b, "message", "")).put("dialog_id", text(b, "dialog_id", ""));
                    push.put("token", target == null ? null : target.pushToken);
                    delivered += target != null && target.pushToken != null ? 1 : 0;
                }
                return ok(201, null, NF.objectNode().put("delivered", delivered));
            }
            case "bundles": {
                if (n == 1 && create) {
                    if (!b.isObject()) {
                        throw new ApiError(400, "A bundle is an object");
                    }
                    String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                    bundles.put(token, ((ObjectNode) b).deepCopy());
                    return ok(201, "bundles/" + token, NF.objectNode().put("url", httpBase + "/r/" + token).put("token", token));
                } else if (n == 2 && update) {
                    ObjectNode data = bundle(p[1]);
                    if (data == null) {
                        throw new ApiError(404, "No bundle " + p[1]);
                    }
                    return ok(200, "bundles/" + p[1], data);
                }
                return null;
            }
            case "trackinstalls": {
                if (n != 1 || !create) {
                    return null;
                }
                String referrer = text(b, "referrer", "");
                String token = "";
                for (String candidate : bundles.keySet()) {
                    if (referrer.contains(candidate)) {
                        token = candidate;
                    }
                }
                record("installs").put("user", me == null ? null : me.guid).put("guid_game", text(b, "guid_game", ""))
                        .put("referrer", referrer).put("token", token);
                // No bundle matches: the token is null, no referral applies.
                return ok(201, null, NF.objectNode().put("token", token.isEmpty() ? null : token));
            }
            case "trackinvites": {
                if (n != 2 || !(create || update)) {
                    return null;
                }
                ObjectNode invite = record(create ? "invites" : "invites_received").put("provider", p[1]).put("user", me == null ? null : me.guid);
                for (String key : new String[]{"invite_id", "invite_user_provider_ids", "invite_ids"}) {
                    if (b.has(key)) {
                        invite.set(key, b.get(key));
                    }
                }
                return ok(create ? 201 : 200, null, null);
            }
            case "analytics": {
                if (n != 2 || !p[1].equals("collect") || !create) {
                    return null;
                }
                for (JsonNode event : b.path("e")) {
                    ObjectNode stored = record("analytics").put("k", text(event, "k", ""));
                    stored.set("d", event.has("d") ? event.get("d") : NF.objectNode());
                    stored.set("b", b.has("b") ? b.get("b") : NF.objectNode());
                }
                return ok(201, null, null);
            }
            default:
                return null;
        }
    }

    private ObjectNode basic(User u, JsonNode b) {
        JsonNode properties;
        try {
            properties = JSON.readTree(text(b, "properties", "{}"));
        } catch (IOException e) {
            throw new ApiError(400, "properties is no JSON text");
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = properties.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> property = it.next();
            if (property.getKey().equals("display_name")) {
                u.displayName = property.getValue().asText();
            } else if (property.getKey().equals("avatar")) {
                u.avatar = property.getValue().asText();
            } else {
                u.properties.set(property.getKey(), property.getValue());
            }
        }
        return ok(200, "users/" + u.guid, userData(u));
    }

    /** Adds an identity (or, for "user_info", the profile); an identity of another user answers with that user's session. */
    private ObjectNode provider(User u, String provider, JsonNode b) {
        JsonNode info = b.path("info");
        if (!info.isObject()) {
            throw new ApiError(400, "No info");
        }
        if (provider.equals("user_info")) {
            String token = text(info, "token", null);
            if (token != null && !token.equalsIgnoreCase(u.secret)) {
                throw new ApiError(401, "Wrong user token");
            }
        } else {
            String userId = text(info, "user_id", u.guid);
            for (User other : users.values()) {
                if (other != u && userId.equals(other.identities.get(provider))) {
                    return ok(200, "users/" + other.guid + "/for_session", sessionData(other));
                }
            }
            u.identities.put(provider, userId);
        }
        if (b.path("update_display_name").asBoolean(true) && info.has("display_name")) {
            u.displayName = text(info, "display_name", u.displayName);
        }
        if (b.path("update_avatar").asBoolean(true) && info.has("avatar")) {
            u.avatar = text(info, "avatar", u.avatar);
        }
        return ok(200, "users/" + u.guid + "/for_session", sessionData(u));
    }

    private ObjectNode saves(String op, String[] p, User u, JsonNode b) {
        String uri = "games/" + appId + "/saves";
        if (op.equals("READ") && p.length == 3) {
            if (u.lastSave == null) {
                throw new ApiError(404, "No save yet");
            }
            return ok(200, uri, NF.objectNode().put("id", u.lastSaveId).put("data", u.lastSave));
        } else if (op.equals("CREATE") && p.length <= 4) {
            u.lastSave = text(b, "data", "");
            u.lastSaveId = p.length == 4 ? p[3] : "";
            return ok(201, uri, NF.objectNode().put("id", u.lastSaveId).put("data", u.lastSave));
        }
        return null;
    }

    private ObjectNode leaderboards(String op, String[] p, JsonNode b, User me) {
        int n = p.length;
        String base = "games/" + appId + "/leaderboards";
        if (n == 3 && op.equals("READ")) {
            List<JsonNode> all = new ArrayList<>();
            for (JsonNode leaderboard : app.path("leaderboards")) {
                all.add(env(base + "/" + leaderboard.path("leaderboard_id").asText(), leaderboard));
            }
            return list(page(b, all));
        } else if (n < 4) {
            return null;
        }
        String id = p[3];
        JsonNode leaderboard = null;
        for (JsonNode candidate : app.path("leaderboards")) {
            if (candidate.path("leaderboard_id").asText().equals(id)) {
                leaderboard = candidate;
            }
        }
        if (leaderboard == null) {
            throw new ApiError(404, "No leaderboard " + id);
        }
        Map<String, Integer> best = bestScores.computeIfAbsent(id, k -> new LinkedHashMap<>());
        if (n == 4 && op.equals("READ")) {
            return ok(200, base + "/" + id, leaderboard);
        } else if (n == 5 && p[4].equals("progress") && op.equals("CREATE")) {
            User u = need(me);
            best.merge(u.guid, b.path("score").asInt(), Math::max);
            JsonNode score = score(id, u.guid, best);
            return ok(201, score.get("uri").asText(), score.get("data"));
        }
        String scope = n == 5 && p[4].equals("users") ? "all" : n == 6 && p[5].equals("users") ? p[4] : "";
        Predicate<String> who;
        if (scope.equals("all")) {
            who = guid -> true;
        } else if (scope.equals("following")) {
            User u = need(me);
            who = guid -> guid.equals(u.guid) || u.following.contains(guid);
        } else if (scope.equals("others")) {
            User u = need(me);
            who = guid -> !guid.equals(u.guid) && !u.following.contains(guid);
        } else {
            return null;
        }
        if (!op.equals("READ")) {
            return null;
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(best.entrySet());
        ranked.sort((x, y) -> Integer.compare(y.getValue(), x.getValue()));
        List<JsonNode> scores = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : ranked) {
            if (who.test(entry.getKey())) {
                scores.add(score(id, entry.getKey(), best));
            }
        }
        return list(page(b, scores));
    }

    /** A user's best score with its rank among all users' best scores (equal scores share a rank). */
    private ObjectNode score(String leaderboard, String guid, Map<String, Integer> best) {
        int value = best.get(guid);
        int rank = 1;
        for (int other : best.values()) {
            rank += other > value ? 1 : 0;
        }
        ObjectNode data = NF.objectNode().put("rank", rank).put("value", value);
        data.set("user", entity(guid, null));
        return env("games/" + appId + "/leaderboards/" + leaderboard + "/users/" + guid, data);
    }

    private ObjectNode activities(String op, String[] p, JsonNode b, User me) {
        int n = p.length;
        if (n == 1 && op.equals("CREATE")) {
            User u = need(me);
            String target = text(b, "target", appId);
            Activity parent = target.equals(appId) ? null : activity(target);
            Activity a = post(u.guid, target, b);
            if (parent != null) {
                parent.comments.add(a);
                note(parent.author, "comment", u.guid, parent.guid);
            }
            return ok(201, "activities/" + a.guid, activityData(a, me, true));
        } else if (n == 1 && op.equals("READ")) {
            // The app's feed, newest first: a group only sees posts of that group (or of none), tags keep posts with any of them.
            List<String> tags = tags(b.path("tags"));
            String group = text(b, "group", null);
            List<Activity> all = new ArrayList<>(activities.values());
            Collections.reverse(all);
            List<JsonNode> feed = new ArrayList<>();
            for (Activity a : all) {
                if (a.target.equals(appId) && (tags.isEmpty() || !Collections.disjoint(tags, a.tags))
                        && (group == null || a.group == null || group.equals(a.group))) {
                    feed.add(env("activities/" + a.guid, activityData(a, me, true)));
                }
            }
            return list(page(b, feed));
        } else if (n == 1) {
            return null;
        }
        Activity a = activity(p[1]);
        if (n == 2 && op.equals("READ")) {
            return ok(200, "activities/" + a.guid, activityData(a, me, true));
        } else if (n == 3 && p[2].equals("likes")) {
            if (op.equals("READ")) {
                List<JsonNode> likers = new ArrayList<>();
                for (String guid : a.likers) {
                    likers.add(entity(guid, me));
                }
                return list(page(b, likers));
            }
            User u = need(me);
            if (op.equals("CREATE") && a.likers.add(u.guid)) {
                boolean comment = !a.target.equals(appId);
                note(a.author, comment ? "like_comment" : "like", u.guid, comment ? a.target : a.guid);
            } else if (op.equals("DELETE")) {
                a.likers.remove(u.guid);
            } else if (!op.equals("CREATE")) {
                return null;
            }
            return ok(op.equals("CREATE") ? 201 : 200, "activities/" + a.guid, activityData(a, me, true));
        } else if (n == 3 && p[2].equals("comments") && op.equals("READ")) {
            List<JsonNode> comments = new ArrayList<>();
            for (Activity c : a.comments) {
                comments.add(env("activities/" + c.guid, activityData(c, me, false)));
            }
            return list(page(b, comments));
        }
        return null;
    }

    /** Stores a new activity of author on target, with the fields of a post's body b. */
    private Activity post(String author, String target, JsonNode b) {
        Activity a = new Activity();
        a.guid = "activity-" + (++seq);
        a.author = author;
        a.target = target;
        a.content = text(b, "content", "");
        a.image = text(b, "image", "");
        a.buttonText = text(b, "button_text", "");
        a.action = text(b, "action", "");
        a.group = text(b, "group", null);
        a.tags.addAll(tags(b.path("tags")));
        a.created = System.currentTimeMillis() / 1000;
        activities.put(a.guid, a);
        return a;
    }

    /** The user's notifications, newest first: a limit page, or count items next to an afterID/beforeID anchor. */
    private ObjectNode notifications(User u, JsonNode b) {
        List<Note> mine = new ArrayList<>();
        for (Note note : notes) {
            if (note.owner.equals(u.guid)) {
                mine.add(0, note);
            }
        }
        String anchor = text(b, "afterID", text(b, "beforeID", null));
        List<Note> page;
        if (anchor == null) {
            page = page(b, mine);
        } else {
            int at = -1;
            for (int i = 0; i < mine.size(); i++) {
                at = mine.get(i).guid.equals(anchor) ? i : at;
            }
            if (at < 0) {
                throw new ApiError(404, "No notification " + anchor);
            }
            int count = b.path("count").asInt(20);
            page = b.has("afterID") ? mine.subList(Math.max(0, at - count), at) : mine.subList(at + 1, Math.min(mine.size(), at + 1 + count));
        }
        List<JsonNode> items = new ArrayList<>();
        for (Note note : page) {
            ObjectNode data = NF.objectNode().put("guid", note.guid).put("type", note.type).put("status", note.read ? "1" : "0")
                    .put("created_date", note.created);
            data.set("origin", entity(note.origin, u));
            data.set("subject", entity(note.subject, u));
            items.add(env("notifications/" + note.guid, data));
        }
        return list(items);
    }

    /** Unread notifications since the last counter reset, with a server timestamp (ms) that only grows. */
    private ObjectNode counter(User u) {
        int unread = 0;
        for (Note note : notes) {
            unread += note.owner.equals(u.guid) && !note.read && note.seq > u.counterReset ? 1 : 0;
        }
        lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
        return ok(200, "notifications/counter", NF.objectNode().put("unc", unread).put("ts", lastTs));
    }

    private void note(String owner, String type, String origin, String subject) {
        if (owner.equals(origin)) {
            return;
        }
        Note note = new Note();
        note.seq = ++seq;
        note.guid = "notification-" + note.seq;
        note.owner = owner;
        note.type = type;
        note.origin = origin;
        note.subject = subject;
        note.created = System.currentTimeMillis() / 1000;
        notes.add(note);
    }

    private ObjectNode userData(User u) {
        ObjectNode data = NF.objectNode().put("guid", u.guid).put("display_name", u.displayName).put("avatar", u.avatar);
        ObjectNode identities = data.putObject("identities");
        for (Map.Entry<String, String> identity : u.identities.entrySet()) {
            identities.put(identity.getKey(), identity.getValue());
        }
        if (u.properties.size() > 0) {
            data.set("properties", u.properties.deepCopy());
        }
        return data;
    }

    /** The session shape: {"user":{"uri","data":{...user, "salt", "password"}}}. */
    private ObjectNode sessionData(User u) {
        ObjectNode user = userData(u).put("salt", u.salt).put("password", u.password);
        ObjectNode data = NF.objectNode();
        data.set("user", env("users/" + u.guid, user));
        return data;
    }

    private ObjectNode gameData(boolean forSession) {
        ObjectNode data = NF.objectNode().put("guid", appId).put("display_name", app.path("display_name").asText())
                .put("avatar", app.path("avatar").asText());
        if (forSession) {
            JsonNode developer = app.path("developer");
            data.set("developer", env("developers/" + developer.path("guid").asText(), developer));
            ArrayNode providers = data.putObject("invite_providers").putArray("data");
            for (JsonNode provider : app.path("invite_providers")) {
                providers.add(env("games/" + appId + "/invite_providers/" + provider.path("provider").asText(), provider));
            }
            for (String key : new String[]{"invite_image", "invite_subject", "invite_text", "analytics_disabled_events"}) {
                if (app.has(key)) {
                    data.set(key, app.get(key));
                }
            }
        }
        return data;
    }

    private ObjectNode activityData(Activity a, User me, boolean withComments) {
        ObjectNode data = NF.objectNode().put("guid", a.guid);
        data.set("author", entity(a.author, me));
        data.put("content", a.content).put("image", a.image).put("button_text", a.buttonText).put("action", a.action);
        ArrayNode tags = data.putArray("tags");
        for (String tag : a.tags) {
            tags.add(tag);
        }
        data.put("created_date", a.created).put("likes_count", a.likers.size()).put("comments_count", a.comments.size())
                .put("liked", me != null && a.likers.contains(me.guid));
        if (withComments) {
            ArrayNode comments = data.putObject("comments").putArray("data");
            for (Activity c : a.comments) {
                comments.add(env("activities/" + c.guid, activityData(c, me, false)));
            }
        }
        return data;
    }

    /** The envelope of a user, the app or an activity, by guid. */
    private ObjectNode entity(String guid, User me) {
        if (guid.equals(appId)) {
            return env("games/" + appId, gameData(false));
        } else if (users.containsKey(guid)) {
            return env("users/" + guid, userData(users.get(guid)));
        } else if (activities.containsKey(guid)) {
            return env("activities/" + guid, activityData(activities.get(guid), me, true));
        }
        throw new ApiError(404, "Unknown entity " + guid);
    }

    private User user(String guid) {
        User u = users.get(guid);
        if (u == null) {
            throw new ApiError(404, "No user " + guid);
        }
        return u;
    }

    private Activity activity(String guid) {
        Activity a = activities.get(guid);
        if (a == null) {
            throw new ApiError(404, "No activity " + guid);
        }
        return a;
    }

    private static User need(User me) {
        if (me == null) {
            throw new ApiError(401, "No known session user");
        }
        return me;
    }

    private static User self(User u, User me) {
        if (u != need(me)) {
            throw new ApiError(403, "Only the user itself may do this");
        }
        return u;
    }

    private ObjectNode record(String kind) {
        ObjectNode item = NF.objectNode();
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(item);
        return item;
    }

    /** Tags as a JSON array or a comma-separated string. */
    private static List<String> tags(JsonNode node) {
        List<String> tags = new ArrayList<>();
        Iterable<JsonNode> items = node.isArray() ? node : Collections.<JsonNode>emptyList();
        for (JsonNode item : items) {
            tags.add(item.asText().trim());
        }
        if (node.isTextual()) {
            for (String tag : node.asText().split(",")) {
                tags.add(tag.trim());
            }
        }
        tags.removeIf(String::isEmpty);
        return tags;
    }

    /** {"limit":[offset, count]}, by default the first 20. */
    private static <T> List<T> page(JsonNode b, List<T> all) {
        JsonNode limit = b.path("limit");
        int offset = Math.min(all.size(), Math.max(0, limit.path(0).asInt(0)));
        int count = Math.max(0, limit.has(1) ? limit.path(1).asInt() : 20);
        return all.subList(offset, Math.min(all.size(), offset + count));
    }

    static String text(JsonNode node, String key, String fallback) {
        JsonNode value = node == null ? null : node.get(key);
        return value == null || value.isNull() ? fallback : value.asText();
    }

    private static ObjectNode env(String uri, JsonNode data) {
        ObjectNode envelope = NF.objectNode().put("uri", uri);
        envelope.set("data", data);
        return envelope;
    }

    private static ObjectNode ok(int code, String uri, JsonNode data) {
        ObjectNode reply = NF.objectNode().put("responseCode", code);
        if (uri != null) {
            reply.put("uri", uri);
        }
        if (data != null) {
            reply.set("data", data);
        }
        return reply;
    }

    private static ObjectNode list(List<JsonNode> items) {
        ObjectNode reply = ok(200, null, null);
        ArrayNode data = reply.putArray("data");
        for (JsonNode item : items) {
            data.add(item);
        }
        return reply;
    }

    private static ObjectNode error(int code, String message) {
        return ok(code, null, null).put("errorCode", code).put("errorMessage", message);
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
