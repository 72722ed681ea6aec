/*
 * Checks that a request made through ApiClient's service reaches a local HTTP server carrying the
 * expected User-Agent and the posted form fields, and that the JSON answer is parsed back. The
 * test starts a loopback server, points the "store.baseUrl" system property at it and sets
 * ApiParams' service-invalidated flag. It then posts a non-ASCII comment and expects the same text
 * back in the first message. tearDown stops the server and undoes both settings, so later tests do
 * not keep the loopback URL.
 */
package com.velvania.shopper.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.ClassicResponseItem;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        System.clearProperty("store.baseUrl");
        ApiParams.Companion.setServiceInvalidated(true);
    }

    @Test
    public void callReachesLoopbackServerWithUserAgentAndFormFields() throws Exception {
        AtomicReference<String> userAgent = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The answer is computed from the request: it repeats the posted comment.
        server.createContext("/rest1/product/comment", exchange -> {
            // The handler runs on the server's thread, so the header goes through an
            // AtomicReference to reach the assertion on the test thread.
            userAgent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // This pulls the value of the comment field out of the form body and undoes its
            // percent-encoding, for example "comment=%C3%87ok..." gives "Çok...". When the body
            // has no comment field, the regex matches nothing and the whole body is decoded.
            String comment = URLDecoder.decode(body.replaceAll(".*comment=([^&]*).*", "$1"), "UTF-8");
            byte[] answer = ("{\"success\":true,\"message\":[{\"text\":[\"" + comment + "\"]}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte length sends the answer with a fixed Content-Length.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("store.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/rest1/");
        ApiParams.Companion.setServiceInvalidated(true);

        HashMap<String, Object> fields = new HashMap<>();
        fields.put("comment", "Çok güzel");
        // execute() runs the call synchronously, so the handler has finished before the assertions
        // read userAgent.
        Response<ClassicResponseItem> response = ApiClient.INSTANCE.getService().addComment(fields).execute();

        assertEquals("storeapp-android", userAgent.get());
        assertTrue(response.body().getSuccess());
        // This only passes if the UTF-8 text survives both form encoding on the way out and JSON
        // parsing on the way back.
        assertEquals("Çok güzel", response.body().getMessage().get(0).getText().get(0));
    }
}
