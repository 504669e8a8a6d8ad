// Stand-in for the user server (a sign-in service) and its service locator, which no registry serves: a plain
// in-memory HTTP server on 127.0.0.1 that lets the passwordless library's clients run. It answers only the calls
// those clients make, computed from what they sent (users they created, OTPs and sessions it issued, keys it was
// given). Each OTP is random; tests and the start read it through lastOtp(contact) or the log. The licence routes
// go to LicenseServerStandIn (always refuses), the password-account routes to VaultServerStandIn.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Each request's path is stripped of trailing slashes and routed under the object's lock. Routing
 * tries an exact method-and-path switch first, then the path-parameter routes, the settings routes
 * and the vault, and otherwise answers 404. A Fail thrown while routing becomes its status and
 * text, and a Reply's after step runs only once the answer is sent, so the push listener is called
 * after the reply. Accounts are keyed by user id, API keys and OTP verify tokens map back to that
 * id, and OTP sessions are keyed by a UUID and removed by the first right OTP. Start must run
 * before baseUrl, which reads the bound port.
 */
public class UserServerStandIn {

    /** Hook for the push-messaging stand-in: the data message the server pushes to a device's push token. */
    public interface PushListener {
        void push(String pushToken, Map<String, String> data);
    }

    static final ObjectMapper JSON = new ObjectMapper();
    static final Logger LOG = Logger.getLogger("standin");
    private static final int MAX_ATTEMPTS = 5;
    private static final String[] SERVICES = {"user-server", "newlicenseserver", "new-license-server",
            "license-server", "vault-user", "otpserver", "keymanagerserver", "passwordserver", "cloud-sync",
            "mailserver", "fileuploadserver", "notificationserver", "websocket", "indexserver", "fsnserverrest",
            "fsngateway", "zunu-server", "exchange-ws-server", "new-websocket", "new-notificationserver",
            "mailstore", "omailserver", "ostorserver"};
    // DER prefix of a SHA-256 DigestInfo, which a PKCS#1 v1.5 signature wraps around the digest
    private static final byte[] SHA256_INFO = {0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01,
            0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20};

    /** A failed call: the HTTP status and text the clients map to their errors. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer, and what to do once it is sent. */
    static final class Reply {
        final int status;
        final String body;
        Runnable after;

        Reply(int status, Object body) {
            this.status = status;
            try {
                this.body = body == null ? "" : body instanceof String ? (String) body : JSON.writeValueAsString(body);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static final class Account {
        String userId, email, apiKey;
        JsonNode phone, publicKey, profile, recovery;
        long profileUpdated;
        final Map<String, String> pushTokens = new HashMap<>();
        final Map<String, ObjectNode> devices = new LinkedHashMap<>();
    }

    private static final class OtpSession {
        String purpose, userId, email;
        JsonNode phone;
        int otp, attempts;
    }

    private final int port;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, String> apiKeys = new HashMap<>();
    private final Map<String, String> verifyTokens = new HashMap<>();
    private final Map<String, OtpSession> sessions = new HashMap<>();
    private final Map<String, Integer> lastOtps = new HashMap<>();
    private final Map<String, String> addresses = new HashMap<>();
    final VaultServerStandIn vault = new VaultServerStandIn(this);
    private volatile PushListener pushListener;
    private HttpServer server;
    private ExecutorService executor;

    public UserServerStandIn() {
        this(0);
    }

    /** port 0 takes a free port. */
    public UserServerStandIn(int port) {
        this.port = port;
    }

    public synchronized UserServerStandIn start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "user-server-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        LicenseServerStandIn licence = new LicenseServerStandIn();
        server.createContext("/licenses", licence);
        server.createContext("/app_plans", licence);
        server.createContext("/payments", licence);
        server.createContext("/", this::handle);
        server.start();
        LOG.info("user server stand-in at " + baseUrl());
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The base URL of every service here: the locator, the user server, the licence server, the vault. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setPushListener(PushListener listener) {
        this.pushListener = listener;
    }

    /** Stand-in only: the last OTP issued for an e-mail, or for a phone as countryCode + number; null if none. */
    public synchronized Integer lastOtp(String contact) {
        return lastOtps.get(contact);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonNode body = raw.length == 0 ? JSON.missingNode() : JSON.readTree(raw);
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, body, ex);
            }
        } catch (Fail f) {
            reply = new Reply(f.status, f.getMessage());
        } catch (IOException e) {
            reply = new Reply(400, "malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = new Reply(500, "stand-in failure: " + e);
        }
        send(ex, reply);
        if (reply.after != null) {
            reply.after.run();
        }
    }

