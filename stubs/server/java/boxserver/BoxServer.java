// Stand-in for the game box's servers (service-one.example: the APIs and the config CDN; service-two.example: ranks; app-server.example: the device report), over HTTPS on 127.0.0.1:443.
package boxserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS listener for the three hosts (the test JVM's hosts file sends them to 127.0.0.1 and
 * trusts the certificate in -Dboxserver.keystore). Requests are read into one map of fields
 * (query, form or JSON body) and answered by {@link Box}, which holds the state.
 *
 * <p>Robolectric loads this class once per sandbox (tests with another SDK or another
 * {@code @GraphicsMode}/{@code @Config} get another class loader, so another copy). Only one copy
 * can hold port 443: a copy that starts while another copy holds it says so and stops that one.
 * The state stays with each copy, just as the app's own singletons do.
 */
public final class BoxServer {

    private static final int PORT = 443;
    private static final char[] PASSWORD = "changeit".toCharArray();
    /** A thread of this name marks the copy that holds the port; interrupting it stops that copy. */
    private static final String OWNER_THREAD = "BoxServer port owner";

    private static final Box BOX = new Box();
    private static HttpsServer server;
    private static ExecutorService workers;
    private static Thread owner;

    private BoxServer() {
    }

    /** Starts listening unless this copy already does. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        stopOtherCopy();
        try {
            server = listen();
        } catch (BindException e) {
            throw new IllegalStateException("BoxServer: cannot listen on 127.0.0.1:" + PORT
                    + " - the port is held by another process (another test JVM running BoxServer?), "
                    + "not by a BoxServer copy of this JVM", e);
        } catch (Exception e) {
            throw new IllegalStateException("BoxServer: cannot start: " + e, e);
        }
        owner = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                stop();
            }
        }, OWNER_THREAD);
        owner.setDaemon(true);
        owner.start();
    }

    /** Stops listening; the state is kept. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        workers.shutdownNow();
        server = null;
        if (owner != null && owner != Thread.currentThread()) {
            owner.interrupt();
        }
        owner = null;
    }

    /** Forgets every user, record, report and publication and restores the default settings. */
    public static void reset() {
        BOX.reset();
    }

    /** The records of one report endpoint ("log/show", "visitor/login", "log/device", ...). */
    public static List<Map<String, String>> reports(String path) {
        return BOX.reports(path);
    }

    /** The fields of every request that reached a path ("login", "lucky/checkType", ...). */
    public static List<Map<String, String>> requests(String path) {
        return BOX.requests(path);
    }

    /** Ids of the accounts opened so far, oldest first. */
    public static List<String> userIds() {
        return BOX.userIds();
    }

    /** A snapshot of one account (id, diamonds, money, obtainToday, cashedTypes, openid, ...), or null. */
    public static Map<String, String> user(String id) {
        return BOX.user(id);
    }

    /** One WeChat account's cash records as the history sends them (cashType, timeStramp, money). */
    public static List<Map<String, String>> cashRecords(String openid) {
        return BOX.cashRecords(openid);
    }

    /** Publishes a config file version; returns the cdn address the config check hands out. */
    public static String publishConfig(String version, String content) {
        return BOX.publishConfig(version, content);
    }

    /** Publishes an app version and where it is downloaded. */
    public static void publishApp(String version, String downloadUrl) {
        BOX.publishApp(version, downloadUrl);
    }

    /** What config/getConf hands out: interstitial percentage, turntable switch, click time (s). */
    public static void setAppConf(int screen, int turntable, int clickTime) {
        BOX.setAppConf(screen, turntable, clickTime);
    }

    /** What a new account starts with. */
    public static void setNewUserGift(int diamonds, long fen) {
        BOX.setNewUserGift(diamonds, fen);
    }

    /** What one red envelope adds, and how many a user may open per day. */
    public static void setEnvelope(long fen, int dailyLimit) {
        BOX.setEnvelope(fen, dailyLimit);
    }

    /** Diamonds added by lucky/incDiamond (an ad's treasure chest). */
    public static void setAdRewardDiamonds(int diamonds) {
        BOX.setAdRewardDiamonds(diamonds);
    }

    /** A score a game reports for a user on one rank board (the best one counts). */
    public static void submitScore(String gameId, String dataKey, String userId, int score) {
        BOX.submitScore(gameId, dataKey, userId, score);
    }

    // ---- listener ------------------------------------------------------------------------------

    private static void stopOtherCopy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (OWNER_THREAD.equals(t.getName())) {
                System.err.println("BoxServer: port " + PORT + " is held by the BoxServer copy of another "
                        + "Robolectric sandbox (another class loader: tests with another SDK, @GraphicsMode "
                        + "or @Config). Stopping that copy and starting this sandbox's own, with its own state.");
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static HttpsServer listen() throws Exception {
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("boxserver.keystore", "target/server.jks"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(tls));
        s.createContext("/", BoxServer::serve);
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "BoxServer worker");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(workers);
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(s::start, "BoxServer starter");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return s;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Box.Reply reply;
        try {
            Map<String, String> fields = new LinkedHashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (body.length > 0 && type.startsWith("application/x-www-form-urlencoded")) {
                readForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (body.length > 0 && type.contains("json")) {
                readJson(new String(body, StandardCharsets.UTF_8), fields);
            }
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
                    .replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            reply = BOX.handle(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(), fields);
        } catch (RuntimeException e) {
            reply = new Box.Reply(400, "text/plain; charset=utf-8", "bad request: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void readForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readJson(String text, Map<String, String> into) {
        JsonObject object = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            JsonElement v = e.getValue();
            if (!v.isJsonNull()) {
                into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }
}
