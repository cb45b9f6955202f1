/*
 * Opens the login banner's link in BCMainWebViewActivity when the banner is clicked, then
 * dismisses the hosting dialog. The intent carries two extras whose keys are decoded at runtime,
 * the second with the banner's BANNER_LINK_URL as its value. The dialog's activity supplies both
 * the context for the intent and the page transition.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;

public class LoginBannerClickListener implements View.OnClickListener
{
	public final CloseDialogFragment dialog;
	public final LoginBannerResult result;
	
	LoginBannerClickListener(CloseDialogFragment dialog, LoginBannerResult result)
	{
		this.dialog = dialog;
		this.result = result;
	}
	
	// Routes a call to its body by the id modulo a runtime key
	private Object dispatch(int id, Object... args)
	{
		switch (id % (0x5a775ccf ^ DispatchKey.get()))
		{
			case 2824:
				{
					View view = (View) args[0];
					CloseDialogFragment host = this.dialog;
					Intent intent = new Intent(this.dialog.getActivity(), BCMainWebViewActivity.class)
							.putExtra(ProviderApi.enc("", (short) (CipherShift.get() ^ 0xffffd480),
							(short) (CipherShift.get() ^ 0xffff8a79)), "");
					String url = this.result.BANNER_LINK_URL;
					// Each code point of the key is decoded from the CipherTable.VALUES entry at
					// position modulo table length, XORed with key + key + position (in Java, +
					// binds tighter than ^), plus the char's CharMapper index.
					short key = (short) (CipherSeed.get() ^ 0xfffff9fa);
					int[] codes = new int["".length()];
					CodePointReader reader = new CodePointReader("");
					int length = 0;
					while (reader.hasNext()) {
						int c = reader.next();
						CharMapper mapper = CharMapper.forChar(c);
						int index = mapper.toIndex(c);
						short[] table = CipherTable.VALUES;
						codes[length] = mapper.toChar((table[length % table.length] ^ key + key + length) + index);
						length++;
					}
					Intent target = intent.putExtra(new String(codes, 0, length), url);
					try {
						// An exception from RuntimeGuard.check is caught, so the web view still
						// starts.
						RuntimeGuard.check();
					} catch (Exception e) {}
					host.startActivity(target);
					// overridePendingTransition is called right after startActivity so that the
					// left-in and right-out animations apply to that transition.
					this.dialog.getActivity().overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
					this.dialog.dismiss();
					return null;
				}
			default:
				return null;
		}
	}
	
	@Override
	public void onClick(View view)
	{
		dispatch(474119, view);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
}
