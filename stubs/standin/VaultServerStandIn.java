// Stand-in for the password-account servers (geo-location endpoints, vault-user, otpserver, keymanagerserver),
// which no registry serves: the in-memory routes that the com.zenvotro.user and servicelocator clients call,
// mounted on UserServerStandIn. Answers are HTTP 200 with {"errorCode","errorMessage",...} (errorCode 0 = success),
// computed from what the clients sent; an e-mail OTP is read through UserServerStandIn.lastOtp(email) or the log.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static standin.UserServerStandIn.JSON;
import static standin.UserServerStandIn.text;

final class VaultServerStandIn {

    private static final int MAX_ATTEMPTS = 5;

    private static final class Account {
        String userId, orgId, region, salt, newSalt, digest, apiKey;
        int regionDefaultValue;
        long createdOn;
    }

    private final UserServerStandIn server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> apiKeys = new HashMap<>();
    private final Map<String, int[]> otps = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, JsonNode> profiles = new LinkedHashMap<>();
    private final Map<String, JsonNode> keyRecords = new HashMap<>();

    VaultServerStandIn(UserServerStandIn server) {
        this.server = server;
    }

    boolean hasAccount(String userId) {
        Account a = accounts.get(userId);
        return a != null && a.digest != null;
    }

    String accountOf(String apiKey) {
        return apiKeys.get(apiKey);
    }

    /** null when the call is not one of these routes. */
    UserServerStandIn.Reply route(String method, String[] p, JsonNode body, HttpExchange ex) {
        String first = p.length > 1 ? p[1] : "";
        switch (first) {
            case "endpoints":
                if (method.equals("GET") && p.length >= 3 && p.length <= 4 && p[2].equals("region")) {
                    return ok(endpoints());
                }
                return method.equals("GET") && p.length == 3 && p[2].equals("regions") ? ok(regions()) : null;
            case "org":
                return org(method, p, body, ex);
            case "verification":
                return otp(method, p, body);
            case "userstatus":
                if (method.equals("GET") && p.length == 4 && p[3].equals("check")) {
                    return ok(result(0, "").put("completed", hasAccount(p[2])));
                }
                return null;
            case "userprofile":
                return profile(method, p, body, ex);
            case "kss":
                return keyStore(method, p, body, ex);
            default:
                return null;
        }
    }

    // ---- geo-location

    private ObjectNode endpoints() {
        ObjectNode res = result(0, "");
        ArrayNode list = res.putArray("globalEndpoints");
        for (String service : server.services()) {
            list.addObject().put("service", service).put("endpoint", server.baseUrl());
        }
        res.set("regionEndpoints", list.deepCopy());
        return res;
    }

    private ObjectNode regions() {
        ObjectNode res = result(0, "");
        res.putArray("regions").addObject().put("continent", "Local").put("continent_alias", "local")
                .put("country_alias", "local").put("defaultvalue", 1).put("region", "local")
                .put("region_alias", "Local");
        return res;
    }

    // ---- sign-up and sign-in by digest

    private UserServerStandIn.Reply org(String method, String[] p, JsonNode body, HttpExchange ex) {
        String path = String.join("/", p);
        if (method.equals("POST") && path.equals("/org/admin/emailid")) {
            return ok(result(0, "").put("isPresent", hasAccount(String.valueOf(text(body, "userId")))));
        }
        if (method.equals("GET") && p.length == 6 && p[3].equals("newsalt")) {
            return ok(newSalt(p[4], p[5]));
        }
        if (method.equals("GET") && p.length == 6 && p[3].equals("salt")) {
            Account a = accounts.get(p[5]);
            return ok(hasAccount(p[5]) ? userData(a.orgId, a.userId, a.salt) : result(404, "user does not exist"));
        }
        if (method.equals("POST") && path.equals("/org/user/digest/store")) {
            return ok(storeDigest(body));
        }
        if (method.equals("PUT") && path.equals("/org/user/auth/digest")) {
            return ok(updateDigest(body, ex));
        }
        if (method.equals("POST") && path.equals("/org/user/digest")) {
            return ok(verifyDigest(body));
        }
        if (method.equals("GET") && p.length == 4 && p[2].equals("user")) {
            return ok(orgUser(p[3]));
        }
        return null;
    }

