// Replacement for ImageSelector (com.donkingliang.imageselector), written for this app from its callers
// (UserActivity, WDTSActivity, XGTXActivity: ImageSelector.builder().useCamera(..).setSingle(..)
// .start(activity, requestCode), and the result extra SELECT_RESULT). start() opens ImageSelectorActivity,
// which lets the user pick an image with the system picker and returns the picked file path(s) as an
// ArrayList<String> under SELECT_RESULT (no data when nothing was picked).
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {

    /** Result extra: ArrayList<String> of the picked image files. */
    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera;
        private boolean single = true;

        /** Kept; the camera is a device and is not offered by the stand-in picker. */
        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, single);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
