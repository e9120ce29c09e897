/*
 * Tests the SDK request layer against an in-process JDK HttpServer on a free loopback port,
 * created anew for every test. The handler echoes method, raw query, Content-Type, body and
 * X-Token as a JSON string under "data". It holds /slow requests until the release latch opens and
 * answers /file with the FILE bytes. Each test gets an HttpClient pointed at that server, which
 * parses with Gson through a ModelType whose base model class the test can swap. The nested
 * request classes and Recorder drive the synchronous, queued, model-parsing and file-download
 * paths.
 */
package com.netease.youliao.newsfeeds.http.request;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.youliao.newsfeeds.http.core.HttpClient;
import com.netease.youliao.newsfeeds.http.core.Response;
import com.netease.youliao.newsfeeds.http.support.ConfigField;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import testutil.Wait;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The SDK's request layer against a local server that echoes requests ({"data": "echo JSON"}) and serves a file. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    public static class Base {
        @ConfigField
        public Object data;
    }

    /**
     * Matches the keys the handler writes; Gson fills these package-private fields by name.
     */
    public static class Echo {
        String method, query, type, body, token;
    }

    /**
     * All zero until the download test sets the last byte. Its 2500 length means the expected
     * progress steps are 1024, 2048 and 2500.
     */
    private static final byte[] FILE = new byte[2500];

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A new latch per test instance, because a CountDownLatch cannot be reset; /slow handlers
     * block on it.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private HttpClient client;
    /**
     * The ModelType reads this on every parse, so changing it later in a test affects the existing
     * client.
     */
    private Class<?> baseModel = Base.class;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port; the real one is read back when the client URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The default executor would run handlers one at a time on the dispatcher thread, so a
        // blocked /slow handler would hold up every other request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", e -> {
            String path = e.getRequestURI().getPath();
            if (path.equals("/slow")) {
                try {
                    // An interrupt is ignored, and the handler then answers as usual.
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
            JsonObject echo = new JsonObject();
            echo.addProperty("method", e.getRequestMethod());
            echo.addProperty("query", e.getRequestURI().getRawQuery());
            echo.addProperty("type", e.getRequestHeaders().getFirst("Content-Type"));
            // Read even for GET; a request without a body gives an empty string.
            echo.addProperty("body", new String(e.getRequestBody().readAllBytes(), UTF_8));
            echo.addProperty("token", e.getRequestHeaders().getFirst("X-Token"));
            JsonObject answer = new JsonObject();
            // The echo is nested as a string, not an object, so getting an Echo takes a second
            // parse of data.
            answer.addProperty("data", echo.toString());
            // Only /file returns raw bytes; every other path, /slow included, gets the echo.
            byte[] bytes = path.equals("/file") ? FILE : answer.toString().getBytes(UTF_8);
            // An exact length lets the client know the 2500-byte total for /file.
            e.sendResponseHeaders(200, bytes.length);
            e.getResponseBody().write(bytes);
            e.close();
        });
        server.start();
        client = new HttpClient("http://127.0.0.1:" + server.getAddress().getPort() + "/", 5000, new ModelType() {
            @Override
            public Class<?> getBaseModelClass() {
                return baseModel;
            }

            @Override
            public <T> T fromJson(String json, Class<T> cls) {
                return new Gson().fromJson(json, cls);
            }
        });
    }

    @After
    public void tearDown() {
        // Opening the latch first lets any handler still waiting on /slow return, so the stop does
        // not leave a blocked thread.
        release.countDown();
        server.stop(0);
    }

    /** Body: the JSON of its params, none when it has none. */
    private class EchoRequest extends MapRequest {
        private final String method;
        private final String path;

        EchoRequest(String method, String path) {
            super(HttpRequestTest.this.client);
            this.method = method;
            this.path = path;
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        protected byte[] getBodyBytes() {
            // With no params no body bytes are sent; the PUT check expects an empty body and no
            // Content-Type in that case.
            return bodyParams.isEmpty() ? null : new Gson().toJson(bodyParams).getBytes(UTF_8);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Class<T> getModelClass() {
            // Unchecked cast: the caller's T is trusted to be Echo.
            return (Class<T>) Echo.class;
        }
    }

    /**
     * POSTs "{}" to /file and saves the answer in the temporary folder; the name decides whether
     * the target already exists or its folder is missing.
     */
    private class Download extends FileDownloadRequest {
        private final String name;

        Download(String name) {
            super(HttpRequestTest.this.client);
            this.name = name;
        }

        @Override
        public String getMethod() {
            return "POST";
        }

        @Override
        public String getPath() {
            return "file";
        }

        @Override
        public String getFilePath() {
            return new File(folder.getRoot(), name).getPath();
        }

        @Override
        protected byte[] getBodyBytes() {
            return "{}".getBytes(UTF_8);
        }

        @Override
        public <T> Class<T> getModelClass() {
            return null;
        }
    }

    /** Records what it is told, in order. */
    private static class Recorder implements DownloadListener {
        /**
         * Copy-on-write because callbacks may run on threads other than the test thread that reads
         * the list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onFailure(HttpRequest request, Exception e) {
            events.add("failure");
        }

        @Override
        public void onResponse(HttpRequest request, Response response) {
            events.add(response.getBody());
        }

        @Override
        public void onProgress(HttpRequest request, long total, long downloadLength) {
            // Recorded as total:downloaded, for example 2500:1024 after the first step of FILE.
            events.add(total + ":" + downloadLength);
        }

        @Override
        public void onComplete(File downloadFile, HttpRequest request) {
            events.add("complete");
        }
    }

    @Test
    public void executeAndEnqueue() throws Exception {
        // GET params go into the query: "city news" is expected form-encoded as q=city+news, and
        // the Integer 2 as page=2.
        EchoRequest get = new EchoRequest("GET", "echo");
        get.params.put("q", "city news");
        get.params.put("page", 2);
        get.headers.put("X-Token", "t1");
        // execute blocks until the answer arrives, so no Wait is needed here.
        String answer = get.execute().getBody();
        assertTrue(answer, answer.contains("GET") && answer.contains("q=city+news")
                && answer.contains("page=2") && answer.contains("t1"));

        // One pending call per request: a second enqueue is refused, a finished or canceled one sends nothing.
        EchoRequest slow = new EchoRequest("GET", "slow");
        Recorder recorder = new Recorder();
        // Stays pending because /slow waits on release, so a second enqueue of the same request
        // must throw IllegalArgumentException.
        slow.enqueue(recorder);
        try {
            slow.enqueue(recorder);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        EchoRequest canceled = new EchoRequest("GET", "slow");
        Recorder canceledRecorder = new Recorder();
        canceled.enqueue(canceledRecorder);
        // Canceled while the server still holds it, so its recorder must never get a callback.
        canceled.cancel();
        // Opening the latch lets both held /slow requests complete.
        release.countDown();
        Wait.until(() -> recorder.events.size() == 1);
        // A finished request and a canceled one are enqueued again; neither may add an event.
        slow.enqueue(recorder);
        canceled.enqueue(canceledRecorder);
        Thread.sleep(300);
        assertEquals(1, recorder.events.size());
        assertTrue(canceledRecorder.events.isEmpty());
    }

    @Test
    public void modelRequestParsesItsConfigFieldAndMapRequestSendsItsParams() throws Exception {
        EchoRequest post = new EchoRequest("POST", "echo");
        // For POST the params become the JSON body through getBodyBytes, so size 3 arrives as
        // {"size":3}.
        post.getParams().put("size", 3);
        ModelResult<Base, Echo> result = post.executeAndParse();
        Echo echo = result.getBusiness();
        assertSame(echo, result.getBaseModel().data);
        assertEquals("POST", echo.method);
        assertEquals("{\"size\":3}", echo.body);
        assertEquals("text/plain;charset=utf-8", echo.type);
        // a body made from part of an array sends that part
        EchoRequest slice = new EchoRequest("POST", "echo") {
            @Override
            protected RequestBody getRequestBody() {
                // Offset 1 and count 4 of the six bytes "[size]" send just "size", without the
                // brackets.
                return RequestBody.create(null, "[size]".getBytes(UTF_8), 1, 4);
            }
        };
        ModelResult<Base, Echo> sent = slice.executeAndParse();
        assertEquals("size", sent.getBusiness().body);

        final Object[] delivered = new Object[1];
        // A failure stores the exception itself, so the Echo cast below fails the test with a
        // ClassCastException.
        new EchoRequest("PUT", "echo").enqueue(new ModelCallback<Base, Echo>() {
            @Override
            public void onSuccess(ModelRequest request, ModelResult<Base, Echo> result) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                delivered[0] = result.getBusiness();
            }

            @Override
            public void onFailure(ModelRequest request, Exception e) {
                delivered[0] = e;
            }
        });
        Wait.until(() -> delivered[0] != null);
        assertEquals("PUT", ((Echo) delivered[0]).method);
        // PUT without params: an empty body and no Content-Type are expected.
        assertEquals("", ((Echo) delivered[0]).body);
        assertNull(((Echo) delivered[0]).type);

        // Echo has no @ConfigField field, so using it as the base model must make parsing throw
        // IllegalArgumentException.
        baseModel = Echo.class;
        try {
            post.executeAndParse();
            fail("a base model needs a @ConfigField field");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void fileDownloadWritesWithProgressAndRefusesAnExistingFile() throws Exception {
        // A non-zero last byte means a file that is cut short or padded with zeros would fail the
        // byte comparison.
        FILE[2499] = 7;
        Recorder recorder = new Recorder();
        new Download("a.bin").enqueueRaw(recorder);
        Wait.until(() -> recorder.events.contains("complete"));
        // Progress events come in order with no onResponse entry, and completion comes last.
        assertEquals(List.of("2500:1024", "2500:2048", "2500:2500", "complete"), recorder.events);
        assertArrayEquals(FILE, Files.readAllBytes(new File(folder.getRoot(), "a.bin").toPath()));

        Recorder again = new Recorder();
        // a.bin now exists, so this download must end in a single failure.
        new Download("a.bin").enqueueRaw(again);
        // saveToFile writes synchronously and returns the file, which must hold the same bytes.
        assertArrayEquals(FILE, Files.readAllBytes(new Download("b.bin").saveToFile().toPath()));

        // A file that cannot be written is a failure, not a completed download.
        Recorder unwritable = new Recorder();
        // The parent folder "missing" does not exist, so the file cannot be created.
        new Download("missing/c.bin").enqueueRaw(unwritable);
        Wait.until(() -> !again.events.isEmpty() && !unwritable.events.isEmpty());
        Thread.sleep(200);
        assertEquals(List.of("failure"), again.events);
        assertEquals(List.of("failure"), unwritable.events);
    }
}
