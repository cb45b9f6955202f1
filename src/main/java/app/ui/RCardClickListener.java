/*
 * Opens BCMainWebViewActivity for the card at a fixed list position when its row is clicked. The
 * URL is built from decoded string pieces joined with that card's cardIdx, cardGsNo and bankNo,
 * which come from the adapter's card list. It is passed as an intent extra under a decoded key.
 * The adapter's activity both builds and starts the intent.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;

public class RCardClickListener implements View.OnClickListener
{
	public final CardListAdapter host;
	public final int position;
	
	public RCardClickListener(CardListAdapter host, int position)
	{
		this.host = host;
		this.position = position;
	}
	
	// Routes a call to its body by the id modulo a runtime key
	private Object dispatch(int id, Object... args)
	{
		switch (id % (0x5a775ccf ^ DispatchKey.get()))
		{
			case 2824:
				{
					View view = (View) args[0];
					Intent intent = new Intent(CardListAdapter.getActivity(this.host), BCMainWebViewActivity.class);
					// The card is looked up by position three times, so the list must still hold
					// an rCardResult at that index when the click arrives. Otherwise get or the
					// cast throws.
					String url = ProviderApi.enc("", (short) (CipherSeed.get() ^ 0xffff9ad6), (short) (CipherSeed.get() ^ 0xfffffd26))
							+ ((rCardResult) CardListAdapter.getCards(this.host).get(this.position)).cardIdx
							+ StringDecoder.unmask("", (short) (CipherMask.get() ^ 0xfffff5e3))
							+ ((rCardResult) CardListAdapter.getCards(this.host).get(this.position)).cardGsNo
							+ TextCodec.decodePair("", (short) (CipherOffset.get() ^ 0x624b), (short) (CipherOffset.get() ^ 0x250b))
							+ ((rCardResult) CardListAdapter.getCards(this.host).get(this.position)).bankNo;
					intent.putExtra(TextCodec.decode("", (short) (CipherMask.get() ^ 0xfffffdab)), url);
					Activity activity = CardListAdapter.getActivity(this.host);
					try {
						// An exception from RuntimeGuard.check is caught, so the activity still
						// starts.
						RuntimeGuard.check();
					} catch (Exception e) {}
					activity.startActivity(intent);
					return null;
				}
			default:
				return null;
		}
	}
	
	@Override
	public void onClick(View view)
	{
		dispatch(37551, view);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
}
