/*
 * Stand-in for CarouselView's ImageListener (com.synnapps:carouselview, not served by a registry):
 * fills the image view of one page.
 */
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {

    void setImageForPosition(int position, ImageView imageView);
}
