// Stand-in for the youth Banner library's OnBannerListener, written from the app's calls: told the
// position of a tapped banner image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
