// Replacement for AppUpdate's OnButtonClickListener (com.azhon.appupdate), written for this app from its
// implementer (SplashActivity): told which button of the update dialog was pressed.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    /** The update button. */
    int UPDATE = 0;
    /** The cancel button. */
    int CANCEL = 1;

    void onButtonClick(int id);
}
