/*
 * Stand-in for the app's HTTP server, which can't be had: the store behind ApiServer. It holds the
 * data file (server-data.json) and what calls store: customers signed up, OTPs and tokens issued,
 * audits, consultations opened with their chat messages, device tokens.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Loads the JSON resource once and copies its customers into a list, so customers added later live
 * only there, while countries, policies, doctors and other lists are read from the parsed data.
 * Each lookup scans linearly and gives null or an empty list on no match; issueOtp replaces a
 * number's earlier code with a zero-padded four-digit one, and nextCustomerId is one above the
 * largest customerId among customers and dependants.
 */
class ServerStore {
    final JsonObject data;
    final List<JsonObject> customers = new ArrayList<>();
    final Map<String, JsonObject> signUps = new HashMap<>();
    /** msisdn -> {otp, uuid} of the last code sent. */
    final Map<String, String[]> otps = new HashMap<>();
    /** access token -> customerId */
    final Map<String, Long> tokens = new HashMap<>();
    final List<JsonObject> auditsBeforeLogin = new ArrayList<>();
    final List<JsonObject> auditsAfterLogin = new ArrayList<>();
    /** Each: id (event chat id), eventTypeId (consultation request id), ownerId, forCustomerId, policyId, createdDate, opening, messages. */
    final List<JsonObject> consultations = new ArrayList<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 90001;

    ServerStore(String resource) {
        try (Reader reader = new InputStreamReader(ServerStore.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        for (JsonElement c : data.getAsJsonArray("customers")) customers.add(c.getAsJsonObject());
    }

    JsonObject country(long countryId) {
        return find(data.getAsJsonArray("countries"), "countryId", countryId);
    }

    JsonObject customer(long customerId) {
        for (JsonObject c : customers) if (c.get("customerId").getAsLong() == customerId) return c;
        return null;
    }

    List<JsonObject> customers(String msisdn, long countryId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : customers) {
            if (c.get("msisdn").getAsString().equals(msisdn) && c.get("countryId").getAsLong() == countryId) found.add(c);
        }
        return found;
    }

    JsonObject policy(long policyId) {
        return find(data.getAsJsonArray("policies"), "id", policyId);
    }

    JsonObject doctor(long doctorId) {
        return find(data.getAsJsonArray("doctors"), "id", doctorId);
    }

    /** Entries of the named data list whose given keys hold the given numbers. */
    List<JsonObject> select(String list, String[] keys, long[] values) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keys.length; i++) match &= o.get(keys[i]).getAsLong() == values[i];
            if (match) found.add(o);
        }
        return found;
    }

    String[] issueOtp(String msisdn) {
        String[] issued = {String.format("%04d", random.nextInt(10000)), UUID.randomUUID().toString()};
        otps.put(msisdn, issued);
        return issued;
    }

    String issueToken(long customerId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, customerId);
        return token;
    }

    long nextId() {
        return nextId++;
    }

    long nextCustomerId() {
        long max = 0;
        for (JsonObject c : customers) max = Math.max(max, c.get("customerId").getAsLong());
        for (JsonObject c : customers) {
            for (JsonElement d : c.getAsJsonArray("dependants")) max = Math.max(max, d.getAsJsonObject().get("customerId").getAsLong());
        }
        return max + 1;
    }

    JsonObject consultation(String eventChatId, long ownerId) {
        for (JsonObject c : consultations) {
            if (c.get("id").getAsString().equals(eventChatId) && c.get("ownerId").getAsLong() == ownerId) return c;
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, long value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) return e.getAsJsonObject();
        }
        return null;
    }
}
