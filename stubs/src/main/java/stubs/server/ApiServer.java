/*
 * Stand-in for the app's HTTP server, which can't be had: a small server on this machine that
 * answers the app's POST mobile/2.0/... calls (lib.milvik.retrofit.ApiService), dispatching on the
 * path and the body's requestId, from server-data.json and from what earlier calls stored. It also
 * serves the web pages (<base_url><countryId>/<lang>/<name>.html) and the background images that
 * the country meta points at, and, under /s3/, the objects of the S3 stand-in (S3Server) that it
 * starts. Start: main [port] (default 8089, the app's http://localhost:8089/).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer implements HttpHandler {
    /* Reply codes, as lib.milvik.utils.Constants names them. */
    static final int SUCCESS_CODE = 0;
    static final int ERROR_CODE_INVALID_MOBILE_VERSION = 300010;
    static final int ERROR_CODE_INVALID_API_VERSION = 300011;
    static final int ERROR_CODE_CUST_NOT_ALLOWED = 300012;
    static final int ERROR_CODE_INVALID_NUMBER = 300013;
    static final int ERROR_CODE_DUPLICATE_MSISDN = 300014;
    static final int ERROR_CODE_INVALID_REQUEST = 300100;
    /** Invalid OTP at auth/verify; "no consultation history" at customer 3002. */
    static final int ERROR_INVALID_OTP = 10002;

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final ServerStore store = new ServerStore("server-data.json");
    private final S3Server s3;

    private ApiServer(HttpServer server, S3Server s3) {
        this.server = server;
        this.s3 = s3;
    }

    /** Starts on the loopback address; port 0 takes any free port (see getPort). */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer api = new ApiServer(http, S3Server.start());
        http.createContext("/", api);
        http.start();
        return api;
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("App server stand-in listening on http://localhost:" + api.getPort() + "/ (POST mobile/2.0/...)");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        s3.stop();
    }

    /* Read accessors: what calls stored. */

    /** additionData of each /auth 9001 call, oldest first. */
    public List<JsonObject> auditsBeforeLogin() {
        synchronized (store) {
            return copies(store.auditsBeforeLogin);
        }
    }

    /** additionData of each accepted /customer 9001 call, oldest first. */
    public List<JsonObject> auditsAfterLogin() {
        synchronized (store) {
            return copies(store.auditsAfterLogin);
        }
    }

    /** The code last sent to the number and not yet used, or null. */
    public String lastOtp(String msisdn) {
        synchronized (store) {
            String[] issued = store.otps.get(msisdn);
            return issued == null ? null : issued[0];
        }
    }

    /** Messages saved by /user 2001 for a consultation (event chat id), oldest first. */
    public List<JsonObject> savedChats(String eventChatId) {
        synchronized (store) {
            for (JsonObject c : store.consultations) {
                if (c.get("id").getAsString().equals(eventChatId)) {
                    List<JsonObject> messages = new ArrayList<>();
                    for (JsonElement m : c.getAsJsonArray("messages")) messages.add(m.getAsJsonObject().deepCopy());
                    return messages;
                }
            }
            return new ArrayList<>();
        }
    }

    /** Consultations opened by /customer 3005 (id, eventTypeId, forCustomerId, isEmergency, isInfant, opening, ...), oldest first. */
    public List<JsonObject> consultations() {
        synchronized (store) {
            return copies(store.consultations);
        }
    }

    /** The device token last sent by /user 1001 for the customer with this number, or null. */
    public String deviceToken(String msisdn) {
        synchronized (store) {
            return store.deviceTokens.get(msisdn);
        }
    }

    /** The customer that /auth/signup registered for this number, or null. */
    public JsonObject registeredCustomer(String msisdn) {
        synchronized (store) {
            JsonObject customer = store.signUps.get(msisdn);
            return customer == null ? null : customer.deepCopy();
        }
    }

    /* Settings of the back office. */

    /** Sets a value of a country's meta, which the splash call hands out, as the back office would. */
    public void setCountryMeta(long countryId, String key, String value) {
        synchronized (store) {
            store.country(countryId).getAsJsonObject("meta").addProperty(key, value);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + getPort()) + "/";
            if ("GET".equals(method) && path.startsWith("/pages/")) {
                synchronized (store) {
                    page(exchange, path);
                }
                return;
            }
            if (path.startsWith("/s3/")) {
                s3.publicRead(exchange);
                return;
            }
            if ("GET".equals(method) && path.startsWith("/img/") && path.endsWith(".png")) {
                image(exchange, path.substring(5, path.length() - 4));
                return;
            }
            JsonObject reply = new JsonObject();
            int status = 200;
            try {
                JsonElement data;
                String body = new String(S3Server.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (store) {
                    data = answer(method, path, body, exchange.getRequestHeaders().getFirst("accessToken"), base);
                }
                reply.addProperty("success", true);
                reply.addProperty("errorCode", SUCCESS_CODE);
                reply.add("responseData", data);
            } catch (Refusal refusal) {
                status = refusal.http;
                reply.addProperty("success", false);
                reply.addProperty("errorCode", refusal.code);
                reply.addProperty("errorMessage", refusal.getMessage());
                reply.add("responseData", refusal.data);
            }
            reply.addProperty("responseTime", String.valueOf(System.currentTimeMillis()));
            S3Server.send(exchange, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonElement answer(String method, String path, String body, String headerToken, String base) {
        if (!path.startsWith("/mobile/")) throw new Refusal(404, ERROR_CODE_INVALID_REQUEST, "unknown path " + path, null);
        if (!"POST".equals(method)) throw new Refusal(405, ERROR_CODE_INVALID_REQUEST, "calls are POST", null);
        String rest = path.substring("/mobile/".length());
        int slash = rest.indexOf('/');
        String version = slash < 0 ? rest : rest.substring(0, slash);
        String route = slash < 0 ? "" : rest.substring(slash + 1);
        if (!"2.0".equals(version)) throw refuse(ERROR_CODE_INVALID_API_VERSION, "API version " + version + " is not served");
        JsonObject request;
        try {
            request = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, ERROR_CODE_INVALID_REQUEST, "the body is not a JSON object", null);
        }
        JsonElement addition = request.get("additionData");
        JsonObject add = addition != null && addition.isJsonObject() ? addition.getAsJsonObject() : new JsonObject();
        String token = headerToken != null && !headerToken.isEmpty() ? headerToken : text(request, "accessToken");
        String requestId = text(request, "requestId");
        switch (route + " " + requestId) {
            case "data 6001": return splashDetails(add, base);
            case "data 9002": return doctorList(add, base);
            case "auth 9001": store.auditsBeforeLogin.add(add.deepCopy()); return new JsonObject();
            case "auth/otp 7777": return sendOtp(add);
            case "auth/verify 7777": return sendOtp(add);
            case "auth/verify 7778": return verifyOtp(add);
            case "auth/signup 7779": return signUp(add);
            case "auth/me 7002": return profile(customerFor(token));
            case "customer 9001": customerFor(token); store.auditsAfterLogin.add(add.deepCopy()); return new JsonObject();
            case "customer 3002": return consultationNotes(customerFor(token));
            case "customer 3005": return openConsultation(customerFor(token), add);
            case "customer 3006": return chatFormInit(customerFor(token));
            case "user 1001": return saveDeviceToken(customerFor(token), add);
            case "user 2001": return saveChat(customerFor(token), add);
            case "user 2002": return activeChats(customerFor(token));
            case "data/meta 4001": customerFor(token); return hqTopics(add);
            case "data/meta 4002": customerFor(token); return hqTopicDetails(add);
            case "data/meta 5001": customerFor(token); return store.data.getAsJsonArray("facilityTopics").deepCopy();
            case "data/meta 5003": customerFor(token); return facilities(add);
            default: throw new Refusal(400, ERROR_CODE_INVALID_REQUEST, "no call " + requestId + " at " + route, null);
        }
    }

    private JsonElement splashDetails(JsonObject add, String base) {
        JsonObject country = countryOf(add);
        if (number(add, "mobile_version") < country.get("minMobileVersion").getAsLong()) {
            throw refuse(ERROR_CODE_INVALID_MOBILE_VERSION, "this version of the app is too old, please update it");
        }
        JsonObject details = new JsonObject();
        for (Map.Entry<String, JsonElement> e : country.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("minMobileVersion")) details.add(e.getKey(), e.getValue());
        }
        long countryId = country.get("countryId").getAsLong();
        JsonArray languages = new JsonArray();
        for (JsonElement l : country.getAsJsonArray("languages")) {
            JsonObject language = l.getAsJsonObject().deepCopy();
            JsonObject entry = new JsonObject();
            long langId = language.get("id").getAsLong();
            entry.addProperty("id", countryId * 100 + langId);
            entry.addProperty("countryId", countryId);
            entry.addProperty("langId", langId);
            entry.add("isDefault", language.remove("isDefault"));
            entry.addProperty("status", 1);
            language.addProperty("status", 1);
            entry.add("language", language);
            languages.add(entry);
        }
        details.add("countryLanguageList", languages);
        JsonObject meta = country.getAsJsonObject("meta").deepCopy();
        for (Map.Entry<String, JsonElement> e : meta.entrySet()) {
            if (e.getKey().startsWith("bg_")) e.setValue(new JsonPrimitive(base + e.getValue().getAsString()));
        }
        meta.addProperty("base_url", base + "pages/");
        details.add("countryMeta", meta);
        return details;
    }

    private JsonElement sendOtp(JsonObject add) {
        JsonObject country = countryOf(add);
        String msisdn = required(add, "msisdn");
        JsonObject reply = new JsonObject();
        reply.addProperty("msisdn", msisdn);
        List<JsonObject> found = store.customers(msisdn, country.get("countryId").getAsLong());
        if (found.isEmpty()) {
            // Not registered: the number and a uuid go back, so the app can go on to sign-up.
            reply.addProperty("uuid", UUID.randomUUID().toString());
            reply.addProperty("isNewCustomer", "true");
            throw new Refusal(200, ERROR_CODE_INVALID_NUMBER, msisdn + " is not registered", reply);
        }
        loginCustomer(found);
        String[] issued = store.issueOtp(msisdn);
        String sms = String.format(country.getAsJsonObject("meta").get("sms_format").getAsString(), issued[0]);
        System.out.println("SMS to " + msisdn + ": " + sms);
        reply.addProperty("uuid", issued[1]);
        reply.addProperty("isNewCustomer", "false");
        return reply;
    }

    private JsonElement verifyOtp(JsonObject add) {
        JsonObject country = countryOf(add);
        String msisdn = required(add, "msisdn");
        String[] issued = store.otps.get(msisdn);
        if (issued == null || !issued[0].equals(text(add, "otp")) || !issued[1].equals(text(add, "uuid"))) {
            throw refuse(ERROR_INVALID_OTP, "the code is not the one sent to " + msisdn);
        }
        JsonObject customer = loginCustomer(store.customers(msisdn, country.get("countryId").getAsLong()));
        store.otps.remove(msisdn);
        JsonObject reply = new JsonObject();
        reply.addProperty("authToken", store.issueToken(customer.get("customerId").getAsLong()));
        reply.addProperty("msisdn", msisdn);
        reply.addProperty("uuid", issued[1]);
        reply.addProperty("isNewCustomer", "false");
        return reply;
    }

    private JsonElement signUp(JsonObject add) {
        JsonObject country = countryOf(add);
        long countryId = country.get("countryId").getAsLong();
        String msisdn = required(add, "msisdn");
        if (!store.customers(msisdn, countryId).isEmpty()) throw refuse(ERROR_CODE_DUPLICATE_MSISDN, msisdn + " is already registered");
        String dob = required(add, "dob");
        try {
            LocalDate.parse(dob);
        } catch (RuntimeException e) {
            throw refuse(ERROR_CODE_INVALID_REQUEST, "dob must be yyyy-MM-dd");
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", store.nextCustomerId());
        customer.addProperty("countryId", countryId);
        customer.addProperty("msisdn", msisdn);
        customer.addProperty("firstName", required(add, "first_name"));
        customer.addProperty("lastName", required(add, "last_name"));
        customer.addProperty("gender", required(add, "gender"));
        customer.addProperty("dob", dob);
        customer.addProperty("status", 1);
        customer.addProperty("createdDate", System.currentTimeMillis());
        customer.add("policies", new JsonArray());
        customer.add("dependants", new JsonArray());
        customer.add("consultationNotes", new JsonArray());
        store.customers.add(customer);
        store.signUps.put(msisdn, customer);
        JsonObject reply = new JsonObject();
        reply.addProperty("authToken", store.issueToken(customer.get("customerId").getAsLong()));
        reply.addProperty("msisdn", msisdn);
        return reply;
    }

    /** CustomerProfile: the customer, dependants and policies with their details. */
    private JsonElement profile(JsonObject customer) {
        JsonObject profile = person(customer);
        long customerId = customer.get("customerId").getAsLong();
        profile.addProperty("id", customerId);
        profile.addProperty("userId", customerId);
        profile.addProperty("status", 1);
        profile.addProperty("statusId", 1);
        JsonArray dependants = new JsonArray();
        for (JsonElement d : customer.getAsJsonArray("dependants")) {
            JsonObject dependant = new JsonObject();
            dependant.add("id", d.getAsJsonObject().get("customerId"));
            dependant.addProperty("parentCustomerId", customerId);
            dependant.add("dependantCustomerId", d.getAsJsonObject().get("customerId"));
            dependant.add("relation", d.getAsJsonObject().get("relation"));
            dependant.addProperty("status", 1);
            dependant.addProperty("statusId", 1);
            dependants.add(dependant);
        }
        profile.add("customerDependantsList", dependants);
        JsonArray coverage = new JsonArray();
        for (JsonElement p : customer.getAsJsonArray("policies")) {
            JsonObject policy = p.getAsJsonObject().deepCopy();
            policy.addProperty("customerId", customerId);
            policy.add("statusId", policy.get("status"));
            policy.add("bimaPolicy", store.policy(policy.get("policyId").getAsLong()));
            coverage.add(policy);
        }
        profile.add("customerCoveragePolicies", coverage);
        return profile;
    }

    private JsonElement consultationNotes(JsonObject customer) {
        JsonArray notes = customer.getAsJsonArray("consultationNotes").deepCopy();
        if (notes.size() == 0) throw refuse(ERROR_INVALID_OTP, "no consultation history");
        for (JsonElement n : notes) {
            JsonObject note = n.getAsJsonObject();
            note.add("forPolicy", store.policy(note.get("forPolicyId").getAsLong()));
            JsonObject doctor = store.doctor(note.get("doctorId").getAsLong());
            if (doctor != null) {
                JsonObject user = new JsonObject();
                user.add("userId", doctor.get("id"));
                user.add("fullName", doctor.get("doctorName"));
                user.add("userName", doctor.get("doctorName"));
                user.addProperty("userStatus", 1);
                user.addProperty("userAvailability", true);
                note.add("doctor", user);
            }
        }
        return notes;
    }

    /** The customer and the dependants, as CCFormInitDetails. */
    private JsonElement chatFormInit(JsonObject customer) {
        JsonArray people = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        all.add(customer);
        for (JsonElement d : customer.getAsJsonArray("dependants")) all.add(d.getAsJsonObject());
        for (JsonObject p : all) {
            JsonObject row = new JsonObject();
            row.add("customerId", p.get("customerId"));
            row.addProperty("fullName", fullName(p));
            row.add("createdDate", customer.get("createdDate"));
            people.add(row);
        }
        return people;
    }

    private JsonElement openConsultation(JsonObject customer, JsonObject add) {
        long customerId = customer.get("customerId").getAsLong();
        long forId = number(add, "for_customer_id");
        if (forPerson(customer, forId) == null) throw refuse(ERROR_CODE_INVALID_REQUEST, "customer " + forId + " is not on this account");
        long policyId = number(add, "policy_id");
        if (!coversConsultations(customer, policyId)) throw refuse(ERROR_CODE_INVALID_REQUEST, "no active policy " + policyId + " covers consultations");
        long now = System.currentTimeMillis();
        JsonObject consultation = new JsonObject();
        consultation.addProperty("id", store.nextId());
        consultation.addProperty("eventTypeId", store.nextId());
        consultation.addProperty("ownerId", customerId);
        consultation.addProperty("forCustomerId", forId);
        consultation.addProperty("policyId", policyId);
        consultation.addProperty("isEmergency", text(add, "is_emergency"));
        consultation.addProperty("isInfant", text(add, "is_infant"));
        consultation.addProperty("createdDate", now);
        String note = text(add, "note_consultation");
        consultation.add("opening", message(consultation.get("id").getAsLong(), customerId, fullName(customer), "1", "1", note == null ? "" : note, null, now));
        consultation.add("messages", new JsonArray());
        store.consultations.add(consultation);
        return event(consultation, customer);
    }

    private JsonElement activeChats(JsonObject customer) {
        JsonArray events = new JsonArray();
        long customerId = customer.get("customerId").getAsLong();
        for (int i = store.consultations.size() - 1; i >= 0; i--) {
            JsonObject consultation = store.consultations.get(i);
            if (consultation.get("ownerId").getAsLong() == customerId) events.add(event(consultation, customer));
        }
        return events;
    }

    private JsonElement saveChat(JsonObject customer, JsonObject add) {
        String eventChatId = required(add, "event_chat_id");
        JsonObject consultation = store.consultation(eventChatId, customer.get("customerId").getAsLong());
        if (consultation == null) throw refuse(ERROR_CODE_INVALID_REQUEST, "no consultation " + eventChatId + " on this account");
        String text = text(add, "message_text"), url = text(add, "message_url");
        if (text == null && url == null) throw refuse(ERROR_CODE_INVALID_REQUEST, "the message has no text and no url");
        JsonObject message = message(consultation.get("id").getAsLong(), number(add, "sender_id"), text(add, "sender_name"),
                text(add, "sender_type"), text(add, "message_type"), text, url, System.currentTimeMillis());
        consultation.getAsJsonArray("messages").add(message);
        return message;
    }

    private JsonElement saveDeviceToken(JsonObject customer, JsonObject add) {
        String deviceToken = required(add, "device_token");
        store.deviceTokens.put(customer.get("msisdn").getAsString(), deviceToken);
        JsonObject reply = new JsonObject();
        reply.add("userId", customer.get("customerId"));
        reply.addProperty("deviceToken", deviceToken);
        reply.add("userMobile", customer.get("msisdn"));
        reply.addProperty("fullName", fullName(customer));
        reply.add("userFirstName", customer.get("firstName"));
        reply.add("userLastName", customer.get("lastName"));
        return reply;
    }

    private JsonElement hqTopics(JsonObject add) {
        JsonArray topics = new JsonArray();
        for (JsonObject t : store.select("hqTopics", new String[] {"countryId", "languageId"},
                new long[] {number(add, "country_id"), number(add, "language_id")})) {
            JsonObject topic = t.deepCopy();
            topic.remove("questions");
            topic.remove("languageId");
            topic.addProperty("status", 1);
            topics.add(topic);
        }
        return topics;
    }

    private JsonElement hqTopicDetails(JsonObject add) {
        JsonArray details = new JsonArray();
        for (JsonObject topic : store.select("hqTopics", new String[] {"id", "countryId", "languageId"},
                new long[] {number(add, "topic_id"), number(add, "country_id"), number(add, "language_id")})) {
            for (JsonElement q : topic.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.add("topicId", topic.get("id"));
                question.add("countryId", topic.get("countryId"));
                question.addProperty("status", 1);
                details.add(question);
            }
        }
        return details;
    }

    /** The country's facilities, with the discounts in the asked language. */
    private JsonElement facilities(JsonObject add) {
        long languageId = number(add, "language_id");
        JsonArray facilities = new JsonArray();
        for (JsonObject f : store.select("facilities", new String[] {"countryId"}, new long[] {number(add, "country_id")})) {
            JsonObject facility = f.deepCopy();
            JsonArray discounts = new JsonArray();
            for (JsonElement d : facility.getAsJsonArray("discounts")) {
                JsonObject discount = d.getAsJsonObject();
                if (discount.get("langId").getAsLong() != languageId) continue;
                discount.add("healthFacilityId", facility.get("id"));
                discount.addProperty("status", 1);
                discounts.add(discount);
            }
            facility.remove("discounts");
            facility.add("facilityDiscountList", discounts);
            facility.addProperty("status", 1);
            facilities.add(facility);
        }
        return facilities;
    }

    private JsonElement doctorList(JsonObject add, String base) {
        JsonArray doctors = new JsonArray();
        for (JsonObject d : store.select("doctors", new String[] {"countryId", "langId"},
                new long[] {number(add, "country_id"), number(add, "language_id")})) {
            JsonObject doctor = d.deepCopy();
            doctor.addProperty("imageUrl", base + doctor.get("imageUrl").getAsString());
            doctor.addProperty("status", 1);
            doctors.add(doctor);
        }
        return doctors;
    }

    /* Web pages the app opens: <base_url><countryId>/<lang>/<name>.html */
    private void page(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        JsonObject country = null;
        if (parts.length == 5 && parts[4].endsWith(".html") && parts[2].matches("\\d+")) country = store.country(Long.parseLong(parts[2]));
        if (country == null) {
            S3Server.send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = parts[4].substring(0, parts[4].length() - 5);
        long countryId = country.get("countryId").getAsLong();
        String title = null;
        StringBuilder body = new StringBuilder();
        JsonObject pages = country.getAsJsonObject("pages");
        if (pages.has(name)) {
            title = pages.getAsJsonObject(name).get("title").getAsString();
            body.append("<p>").append(escape(pages.getAsJsonObject(name).get("text").getAsString())).append("</p>");
        } else if (name.equals("all")) {
            title = "All policies";
            body.append("<ul>");
            for (JsonObject p : store.select("policies", new String[] {"partnerCountryId"}, new long[] {countryId})) {
                body.append("<li><b>").append(escape(p.get("policyName").getAsString())).append("</b>: ")
                        .append(escape(p.get("policyDescription").getAsString())).append("</li>");
            }
            body.append("</ul>");
        } else if (name.matches("\\d+")) {
            JsonObject policy = store.policy(Long.parseLong(name));
            if (policy != null && policy.get("partnerCountryId").getAsLong() == countryId) {
                title = policy.get("policyName").getAsString();
                body.append("<p>").append(escape(policy.get("policyDescription").getAsString())).append("</p><p>")
                        .append(escape(country.get("currencyCode").getAsString())).append(' ')
                        .append(policy.get("policyPrice").getAsString()).append("</p>");
            }
        }
        if (title == null) {
            S3Server.send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html lang=\"" + escape(parts[3]) + "\"><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
        S3Server.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /* A plain placeholder image, one solid colour per name. */
    private void image(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        S3Server.send(exchange, 200, "image/png", png.toByteArray());
    }

    /* Helpers */

    private JsonObject countryOf(JsonObject add) {
        JsonObject country = store.country(number(add, "country_id"));
        if (country == null) throw refuse(ERROR_CODE_INVALID_REQUEST, "unknown country " + text(add, "country_id"));
        return country;
    }

    private JsonObject customerFor(String token) {
        Long customerId = token == null ? null : store.tokens.get(token);
        if (customerId == null) throw refuse(ERROR_CODE_INVALID_REQUEST, "missing or unknown access token");
        return store.customer(customerId);
    }

    /** The one customer a login number may stand for. */
    private static JsonObject loginCustomer(List<JsonObject> found) {
        if (found.isEmpty()) throw refuse(ERROR_CODE_INVALID_NUMBER, "the number is not registered");
        if (found.size() > 1) throw refuse(ERROR_CODE_DUPLICATE_MSISDN, "the number belongs to more than one customer");
        if (found.get(0).get("status").getAsInt() != 1) throw refuse(ERROR_CODE_CUST_NOT_ALLOWED, "the customer may not log in");
        return found.get(0);
    }

    private static JsonObject forPerson(JsonObject customer, long customerId) {
        if (customer.get("customerId").getAsLong() == customerId) return customer;
        for (JsonElement d : customer.getAsJsonArray("dependants")) {
            if (d.getAsJsonObject().get("customerId").getAsLong() == customerId) return d.getAsJsonObject();
        }
        return null;
    }

    /** An active policy of the customer that is one of the country's consultation policies (policy_ids). */
    private boolean coversConsultations(JsonObject customer, long policyId) {
        String ids = store.country(customer.get("countryId").getAsLong()).getAsJsonObject("meta").get("policy_ids").getAsString();
        if (!Arrays.asList(ids.replaceAll("[\\[\\] ]", "").split(",")).contains(String.valueOf(policyId))) return false;
        for (JsonElement p : customer.getAsJsonArray("policies")) {
            JsonObject policy = p.getAsJsonObject();
            if (policy.get("policyId").getAsLong() == policyId && policy.get("status").getAsInt() == 1) return true;
        }
        return false;
    }

    /** A consultation as the app sees it: ActiveChatsResponseData / CCFormSubmissionDetails. */
    private static JsonObject event(JsonObject consultation, JsonObject owner) {
        JsonObject event = new JsonObject();
        event.add("id", consultation.get("id"));
        event.add("eventTypeId", consultation.get("eventTypeId"));
        event.add("createdDate", consultation.get("createdDate"));
        event.addProperty("status", 1);
        event.add("eventCustomerId", consultation.get("forCustomerId"));
        event.add("eventCustomer", person(forPerson(owner, consultation.get("forCustomerId").getAsLong())));
        JsonArray messages = consultation.getAsJsonArray("messages");
        event.add("eventChatMessage", messages.size() > 0 ? messages.get(messages.size() - 1) : consultation.get("opening"));
        return event;
    }

    private JsonObject message(long eventChatId, long senderId, String senderName, String senderType, String messageType,
                               String text, String url, long time) {
        JsonObject message = new JsonObject();
        message.addProperty("id", store.nextId());
        message.addProperty("eventChatId", eventChatId);
        message.addProperty("senderId", senderId);
        message.addProperty("senderName", senderName);
        message.addProperty("senderType", senderType);
        message.addProperty("messageType", messageType);
        message.addProperty("messageText", text);
        message.addProperty("messageUrl", url);
        message.addProperty("status", 1);
        message.addProperty("createdBy", senderId);
        message.addProperty("createdDate", time);
        return message;
    }

    /** A customer or dependant with the CustomerProfile names and age. */
    private static JsonObject person(JsonObject p) {
        JsonObject person = new JsonObject();
        person.add("customerId", p.get("customerId"));
        person.add("firstName", p.get("firstName"));
        person.add("lastName", p.get("lastName"));
        person.addProperty("fullName", fullName(p));
        person.add("gender", p.get("gender"));
        person.addProperty("age", Period.between(LocalDate.parse(p.get("dob").getAsString()), LocalDate.now()).getYears());
        if (p.has("msisdn")) person.add("msisdn", p.get("msisdn"));
        if (p.has("createdDate")) person.add("createdDate", p.get("createdDate"));
        return person;
    }

    private static String fullName(JsonObject p) {
        return p.get("firstName").getAsString() + " " + p.get("lastName").getAsString();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String value = text(o, key);
        if (value == null || value.trim().isEmpty()) throw refuse(ERROR_CODE_INVALID_REQUEST, key + " is missing");
        return value.trim();
    }

    private static long number(JsonObject o, String key) {
        try {
            return Long.parseLong(required(o, key));
        } catch (NumberFormatException e) {
            throw refuse(ERROR_CODE_INVALID_REQUEST, key + " is not a number");
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : list) copies.add(o.deepCopy());
        return copies;
    }

    private static Refusal refuse(int code, String message) {
        return new Refusal(200, code, message, null);
    }

    /** A reply with success false: the HTTP status, the code from Constants, and data if any. */
    private static final class Refusal extends RuntimeException {
        final int http;
        final int code;
        final JsonElement data;

        Refusal(int http, int code, String message, JsonElement data) {
            super(message);
            this.http = http;
            this.code = code;
            this.data = data;
        }
    }
}
