package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import java.util.HashMap;

// Hands the card approval answer, with the values the page sent, back to the web page's client.
public final class CardAuthCompletionListener implements RequestCompletionListener {
    public final MainWebViewClient3 client;
    public final HashMap values;

    public CardAuthCompletionListener(MainWebViewClient3 client, HashMap values) {
        this.client = client;
        this.values = values;
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        // values goes on as given, alongside result. Any exception from onCardUseResult propagates
        // out of onDataControlCompleted.
        client.onCardUseResult(values, result);
    }
}
