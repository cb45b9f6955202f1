/*
 * Opens a list event's link in BCMainWebViewActivity when its row is clicked. The handler decodes
 * a prefix and tests the link against it. It then decodes the names of the intent extras, starts
 * the activity from the adapter's host activity and applies a slide transition. onClick and
 * dispatch both go through the private switch.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.network.json.result.mybc.EventListResult;

public class EventLinkClickListener implements View.OnClickListener {
    /**
     * The adapter that owns the row; EventListAdapter.activityOf(host) supplies the activity used
     * both as the intent context and as the launcher.
     */
    public final EventListAdapter host;
    public final EventListResult event;

    public EventLinkClickListener(EventListAdapter host, EventListResult event) {
        this.host = host;
        this.event = event;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2824: {
                View view = (View) args[0];
                // If event.link is null, startsWith below throws NullPointerException before
                // anything is launched.
                String link = event.link;
                short prefixBase = (short) (OffsetSeed.value() ^ 0x21a2);
                short prefixShift = (short) (OffsetSeed.value() ^ 0x20ea);
                // decode the prefix of absolute links
                int[] prefixChars = new int["".length()];
                CodePointIterator prefixIterator = new CodePointIterator("");
                int prefixLength = 0;
                while (prefixIterator.hasNext()) {
                    int codePoint = prefixIterator.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    // Each output code point is the mapper's index of the input, plus prefixBase,
                    // the position and prefixShift, mapped back by the same mapper.
                    prefixChars[prefixLength] = mapper.fromIndex(prefixBase + prefixLength + mapper.toIndex(codePoint) + prefixShift);
                    prefixLength++;
                }
                // This test only chooses how the name of the link extra is produced; the link
                // value put in the intent is the same in both branches.
                boolean isAbsolute = link.startsWith(new String(prefixChars, 0, prefixLength));
                short flagKey = (short) (SwitchSeed.value() ^ 0x4b01);
                // decode the name of the boolean extra
                int[] flagChars = new int["".length()];
                CodePointIterator flagIterator = new CodePointIterator("");
                int flagLength = 0;
                while (flagIterator.hasNext()) {
                    int codePoint = flagIterator.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    int index = mapper.toIndex(codePoint);
                    short[] table = KeyTable.entries;
                    // Because + binds tighter than ^, the subtracted amount is table entry XOR
                    // (flagKey + position); for example, entry 5 with flagKey 2 at position 1
                    // gives 5 ^ 3 = 6.
                    flagChars[flagLength] = mapper.fromIndex(index - (table[flagLength % table.length] ^ flagKey + flagLength));
                    flagLength++;
                }
                String extraKey = new String(flagChars, 0, flagLength);
                // Both branches build the same intent with the link and the boolean extra set to
                // true; only the source of the link extra's name differs.
                if (isAbsolute) {
                    Activity activity = EventListAdapter.activityOf(host);
                    Intent intent = new Intent(EventListAdapter.activityOf(host), BCMainWebViewActivity.class);
                    String eventLink = event.link;
                    Intent launch = intent.putExtra(ReflectHelper.decodeShifted("",
                            (short) (SwitchSeed.value() ^ 0x5733), (short) (SwitchSeed.value() ^ 0x378a)), eventLink)
                            .putExtra(extraKey, true);
                    // Any exception from LaunchGuard.check is discarded, so the activity starts
                    // whatever the check does.
                    try {
                        LaunchGuard.check();
                    } catch (Exception ignored) {}
                    activity.startActivity(launch);
                } else {
                    Activity activity = EventListAdapter.activityOf(host);
                    Intent intent = new Intent(EventListAdapter.activityOf(host), BCMainWebViewActivity.class);
                    String eventLink = event.link;
                    short linkKey = (short) (XorSeed.value() ^ 0xffff9085);
                    // decode the name of the link extra
                    int[] linkChars = new int["".length()];
                    CodePointIterator linkIterator = new CodePointIterator("");
                    int linkLength = 0;
                    while (linkIterator.hasNext()) {
                        int codePoint = linkIterator.next();
                        CodePointMapper mapper = CodePointMapper.of(codePoint);
                        // The subtracted offset is twice linkKey plus the position, so each code
                        // point shifts by a different amount.
                        linkChars[linkLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (linkKey + linkKey + linkLength));
                        linkLength++;
                    }
                    Intent launch = intent.putExtra(new String(linkChars, 0, linkLength), eventLink).putExtra(extraKey, true);
                    try {
                        LaunchGuard.check();
                    } catch (Exception ignored) {}
                    activity.startActivity(launch);
                }
                // Runs after startActivity on either branch, so the new screen slides in from the
                // left.
                EventListAdapter.activityOf(host)
                        .overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        call(364977, view);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
