/*
 * Stand-in for Aliyun OSS, which can't be had here: takes the OSS Android SDK's PutObject for one
 * bucket and keeps the bytes in memory. Mounted by StubServer; test class path only.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PUT of one object for the bucket, addressed path style (/bucket/key), virtual host style (Host
 * bucket.host, /key; the SDK 2.9.5 sends //key with its ipWithHeader as Host when the endpoint is
 * an IP) or as the bucket's own domain (/key). Answers 200 with the content MD5 as ETag, or an OSS
 * error document.
 */
class StubOss implements HttpHandler {
    private final String mBucket;
    private final Map<String, byte[]> mObjects = new ConcurrentHashMap<>();

    StubOss(String bucket) {
        mBucket = bucket;
    }

    byte[] object(String key) {
        return mObjects.get(key);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] body = StubServer.readAll(ex.getRequestBody());
        // "//key" would parse as an authority, so the request target is read as text
        String target = ex.getRequestURI().toString().replaceFirst("\\?.*", "");
        String key = URLDecoder.decode(target.replace("+", "%2B"), "UTF-8").replaceFirst("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        if ((host == null || !host.startsWith(mBucket + ".")) && key.startsWith(mBucket + "/")) {
            key = key.substring(mBucket.length() + 1);
        }
        if (!"PUT".equals(ex.getRequestMethod())) {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ")) {
            error(ex, 403, "AccessDenied", "The request is not signed.");
            return;
        }
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "The object name is empty.");
            return;
        }
        mObjects.put(key, body);
        System.out.println("[stub-server] OSS PUT " + mBucket + "/" + key + " (" + body.length + " bytes)");
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        StubServer.send(ex, 200, "application/xml", new byte[0]);
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID().toString().replace("-", "")
                + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        StubServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
