// Replacement for the Banner library's OnBannerListener (com.youth.banner.listener), written for this app
// from its caller (OneFragment): told the position of the banner image that was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