    private ObjectNode newSalt(String orgId, String userId) {
        if (hasAccount(userId)) {
            return result(409, "user already exists");
        }
        Account a = accounts.computeIfAbsent(userId, id -> new Account());
        a.userId = userId;
        a.orgId = orgId;
        a.newSalt = hex(server.randomBytes(16));
        return userData(orgId, userId, a.newSalt);
    }

    private static ObjectNode userData(String orgId, String userId, String salt) {
        ObjectNode res = result(0, "");
        res.put("orgId", orgId).putObject("userData1").put("id", userId).put("salt", salt)
                .putNull("digest").putNull("nonce");
        return res;
    }

    /** Needs a salt from newsalt and the e-mail verified by OTP; a stored digest is never replaced here. */
    private ObjectNode storeDigest(JsonNode body) {
        String email = String.valueOf(text(body, "emailId"));
        Account a = accounts.get(email);
        if (a == null || a.newSalt == null) {
            return result(404, "user does not exist");
        }
        if (a.digest != null) {
            return result(409, "digest already exists");
        }
        if (!verified.remove(email) || text(body, "digest") == null) {
            return result(401, "e-mail not verified");
        }
        a.salt = a.newSalt;
        a.newSalt = null;
        a.digest = text(body, "digest");
        a.region = text(body, "region");
        a.regionDefaultValue = body.path("regionDefaultValue").asInt();
        a.createdOn = System.currentTimeMillis();
        a.apiKey = server.token();
        apiKeys.put(a.apiKey, a.userId);
        return signupResult(a);
    }

    private ObjectNode updateDigest(JsonNode body, HttpExchange ex) {
        Account a = accounts.get(apiKeys.get(UserServerStandIn.bearer(ex)));
        if (a == null || !a.userId.equals(text(body, "emailId")) || text(body, "digest") == null) {
            return result(401, "invalid token");
        }
        if (a.newSalt != null) {
            a.salt = a.newSalt;
            a.newSalt = null;
        }
        a.digest = text(body, "digest");
        return signupResult(a);
    }

    private static ObjectNode signupResult(Account a) {
        ObjectNode res = result(0, "");
        res.put("apikey", a.apiKey).put("digest", a.digest).put("orgId", a.orgId);
        res.putArray("roles").add("NORMAL_USER");
        return res.put("salt", a.salt).put("token", a.apiKey);
    }

    private ObjectNode verifyDigest(JsonNode body) {
        String email = String.valueOf(text(body, "emailId"));
        if (!hasAccount(email)) {
            return result(404, "user does not exist");
        }
        Account a = accounts.get(email);
        if (!a.digest.equals(text(body, "generatedDigest"))) {
            return result(401, "incorrect password");
        }
        return result(0, "").put("apikey", a.apiKey).put("region", a.region).put("token", a.apiKey);
    }

    private ObjectNode orgUser(String userId) {
        if (!hasAccount(userId)) {
            ObjectNode res = result(0, "").put("isPresent", false);
            res.putNull("organizationUser");
            return res;
        }
        Account a = accounts.get(userId);
        ObjectNode res = result(0, "").put("isPresent", true);
        res.putObject("organizationUser").put("createdOn", a.createdOn).put("dob", 0L).put("flag", false)
                .put("organizationId", a.orgId).putNull("position").put("region", a.region)
                .put("regionDefaultValue", a.regionDefaultValue).putNull("role").put("userEmailId", a.userId)
                .put("userId", a.userId).put("userPhoneNumber", 0L).put("userType", "NORMAL_USER");
        return res;
    }

    // ---- e-mail OTP (otpserver)

    private UserServerStandIn.Reply otp(String method, String[] p, JsonNode body) {
        if (method.equals("POST") && p.length == 5 && p[2].equals("email") && p[3].equals("send")) {
            otps.put(p[4], new int[] {server.issueOtp(p[4]), 0});
            return ok(result(0, ""));
        }
        if (method.equals("POST") && p.length == 4 && p[2].equals("email") && p[3].equals("verify")) {
            String email = String.valueOf(text(body, "email"));
            int[] pending = otps.get(email);
            if (pending == null || pending[1] >= MAX_ATTEMPTS || pending[0] != body.path("otp").asInt()) {
                if (pending != null) {
                    pending[1]++;
                }
                return ok(result(1, "incorrect otp"));
            }
            otps.remove(email);
            verified.add(email);
            return ok(result(0, ""));
        }
        return null;
    }

