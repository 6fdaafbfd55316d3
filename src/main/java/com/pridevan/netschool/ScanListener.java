/*
 * Callback ScanFragment invokes once the user confirms adding a book.
 */
package com.pridevan.netschool;

public interface ScanListener {

     void ScanComing(String url);
}
