// Stand-in for the Chaquopy runtime's com.chaquo.python.Python (not the real one): only the
// members ProxyBridge calls. It runs the project's Python modules in a child process of the
// machine's interpreter through stubs/python/chaquopy_host.py, one JSON line per call.
// System properties: tgws.python (default /usr/bin/python3), tgws.pythonPath (module folder,
// default src/main/python), tgws.pythonHost (default stubs/python/chaquopy_host.py),
// tgws.sslCertFile (optional, given to the child as SSL_CERT_FILE).
package com.chaquo.python;

import com.chaquo.python.android.AndroidPlatform;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Python {
    private static Python instance;

    private final Process process;
    private final Writer out;
    private final Map<Long, CompletableFuture<Object>> pending = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private volatile String dead;

    private Python() throws IOException {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("tgws.python", "/usr/bin/python3"), "-u",
                new File(System.getProperty("tgws.pythonHost", "stubs/python/chaquopy_host.py")).getAbsolutePath(),
                new File(System.getProperty("tgws.pythonPath", "src/main/python")).getAbsolutePath());
        String cert = System.getProperty("tgws.sslCertFile");
        if (cert != null) pb.environment().put("SSL_CERT_FILE", cert);
        pb.redirectError(ProcessBuilder.Redirect.INHERIT);
        process = pb.start();
        out = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroyForcibly));
        Thread reader = new Thread(this::readReplies, "python-stand-in-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    /**
     * The platform argument is ignored in this stub, whereas Chaquopy uses it to set up the
     * runtime.
     */
    public static synchronized void start(AndroidPlatform platform) {
        if (instance != null) throw new IllegalStateException("Python already started");
        try {
            instance = new Python();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start python: " + e.getMessage(), e);
        }
    }

    /**
     * Throws when start has not been called, unlike Chaquopy, whose getInstance then starts Python
     * itself with a generic platform.
     */
    public static synchronized Python getInstance() {
        if (instance == null) throw new IllegalStateException("Python is not started");
        return instance;
    }

    public PyObject getModule(String name) {
        call(name, null, new Object[0]);
        return new PyObject(this, name, null);
    }

    Object call(String module, String fn, Object[] args) {
        long id = ids.incrementAndGet();
        CompletableFuture<Object> result = new CompletableFuture<>();
        try {
            JSONArray list = new JSONArray();
            for (Object a : args) list.put(a instanceof PyObject ? ((PyObject) a).value : a);
            JSONObject req = new JSONObject().put("id", id).put("module", module).put("args", list);
            if (fn != null) req.put("fn", fn);
            pending.put(id, result);
            if (dead != null) throw new IllegalStateException("python process ended: " + dead);
            synchronized (out) {
                out.write(req.toString() + "\n");
                out.flush();
            }
            return result.get();
        } catch (JSONException | IOException e) {
            throw new IllegalStateException("python call failed: " + e.getMessage(), e);
        } catch (ExecutionException e) {
            // Python errors come out as a plain RuntimeException carrying the reply's error text,
            // unlike Chaquopy, which throws PyException.
            throw new RuntimeException(e.getCause().getMessage(), e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted", e);
        } finally {
            pending.remove(id);
        }
    }

    private void readReplies() {
        String reason = "exited";
        try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject r = new JSONObject(line);
                CompletableFuture<Object> f = pending.get(r.getLong("id"));
                if (f == null) continue;
                if (r.optBoolean("ok")) f.complete(r.opt("value"));
                else f.completeExceptionally(new RuntimeException(r.optString("error")));
            }
        } catch (IOException | JSONException e) {
            reason = e.toString();
        }
        dead = reason;
        for (CompletableFuture<Object> f : pending.values()) {
            f.completeExceptionally(new IllegalStateException("python process ended: " + reason));
        }
    }
}
