/*
 * Caches the icon, title, subtitle and date views of one list row, together with a reference to an
 * EventListRenderer.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder2 {
    public ImageView iconView;
    public TextView subtitleView;
    public TextView dateView;
    public TextView titleView;

    final EventListRenderer renderer;
    private ViewHolder2(EventListRenderer renderer){
        this.renderer = renderer;
    }

    public ViewHolder2(EventListRenderer renderer, AccessTag tag){
        this(renderer);
    }
}
