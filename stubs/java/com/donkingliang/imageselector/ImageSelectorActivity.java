// Replacement for ImageSelector's picking screen (com.donkingliang.imageselector), written for this app:
// started by ImageSelector.Builder.start, it opens the system image picker, copies each picked image
// into the app's cache dir and finishes with RESULT_OK and the files' paths under
// ImageSelector.SELECT_RESULT, or with RESULT_CANCELED and no data when nothing was picked.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_SINGLE = "single";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (!getIntent().getBooleanExtra(EXTRA_SINGLE, true)) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    copy(clip.getItemAt(i).getUri(), paths);
                }
            } else {
                copy(data.getData(), paths);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Copies the picked content into the cache dir and adds the copy's path. */
    private void copy(Uri uri, ArrayList<String> paths) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            paths.add(uri.getPath());
            return;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        // The path reported for each image is that of this copy in the cache dir, not the original
        // image file that the library takes from the media store.
        File out = new File(dir, System.currentTimeMillis() + "_" + paths.size() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return;
            }
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            paths.add(out.getAbsolutePath());
        } catch (IOException e) {
            out.delete();
        }
    }
}
