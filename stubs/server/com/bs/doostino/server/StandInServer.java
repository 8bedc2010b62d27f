package com.bs.doostino.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in of the app's server, for the tests and the start example: one in-process HTTP server on
 * 127.0.0.1 (OkHttp's MockWebServer) that keeps its state in memory and answers each endpoint the
 * app's jobs call by computing from the request and that state. The realtime socket is a WebSocket
 * at /socket that relays each message to the users it names.
 */
public class StandInServer {
    final Gson gson = new Gson();
    public final MockWebServer web = new MockWebServer();
    final Map<String, Function<Call, MockResponse>> routes = new HashMap<>();
    public final State state = new State();
    /** Open sockets by user id. */
    final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();

    public StandInServer() {
        Endpoints.register(this);
        UserLists.register(this);
        ChatEndpoints.register(this);
        ConversationEndpoints.register(this);
        ProfileEndpoints.register(this);
        MessageEndpoints.register(this);
        StoryEndpoints.register(this);
        StoryViewEndpoints.register(this);
        AdminUserEndpoints.register(this);
        LikeEndpoints.register(this);
        StoryAdminEndpoints.register(this);
        StoryStatsEndpoints.register(this);
        ShopEndpoints.register(this);
        GiftEndpoints.register(this);
        PurchaseEndpoints.register(this);
        BlockEndpoints.register(this);
        NoticeEndpoints.register(this);
        AdminAvatarEndpoints.register(this);
        AdminChatEndpoints.register(this);
        AdminStatsEndpoints.register(this);
        AdminReportEndpoints.register(this);
        AdminPaymentEndpoints.register(this);
        AdminTransferEndpoints.register(this);
    }

    public StandInServer start() throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        state.baseUrl = url();
        return this;
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    /** The base address the app is pointed at, ending in a slash. */
    public String url() {
        return web.url("/").toString();
    }

    void route(String method, String path, Function<Call, MockResponse> handler) {
        routes.put(method + " " + path, handler);
    }

    synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = String.join("/", url.pathSegments()).replaceAll("/+$", "");
        if (path.equals("socket")) return socket(url.queryParameter("access_token"));
        Function<Call, MockResponse> handler = routes.get(request.getMethod() + " " + path);
        if (handler == null) handler = matchPattern(request.getMethod(), path);
        if (handler == null) {
            // A HEAD on any address answers that the server is there (the domain check).
            if (request.getMethod().equals("HEAD")) return new MockResponse().setResponseCode(200);
            System.err.println("stand-in server: no endpoint " + request.getMethod() + " " + path);
            return json(404, error("not found: " + path));
        }
        state.served.add(Map.entry(path, System.currentTimeMillis()));
        try {
            return handler.apply(new Call(this, request, path));
        } catch (RuntimeException e) {
            return json(500, error(String.valueOf(e)));
        }
    }

    /**
     * Routes whose path holds {name} segments. Where several match, the one with the most fixed
     * segments wins, so that a fixed path (profile/get/mylikes) is never taken for a parameter
     * (profile/get/{userId}).
     */
    private Function<Call, MockResponse> matchPattern(String method, String path) {
        String[] parts = path.split("/");
        Function<Call, MockResponse> best = null;
        int bestFixed = -1;
        for (Map.Entry<String, Function<Call, MockResponse>> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (!key[0].equals(method)) continue;
            String[] pattern = key[1].split("/");
            if (pattern.length != parts.length) continue;
            boolean same = true;
            int fixed = 0;
            for (int i = 0; i < parts.length && same; i++) {
                same = pattern[i].startsWith("{") || pattern[i].equals(parts[i]);
                if (!pattern[i].startsWith("{")) fixed++;
            }
            if (same && fixed > bestFixed) {
                best = e.getValue();
                bestFixed = fixed;
            }
        }
        return best;
    }

    private MockResponse socket(String token) {
        String userId = state.userIdOf(token);
        if (userId == null) return json(401, error("unauthorized"));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.put(userId, webSocket);
                webSocket.send("connectionId," + userId);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                relay(userId, text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                sockets.remove(userId, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(userId, webSocket);
            }
        });
    }

    /**
     * One frame from a user's socket, as the app's models write them:
     * - a broadcast ({type: "broadcast", value: "target,json"}): the value goes, as it is, to the
     *   user the json's targetUserId names (the games' requests and answers);
     * - a getSender request ({type: "getSender", userId}): the sender's profile goes back to the
     *   asker as {type: "sender", ...};
     * - a frame of a chat ({chatId, type, ...}) from a member or an admin: a message (type
     *   "message", or none) is stored in the chat and goes to its other members with its stored
     *   id; a typing notice goes to them as it is;
     * - any other JSON frame names its receivers by the user-id fields it carries (targetUserId,
     *   userId, receiverId, target, to), as the call signalling does.
     * What is relayed carries the sender's id in "from", and never goes back to the sender.
     */
    void relay(String from, String text) {
        if (!text.startsWith("{")) return;
        JsonObject frame;
        try {
            frame = gson.fromJson(text, JsonObject.class);
        } catch (RuntimeException notJson) {
            return;
        }
        if (frame == null) return;
        String type = string(frame, "type");
        if ("broadcast".equals(type)) {
            String value = string(frame, "value");
            if (value == null || value.indexOf(',') < 0) return;
            try {
                JsonObject event = gson.fromJson(value.substring(value.indexOf(',') + 1), JsonObject.class);
                sendTo(string(event, "targetUserId"), from, value);
            } catch (RuntimeException notJson) {
                // A broadcast that names nobody goes nowhere.
            }
            return;
        }
        if ("getSender".equals(type)) {
            Map<String, Object> user = state.users.get(String.valueOf(string(frame, "userId")));
            if (user != null) {
                Map<String, Object> sender = State.senderOf(user);
                sender.put("type", "sender");
                sendTo(from, null, gson.toJson(sender));
            }
            return;
        }
        if (!frame.has("from")) frame.addProperty("from", from);
        String chatId = string(frame, "chatId");
        if (chatId != null) {
            Map<String, Object> chat = state.chat(chatId);
            // Members write in their chats; an admin (support) writes in any.
            boolean admin = Boolean.TRUE.equals(state.users.getOrDefault(from, Map.of()).get("isAdmin"));
            if (chat == null || !(admin || State.isMember(chat, from))) return;
            if (type == null || type.equals("message")) {
                if (ConversationEndpoints.pastDailyLimit(this, from, frame)) return;
                Map<String, Object> stored = state.addMessage(chat, state.users.get(from), gson.fromJson(frame.get("message"), Object.class), string(frame, "tempId"));
                frame.addProperty("type", "message");
                frame.addProperty("messageId", (String) stored.get("_id"));
                MessageEndpoints.quote(state, stored, string(frame, "replyId"));
            }
            for (Object member : (List<?>) chat.get("members")) {
                // Nothing reaches a member who blocked the sender.
                String to = String.valueOf(((Map<?, ?>) member).get("_id"));
                if (!ChatEndpoints.ids(state.users.getOrDefault(to, new HashMap<>()), "blockedUsers").contains(from)) sendTo(to, from, gson.toJson(frame));
            }
            return;
        }
        for (String field : new String[]{"targetUserId", "userId", "receiverId", "target", "to"}) {
            sendTo(string(frame, field), from, gson.toJson(frame));
        }
    }

    /** Sends a frame to a user's open socket, unless the user is the one it came from. */
    void sendTo(String userId, String from, String text) {
        if (userId == null || userId.equals(from)) return;
        WebSocket socket = sockets.get(userId);
        if (socket != null) socket.send(text);
    }

    private static String string(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : null;
    }

    MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof String ? (String) body : gson.toJson(body));
    }

    MockResponse ok(Object body) {
        return json(200, body);
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("operation", "failed");
        body.put("error", message);
        return body;
    }

    /** One request, with its form or multipart parts, query and the signed-in user. */
    public static final class Call {
        final StandInServer server;
        final RecordedRequest request;
        final String path;
        final Map<String, String> parts = new HashMap<>();

        Call(StandInServer server, RecordedRequest request, String path) {
            this.server = server;
            this.request = request;
            this.path = path;
            readParts();
        }

        private void readParts() {
            String type = request.getHeader("Content-Type");
            if (type == null || !type.startsWith("multipart/")) return;
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            try (MultipartReader reader = new MultipartReader(request.getBody().clone(), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    Headers headers = part.headers();
                    String disposition = headers.get("Content-Disposition");
                    // The part's name, not the filename that may follow it.
                    String name = disposition.replaceAll("^.*?;\\s*name=\"([^\"]*)\".*$", "$1");
                    Buffer value = new Buffer();
                    part.body().readAll(value);
                    parts.put(name, value.readUtf8());
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("bad multipart body", e);
            }
        }

        /** A multipart part or a query parameter, or null. */
        public String param(String name) {
            String value = parts.get(name);
            return value != null ? value : request.getRequestUrl().queryParameter(name);
        }

        /** The {name} segment of the route's path. */
        public String segment(int index) {
            return path.split("/")[index];
        }

        /** The user the bearer token belongs to, or null. */
        public String userId() {
            String auth = request.getHeader("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            return server.state.userIdOf(auth.substring(7));
        }

        public String header(String name) {
            return request.getHeader(name);
        }
    }
}
