/*
 * Dialog button listener whose click method has an empty body, so picking that button runs no code
 * of its own.
 */
package com.pridevan.netschool;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {

    private final EBookDetailActivity activity;

    NoOpClickListener(EBookDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
