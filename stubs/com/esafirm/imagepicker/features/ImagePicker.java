// Stand-in for com.esafirm.imagepicker.features.ImagePicker (the esafirm image picker, not served by Maven
// Central). Instead of the library's own picker screen, start() opens the system's image picker (with the
// camera offered beside it when showCamera is on) for the library's request code, and shouldHandle() reads
// the picked images back from the result: content Uris are copied into the app's cache so each Image has a
// file path, a camera shot is read from the file it was written to, and the list is put into the result
// under the library's "selectedImages" extra, where getImages()/getFirstImageOrNull() find it.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class ImagePicker {

    /** The library's request code (IpCons.RC_IMAGE_PICKER). */
    public static final int RC_IMAGE_PICKER = 553;

    /** The library's result extra (IpCons.EXTRA_SELECTED_IMAGES). */
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    private static Context appContext;
    private static File pendingCapture;
    private static int pendingLimit = Integer.MAX_VALUE;

    private boolean multiple = true;
    private int limit = Integer.MAX_VALUE;
    private boolean showCamera = true;

    public static ImagePicker create(Fragment fragment) {
        return new ImagePickerWithFragment(fragment);
    }

    public ImagePicker single() {
        multiple = false;
        return this;
    }

    public ImagePicker multi() {
        multiple = true;
        return this;
    }

    public ImagePicker limit(int count) {
        limit = count;
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public abstract void start();

    /** The system picker for images; the camera is offered beside it when showCamera is on. */
    protected Intent getIntent(Context context) {
        appContext = context.getApplicationContext();
        pendingLimit = multiple ? limit : 1;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        Intent chooser = Intent.createChooser(pick, null);
        pendingCapture = null;
        if (showCamera) {
            pendingCapture = new File(cacheDir(), "camera-" + UUID.randomUUID() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pendingCapture));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        return chooser;
    }

    /**
     * The library's shouldHandle only checks these three conditions; this one also builds the
     * selectedImages extra, so it must run before getImages.
     */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        boolean handle = resultCode == Activity.RESULT_OK && requestCode == RC_IMAGE_PICKER && data != null;
        if (handle && !data.hasExtra(EXTRA_SELECTED_IMAGES)) {
            data.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, readPicked(data));
        }
        return handle;
    }

    public static List<Image> getImages(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images == null || images.isEmpty() ? null : images.get(0);
    }

    private static ArrayList<Image> readPicked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            File file = toFile(uri);
            // Unlike the library's own screen, the system picker sets no count limit, so images
            // past pendingLimit are dropped here, as is any Uri that cannot be read.
            if (file != null && images.size() < pendingLimit) {
                images.add(new Image(images.size(), file.getName(), file.getPath()));
            }
        }
        if (uris.isEmpty() && pendingCapture != null && pendingCapture.length() > 0) {
            images.add(new Image(0, pendingCapture.getName(), pendingCapture.getPath()));
        }
        pendingCapture = null;
        return images;
    }

    private static File toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (appContext == null) {
            return null;
        }
        File out = new File(cacheDir(), "picked-" + UUID.randomUUID() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static File cacheDir() {
        File dir = new File(appContext.getCacheDir(), "image-picker");
        dir.mkdirs();
        return dir;
    }

    static final class ImagePickerWithFragment extends ImagePicker {
        private final Fragment fragment;

        ImagePickerWithFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void start() {
            fragment.startActivityForResult(getIntent(fragment.requireContext()), RC_IMAGE_PICKER);
        }
    }
}
