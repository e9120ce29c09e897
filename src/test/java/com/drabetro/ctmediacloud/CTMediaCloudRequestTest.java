/*
 * Checks that CTMediaCloudRequest.requestMoreNewsList reports a failed HTTP status and an
 * unparsable body through onFailure and never through onSuccess. A local JDK HttpServer answers
 * /news/more with a truncated JSON prefix, sending status 500 when the query asks for listid error
 * and 200 otherwise. The subscriber appends each callback to failures and the test polls with
 * Wait.until because replies arrive off the test thread.
 */
package com.drabetro.ctmediacloud;

import org.robolectric.RuntimeEnvironment;

import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CTMediaCloudRequestTest {
    /**
     * Holds callbacks as semicolon-terminated entries, e.g. "HTTP 500;", and is emptied with
     * setLength(0) between the two requests.
     */
    private final StringBuilder failures = new StringBuilder();

    private void request(String listId) {
        CTMediaCloudRequest.getInstance().requestMoreNewsList(listId, 1, 20, NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(NewsItemEntity result) {
                        failures.append("success;");
                    }

                    @Override
                    public void onFailure(String msg) {
                        failures.append(msg).append(';');
                    }
                });
    }

    @Test
    public void httpErrorAndBadJsonGoToOnFailure() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8093), 0);
        http.createContext("/news/more", e -> {
            // Only the query string tells the two cases apart.
            boolean error = e.getRequestURI().getQuery().contains("listid=error");
            // Both replies carry the same unterminated JSON, so even the 200 reply cannot be
            // parsed into NewsItemEntity.
            byte[] bytes = "{\"lists\":[{\"contentid\":".getBytes(StandardCharsets.UTF_8);
            e.sendResponseHeaders(error ? 500 : 200, bytes.length);
            try (OutputStream out = e.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        try {
            request("error");
            Wait.until(() -> failures.length() > 0);
            // A 500 reply reaches onFailure as "HTTP" followed by the status code.
            assertEquals("HTTP 500;", failures.toString());
            failures.setLength(0);
            request("bad");
            Wait.until(() -> failures.length() > 0);
            // The parse message itself is not checked, only that onSuccess never ran; the recorded
            // text becomes the assertion message.
            assertTrue(failures.toString(), failures.indexOf("success") < 0);
        } finally {
            // stop(0) releases the port at once instead of waiting for open exchanges.
            http.stop(0);
        }
    }
}
