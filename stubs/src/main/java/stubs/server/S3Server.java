/*
 * Stand-in for Amazon S3, and for the Cognito identity calls that the served AWS SDK
 * (aws-android-sdk-s3 and -auth-core 2.7.7) makes for the keys it signs with, which can't be had:
 * an HTTPS server on this machine (loopback, any free port, the certificate for localhost and the
 * loopback address in localhost.p12, password "stand-in") that keeps the objects PUT to
 * /<bucket>/<key> and hands them back on GET; ApiServer starts it and also hands the objects out
 * over plain HTTP under /s3/<bucket>/<key>, as a public bucket's web address would. The sign-in
 * service is not rebuilt: GetId gives a new identity, GetCredentialsForIdentity throwaway keys
 * for an hour, and no signature is checked. On start it writes a regions file that points the
 * SDK's s3 and cognito-identity endpoints of the region at itself, and names that file in the
 * system property the SDK reads it from (com.amazonaws.regions.RegionUtils.fileOverride).
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class S3Server implements HttpHandler {
    /** The region that the app's awsconfiguration.json names for its bucket and identity pool. */
    static final String REGION = "us-east-1";
    static final String PASSWORD = "stand-in";

    private final HttpsServer server;
    /** "/<bucket>/<key>" -> the object's bytes */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private S3Server(HttpsServer server) {
        this.server = server;
    }

    /** Starts on the loopback address, on any free port, and points the AWS SDK at it. */
    public static S3Server start() throws IOException {
        SSLContext tls;
        try (InputStream in = S3Server.class.getResourceAsStream("localhost.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        S3Server s3 = new S3Server(https);
        https.createContext("/", s3);
        https.start();
        s3.pointSdkAtThis();
        return s3;
    }

    public void stop() {
        server.stop(0);
    }

    private void pointSdkAtThis() throws IOException {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress() + ":" + address.getPort();
        StringBuilder xml = new StringBuilder("<XmlFile><Regions><Region><Name>" + REGION + "</Name><Domain>amazonaws.com</Domain>");
        for (String service : new String[] {"s3", "cognito-identity"}) {
            xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>false</Http><Https>true</Https><Hostname>")
                    .append(host).append("</Hostname></Endpoint>");
        }
        xml.append("</Region></Regions></XmlFile>");
        Path file = Files.createTempFile("aws-regions", ".xml");
        file.toFile().deleteOnExit();
        Files.write(file, xml.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", file.toString());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (target != null) {
                identity(exchange, target, new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            } else if ("PUT".equals(exchange.getRequestMethod())) {
                if ("aws-chunked".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                        || String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-content-sha256")).startsWith("STREAMING-")) {
                    body = unchunk(body);
                }
                objects.put(path, body);
                String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
                exchange.getResponseHeaders().add("ETag", "\"" + md5 + "\"");
                send(exchange, 200, "application/xml", new byte[0]);
            } else {
                publicRead(exchange);
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** GET of an object, at /<bucket>/<key> here or at /s3/<bucket>/<key> of ApiServer. */
    void publicRead(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] object = objects.get(path.startsWith("/s3/") ? path.substring(3) : path);
        if (!"GET".equals(exchange.getRequestMethod()) || object == null) {
            send(exchange, object == null ? 404 : 405, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", object);
        }
    }

    private void identity(HttpExchange exchange, String target, JsonObject request) throws IOException {
        JsonObject reply = new JsonObject();
        if (target.endsWith(".GetId")) {
            reply.addProperty("IdentityId", REGION + ":" + UUID.randomUUID());
        } else if (target.endsWith(".GetOpenIdToken")) {
            reply.add("IdentityId", request.get("IdentityId"));
            reply.addProperty("Token", UUID.randomUUID().toString());
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            JsonObject keys = new JsonObject();
            keys.addProperty("AccessKeyId", "STANDIN" + UUID.randomUUID().toString().replace("-", "").substring(0, 13).toUpperCase());
            keys.addProperty("SecretKey", UUID.randomUUID().toString());
            keys.addProperty("SessionToken", UUID.randomUUID().toString());
            keys.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            reply.add("IdentityId", request.get("IdentityId"));
            reply.add("Credentials", keys);
        } else {
            throw new IllegalArgumentException("no call " + target);
        }
        send(exchange, 200, "application/x-amz-json-1.1", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The data of an aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n" until a size of 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (true) {
            int lineEnd = new String(body, at, body.length - at, StandardCharsets.ISO_8859_1).indexOf("\r\n") + at;
            String header = new String(body, at, lineEnd - at, StandardCharsets.ISO_8859_1);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) {
                return data.toByteArray();
            }
            data.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
    }

    /** The whole of a request body; ApiServer reads its requests with it too. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A reply with the body, or with none when it is empty; ApiServer replies with it too. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