    // ---- profiles (vault-user) and key records (keymanagerserver); both need the account's API key

    private String caller(HttpExchange ex) {
        String userId = apiKeys.get(UserServerStandIn.bearer(ex));
        if (userId == null) {
            throw new UserServerStandIn.Fail(401, "invalid token");
        }
        return userId;
    }

    private UserServerStandIn.Reply profile(String method, String[] p, JsonNode body, HttpExchange ex) {
        String caller = caller(ex);
        if (method.equals("GET") && p.length == 4 && p[2].equals("user")) {
            JsonNode profile = profiles.get(p[3]);
            if (profile == null) {
                return ok(result(404, "profile does not exist"));
            }
            ObjectNode res = result(0, "");
            res.set("userProfileInfo", profile);
            return ok(res);
        }
        if (method.equals("GET") && p.length == 6 && p[2].equals("user") && p[3].equals("search")) {
            ObjectNode res = result(0, "");
            ArrayNode found = res.putArray("userProfiles");
            String query = p[5].toLowerCase();
            for (JsonNode profile : profiles.values()) {
                if (profile.toString().toLowerCase().contains(query) && found.size() < 10) {
                    found.add(profile);
                }
            }
            return ok(res);
        }
        if (p.length != 2) {
            return null;
        }
        switch (method) {
            case "POST":
            case "PUT": {
                JsonNode info = body.path("userProfileInfo");
                String userId = info.isObject() && text(info, "userId") != null ? text(info, "userId") : caller;
                if (!info.isObject() || !userId.equals(caller)) {
                    return ok(result(400, "invalid profile"));
                }
                if (method.equals("POST") == profiles.containsKey(userId)) {
                    return ok(method.equals("POST") ? result(409, "profile exists") : result(404, "no profile"));
                }
                profiles.put(userId, info);
                return ok(result(0, ""));
            }
            case "DELETE":
                return ok(profiles.remove(caller) == null ? result(404, "no profile") : result(0, ""));
            default:
                return null;
        }
    }

    private UserServerStandIn.Reply keyStore(String method, String[] p, JsonNode body, HttpExchange ex) {
        String caller = caller(ex);
        String path = String.join("/", p);
        if (method.equals("DELETE") && p.length == 6 && path.startsWith("/kss/keystore/resourcekey/uniqueid/")) {
            boolean removed = keyRecords.values().removeIf(r -> p[5].equals(text(r, "Uniqueid"))
                    && caller.equals(text(r, "UserId")));
            return ok(removed ? result(0, "") : result(404, "no key record"));
        }
        if (method.equals("GET") && p.length == 5 && path.startsWith("/kss/keystore/resource/")) {
            // the library passes the record's unique id here
            for (JsonNode record : keyRecords.values()) {
                if (caller.equals(text(record, "UserId"))
                        && (p[4].equals(text(record, "Uniqueid")) || p[4].equals(text(record, "ResourceId")))) {
                    ObjectNode res = result(0, "");
                    res.set("keyRecords", record);
                    return ok(res);
                }
            }
            return ok(result(404, "no key record"));
        }
        if ((method.equals("POST") || method.equals("PUT")) && path.equals("/kss/keystore/resource")) {
            String uniqueId = text(body, "Uniqueid");
            if (uniqueId == null || !caller.equals(text(body, "UserId"))) {
                return ok(result(400, "invalid key record"));
            }
            String key = caller + "/" + uniqueId;
            if (method.equals("POST") == keyRecords.containsKey(key)) {
                return ok(method.equals("POST") ? result(409, "key record exists") : result(404, "no key record"));
            }
            keyRecords.put(key, body);
            return ok(result(0, ""));
        }
        return null;
    }

    // ---- helpers

    private static ObjectNode result(int code, String message) {
        return JSON.createObjectNode().put("errorCode", code).put("errorMessage", message);
    }

    private static UserServerStandIn.Reply ok(ObjectNode body) {
        return new UserServerStandIn.Reply(200, body);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
