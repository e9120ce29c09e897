/*
 * execute opens an HttpURLConnection for the request, writes the headers and any body, and reads
 * the whole answer into memory as a Response. enqueue runs execute on HttpClient's shared pool and
 * answers on that pool thread. cancel sets a flag checked before and after the exchange, and
 * disconnects an open connection so a blocked read or write fails.
 */
package com.netease.youliao.newsfeeds.http.core;

import com.netease.youliao.newsfeeds.http.request.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One exchange of a Request over HttpURLConnection. isExecuted() turns true once the exchange is
 * over; a canceled Call never calls back.
 */
public class Call {

    private final HttpClient client;
    private final Request request;
    private volatile boolean executed;
    private volatile boolean canceled;
    /**
     * Kept so that cancel, on another thread, can disconnect the connection execute is using.
     */
    private volatile HttpURLConnection connection;

    Call(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** Blocks until the whole answer is read. */
    public Response execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
        connection = conn;
        try {
            // The same timeout, in milliseconds, covers connecting and each read.
            conn.setConnectTimeout(client.getTimeout());
            conn.setReadTimeout(client.getTimeout());
            conn.setRequestMethod(request.method());
            if (request.headers() != null) {
                for (String[] header : request.headers().namesAndValues()) {
                    conn.addRequestProperty(header[0], header[1]);
                }
            }
            RequestBody body = request.body();
            if (body != null) {
                // setDoOutput must come before getOutputStream. The body's Content-Type replaces a
                // header of that name added above.
                conn.setDoOutput(true);
                if (body.contentType() != null) {
                    conn.setRequestProperty("Content-Type", body.contentType().toString());
                }
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes());
                os.close();
            }
            int code = conn.getResponseCode();
            // getInputStream throws for status 400 and above, so the error stream is read instead.
            // It can be null when there is no body, which leaves an empty byte array.
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (is != null) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                is.close();
            }
            String type = conn.getContentType();
            return new Response(code, new Response.ResponseBody(
                    type == null ? null : MediaType.parse(type), bytes.toByteArray()));
        } finally {
            conn.disconnect();
            // This runs in finally, so isExecuted turns true even when the exchange throws.
            executed = true;
        }
    }

    /** Runs the exchange on the client's threads and answers there. */
    public void enqueue(final Callback callback) {
        HttpClient.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    return;
                }
                Response response;
                try {
                    response = execute();
                } catch (Exception e) {
                    // A failure caused by cancel's disconnect is not reported.
                    if (!canceled) {
                        callback.onFailure(Call.this, e);
                    }
                    return;
                }
                if (canceled) {
                    return;
                }
                try {
                    callback.onResponse(Call.this, response);
                } catch (Exception e) {
                    // An exception from onResponse goes to onFailure, so one call can reach both
                    // methods.
                    callback.onFailure(Call.this, e);
                }
            }
        });
    }

    public boolean isExecuted() {
        return executed;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
