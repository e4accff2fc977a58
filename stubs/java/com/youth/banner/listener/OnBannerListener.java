/* Stand-in for Banner 1.4's OnBannerListener (com.youth.banner.listener), which no registry here serves: told which image of a Banner was clicked. */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
