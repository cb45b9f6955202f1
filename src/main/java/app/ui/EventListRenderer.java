/*
 * Lays out a list of EventListResult items as a two-column table inside the activity's MYBC_EVENT
 * container. renderEvents and addEvent each pass a fixed code to dispatchInternal, whose branch is
 * chosen by the remainder against a divisor derived from RandomSource2.nextInt(). One branch
 * rebuilds the whole table from events and another appends to that list. The list is shared and
 * mutable, so an added event shows only on the next renderEvents call; getActivity reads the
 * activity field through the static dispatcher in the same way.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.mybc.EventListResult;
import com.bumptech.glide.Glide;

import java.util.List;

public class EventListRenderer {
    /**
     * Used for the view lookup, the inflater service, Glide loading and as the Context of every
     * new table and row.
     */
    public Activity activity;
    public List<EventListResult> events;

    public EventListRenderer(List<EventListResult> events, Activity activity) {
        this.events = events;
        this.activity = activity;
    }

    public void renderEvents() {
        dispatchInternal(148832);
    }

    public void addEvent(EventListResult event) { dispatchInternal(19845, event); }

    /**
     * Static twin of dispatchInternal; its one branch returns the renderer's activity and every
     * other remainder yields null.
     */
    public static Object dispatchStatic(int i, Object... args) {
        switch ((i % (0x5a775ccf ^ RandomSource2.nextInt()))) {
            case 4:
                EventListRenderer param1 = (EventListRenderer) args[0];
                return param1.activity;
        }
        return null;
    }

    /**
     * The cast returns null whenever the dispatcher takes its default path.
     */
    public static Activity getActivity(EventListRenderer renderer) {
        return (Activity) dispatchStatic(104185, renderer);

    }

    private Object dispatchInternal(int i, Object... objs) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            /**
             * @args:
             *  no args
             * @return:
             *   null
             * @description:
             *  renderEvents
             */
            case 2:
                LinearLayout tabE = activity.findViewById(R.id.MYBC_EVENT);

                // Clearing old children first lets renderEvents run again without stacking a
                // second table beside the first.
                if (tabE.getChildCount() > 0) {
                    tabE.removeAllViews();
                }

                // Rows are collected here, and the table joins the container only after every row
                // is built.
                TableLayout scrollTbl = new TableLayout(this.activity);
                // Weight 1.0f on both the row and cell params lets the two cards in a row split
                // the width evenly.
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT, 1.0f);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);

                ViewHolder2 holder = null;
                LayoutInflater inflater = null;
                TableRow row = null;

                // len is read once, so the list must not change while the loop runs.
                int len = events.size();
                DebugLog.info(app.ui.ReflectHelper.decodeRange("", (short) (RandomSource2.nextInt() ^ 0x6b1e), (short) (RandomSource2.nextInt() ^ 0x7d18)) + len + app.ui.CryptoUtil3.decodeText("", (short) (app.ui.PcgRandom.nextInt() ^ 0xfffffe3e)));
                // the index is advanced inside the body, before the row pairing checks
                for (int i_Idx1 = 0; i_Idx1 < len; ) {
                    // A fresh holder per item keeps each card's view references separate.
                    holder = new ViewHolder2(this, null);
                    short svcSeed = (short) (app.ui.RandomSource.nextInt() ^ 0x86c);
                    short svcStep = (short) (app.ui.RandomSource.nextInt() ^ 0x2a50);
                    // The array is sized by the source string's char length, which is at least its
                    // code-point count, so one entry per code point always fits.
                    int[] svcChars = new int["".length()];
                    CodePointReader svcReader = new CodePointReader("");
                    int svcLen = 0;
                    while (svcReader.hasNext()) {
                        int c = svcReader.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        short[] keys = CodecKeys.TABLE;
                        svcChars[svcLen] = codec.fromCode(code - (keys[svcLen % keys.length] ^ svcLen * svcStep + svcSeed));
                        svcLen++;
                    }
                    // The cast assumes the name built above resolves to the layout inflater
                    // service.
                    inflater = (LayoutInflater) activity.getSystemService(new String(svcChars, 0, svcLen));
                    // Inflated with no parent and no attach; layout params are supplied later in
                    // addView.
                    View m_TmpView = inflater.inflate(R.layout.item_bc_main_mybc_event, null, false);
                    holder.iconView = m_TmpView.findViewById(R.id.EVENT_IV_TITLE);
                    holder.subtitleView = m_TmpView.findViewById(R.id.EVENT_TV_TITLE);
                    holder.titleView = m_TmpView.findViewById(R.id.EVENT_TV_CONT);
                    holder.dateView = m_TmpView.findViewById(R.id.EVENT_TV_DATE);

                    EventListResult item = events.get(i_Idx1);
                    // The image URL is URLManager.getPrefix() followed by item.img, scaled with
                    // fitCenter.
                    Glide.with(activity).load(URLManager.getPrefix() + item.img).fitCenter().into(holder.iconView);
                    holder.subtitleView.setText(item.evntNm);
                    short sepSeed = (short) (app.ui.BitStateHolder.nextValue() ^ 0x6ae4);
                    int[] sepChars = new int["".length()];
                    CodePointReader sepReader = new CodePointReader("");
                    int sepLen = 0;
                    while (sepReader.hasNext()) {
                        int c = sepReader.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        short[] keys = CodecKeys.TABLE;
                        sepChars[sepLen] = codec.fromCode((keys[sepLen % keys.length] ^ sepSeed + sepSeed + sepLen) + code);
                        sepLen++;
                    }
                    // The date line is fromDate, a separator built above, then toDate.
                    holder.dateView.setText(item.fromDate + new String(sepChars, 0, sepLen) + item.toDate);
                    // Each card's listener is bound to its own item, so a tap reports the event it
                    // shows.
                    m_TmpView.setOnClickListener(new EventLinkClickListener2(EventListRenderer.this, item));
                    // The index is advanced before the checks, so an even value marks the second
                    // card of a pair. Example with len 3: the first card makes a new row; the
                    // second closes it; the third makes a row, is last, so gets a blank partner.
                    i_Idx1 += 1;
                    if (i_Idx1 % 2 == 0) {
                        m_TmpView.setPadding(10, 0, 0, 0);
                        // row is non-null here because the odd step before it created it.
                        row.addView(m_TmpView, params);
                        scrollTbl.addView(row, tableRowParams);
                        row = null;
                    } else {
                        if (row == null) {
                            row = new TableRow(this.activity);
                        }
                        // A lone last card would otherwise stretch across the full row width.
                        if (len == i_Idx1) {
                            m_TmpView.setPadding(0, 0, 10, 0);
                            row.addView(m_TmpView, params);
                            // The filler card is a fresh inflate with empty texts, no image and no
                            // listener, so it only keeps the last real card at half width.
                            m_TmpView = inflater.inflate(R.layout.item_bc_main_mybc_event, null, false);
                            holder.iconView = m_TmpView.findViewById(R.id.EVENT_IV_TITLE);
                            holder.subtitleView = m_TmpView.findViewById(R.id.EVENT_TV_TITLE);
                            holder.titleView = m_TmpView.findViewById(R.id.EVENT_TV_CONT);
                            holder.dateView = m_TmpView.findViewById(R.id.EVENT_TV_DATE);
                            holder.subtitleView.setText("");
                            holder.dateView.setText("");
                            row.addView(m_TmpView, params);
                            scrollTbl.addView(row, tableRowParams);
                            row = null;
                        } else {
                            m_TmpView.setPadding(0, 0, 10, 0);
                            row.addView(m_TmpView, params);
                        }
                    }
                }

                // Attached once, after all rows exist, so the container changes in a single step.
                tabE.addView(scrollTbl);
                break;
            /**
             * @args:
             *  param1 - EventListResult
             * @return:
             *   null
             * @description:
             *  addEvent
             */
            case 1:
                EventListResult param1 = (EventListResult) objs[0];
                // Only appends; nothing is redrawn until renderEvents runs.
                events.add(param1);
                break;
            default:
                return null;
        }

        return null;
    }

    public Object dispatch(int i, Object... objs) {
        // Public entry that forwards any code to the internal switch.
        return dispatchInternal(i, objs);
    }
}
