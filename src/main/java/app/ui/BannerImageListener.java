/*
 * Supplies carousel images. For each position it takes that banner from the fragment and prefixes
 * its image path with URLManager's prefix unless the first four characters match a string from
 * StringDecoder. It then loads the path into the ImageView with Glide and attaches a click
 * listener bound to that banner.
 */
package app.ui;

import android.widget.ImageView;

import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.BannerList;
import com.bumptech.glide.Glide;
import com.synnapps.carouselview.ImageListener;

public class BannerImageListener implements ImageListener {
    public final CardMainFragment fragment;

    BannerImageListener(CardMainFragment cardMainFragment) {
        this.fragment = cardMainFragment;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 3933: {
                int position = (Integer) args[0];
                ImageView imageView = (ImageView) args[1];
                // With no banner list nothing is loaded and the ImageView is left as it is.
                // Otherwise the list is fetched again for get, and position must be within its
                // bounds.
                if (CardMainFragment.getBanners(this.fragment) != null) {
                    BannerList banner = (BannerList) CardMainFragment.getBanners(this.fragment).get(position);
                    String temp = banner.BANNER_IMG_PATH;
                    // substring(0, 4) needs a path of at least four characters; a shorter path
                    // throws StringIndexOutOfBoundsException.
                    if (!temp.substring(0, 4).equalsIgnoreCase(StringDecoder.decode("",
                            (short) (PcgRandom.nextInt() ^ 0x6a86)))) {
                        temp = URLManager.getPrefix() + temp;
                    }
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(this.fragment.getActivity()).load(temp).into(imageView);
                    imageView.setOnClickListener(new BannerClickListener(this, banner));
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void setImageForPosition(int position, ImageView imageView) {
        dispatch(455384, position, imageView);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
