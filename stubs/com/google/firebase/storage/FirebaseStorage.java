// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage): stored objects are files by
// path under a temporary folder of this process, and a download URL is an http:// address on this machine
// from which a small server of this process serves the object, so the app (Glide) loads and downloads it
// as it does from Storage. On start it holds the placeholder files of com.google.firebase.StandInSeed
// (the videos, thumbnails and documents the seed records point at). Beyond the real API, tests get reset():
// back to just the seed files.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.StandInSeed;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File root;
    private HttpServer server;

    private FirebaseStorage() {
        try {
            root = Files.createTempDirectory("firebase-storage").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loadSeed();
    }

    /**
     * Needs no FirebaseApp here; Firebase's getInstance() throws IllegalStateException until the
     * default FirebaseApp is initialized.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    // ---- stand-in only: for tests ----

    /** Drops every uploaded object and puts the seed files back. */
    public synchronized void reset() {
        delete(root);
        root.mkdirs();
        loadSeed();
    }

    // ---- the store ----

    /** The file that holds the object at path (it may not exist). */
    synchronized File file(String path) {
        return new File(root, path);
    }

    /**
     * The download URL of the object at path, served by this process while it runs; public for the seed,
     * whose records hold the URLs of their files even while a test has one of them removed.
     */
    public synchronized Uri downloadUrl(String path) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", this::serve);
            server.start();
        }
        return Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/" + path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        File stored = file(exchange.getRequestURI().getPath().substring(1));
        if (!stored.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] content = Files.readAllBytes(stored.toPath());
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(content);
            }
        }
        exchange.close();
    }

    private void loadSeed() {
        for (Map.Entry<String, byte[]> entry : StandInSeed.storageFiles().entrySet()) {
            File file = file(entry.getKey());
            file.getParentFile().mkdirs();
            try {
                Files.write(file.toPath(), entry.getValue());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