    static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.body.startsWith("{") || reply.body.startsWith("[")) {
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private Reply route(String method, String path, JsonNode body, HttpExchange ex) {
        String[] p = path.split("/");
        String key = method + " " + path;
        switch (key) {
            case "GET /endpoints": return locator();
            case "POST /otp/email": return signupOtp(text(body, "emailId"), null);
            case "POST /otp/sms": return signupOtp(null, phone(body));
            case "POST /signup": return signup(body);
            case "POST /auth/otp": return signInOtp("auth", body);
            case "PATCH /auth/verify": return verifySignIn("auth", body);
            case "POST /exchange/otp": return signInOtp("exchange", body);
            case "PATCH /exchange/verify": return verifySignIn("exchange", body);
            case "POST /exchange/token": return registerAddress(body);
            case "POST /exchange/message": return exchangeMessage(ex, body);
            case "POST /signin": return signin(body);
            case "POST /register": return registerPushToken(ex, body);
            case "GET /recovery": return getRecovery(ex);
            case "POST /recovery": return storeRecovery(ex, body);
            case "GET /recovery/info": return recoveryInfo(ex);
            case "POST /account/reset": return reset(ex, body);
            case "PATCH /profile": return upsertProfile(ex, body);
            case "POST /user/otp": return contactOtp(ex, body);
            case "PATCH /user/verify": return verifyContact(ex, body);
            case "POST /migration/migrate": return migrate(ex, body);
            case "POST /users/deletion/otp": return deletionOtp(ex);
            case "POST /users/deletion/verify": return delete(ex, body);
            default:
        }
        if (method.equals("DELETE") && p.length == 3 && p[1].equals("exchange")) {
            return unregisterAddress(p[2]);
        }
        if (method.equals("GET") && p.length == 3 && p[1].equals("profile")) {
            return getProfile(ex, p[2]);
        }
        if (method.equals("GET") && p.length == 4 && path.startsWith("/migration/signup-method/")) {
            return signUpMethod(p[3]);
        }
        Reply settingsReply = settingsRoute(key, body, ex);
        if (settingsReply != null) {
            return settingsReply;
        }
        Reply vaultReply = vault.route(method, p, body, ex);
        if (vaultReply != null) {
            return vaultReply;
        }
        throw new Fail(404, "no such endpoint: " + key);
    }

    // ---- locator

    private Reply locator() {
        Map<String, String> urls = new LinkedHashMap<>();
        for (String service : SERVICES) {
            urls.put(service, baseUrl());
        }
        return new Reply(200, urls);
    }

    String[] services() {
        return SERVICES;
    }

    // ---- OTP sessions

    int issueOtp(String contact) {
        int otp = 100000 + random.nextInt(900000);
        lastOtps.put(contact, otp);
        LOG.info("OTP " + otp + " for " + contact);
        return otp;
    }

    private String newSession(String purpose, String userId, String email, JsonNode phone) {
        OtpSession s = new OtpSession();
        s.purpose = purpose;
        s.userId = userId;
        s.email = email;
        s.phone = phone;
        s.otp = issueOtp(email != null ? email : phoneKey(phone));
        String id = UUID.randomUUID().toString();
        sessions.put(id, s);
        return id;
    }

    /** Unknown session 404, wrong OTP 401, too many wrong OTPs 429; a right OTP ends the session. */
    private OtpSession checkOtp(String purpose, JsonNode body) {
        String id = text(body, "sessionId");
        OtpSession s = id == null ? null : sessions.get(id);
        if (s == null || !s.purpose.equals(purpose)) {
            throw new Fail(404, "unknown session");
        }
        if (s.attempts >= MAX_ATTEMPTS) {
            throw new Fail(429, "too many attempts");
        }
        if (body.path("otp").asInt() != s.otp) {
            s.attempts++;
            throw new Fail(401, "incorrect otp");
        }
        sessions.remove(id);
        return s;
    }

    private static Map<String, String> sessionId(String id) {
        return Map.of("sessionId", id);
    }

    // ---- sign-up

    private Reply signupOtp(String email, JsonNode phone) {
        if (email == null && phone == null) {
            throw new Fail(400, "no contact");
        }
        if (find(email, phone) != null) {
            throw new Fail(409, "user already exists");
        }
        return new Reply(200, sessionId(newSession("signup", null, email, phone)));
    }

    private Reply signup(JsonNode body) {
        OtpSession s = checkOtp("signup", body);
        if (find(s.email, s.phone) != null) {
            throw new Fail(409, "user already exists");
        }
        Account a = new Account();
        a.userId = UUID.randomUUID().toString();
        a.email = s.email;
        a.phone = s.phone;
        a.publicKey = publicKey(body.path("publicKey"));
        a.apiKey = newApiKey(a.userId);
        users.put(a.userId, a);
        recordDevice(a, body);
        return new Reply(200, authenticatedUser(a));
    }

    private ObjectNode authenticatedUser(Account a) {
        ObjectNode user = JSON.createObjectNode();
        user.put("userId", a.userId).put("emailId", a.email).set("phoneNumber", a.phone);
        user.put("apiKey", a.apiKey).putNull("license");
        return user;
    }

    private String newApiKey(String userId) {
        String apiKey = token();
        apiKeys.put(apiKey, userId);
        return apiKey;
    }

    // ---- sign-in OTP (recovery and reset) and the QR exchange

    private Reply signInOtp(String purpose, JsonNode body) {
        String email = text(body, "emailId");
        JsonNode phone = body.path("phoneNumber").isObject() ? body.get("phoneNumber") : null;
        if (email == null && phone == null) {
            throw new Fail(400, "no contact");
        }
        Account a = find(email, phone);
        if (a == null) {
            throw new Fail(404, "user does not exist");
        }
        return new Reply(200, sessionId(newSession(purpose, a.userId, email, phone)));
    }

    private Reply verifySignIn(String purpose, JsonNode body) {
        OtpSession s = checkOtp(purpose, body);
        if (!users.containsKey(s.userId)) {
            throw new Fail(404, "user does not exist");
        }
        String token = token();
        verifyTokens.put(token, s.userId);
        return new Reply(200, Map.of("userId", s.userId, "token", token));
    }

    private Reply registerAddress(JsonNode body) {
        String pushToken = text(body, "pushToken");
        if (pushToken == null) {
            throw new Fail(400, "no push token");
        }
        String address = token();
        addresses.put(address, pushToken);
        return new Reply(200, Map.of("address", address));
    }

    private Reply unregisterAddress(String address) {
        if (addresses.remove(address) == null) {
            throw new Fail(404, "unknown address");
        }
        return new Reply(200, null);
    }

    private Reply exchangeMessage(HttpExchange ex, JsonNode body) {
        user(ex);
        String pushToken = addresses.get(String.valueOf(text(body, "address")));
        if (pushToken == null) {
            throw new Fail(404, "unknown address");
        }
        Map<String, String> data = Map.of("kind", "authenticator", "payload", String.valueOf(text(body, "message")));
        Reply reply = new Reply(200, null);
        PushListener listener = pushListener;
        if (listener == null) {
            LOG.info("push to " + pushToken + " dropped: no push listener");
        } else {
            reply.after = () -> listener.push(pushToken, data);
        }
        return reply;
    }

    // ---- sign-in by signature

    private Reply signin(JsonNode body) {
        Account a = users.get(String.valueOf(text(body, "userId")));
        if (a == null) {
            throw new Fail(404, "user does not exist");
        }
        if (!verifies(a.publicKey, body.path("signature"))) {
            throw new Fail(401, "invalid signature");
        }
        recordDevice(a, body);
        return new Reply(200, authenticatedUser(a));
    }

    /** The signature is SHA256withRSA (PKCS#1 v1.5) over data whose SHA-256 digest the client sends along. */
    private static boolean verifies(JsonNode publicKey, JsonNode signature) {
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, b64(publicKey.path("modulus").asText())),
                    new BigInteger(1, b64(publicKey.path("e").asText())));
            byte[] digest = b64(signature.path("encodedDigest").asText());
            Signature verifier = Signature.getInstance("NONEwithRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(spec));
            verifier.update(SHA256_INFO);
            verifier.update(digest);
            return digest.length == 32 && verifier.verify(b64(signature.path("encodedSignature").asText()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static JsonNode publicKey(JsonNode key) {
        try {
            if (b64(key.path("modulus").asText()).length > 0 && b64(key.path("e").asText()).length > 0) {
                return key;
            }
        } catch (IllegalArgumentException ignored) {
            // not Base64: refused below
        }
        throw new Fail(400, "invalid public key");
    }

    // ---- authenticated calls

    private Account user(HttpExchange ex) {
        Account a = users.get(apiKeys.get(bearer(ex)));
        if (a == null) {
            throw new Fail(401, "invalid token");
        }
        return a;
    }

    private Reply registerPushToken(HttpExchange ex, JsonNode body) {
        Account a = user(ex);
        if (!a.userId.equals(text(body, "userId"))) {
            throw new Fail(404, "user does not exist");
        }
        a.pushTokens.put(String.valueOf(text(body, "machineId")), String.valueOf(text(body, "token")));
        return new Reply(200, null);
    }

    private Reply getRecovery(HttpExchange ex) {
        String token = bearer(ex);
        String userId = apiKeys.containsKey(token) ? apiKeys.get(token) : verifyTokens.get(token);
        Account a = userId == null ? null : users.get(userId);
        if (a == null) {
            throw new Fail(401, "invalid token");
        }
        if (a.recovery == null) {
            throw new Fail(404, "no recovery data");
        }
        return new Reply(200, a.recovery);
    }

    private Reply storeRecovery(HttpExchange ex, JsonNode body) {
        Account a = user(ex);
        if (!a.userId.equals(text(body, "userId")) || text(body, "salt") == null || text(body, "filePart") == null) {
            throw new Fail(400, "invalid recovery data");
        }
        ObjectNode recovery = JSON.createObjectNode();
        recovery.put("userId", a.userId).put("salt", text(body, "salt")).put("filePart", text(body, "filePart"));
        a.recovery = recovery;
        recoveryCreatedAt.put(a.userId, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(Instant.now()));
        return new Reply(200, null);
    }

    /** When each account last stored its recovery data (the app shows the login file's date). */
    private final Map<String, String> recoveryCreatedAt = new HashMap<>();

    /** The account's recovery record: when it was made; 404 while there is none. */
    private Reply recoveryInfo(HttpExchange ex) {
        Account a = user(ex);
        if (a.recovery == null) {
            throw new Fail(404, "no recovery data");
        }
        return new Reply(200, JSON.createObjectNode().put("createdAt", recoveryCreatedAt.get(a.userId)));
    }

    /** Needs the token of a sign-in OTP; the account gets the new public key and a new API key. */
    private Reply reset(HttpExchange ex, JsonNode body) {
        Account a = users.get(verifyTokens.get(bearer(ex)));
        if (a == null) {
            throw new Fail(404, "invalid otp");
        }
        a.publicKey = publicKey(body.path("newPublicKey"));
        apiKeys.remove(a.apiKey);
        a.apiKey = newApiKey(a.userId);
        ObjectNode res = JSON.createObjectNode();
        res.put("emailId", a.email).set("phoneNumber", a.phone);
        res.put("apiKey", a.apiKey);
        return new Reply(200, res);
    }

    /** 404 without a profile, 204 when it has not changed since the given epoch second. */
    private Reply getProfile(HttpExchange ex, String since) {
        Account a = user(ex);
        if (a.profile == null) {
            throw new Fail(404, "user profile does not exist");
        }
        long sinceSeconds;
        try {
            sinceSeconds = Long.parseLong(since);
        } catch (NumberFormatException e) {
            throw new Fail(400, "invalid time");
        }
        return a.profileUpdated < sinceSeconds ? new Reply(204, null) : new Reply(200, a.profile);
    }

    private Reply upsertProfile(HttpExchange ex, JsonNode body) {
        Account a = user(ex);
        a.profile = profile(body);
        a.profileUpdated = Instant.now().getEpochSecond();
        return new Reply(200, null);
    }

    private static ObjectNode profile(JsonNode body) {
        ObjectNode profile = JSON.createObjectNode();
        profile.put("firstName", text(body, "firstName")).put("lastName", text(body, "lastName"))
                .put("profilePicture", text(body, "profilePicture"));
        return profile;
    }

    private Reply contactOtp(HttpExchange ex, JsonNode body) {
        Account a = user(ex);
        String email = text(body, "emailId");
        JsonNode phone = body.path("phoneNumber").isObject() ? body.get("phoneNumber") : null;
        if (email == null && phone == null) {
            throw new Fail(400, "no contact");
        }
        Account owner = find(email, phone);
        if (owner != null && owner != a) {
            throw new Fail(409, "contact belongs to another user");
        }
        return new Reply(200, sessionId(newSession("contact", a.userId, email, phone)));
    }

    private Reply verifyContact(HttpExchange ex, JsonNode body) {
        Account a = user(ex);
        OtpSession s = checkOtp("contact", body);
        if (!a.userId.equals(s.userId)) {
            throw new Fail(404, "unknown session");
        }
        if (s.email != null) {
            a.email = s.email;
        } else {
            a.phone = s.phone;
        }
        return new Reply(200, null);
    }

    private Reply deletionOtp(HttpExchange ex) {
        Account a = user(ex);
        return new Reply(200, sessionId(newSession("delete", a.userId, a.email, a.email == null ? a.phone : null)));
    }

    private Reply delete(HttpExchange ex, JsonNode body) {
        Account a = user(ex);
        OtpSession s = checkOtp("delete", body);
        if (!a.userId.equals(s.userId)) {
            throw new Fail(404, "unknown session");
        }
        users.remove(a.userId);
        apiKeys.values().removeIf(a.userId::equals);
        verifyTokens.values().removeIf(a.userId::equals);
        return new Reply(200, null);
    }

    // ---- migration of a password account (VaultServerStandIn)

    private Reply signUpMethod(String id) {
        ObjectNode entry = JSON.createObjectNode();
        Account a = users.get(id);
        for (Iterator<Account> it = users.values().iterator(); a == null && it.hasNext(); ) {
            Account next = it.next();
            if (id.equals(next.email) || next.phone != null
                    && (id.equals(phoneKey(next.phone)) || id.equals(next.phone.path("number").asText()))) {
                a = next;
            }
        }
        if (a != null) {
            entry.put("present", true).put("signUpMethod", "PASSWORD_LESS");
        } else if (vault.hasAccount(id)) {
            entry.put("present", true).put("signUpMethod", "PASSWORD_BASED");
        } else {
            // No account under that id: the client and the sign-in screen read a failure as "not found".
            throw new Fail(404, "user does not exist");
        }
        return new Reply(200, entry);
    }

    /** Bearer is the password account's API key; the account becomes a passwordless user under the same id. */
    private Reply migrate(HttpExchange ex, JsonNode body) {
        String token = bearer(ex);
        String userId = vault.accountOf(token);
        if (userId == null) {
            throw new Fail(401, "invalid token");
        }
        if (users.containsKey(userId)) {
            throw new Fail(400, "already migrated");
        }
        Account a = new Account();
        a.userId = userId;
        a.email = userId;
        a.publicKey = publicKey(body.path("publicKey"));
        a.apiKey = token;
        apiKeys.put(token, userId);
        if (body.path("profile").isObject()) {
            a.profile = profile(body.path("profile"));
            a.profileUpdated = Instant.now().getEpochSecond();
        }
        users.put(userId, a);
        return new Reply(200, null);
    }

    // ---- settings: the devices signed in to an account, and the feedback service (its form from a data file)

    private final Map<String, java.util.List<JsonNode>> feedbackAnswers = new HashMap<>();

    private Reply settingsRoute(String key, JsonNode body, HttpExchange ex) {
        switch (key) {
            case "GET /devices": {
                // Sign-in help asks with the sign-in session's verify token, settings with the API key.
                String token = bearer(ex);
                Account a = users.get(apiKeys.containsKey(token) ? apiKeys.get(token) : verifyTokens.get(token));
                if (a == null) {
                    throw new Fail(401, "invalid token");
                }
                ObjectNode res = JSON.createObjectNode();
                res.putArray("devices").addAll(a.devices.values());
                return new Reply(200, res);
            }
            case "GET /feedback":
                user(ex);
                try {
                    return new Reply(200, JSON.readTree(java.nio.file.Files.readAllBytes(java.nio.file.Path.of(
                            System.getProperty("standin.feedbackForm", "stubs/standin/feedback_form.json")))));
                } catch (IOException e) {
                    throw new Fail(503, "no feedback form: " + e.getMessage());
                }
            case "POST /feedback":
                if (!body.path("answers").isArray()) {
                    throw new Fail(400, "no answers");
                }
                feedbackAnswers.computeIfAbsent(user(ex).userId, k -> new java.util.ArrayList<>()).add(body);
                return new Reply(200, null);
            default:
                return null;
        }
    }

    /** A device signing up or in: the last time each device (by fingerprint) did so. */
    private static void recordDevice(Account a, JsonNode body) {
        JsonNode device = body.path("device");
        if (device.isObject()) {
            ObjectNode d = JSON.createObjectNode();
            for (String field : new String[] {"serialNumber", "name", "os", "fingerPrint", "deviceType"}) {
                d.put(field, device.path(field).asText(""));
            }
            d.put("UpdatedOn", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .withZone(java.time.ZoneOffset.UTC).format(Instant.now()));
            a.devices.put(d.path("fingerPrint").asText(), d);
        }
    }

    /** Stand-in only: the feedback answers a user submitted, in order. */
    public synchronized java.util.List<JsonNode> feedbackAnswers(String userId) {
        return feedbackAnswers.getOrDefault(userId, java.util.List.of());
    }

    // ---- helpers

    private Account find(String email, JsonNode phone) {
        for (Account a : users.values()) {
            if (email != null ? email.equals(a.email) : a.phone != null && phoneKey(phone).equals(phoneKey(a.phone))) {
                return a;
            }
        }
        return null;
    }

    private static JsonNode phone(JsonNode body) {
        if (text(body, "number") == null) {
            throw new Fail(400, "no phone number");
        }
        ObjectNode phone = JSON.createObjectNode();
        return phone.put("countryCode", text(body, "countryCode")).put("number", text(body, "number"));
    }

    private static String phoneKey(JsonNode phone) {
        return phone.path("countryCode").asText("") + phone.path("number").asText("");
    }

    static String text(JsonNode body, String field) {
        JsonNode value = body.path(field);
        return value.isValueNode() && !value.isNull() && !value.asText().isEmpty() ? value.asText() : null;
    }

    static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] b64(String value) {
        return Base64.getDecoder().decode(value);
    }
}
