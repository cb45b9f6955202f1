/*
 * List adapter for event entries: it wraps a caller-supplied list that addItem and removeItem
 * change in place, and getView inflates or reuses a row, binds its texts, loads the event image
 * with Glide and sets a click listener per row. Every public method funnels into handle with a
 * fixed code, and handle branches on that code's remainder against a divisor mixed with
 * Native.me(). activityOf reaches the stored activity through handleStatic in the same way.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.mybc.EventListResult;
import com.bumptech.glide.Glide;

import java.util.List;

public class EventListAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so changes made by the caller and by addItem or removeItem
     * are shared; it must be non-null before any method runs.
     */
    public List<EventListResult> items;
    public Activity activity;

    public EventListAdapter(List<EventListResult> list, Activity activity) {
        items = list;
        this.activity = activity;
    }

    /**
     * Appends to the shared list; no notifyDataSetChanged is called here, so the caller must call
     * it for the view to refresh.
     */
    public void addItem(EventListResult data) {
        handle(377037, data);
    }

    /**
     * The int is unboxed before remove, so the int overload runs and idx is a position, not an
     * element; an out-of-range idx throws IndexOutOfBoundsException.
     */
    public void removeItem(int idx) {
        handle(163715, idx);
    }

    @Override
    public int getCount() {
        return (Integer) handle(115493);
    }

    @Override
    public Object getItem(int position) {
        return handle(85970, position);
    }

    @Override
    public long getItemId(int position) {
        return (Long) handle(368751, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (View) handle(468454, position, convertView, parent);
    }

    
    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 1:
                EventListResult data = (EventListResult) arguments[0];
                items.add(data);
                return null;

            case 2:
                int idx2 = (Integer) arguments[0];
                items.remove(idx2);
                return null;

            case 1390:
                // The row count is the live size of the shared list.
                return items.size();

            case 1633:
                int idx = (Integer) arguments[0];
                // Returns the list element itself; an out-of-range position throws.
                return items.get(idx);

            case 1637:
                int idx4 = (Integer) arguments[0];
                // The item id is the position widened to long, so an item's id changes when items
                // before it are added or removed.
                return (long) idx4;

            case 2120:
                View view = (View) arguments[1];

                int pos = (Integer) arguments[0];
                ViewGroup parent = (ViewGroup) arguments[2];
                final Context context = parent.getContext();
                ViewHolder holder;

                // A null convertView means no recycled row: a new row is inflated with
                // attachToRoot false, since the list attaches it, and its subviews are cached in a
                // holder stored as the tag; otherwise the tag already holds that holder.
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(TextDecoder.decode("",
                                    (short) (LookupKey.value() ^ 0xffff8ea5), (short) (LookupKey.value() ^ 0xffffd303)));
                    view = inflater.inflate(
                            R.layout.item_bc_main_mybc_event, parent, false);

                    holder = new ViewHolder(this, null);
                    // Field names differ from the ids: badge holds the title view and title holds
                    // the date view, and the binding below relies on this mapping.
                    holder.badge = (TextView) view
                            .findViewById(R.id.EVENT_TV_TITLE);
                    holder.description = (TextView) view
                            .findViewById(R.id.EVENT_TV_CONT);
                    holder.title = (TextView) view
                            .findViewById(R.id.EVENT_TV_DATE);
                    holder.image = (ImageView) view
                            .findViewById(R.id.EVENT_IV_TITLE);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                final EventListResult curItem = items.get(pos);

                // The URL is URLManager.getPrefix() followed by the item's img path; loading into
                // a recycled ImageView replaces any load still pending on it, so a reused row does
                // not keep the earlier item's image.
                Glide.with(context)
                        .load(URLManager.getPrefix() + curItem.img)
                        .centerCrop()
                        .into(holder.image);

                holder.badge.setText(curItem.evntNm);

                // decode the separator between the start and end dates
                short separatorKey = (short) (LabelKey.value() ^ 0xffffd25e);
                // Each code point of the source is shifted down by three times separatorKey plus
                // its index through the CharCodec chosen for it; index ends as the number written,
                // and only that many become the string.
                int[] codes = new int["".length()];
                TextCursor cursor = new TextCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int character = cursor.next();
                    CharCodec codec = CharCodec.of(character);
                    codes[index] = codec.fromCode(codec.toCode(character) - (separatorKey + separatorKey + separatorKey + index));
                    index++;
                }
                // The date line is fromDate, then the built separator, then toDate.
                holder.title.setText(curItem.fromDate + new String(codes, 0, index) + curItem.toDate);
                // A new listener is set on every bind, so a recycled row opens the item it now
                // shows.
                view.setOnClickListener(new EventLinkClickListener(this, curItem));
                return view;

            default:
                return null;
        }
    }

    /**
     * Returns the activity of the adapter given as the first argument when the code lands on its
     * branch, and null otherwise.
     */
    public static Object handleStatic(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 4:
                EventListAdapter adapter4 = (EventListAdapter)arguments[0];
                return adapter4.activity;
        }
        return null;
    }

    /**
     * Static accessor for an adapter's activity; it returns null if the code reaches no branch.
     */
    public static Activity activityOf(EventListAdapter adapter) {
        return (Activity) handleStatic(193483, adapter);
    }

    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }

}
