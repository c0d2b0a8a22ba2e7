// Stand-in for com.esafirm.imagepicker.features.ImagePicker (android-image-picker, not served by Maven
// Central): start() asks the system for one picture (ACTION_GET_CONTENT, image/*) for result with the
// library's request code; the result carries the picked pictures under "selectedImages" as the library's
// own screen returns them, or a file Uri as the system picker does. Only the members the app calls.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /** The request code the picker is started with (the library's IpCons.RC_IMAGE_PICKER). */
    public static final int RC_IMAGE_PICKER = 553;

    /** The result extra with the picked pictures (the library's IpCons.EXTRA_SELECTED_IMAGES). */
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    private final Fragment fragment;
    private final Activity activity;
    private boolean single;
    private boolean showCamera;

    private ImagePicker(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment, null);
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(null, activity);
    }

    public ImagePicker single() {
        single = true;
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        if (fragment != null) {
            fragment.startActivityForResult(intent, RC_IMAGE_PICKER);
        } else {
            activity.startActivityForResult(intent, RC_IMAGE_PICKER);
        }
    }

    /** True for a successful result of the picker. */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        if (data == null) {
            return images;
        }
        ArrayList<Image> selected = data.getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (selected != null) {
            images.addAll(selected);
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            images.add(new Image(0L, uri.getLastPathSegment(), uri.getPath()));
        }
        return images;
    }

    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images.isEmpty() ? null : images.get(0);
    }
}
