/*
 * Groups one list row's image and three text views with the EventListAdapter they belong to.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    final EventListAdapter outer;
    public ImageView image;
    public TextView badge;
    public TextView title;
    public TextView description;

    private ViewHolder(EventListAdapter eventListAdapter) {
        this.outer = eventListAdapter;
    }

    /**
     * The EventLinkClickListener argument is ignored; only the adapter is kept, through the
     * private constructor.
     */
    public ViewHolder(EventListAdapter eventListAdapter, EventLinkClickListener eventLinkClickListener) {
        this(eventListAdapter);
    }
}
