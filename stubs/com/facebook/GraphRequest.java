// Stand-in for the Facebook SDK's GraphRequest: answers the Graph paths the app reads from a
// folder of image files (system property "facebook.graph.dir", default "stubs/data/facebook"),
// each sub-folder an album (id and name = folder name), its .jpg/.png files the photos, URLs as
// file URIs. The callback runs on the main looper.
package com.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    /**
     * httpMethod is dropped here and every request is answered as a read, while the SDK's
     * GraphRequest sends the request with the given method.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    /** Builds the response now and posts the callback to the main looper. */
    public void executeAsync() {
        // Unlike the SDK, whose executeAsync runs the request in the background and returns a
        // GraphRequestAsyncTask, this one returns nothing and builds the whole answer on the
        // calling thread.
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute() {
        try {
            return new GraphResponse(answer(), null);
        } catch (FacebookException | JSONException | IOException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
    }

    private JSONObject answer() throws JSONException, IOException {
        if (accessToken == null) {
            throw new FacebookException("An active access token is required");
        }
        if (!accessToken.permissions.contains("user_photos")) {
            throw new FacebookException("(#200) The user_photos permission is required");
        }
        // Path parameters and Bundle parameters are read alike.
        Bundle params = new Bundle();
        if (parameters != null) {
            params.putAll(parameters);
        }
        String path = graphPath;
        int q = path.indexOf('?');
        if (q >= 0) {
            for (String pair : path.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.putString(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
                }
            }
            path = path.substring(0, q);
        }
        List<String> fields = Arrays.asList(params.getString("fields", "").split(","));
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        File root = new File(System.getProperty("facebook.graph.dir", "stubs/data/facebook"));
        if (parts.length == 2 && parts[1].equals("albums") && parts[0].equals(accessToken.getUserId())) {
            JSONArray data = new JSONArray();
            for (File album : albums(root)) {
                JSONObject item = new JSONObject().put("id", album.getName()).put("name", album.getName());
                List<File> photos = photos(album);
                if (fields.contains("picture") && !photos.isEmpty()) {
                    item.put("picture", new JSONObject().put("data", new JSONObject().put("url", url(photos.get(0)))));
                }
                data.put(item);
            }
            return new JSONObject().put("data", data);
        }
        File album = parts.length == 2 ? album(root, parts[0]) : null;
        if (album != null && parts[1].equals("picture") && "false".equals(params.getString("redirect"))) {
            List<File> photos = photos(album);
            if (!photos.isEmpty()) {
                return new JSONObject().put("data", new JSONObject().put("url", url(photos.get(0))));
            }
        }
        if (album != null && parts[1].equals("photos")) {
            JSONArray data = new JSONArray();
            for (File photo : photos(album)) {
                JSONObject item = new JSONObject().put("id", album.getName() + "_" + photo.getName());
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo.getPath(), bounds);
                File small = smallCopy(photo, Math.max(1, bounds.outWidth / 2), Math.max(1, bounds.outHeight / 2));
                if (fields.contains("picture")) {
                    item.put("picture", url(small));
                }
                if (fields.contains("images")) {
                    item.put("images", new JSONArray()
                            .put(image(photo, bounds.outWidth, bounds.outHeight))
                            .put(image(small, Math.max(1, bounds.outWidth / 2), Math.max(1, bounds.outHeight / 2))));
                }
                data.put(item);
            }
            return new JSONObject().put("data", data);
        }
        throw new FacebookException("Unknown path components: " + graphPath);
    }

    private static JSONObject image(File file, int width, int height) throws JSONException {
        return new JSONObject().put("width", width).put("height", height).put("source", url(file));
    }

    private static String url(File file) {
        return Uri.fromFile(file.getAbsoluteFile()).toString();
    }

    private static List<File> albums(File root) {
        List<File> albums = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    albums.add(file);
                }
            }
        }
        return albums;
    }

    private static File album(File root, String id) {
        for (File album : albums(root)) {
            if (album.getName().equals(id)) {
                return album;
            }
        }
        return null;
    }

    private static List<File> photos(File album) {
        List<File> photos = new ArrayList<>();
        File[] files = album.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    photos.add(file);
                }
            }
        }
        return photos;
    }

    /** The photo scaled to the given size, written once to java.io.tmpdir/graph-thumbs. */
    private static File smallCopy(File photo, int width, int height) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"), "graph-thumbs/" + photo.getParentFile().getName());
        File small = new File(dir, photo.getName() + ".png");
        if (small.isFile() && small.lastModified() >= photo.lastModified()) {
            return small;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        if (bitmap == null) {
            throw new IOException("Cannot decode " + photo);
        }
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(small)) {
            Bitmap.createScaledBitmap(bitmap, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return small;
    }
}
