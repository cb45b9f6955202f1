package com.melvivio.nfilter;

import android.view.View;
import android.widget.ImageView;

// an image button that swaps between its two pictures on each click (and keeps which one shows in its selection)
public class ImageClickListener implements View.OnClickListener {
    public final int firstImage;
    public final int secondImage;

    public ImageClickListener(android.app.Activity owner, int firstImage, int secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public void onClick(View v) {
        // The selection is flipped first, so the picture follows the new state: selected shows
        // secondImage, unselected firstImage.
        v.setSelected(!v.isSelected());
        ((ImageView) v).setImageResource(v.isSelected() ? secondImage : firstImage);
    }
}
