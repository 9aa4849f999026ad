// A stand-in for the app's backend, for runs and tests: the REST operations of app.api.service.ApiService and
// verification.ApiService and the socket.io namespaces /messenger and /user, all on one loopback port (the app
// derives the socket address from the REST one), working on in-memory state.
package stubs.server;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Run: StubServer [port].
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);
    private static final long DAY = 86_400_000L, ONLINE_MS = 10 * 60_000L, MODERATION_MS = 2_000L;
    /** A migration moves this many of the latest chats free; more takes premium. Each of its steps takes MIGRATION_STEP_MS. */
    private static final int FREE_CHATS = 10;
    private static final long MIGRATION_STEP_MS = 300L;
    /** PUT profile/me/{path} (and account/metric-units): "path:profile key[=body key]". */
    private static final String[] FIELDS = {"about:about", "birthday:birthday", "body-hair:body_hair=key", "build:build=key",
            "ethnicity:ethnicity=key", "facebook-username:facebook_username", "height:height", "hiv-status:hiv_status=value",
            "instagram-username:instagram_username", "last-tested:last_tested=value", "looking-for:looking_for=keys", "name:name",
            "relationship-status:relationship_status=key", "safer-sex-practices:safer_sex_practices=value",
            "sexual-health-strategy:sexual_health_strategy=value", "sexual-positions:sexual_positions=keys",
            "smart-photos:has_smart_photos=value", "testing-practices:testing_practices=key", "type:type=key", "username:username",
            "weight:weight", "invisible-mode:invisible_mode=value", "hide-age:hide_age=value", "hide-distance:hide_distance=value",
            "global-grid:show_global_grids=value", "stigma-free:stigma_free=value", "testing-reminder:testing_reminder=value",
            "dh-code:dh_code=value", "metric-units:metricUnits=value"};
    /** Profile keys another user sees. */
    private static final String[] PUBLIC = {"about", "type", "body_hair", "build", "ethnicity", "height", "weight", "hiv_status",
            "last_tested", "looking_for", "relationship_status", "safer_sex_practices", "sexual_health_strategy", "sexual_positions",
            "stigma_free", "testing_practices", "dh_code", "residence_label", "facebook_username", "instagram_username",
            "featuring", "verification"};
    private static final int[] POSE_COLOURS = {0x3F51B5, 0x009688, 0xFF9800};

    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>(), deletedTokens = new HashMap<>(), deletedEmails = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> uploadSigs = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>(), guestActivity = new ArrayList<>();
    private long nextId = 1;
    private volatile SocketIOServer io;
    private ScheduledExecutorService moderator;

    static final class Account {
        final long id, created = System.currentTimeMillis();
        long lastSeen = created, migrationStart, migrationEnd = created;
        String migration = "complete";
        String password, google, facebook, product, resetToken, review, pushToken, ageStatus = "not_required";
        Double lat, lon;
        boolean premium;
        int unseenVisitors, reported;
        long visitorsSeen;
        final JsonObject p = new JsonObject();
        final LinkedHashSet<Long> favorites = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(), granted = new LinkedHashSet<>();
        final Map<Long, String> notes = new HashMap<>();
        final LinkedHashMap<Long, Long> visits = new LinkedHashMap<>();
        final List<String> phrases = new ArrayList<>();
        final List<JsonObject> media = new ArrayList<>();

        Account(long id) {
            this.id = id;
        }
    }

    static final class Msg {
        final String id;
        final long from, to, at = System.currentTimeMillis();
        String type, text;
        JsonObject data;
        boolean read;

        Msg(String id, long from, long to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    /** An error answer: the status and the {"error": {...}} body the app reads (ErrorEntity). */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject error = new JsonObject();

        Fail(int status, String type, String message) {
            super(type);
            this.status = status;
            error.addProperty("type", type);
            error.addProperty("message", message);
        }

        Fail with(String key, JsonElement value) {
            error.add(key, value);
            return this;
        }
    }

    /** One request: what the handlers read from it. */
    final class Call {
        final String method, path, base;
        final Map<String, List<String>> query;
        final HttpHeaders headers;
        final byte[] raw;
        final List<Long> ids = new ArrayList<>();
        JsonElement body;

        Call(String method, String path, Map<String, List<String>> query, HttpHeaders headers, byte[] raw) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.raw = raw;
            this.base = "http://" + headers.get("Host", "localhost");
        }

        JsonElement json() {
            if (body == null) body = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return body;
        }

        JsonObject o() {
            return json().isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int fallback) {
            String v = q(name);
            return v == null ? fallback : Integer.parseInt(v);
        }

        Account account() {
            Long id = tokens.get(headers.get("Authorization", ""));
            Account a = id == null ? null : accounts.get(id);
            if (a != null) {
                a.lastSeen = System.currentTimeMillis();
                if (headers.get("product") != null) a.product = headers.get("product");
            }
            return a;
        }

        Account me() {
            Account a = account();
            if (a == null) throw new Fail(401, "InvalidAccessToken", "missing or unknown access token");
            return a;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://localhost:" + port);
    }

    /** Starts REST and socket.io on the loopback port (0: a free one) and returns the port. */
    public int start(int port) throws Exception {
        if (port == 0) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        Configuration c = new Configuration();
        c.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
        c.setPort(port);
        c.setAllowCustomRequests(true);
        c.setMaxHttpContentLength(32 << 20);
        c.setAuthorizationListener(h -> new AuthorizationResult(user(h.getSingleUrlParam("token")) != null));
        io = new SocketIOServer(c);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "rest", new SimpleChannelInboundHandler<FullHttpRequest>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
                        reply(ctx, req);
                    }
                });
            }
        });
        for (String name : new String[]{"/messenger", "/user"}) {
            SocketIONamespace ns = io.addNamespace(name);
            ns.addConnectListener(client -> {
                Account a = user(client.getHandshakeData().getSingleUrlParam("token"));
                if (a == null) client.disconnect();
                else client.joinRoom("u" + a.id);
            });
        }
        // The client sends ("typing", {isTyping, userId}) on "message"; the other user gets typing_message.
        io.getNamespace("/messenger").addMultiTypeEventListener("message", (client, args, ack) -> {
            if (args.size() < 2 || !"typing".equals(args.first())) return;
            synchronized (this) {
                Account a = user(client.getHandshakeData().getSingleUrlParam("token"));
                Map<?, ?> m = args.get(1);
                Account to = m.get("userId") instanceof Number ? accounts.get(((Number) m.get("userId")).longValue()) : null;
                if (a == null || to == null || !sees(a, to)) return;
                JsonObject data = new JsonObject();
                data.addProperty("isTyping", Boolean.TRUE.equals(m.get("isTyping")));
                data.addProperty("userId", a.id);
                emit("/messenger", to.id, "typing_message", wrap("data", data));
            }
        }, String.class, Map.class);
        moderator = Executors.newSingleThreadScheduledExecutor();
        io.start();
        return port;
    }

    /** Not synchronized: the server's threads may be waiting for the state's lock while it shuts them down. */
    public void stop() {
        SocketIOServer server = io;
        io = null;
        if (server != null) server.stop();
        if (moderator != null) moderator.shutdownNow();
    }

    private synchronized Account user(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    private void reply(ChannelHandlerContext ctx, FullHttpRequest req) {
        QueryStringDecoder q = new QueryStringDecoder(req.uri());
        Call call = new Call(req.method().name(), q.path().replaceAll("^/+|/+$", ""), q.parameters(), req.headers(), ByteBufUtil.getBytes(req.content()));
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Object out;
            synchronized (this) {
                out = call.path.startsWith("uploads/") || call.path.startsWith("verification/poses/") ? file(call) : route(call);
                // a change to the caller's own profile or photos reaches its app as the messenger socket's "profile", as a moderator's does
                Account me = call.method.equals("GET") || !call.path.matches("(profile/me|photos|account/(email|metric-units|notification-settings))(/.*)?") ? null : call.account();
                if (me != null) emit("/messenger", me.id, "profile", profile(me));
            }
            if (out instanceof byte[]) {
                bytes = (byte[]) out;
                type = call.path.endsWith(".png") ? "image/png" : call.path.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
            } else if (out instanceof Integer) {
                status = (Integer) out;
                bytes = new byte[0];
            } else if (out == null) {
                status = 204;
                bytes = new byte[0];
            } else {
                bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            bytes = GSON.toJson(wrap("error", f.error)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            bytes = GSON.toJson(wrap("error", new Fail(400, "BadRequest", String.valueOf(e)).error)).getBytes(StandardCharsets.UTF_8);
        }
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status), Unpooled.wrappedBuffer(bytes));
        if (bytes.length > 0) res.headers().set("Content-Type", type);
        res.headers().setInt("Content-Length", bytes.length);
        boolean keepAlive = HttpUtil.isKeepAlive(req);
        HttpUtil.setKeepAlive(res, keepAlive);
        if (keepAlive) ctx.writeAndFlush(res);
        else ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
    }

    private Object route(Call c) {
        StringBuilder key = new StringBuilder(c.method).append(' ');
        for (String part : c.path.split("/")) {
            if (part.matches("\\d+")) c.ids.add(Long.parseLong(part));
            key.append(part.matches("\\d+") ? "#" : part).append('/');
        }
        String k = key.substring(0, key.length() - 1);
        if (k.startsWith("GET encounters/grid/")) return grid(c.me(), c.path.substring(16), null, c);
        if (k.startsWith("PUT profile/me/") || k.equals("PUT account/metric-units")) {
            String field = c.path.substring(c.path.lastIndexOf('/') + 1);
            for (String row : FIELDS) if (row.startsWith(field + ":")) return setField(c.me(), row.substring(field.length() + 1), c.o());
        }
        Account me;
        switch (k) {
            // auth
            case "POST auth/sign-in": return signIn(c);
            case "POST auth/sign-up": return signUp(c);
            case "POST auth/google": return google(c);
            case "GET auth/account": return checkAccount(c.q("userdata"));
            case "GET auth/email": return wrap("hasEmail", byEmail(c.q("email")) != null);
            case "POST auth/guest-activity": guestActivity.add(c.o()); return null;
            case "POST auth/password-reset": return resetPassword(s(c.o(), "email"));
            // account
            case "PUT account/password": me = c.me();
                if (!Objects.equals(me.password, s(c.o(), "old_password"))) throw new Fail(400, "InvalidPassword", "wrong password");
                if (blank(s(c.o(), "new_password"))) throw new Fail(400, "InvalidPassword", "empty password");
                me.password = s(c.o(), "new_password");
                return null;
            case "PUT account/email": return changeEmail(c.me(), c.o());
            case "DELETE account": deleteAccount(c.me(), s(c.o(), "reason")); return null;
            case "POST account/activity": c.me().lastSeen = 0; return null;
            case "PUT account/notification-settings": c.me().p.add("notification_settings", c.o()); return null;
            case "GET account/behavior": return behavior(c.me());
            // the age check: asked of accounts placed where the law requires one (here Great Britain), until verified
            case "GET account/age-verification": me = c.me();
                JsonObject age = new JsonObject();
                age.addProperty("requiresVerification", ageCheck(me));
                age.addProperty("status", ageCheck(me) && "not_required".equals(me.ageStatus) ? "age_assurance_required" : me.ageStatus);
                return age;
            case "POST account/age-verification/id-upload": me = c.me();
                uploaded(s(c.o(), "photo_url"));
                me.ageStatus = "id_under_review";
                moderate(me, a -> a.ageStatus = "verified");
                return null;
            case "POST app/settings": return appSettings(c.account(), c.o());
            case "POST app/review": me = c.me(); me.review = s(c.o(), "answer"); return null;
            // my profile
            case "GET profile/me": return profile(c.me());
            case "POST profile/me/featuring": return requestFeaturing(c.me());
            case "POST profile/me/facebook": return connectFacebook(c.me(), s(c.o(), "access_token"));
            case "DELETE profile/me/last-tested": c.me().p.remove("last_tested"); return null;
            case "PUT profile/me/location": position(c.me(), c.o()); return null;
            case "POST support": c.me(); return null;
            case "PUT profile/me/preferred-age-range": me = c.me();
                me.p.add("preferred_min_age", c.o().get("min"));
                me.p.add("preferred_max_age", c.o().get("max"));
                return null;
            case "PUT profile/me/residence": me = c.me();
                me.p.add("residence_latitude", c.o().get("latitude"));
                me.p.add("residence_longitude", c.o().get("longitude"));
                me.p.add("residence_label", c.o().get("label"));
                return null;
            case "POST profile/me/filters": return saveFilter(c.me(), c.o());
            case "DELETE profile/me/filters/#": me = c.me();
                if (!removeIf(me.p.getAsJsonArray("filters"), f -> c.ids.get(0).equals(l(f, "id")))) throw new Fail(404, "NotFound", "no such filter");
                return null;
            // photos
            case "GET photos/upload-url": return wrap("sas_url", uploadUrl(c));
            case "POST photos": return addPhoto(c.me(), c.o());
            case "DELETE photos/#": me = c.me(); photo(me, c.ids.get(0)); removeIf(photos(me), p -> c.ids.get(0).equals(l(p, "id"))); return null;
            case "PUT photos/#/private": photo(c.me(), c.ids.get(0)).addProperty("private", true); return null;
            case "PUT photos/#/public": photo(c.me(), c.ids.get(0)).addProperty("private", false); return null;
            case "PUT photos/order": return reorderPhotos(c.me(), c.o().getAsJsonArray("ids"));
            case "DELETE photos/private": return deletePrivatePhotos(c.me(), c.o().getAsJsonArray("photo_ids"));
            case "GET profile_verification/photo": return verification(c);
            case "POST profile_verification/photo": return submitVerification(c.me(), c.o());
            // users
            case "GET users/#": me = c.me(); return user(other(me, c.ids.get(0)), me);
            case "POST users/#/visit": return visit(c.me(), other(c.me(), c.ids.get(0)));
            case "GET users/search": return search(c.me(), c.q("query"), c.q("type"));
            case "POST users/#/block": return block(c.me(), other(c.me(), c.ids.get(0)));
            case "DELETE users/#/block": c.me().blocked.remove(c.ids.get(0)); return null;
            case "DELETE users/blocked": c.me().blocked.clear(); return null;
            case "GET users/blocked": return grid(c.me(), "blocked", null, c);
            case "PUT users/#/favorite": me = c.me();
                long fav = other(me, c.ids.get(0)).id;
                if (b(c.o(), "value")) me.favorites.add(fav);
                else me.favorites.remove(fav);
                return null;
            case "PUT users/#/note": me = c.me(); me.notes.put(other(me, c.ids.get(0)).id, s(c.o(), "value")); return null;
            case "DELETE users/#/note": c.me().notes.remove(c.ids.get(0)); return null;
            case "PUT users/#/private-photo-access": return setAccess(c.me(), other(c.me(), c.ids.get(0)), b(c.o(), "value"));
            case "POST users/#/private-photo-access/status": me = c.me();
                Account owner = c.ids.get(0) == me.id ? me : other(me, c.ids.get(0));
                return wrap("has_private_photo_access", owner.granted.contains(l(c.o(), "user_id")));
            case "DELETE users/private-photo-access": me = c.me();
                for (Long id : new ArrayList<>(me.granted)) if (accounts.containsKey(id)) setAccess(me, accounts.get(id), false);
                me.granted.clear();
                return null;
            case "GET users/private-photo-access/received": return grid(c.me(), "albums_received", null, c);
            case "GET users/private-photo-access/sent": return grid(c.me(), "albums_unlocked_for", null, c);
            case "POST reports": return report(c.me(), c.o());
            // grids
            case "POST encounters/nearby": return grid(c.me(), "nearby", c.o(), c);
            case "POST encounters/discover": return grid(c.me(), "discover", c.o(), c);
            case "GET users/favorites": return grid(c.me(), "favorite", null, c);
            case "GET visitors": return grid(c.me(), "visitor", null, c);
            case "PATCH visitors": me = c.me(); me.unseenVisitors = Math.max(0, c.o().get("unseenCount").getAsInt());
                me.visitorsSeen = System.currentTimeMillis();
                return null;
            // chat
            case "GET chat/phrases": return wrap("phrases", GSON.toJsonTree(c.me().phrases));
            case "PUT chat/phrases": me = c.me();
                me.phrases.clear();
                for (JsonElement e : c.o().getAsJsonArray("phrases")) me.phrases.add(e.getAsString());
                return null;
            case "GET chats": return chats(c.me(), c.qi("offset", 0), c.qi("limit", 50));
            case "GET chats/#/messages": return messages(c.me(), other(c.me(), c.ids.get(0)), c.qi("offset", 0), c.qi("limit", 50));
            case "POST chat/messages": return send(c.me(), c.o());
            case "PUT chat/messages/read": readAll(c.me(), null); return null;
            // the recipient opened an expiring photo: it no longer expires, for both sides
            case "PUT chat/messages/viewed": me = c.me();
                for (Msg m : messages) if (m.id.equals(c.q("id")) && m.to == me.id && m.data != null) m.data.addProperty("expiring", false);
                return null;
            case "GET chat/media": return c.me().media;
            case "DELETE chat/media": return deleteMedia(c.me(), c.json());
            case "GET chat/migration": return migration(c.me());
            case "POST chat/migration": return migrate(c.me(), i(c.o(), "action"));
            // for runs and tests: the account's chats must be migrated before it goes on
            case "POST chat/migration/pending": c.me().migration = "pending"; return null;
            // premium: read from the account; purchases are never validated here
            case "GET premium": JsonObject premium = wrap("premium", c.me().premium);
                for (String period : new String[]{"monthly", "quarterly", "yearly"}) premium.addProperty("subscription_android_" + period, "premium_" + period);
                return premium;
            case "POST premium": c.me();
                throw new Fail(400, "InvalidPurchase", "purchases cannot be validated by this server");
            // push: the device's FCM token with the notification hub; one registration per account
            case "POST push/registrations": me = c.me(); me.pushToken = s(c.o(), "token");
                return wrap("registration_id", "nh-" + me.id);
        }
        throw new Fail(404, "NotFound", k);
    }

    // ---- accounts

    private JsonObject signUp(Call c) {
        JsonObject b = c.o();
        String email = s(b, "email");
        if (blank(email) || !email.contains("@")) throw new Fail(400, "InvalidEmail", "email required");
        if (blank(s(b, "password"))) throw new Fail(400, "InvalidPassword", "password required");
        if (byEmail(email) != null) throw new Fail(409, "EmailExists", "email taken");
        Account a = create(b, birthday(s(b, "birthday")));
        a.password = s(b, "password");
        a.p.addProperty("email", email);
        return membership(a, true);
    }

    private Account create(JsonObject b, String birthday) {
        if (birthday != null && age(birthday) < 18) throw new Fail(400, "UserUnderage", "under 18");
        Account a = new Account(nextId++);
        a.p.addProperty("id", a.id);
        a.p.addProperty("name", s(b, "name"));
        a.p.addProperty("about", s(b, "about"));
        a.p.addProperty("birthday", birthday);
        a.p.addProperty("type", s(b, "type"));
        a.p.addProperty("metricUnits", b(b, "metric_units"));
        a.p.addProperty("show_global_grids", true);
        a.p.add("photos", new JsonArray());
        a.p.add("verification", wrap("photo", GSON.toJsonTree("NONE")));
        a.p.add("filters", new JsonArray());
        JsonObject n = new JsonObject();
        for (String k : "text remote relationship photo instagram feeling location birthday market shoutout".split(" ")) n.addProperty(k, true);
        a.p.add("notification_settings", n);
        accounts.put(a.id, a);
        return a;
    }

    private JsonObject membership(Account a, boolean isNew) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a.id);
        a.lastSeen = System.currentTimeMillis();
        JsonObject o = new JsonObject(), risk = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("access_token", token);
        o.addProperty("is_new_user", isNew);
        o.addProperty("admin", false);
        o.addProperty("is_unverified", false);
        o.addProperty("is_elligible_for_introductory_offer", false);
        Long age = age(a);
        o.addProperty("age", age == null ? 0 : age);
        o.addProperty("has_photo", photos(a).size() > 0);
        o.addProperty("has_premium", a.premium);
        o.addProperty("has_instagram", s(a.p, "instagram_username") != null);
        risk.add("reasons", new JsonArray());
        risk.addProperty("score", 0);
        o.add("riskAnalysis", risk);
        return o;
    }

    private JsonObject signIn(Call c) {
        JsonObject b = c.o();
        String email = s(b, "email"), username = s(b, "username");
        Account a = email != null ? byEmail(email) : find(u -> username != null && username.equalsIgnoreCase(s(u.p, "username")));
        if (a == null && email != null && deletedEmails.containsKey(email.toLowerCase(Locale.ROOT))) {
            throw new Fail(401, "deletedAccountLogin", "account deleted").with("reasonDeletion", GSON.toJsonTree("user"))
                    .with("userId", GSON.toJsonTree(deletedEmails.get(email.toLowerCase(Locale.ROOT))));
        }
        if (a == null || a.password == null || !a.password.equals(s(b, "password"))) throw new Fail(401, "InvalidCredentials", "wrong email or password");
        position(a, b);
        return membership(a, false);
    }

    /** The sign-in stand-in's token names the account by its value; a first sign-in creates it. */
    private JsonObject google(Call c) {
        JsonObject b = c.o();
        String token = s(b, "token");
        if (blank(token)) throw new Fail(401, "InvalidAccessToken", "token required");
        // Only the token's exact string is compared, and nothing here ever asks Google about it,
        // so any non-blank value signs in or creates an account. This is unlike Google Sign-In,
        // whose ID tokens are signed JWTs checked against Google's public keys.
        Account a = find(u -> token.equals(u.google));
        if (a != null) return membership(a, false);
        JsonArray missing = new JsonArray();
        for (String k : new String[]{"name", "birthday", "type"}) if (blank(s(b, k))) missing.add(k);
        if (missing.size() > 0) throw new Fail(400, "RequiredValues", "values required").with("required_values", missing);
        a = create(b, birthday(s(b, "birthday")));
        a.google = token;
        return membership(a, true);
    }

    private Object checkAccount(String token) {
        if (token != null && deletedTokens.containsKey(token)) {
            throw new Fail(404, "deletedAccountLogin", "account deleted").with("reasonDeletion", GSON.toJsonTree("user"))
                    .with("userId", GSON.toJsonTree(deletedTokens.get(token)));
        }
        if (user(token) == null) throw new Fail(401, "InvalidAccessToken", "unknown token");
        return null;
    }

    private Object resetPassword(String email) {
        Account a = byEmail(email);
        if (a == null) throw new Fail(404, "EmailNotFound", "no account with this email");
        a.resetToken = UUID.randomUUID().toString();
        System.out.println("password reset for " + email + ": u=" + a.id + " t=" + a.resetToken);
        return null;
    }

    private Object changeEmail(Account me, JsonObject b) {
        String email = s(b, "email");
        if (!Objects.equals(me.password, s(b, "password"))) throw new Fail(400, "InvalidPassword", "wrong password");
        if (blank(email) || !email.contains("@")) throw new Fail(400, "InvalidEmail", "email required");
        Account other = byEmail(email);
        if (other != null && other != me) throw new Fail(409, "EmailExists", "email taken");
        me.p.addProperty("email", email);
        return null;
    }

    private void deleteAccount(Account me, String reason) {
        accounts.remove(me.id);
        tokens.entrySet().removeIf(e -> {
            if (e.getValue() == me.id) deletedTokens.put(e.getKey(), me.id);
            return e.getValue() == me.id;
        });
        if (s(me.p, "email") != null) deletedEmails.put(s(me.p, "email").toLowerCase(Locale.ROOT), me.id);
        for (Account other : accounts.values()) deleteChat(me.id, other.id);
        System.out.println("account " + me.id + " deleted: " + reason);
    }

    private JsonObject behavior(Account me) {
        String status = s(me.p, "photo_verification_status2");
        boolean flagged = me.reported > 0 && !"verified".equals(status);
        JsonObject o = new JsonObject();
        o.addProperty("behavior", flagged ? "bad" : "good");
        o.addProperty("photo_verification_status", "waiting".equals(status) ? "waiting" : flagged ? "required" : "not_required");
        return o;
    }

    private JsonObject appSettings(Account me, JsonObject b) {
        JsonObject o = new JsonObject();
        JsonArray tabs = new JsonArray();
        for (String t : new String[]{"nearby", "global", "new", "hot", "featured", "discover"}) {
            if (!t.equals("global") || me == null || b(me.p, "show_global_grids")) tabs.add(t);
        }
        if (me != null) position(me, b);
        o.addProperty("shouldReview", me != null && me.review == null);
        o.addProperty("isGratedPhoto", me != null && find(u -> u.granted.contains(me.id)) != null);
        o.add("gridTabs", tabs);
        return o;
    }

    /** The account's migration state; a pending one offers its choices, counted from the account's chats. */
    private JsonObject migration(Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("status", me.migration);
        if (me.migrationStart > 0) o.addProperty("started_at", ISO.format(Instant.ofEpochMilli(me.migrationStart)));
        if (me.migration.equals("complete")) o.addProperty("completed_at", ISO.format(Instant.ofEpochMilli(me.migrationEnd)));
        if (!me.migration.equals("pending")) return o;
        int total = chats(me, 0, Integer.MAX_VALUE).size();
        JsonObject options = new JsonObject();
        JsonArray choices = new JsonArray();
        for (int value : total > FREE_CHATS ? new int[]{FREE_CHATS, total} : new int[]{total}) {
            JsonObject choice = new JsonObject();
            choice.addProperty("value", value);
            choice.addProperty("label", value <= FREE_CHATS || me.premium ? "free" : "premium");
            choices.add(choice);
        }
        options.addProperty("total_chats", total);
        options.add("options", choices);
        o.add("migration_options", options);
        return o;
    }

    /** Moves the latest chats the action names, one step at a time, each told on migration_progress; older chats are removed. */
    private Object migrate(Account me, int action) {
        if (!me.migration.equals("pending")) throw new Fail(409, "MigrationNotPending", "no migration pending");
        List<Long> peers = chats(me, 0, Integer.MAX_VALUE).stream().map(chat -> Long.parseLong(s(chat, "id"))).collect(Collectors.toList());
        int kept = Math.min(Math.max(action, 0), peers.size());
        me.migration = "started";
        me.migrationStart = System.currentTimeMillis();
        progress(me, "Loading chats", 0, kept);
        for (int i = 1; i <= kept + 2; i++) {
            int step = i;
            moderator.schedule(() -> {
                synchronized (this) {
                    if (accounts.get(me.id) != me) return;
                    if (step <= kept) progress(me, "Loading messages", step, kept);
                    else if (step == kept + 1) progress(me, "Loading media", kept, kept);
                    else {
                        for (Long peer : peers.subList(kept, peers.size())) deleteChat(me.id, peer);
                        me.migration = "complete";
                        me.migrationEnd = System.currentTimeMillis();
                        progress(me, "", kept, kept);
                    }
                }
            }, step * MIGRATION_STEP_MS, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    private void progress(Account me, String message, int current, int total) {
        JsonObject o = migration(me);
        o.addProperty("type", "migration");
        o.addProperty("message", message);
        o.addProperty("current", current);
        o.addProperty("total", total);
        emit("/messenger", me.id, "migration_progress", wrap("data", o));
    }

    // ---- my profile

    private JsonObject profile(Account a) {
        JsonObject o = a.p.deepCopy();
        o.addProperty("age", age(a));
        return o;
    }

    private Object setField(Account me, String row, JsonObject b) {
        String[] kv = row.split("=");
        JsonElement v = b.get(kv.length > 1 ? kv[1] : kv[0]);
        if (kv[0].equals("username")) {
            String name = v == null || v.isJsonNull() ? null : v.getAsString();
            if (name != null && find(u -> u != me && name.equalsIgnoreCase(s(u.p, "username"))) != null) {
                throw new Fail(409, "UsernameAlreadyExists", "username taken");
            }
        }
        // the height sheet's "clear" sends -1: no height
        if (kv[0].equals("height") && v != null && v.getAsInt() == -1) v = JsonNull.INSTANCE;
        if (kv[0].equals("birthday")) v = GSON.toJsonTree(birthday(s(b, "birthday")));
        if (kv[0].equals("birthday") && !v.isJsonNull() && age(v.getAsString()) < 18) throw new Fail(400, "UserUnderage", "under 18");
        me.p.add(kv[0], v);
        return null;
    }

    private Object requestFeaturing(Account me) {
        if (photos(me).asList().stream().allMatch(p -> b(p.getAsJsonObject(), "private"))) {
            throw new Fail(400, "ProfilePhotoRequired", "a public photo is required");
        }
        me.p.addProperty("featuring", "waiting");
        moderate(me, a -> a.p.addProperty("featuring", "approved"));
        return null;
    }

    private JsonObject connectFacebook(Account me, String token) {
        if (blank(token)) throw new Fail(400, "FacebookPermission", "access token required");
        if (find(u -> u != me && token.equals(u.facebook)) != null) throw new Fail(409, "FacebookAlreadyLinked", "linked to another account");
        // The access token is stored as it is and returned as facebook_id, and Facebook is never
        // called. The Graph API would resolve a token to the user's own id, so two accounts clash
        // here only when they send the identical token string.
        me.facebook = token;
        return wrap("facebook_id", token);
    }

    private Object saveFilter(Account me, JsonObject f) {
        JsonArray filters = me.p.getAsJsonArray("filters");
        Long id = l(f, "id");
        if (id == null || !removeIf(filters, old -> id.equals(l(old, "id")))) f.addProperty("id", nextId++);
        filters.add(f);
        return null;
    }

    private String uploadUrl(Call c) {
        String type = String.valueOf(c.q("contentType"));
        String name = UUID.randomUUID() + (type.endsWith("png") ? ".png" : type.startsWith("video") ? ".mp4" : ".jpg");
        String sig = UUID.randomUUID().toString().replace("-", "");
        uploadSigs.put(name, sig);
        return c.base + "/uploads/" + name + "?sig=" + sig;
    }

    /** Pre-signed uploads (PUT with the URL's sig), the stored files, and the verification poses. */
    private Object file(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (c.path.startsWith("verification/poses/") && c.method.equals("GET")) return pose(name);
        if (c.method.equals("PUT")) {
            if (c.q("sig") == null || !c.q("sig").equals(uploadSigs.get(name))) throw new Fail(403, "InvalidSignature", "bad upload signature");
            files.put(name, c.raw);
            uploadSigs.remove(name);
            return 201;
        }
        if (!c.method.equals("GET") || !files.containsKey(name)) throw new Fail(404, "NotFound", name);
        return files.get(name);
    }

    private byte[] pose(String name) {
        int n = Integer.parseInt(name.replaceAll("\\D", "")) % POSE_COLOURS.length;
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 90; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, POSE_COLOURS[n]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The stored file that an upload URL (query dropped) names. */
    private String uploaded(String url) {
        String name = url == null ? "" : url.replaceAll("\\?.*", "").replaceAll(".*/uploads/", "");
        if (!files.containsKey(name)) throw new Fail(400, "NotUploaded", "no uploaded file at " + url);
        return name;
    }

    private Object addPhoto(Account me, JsonObject b) {
        String url = s(b, "photo_url").replaceAll("\\?.*", ""), name = uploaded(url), base = url.substring(0, url.lastIndexOf('/') + 1);
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("private", b(b, "private"));
        p.addProperty("accessible", true);
        p.addProperty("full", base + crop(name, b.getAsJsonObject("hd"), "-hd"));
        p.addProperty("square", base + crop(name, b.getAsJsonObject("square"), "-square"));
        photos(me).add(p);
        return null;
    }

    /** The uploaded image cut to the box the app chose; the whole image when it can't be read. */
    private String crop(String name, JsonObject box, String suffix) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(files.get(name)));
            int x = Math.max(0, i(box, "top_left_x")), y = Math.max(0, i(box, "top_left_y"));
            int w = Math.min(i(box, "width"), img.getWidth() - x), h = Math.min(i(box, "height"), img.getHeight() - y);
            String format = name.endsWith(".png") ? "png" : "jpg", cut = name.replaceAll("\\.\\w+$", "") + suffix + "." + format;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (w <= 0 || h <= 0 || !ImageIO.write(img.getSubimage(x, y, w, h), format, out)) return name;
            files.put(cut, out.toByteArray());
            return cut;
        } catch (Exception e) {
            return name;
        }
    }

    private JsonObject photo(Account me, long id) {
        for (JsonElement p : photos(me)) if (l(p.getAsJsonObject(), "id") == id) return p.getAsJsonObject();
        throw new Fail(404, "NotFound", "no such photo");
    }

    private Object reorderPhotos(Account me, JsonArray ids) {
        JsonArray ordered = new JsonArray(), old = photos(me);
        for (JsonElement id : ids) for (JsonElement p : old) if (id.getAsLong() == l(p.getAsJsonObject(), "id")) ordered.add(p);
        for (JsonElement p : old) if (!ordered.contains(p)) ordered.add(p);
        me.p.add("photos", ordered);
        return null;
    }

    private JsonObject deletePrivatePhotos(Account me, JsonArray ids) {
        JsonArray deleted = new JsonArray();
        removeIf(photos(me), p -> {
            boolean gone = b(p, "private") && ids.contains(p.get("id"));
            if (gone) deleted.add(p.get("id"));
            return gone;
        });
        return wrap("photo_ids", deleted);
    }

    private JsonObject verification(Call c) {
        c.me();
        JsonObject o = new JsonObject();
        JsonArray images = new JsonArray();
        for (int n = 1; n <= POSE_COLOURS.length; n++) {
            JsonObject img = new JsonObject();
            img.addProperty("id", n);
            img.addProperty("image_url", c.base + "/verification/poses/" + n + ".png");
            images.add(img);
        }
        o.add("images", images);
        o.addProperty("sas_url", uploadUrl(c));
        return o;
    }

    private Object submitVerification(Account me, JsonObject b) {
        uploaded(s(b, "photo_url"));
        me.p.addProperty("photo_verification_status2", "waiting");
        me.p.add("verification", wrap("photo", GSON.toJsonTree("waiting")));
        if (ageCheck(me)) me.ageStatus = "waiting";
        moderate(me, a -> {
            if ("waiting".equals(a.ageStatus)) a.ageStatus = "verified";
            a.p.addProperty("photo_verification_status2", "verified");
            a.p.add("verification", wrap("photo", GSON.toJsonTree("approved")));
        });
        return null;
    }

    /** What a moderator decides, a moment later; the user's sockets are told to reload the profile. */
    private void moderate(Account me, java.util.function.Consumer<Account> decision) {
        moderator.schedule(() -> {
            synchronized (this) {
                if (accounts.get(me.id) != me) return;
                decision.accept(me);
                emit("/user", me.id, "refresh_me_profile", wrap("id", me.id));
                emit("/messenger", me.id, "profile", profile(me));
            }
        }, MODERATION_MS, TimeUnit.MILLISECONDS);
    }

    // ---- people

    /** Another account that the user may reach: unknown or blocked either way is "not found". */
    private Account other(Account me, long id) {
        Account u = accounts.get(id);
        if (u == null || !sees(me, u)) throw new Fail(404, "UserNotFound", "no such user");
        return u;
    }

    private boolean sees(Account me, Account u) {
        return u != me && !me.blocked.contains(u.id) && !u.blocked.contains(me.id);
    }

    private JsonObject user(Account u, Account viewer) {
        JsonObject o = new JsonObject(), social = new JsonObject();
        for (String k : PUBLIC) if (u.p.has(k)) o.add(k, u.p.get(k));
        o.addProperty("id", u.id);
        o.addProperty("display_name", s(u.p, "name"));
        if (!b(u.p, "hide_age")) o.addProperty("age", age(u));
        o.addProperty("is_online", online(u));
        o.addProperty("is_new_user", u.created > System.currentTimeMillis() - 7 * DAY);
        o.addProperty("is_favorite", viewer.favorites.contains(u.id));
        o.add("photos", photosFor(u, viewer));
        o.add("instagram_photos", new JsonArray());
        social.addProperty("instagram_name", s(u.p, "instagram_username"));
        o.add("social", social);
        o.addProperty("note", viewer.notes.get(u.id));
        Double m = metres(position(viewer), u);
        if (m != null && !b(u.p, "hide_distance")) o.addProperty("distance", Math.round(m));
        return o;
    }

    /** The owner's photos as the viewer may see them: a private one without granted access has no URLs. */
    private JsonArray photosFor(Account u, Account viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : photos(u)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            boolean open = !b(p, "private") || u == viewer || u.granted.contains(viewer.id);
            p.addProperty("accessible", open);
            if (!open) {
                p.remove("full");
                p.remove("square");
            }
            out.add(p);
        }
        return out;
    }

    private boolean online(Account u) {
        SocketIOServer server = io;
        return System.currentTimeMillis() - u.lastSeen < ONLINE_MS
                || server != null && !server.getNamespace("/messenger").getRoomOperations("u" + u.id).getClients().isEmpty();
    }

    private int popularity(Account u) {
        return u.visits.size() + (int) accounts.values().stream().filter(a -> a.favorites.contains(u.id)).count();
    }

    /** A page of users: one grid type, built from the other accounts, the filter and the distance. */
    private JsonObject grid(Account me, String type, JsonObject filter, Call c) {
        double[] from = filter != null && d(filter, "latitude") != null && d(filter, "longitude") != null
                ? new double[]{d(filter, "latitude"), d(filter, "longitude")} : position(me);
        List<Account> list;
        switch (type) {
            case "favorite": list = people(me, reversed(me.favorites)); break;
            case "visitor": list = people(me, reversed(me.visits.keySet())); break;
            case "albums_unlocked_for": list = people(me, reversed(me.granted)); break;
            case "albums_received": list = others(me, u -> u.granted.contains(me.id)); break;
            case "blocked": list = reversed(me.blocked).stream().map(accounts::get).filter(Objects::nonNull).collect(Collectors.toList()); break;
            case "nearby": case "global": case "new": case "hunted": case "featured": case "discover":
                list = others(me, u -> !b(u.p, "invisible_mode") && matches(u, me, filter, from));
                Comparator<Account> recent = Comparator.comparingLong(u -> -u.lastSeen);
                if (type.equals("nearby")) list.sort(Comparator.comparingDouble(u -> Optional.ofNullable(metres(from, u)).orElse(Double.MAX_VALUE)));
                if (type.equals("global") || type.equals("discover")) list.sort(recent);
                if (type.equals("discover")) list.removeIf(u -> me.favorites.contains(u.id));
                if (type.equals("new")) list.removeIf(u -> u.created < System.currentTimeMillis() - 7 * DAY);
                if (type.equals("new")) list.sort(Comparator.comparingLong(u -> -u.created));
                // the Hot tab's grid: the most visited and favourited first
                if (type.equals("hunted")) list.removeIf(u -> popularity(u) == 0);
                if (type.equals("hunted")) list.sort(Comparator.comparingInt(u -> -popularity(u)));
                if (type.equals("featured")) list.removeIf(u -> !"approved".equals(s(u.p, "featuring")));
                break;
            default: throw new Fail(404, "NotFound", "no grid " + type);
        }
        int offset = Math.min(c.qi("offset", 0), list.size()), limit = c.qi("limit", 50);
        JsonArray page = new JsonArray();
        for (Account u : list.subList(offset, Math.min(list.size(), offset + limit))) page.add(user(u, me));
        JsonObject o = new JsonObject();
        o.add("encounters", page);
        o.addProperty("total_count", list.size());
        o.addProperty("total_users", others(me, u -> !b(u.p, "invisible_mode")).size());
        o.addProperty("new_count", me.unseenVisitors);
        o.addProperty("unread_count", unread(me, null));
        return o;
    }

    private List<Account> others(Account me, Predicate<Account> test) {
        return accounts.values().stream().filter(u -> sees(me, u) && test.test(u)).collect(Collectors.toList());
    }

    private List<Account> people(Account me, List<Long> ids) {
        return ids.stream().map(accounts::get).filter(u -> u != null && sees(me, u)).collect(Collectors.toList());
    }

    /** The saved filter (FilterSettingsEntity) against one user; unset criteria let everyone through. */
    private boolean matches(Account u, Account me, JsonObject f, double[] from) {
        if (f == null) return true;
        Double m = metres(from, u), max = d(f, "distance");
        if (max != null && m != null && m > max) return false;
        Long age = age(u);
        boolean preferred = b(f, "preferred_age_range");
        Double lo = preferred ? d(me.p, "preferred_min_age") : d(f, "min_age"), hi = preferred ? d(me.p, "preferred_max_age") : d(f, "max_age");
        if (age != null && (lo != null && age < lo || hi != null && age > hi)) return false;
        for (String k : new String[]{"type", "ethnicity", "build", "body_hair", "hiv_status", "safer_sex_practices"}) {
            JsonArray allowed = f.has(k) && f.get(k).isJsonArray() ? f.getAsJsonArray(k) : null;
            if (allowed != null && allowed.size() > 0 && !allowed.contains(u.p.get(k))) return false;
        }
        for (String k : new String[]{"sexual_positions", "looking_for"}) {
            JsonArray wanted = f.has(k) && f.get(k).isJsonArray() ? f.getAsJsonArray(k) : null;
            JsonArray has = u.p.has(k) && u.p.get(k).isJsonArray() ? u.p.getAsJsonArray(k) : new JsonArray();
            if (wanted != null && wanted.size() > 0 && wanted.asList().stream().noneMatch(has::contains)) return false;
        }
        for (String k : new String[]{"weight", "height"}) {
            Double v = d(u.p, k), min = d(f, k + "_min"), top = d(f, k + "_max");
            if (v != null && (min != null && v < min || top != null && v > top)) return false;
        }
        if (b(f, "stigma_free") && !b(u.p, "stigma_free") || b(f, "dh_code") && !b(u.p, "dh_code")) return false;
        if (b(f, "active") && !online(u)) return false;
        if (b(f, "public_photos") && photos(u).asList().stream().allMatch(p -> b(p.getAsJsonObject(), "private"))) return false;
        if (b(f, "new_users") && u.created < System.currentTimeMillis() - 7 * DAY) return false;
        return !b(f, "top_users") || popularity(u) > 0;
    }

    private Object visit(Account me, Account u) {
        if (b(me.p, "invisible_mode")) return null;
        Long before = u.visits.remove(me.id);
        u.visits.put(me.id, System.currentTimeMillis());
        // a new visitor, or one seen before: a second look before the user has seen him adds none
        if (before == null || before <= u.visitorsSeen) u.unseenVisitors++;
        JsonObject data = new JsonObject();
        data.addProperty("visitorId", me.id);
        data.addProperty("unseenCount", u.unseenVisitors);
        emit("/user", u.id, "user_visitor", wrap("data", data));
        return null;
    }

    private JsonObject search(Account me, String query, String type) {
        String q = String.valueOf(query).trim();
        Account found = find(u -> sees(me, u) && ("id".equals(type) ? q.equals(String.valueOf(u.id))
                : "email".equals(type) ? q.equalsIgnoreCase(s(u.p, "email")) : q.equalsIgnoreCase(s(u.p, "username"))));
        if (found == null && !"id".equals(type) && !"email".equals(type)) {
            found = find(u -> sees(me, u) && s(u.p, "name") != null && s(u.p, "name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)));
        }
        if (found == null) throw new Fail(404, "UserNotFound", "no user matches " + q);
        return user(found, me);
    }

    private Object block(Account me, Account u) {
        me.blocked.add(u.id);
        me.favorites.remove(u.id);
        u.favorites.remove(me.id);
        me.granted.remove(u.id);
        u.granted.remove(me.id);
        deleteChat(me.id, u.id);
        return null;
    }

    private Object setAccess(Account me, Account u, boolean granted) {
        if (granted) me.granted.add(u.id);
        else me.granted.remove(u.id);
        JsonObject data = new JsonObject(), meta = new JsonObject(), o = new JsonObject();
        data.addProperty("isPrivate", granted);
        meta.addProperty("senderId", me.id);
        meta.addProperty("receiverId", u.id);
        o.add("data", data);
        o.add("meta", meta);
        emit("/user", u.id, "granted_access_private_photos", o);
        return null;
    }

    private Object report(Account me, JsonObject b) {
        Account u = other(me, l(b, "reported_user_id"));
        u.reported++;
        b.addProperty("reporter_id", me.id);
        reports.add(b);
        return null;
    }

    // ---- chat: a chat is named, for each side, by the other user's id

    private List<Msg> between(long a, long b) {
        return messages.stream().filter(m -> m.from == a && m.to == b || m.from == b && m.to == a).collect(Collectors.toList());
    }

    private int unread(Account me, Long from) {
        return (int) messages.stream().filter(m -> m.to == me.id && !m.read && (from == null || m.from == from)).count();
    }

    private JsonObject msg(Msg m, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("chatId", String.valueOf(m.from == viewer ? m.to : m.from));
        o.addProperty("status", "sent");
        o.addProperty("state", m.read ? "read" : "unread");
        o.addProperty("senderUserId", m.from);
        o.addProperty("type", m.type);
        o.addProperty("createdAt", ISO.format(Instant.ofEpochMilli(m.at)));
        o.addProperty("text", m.text);
        o.add("data", m.data);
        return o;
    }

    private JsonObject chat(Account me, Account u) {
        List<Msg> ms = between(me.id, u.id);
        Msg last = ms.isEmpty() ? null : ms.get(ms.size() - 1);
        JsonObject o = new JsonObject(), user = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("createdAt", ISO.format(Instant.ofEpochMilli(last == null ? System.currentTimeMillis() : last.at)));
        o.addProperty("unreadCount", unread(me, u.id));
        o.addProperty("totalUnreadCount", unread(me, null));
        o.addProperty("deleted", false);
        o.add("message", last == null ? null : msg(last, me.id));
        user.addProperty("id", u.id);
        user.addProperty("name", s(u.p, "name"));
        user.addProperty("product", u.product);
        user.addProperty("isOnline", online(u));
        user.addProperty("isFavorite", me.favorites.contains(u.id));
        JsonArray photos = photosFor(u, me);
        user.add("photo", photos.size() == 0 ? null : photos.get(0));
        o.add("user", user);
        return o;
    }

    private List<JsonObject> chats(Account me, int offset, int limit) {
        LinkedHashSet<Long> peers = new LinkedHashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (m.from == me.id || m.to == me.id) peers.add(m.from == me.id ? m.to : m.from);
        }
        return people(me, new ArrayList<>(peers)).stream().skip(offset).limit(limit).map(u -> chat(me, u)).collect(Collectors.toList());
    }

    /** Newest first; reading the first page marks the other user's messages read. */
    private List<JsonObject> messages(Account me, Account u, int offset, int limit) {
        if (offset == 0) readAll(me, u.id);
        List<Msg> ms = between(me.id, u.id);
        Collections.reverse(ms);
        return ms.stream().skip(offset).limit(limit).map(m -> msg(m, me.id)).collect(Collectors.toList());
    }

    private JsonObject send(Account me, JsonObject b) {
        Long to = l(b, "receiverId");
        Account u = to == null ? null : accounts.get(to);
        if (u == null || u == me) throw new Fail(404, "UserNotFound", "no such receiver");
        if (!sees(me, u)) throw new Fail(403, "UserBlocked", "messages to this user are blocked");
        String type = s(b, "type");
        if (blank(type) || type.equals("text") && blank(s(b, "text"))) throw new Fail(400, "InvalidMessage", "type and text required");
        Msg m = new Msg(UUID.randomUUID().toString(), me.id, u.id);
        m.type = type;
        m.text = s(b, "text");
        m.data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data").deepCopy() : null;
        if (m.data != null && m.data.has("id")) m.data.addProperty("id", m.data.get("id").getAsString());
        // a photo of type expiring is unviewed when sent, whatever the client puts in its data
        if (m.data != null && m.data.has("isPrivate")) m.data.addProperty("expiring", type.equals("expiring"));
        if (m.data != null && Arrays.asList("snap", "expiring", "video").contains(type) && me.media.stream().noneMatch(x -> x.get("id").equals(m.data.get("id")))) {
            JsonObject media = new JsonObject();
            media.add("id", m.data.get("id"));
            media.addProperty("sentAt", ISO.format(Instant.ofEpochMilli(m.at)));
            media.addProperty("type", type.equals("video") ? "video" : "image");
            media.add("url", m.data.get("value"));
            me.media.add(0, media);
        }
        messages.add(m);
        for (Account side : new Account[]{u, me}) {
            JsonObject meta = new JsonObject(), event = new JsonObject();
            meta.addProperty("senderId", String.valueOf(me.id));
            meta.addProperty("receiverId", String.valueOf(u.id));
            event.add("data", msg(m, side.id));
            event.add("meta", meta);
            emit("/messenger", side.id, "message", event);
            emit("/messenger", side.id, "chat_updated", wrap("data", chat(side, side == u ? me : u)));
        }
        emit("/messenger", u.id, "unread_count", wrap("data", wrap("unreadCount", unread(u, null))));
        return msg(m, me.id);
    }

    /** Marks the messages to me (from one user, or from all) read and tells their senders. */
    private void readAll(Account me, Long from) {
        Set<Long> senders = new HashSet<>();
        for (Msg m : messages) {
            if (m.to == me.id && !m.read && (from == null || m.from == from)) {
                m.read = true;
                senders.add(m.from);
            }
        }
        for (long s : senders) {
            JsonObject data = new JsonObject();
            data.addProperty("chatId", String.valueOf(me.id));
            data.addProperty("readerId", me.id);
            emit("/messenger", s, "read_messages", wrap("data", data));
        }
        if (!senders.isEmpty()) emit("/messenger", me.id, "unread_count", wrap("data", wrap("unreadCount", unread(me, null))));
    }

    private Object deleteMedia(Account me, JsonElement ids) {
        Set<String> gone = new HashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) gone.add(id.getAsString());
        me.media.removeIf(x -> gone.contains(x.get("id").getAsString()));
        for (Msg m : messages) {
            if (m.from == me.id && m.data != null && m.data.has("id") && gone.contains(m.data.get("id").getAsString())) {
                m.type = "deleted";
                m.data = null;
            }
        }
        return null;
    }

    private void deleteChat(long a, long b) {
        if (messages.removeIf(m -> m.from == a && m.to == b || m.from == b && m.to == a)) {
            for (long[] side : new long[][]{{a, b}, {b, a}}) {
                JsonObject data = new JsonObject();
                data.addProperty("id", String.valueOf(side[1]));
                data.addProperty("deleted", true);
                emit("/messenger", side[0], "chat_updated", wrap("data", data));
            }
        }
    }

    // ---- helpers

    private void emit(String namespace, long userId, String event, JsonElement payload) {
        SocketIOServer server = io;
        if (server != null) server.getNamespace(namespace).getRoomOperations("u" + userId).sendEvent(event, GSON.fromJson(payload, Object.class));
    }

    private Account find(Predicate<Account> test) {
        return accounts.values().stream().filter(test).findFirst().orElse(null);
    }

    private Account byEmail(String email) {
        return email == null ? null : find(u -> email.equalsIgnoreCase(s(u.p, "email")));
    }

    private void position(Account a, JsonObject b) {
        if (d(b, "latitude") != null && d(b, "longitude") != null) {
            a.lat = d(b, "latitude");
            a.lon = d(b, "longitude");
        }
    }

    private static boolean ageCheck(Account a) {
        return a.lat != null && a.lat > 49.9 && a.lat < 60.9 && a.lon > -8.7 && a.lon < 1.8 && !"verified".equals(a.ageStatus);
    }

    /** The device's last position, else the residence. */
    private static double[] position(Account a) {
        if (a.lat != null) return new double[]{a.lat, a.lon};
        Double lat = d(a.p, "residence_latitude"), lon = d(a.p, "residence_longitude");
        return lat != null && lon != null ? new double[]{lat, lon} : null;
    }

    /** Haversine distance in metres. */
    private static Double metres(double[] from, Account u) {
        double[] to = position(u);
        if (from == null || to == null) return null;
        double dLat = Math.toRadians(to[0] - from[0]), dLon = Math.toRadians(to[1] - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** yyyy-MM-dd from the forms the app sends (its own format, or a serialized Date); null when unreadable. */
    private static String birthday(String value) {
        if (value == null) return null;
        if (value.matches("\\d{4}-\\d{2}-\\d{2}.*")) return value.substring(0, 10);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("MMM d, yyyy", Locale.US).parse(value));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static long age(String birthday) {
        return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }

    private static Long age(Account a) {
        String birthday = s(a.p, "birthday");
        return birthday == null ? null : age(birthday);
    }

    private static JsonArray photos(Account a) {
        return a.p.getAsJsonArray("photos");
    }

    private static <T> List<T> reversed(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    private static boolean removeIf(JsonArray array, Predicate<JsonObject> test) {
        return array.asList().removeIf(e -> test.test(e.getAsJsonObject()));
    }

    private static JsonObject wrap(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static Double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    private static Long l(JsonObject o, String k) {
        Double v = d(o, k);
        return v == null ? null : v.longValue();
    }

    private static int i(JsonObject o, String k) {
        Double v = d(o, k);
        return v == null ? 0 : v.intValue();
    }
}
