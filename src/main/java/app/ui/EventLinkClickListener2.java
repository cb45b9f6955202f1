package app.ui;

import com.ixdedor.bcsmartapp.network.json.result.mybc.EventListResult;

/** EventLinkClickListener for the rows that EventListRenderer lays out: opens the event's link in the renderer's activity. */
public class EventLinkClickListener2 extends EventLinkClickListener {
    public EventLinkClickListener2(EventListRenderer renderer, EventListResult event) {
        // Each listener builds its own EventListAdapter from the renderer's events and activity.
        super(new EventListAdapter(renderer.events, EventListRenderer.getActivity(renderer)), event);
    }
}
