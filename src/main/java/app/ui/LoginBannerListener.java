/*
 * Turns a login-banner response into LoginBannerResult objects: it reads a JSON array under a
 * decoded field name, binds each element with Jackson and hands the finished list to
 * ExitActivity.deliverBanners.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.ExitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginBannerListener implements RequestCompletionListener{
	public final ExitActivity activity;
	public LoginBannerListener(ExitActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onDataControlCompleted(Object result) throws Exception {

		JSONObject json = new JSONObject(result.toString());

		// decode the banner list field name
		short bannerKey = (short) (CipherState.value() ^ 0xffffb0fb);
		short bannerStep = (short) (CipherState.value() ^ 0xffffca70);
		int[] bannerChars = new int["".length()];
		CharCursor bannerCursor = new CharCursor("");
		int bannerLength = 0;
		while (bannerCursor.hasNext()) {
			int ch = bannerCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			short[] keys = KeyTable.keys;
			// The table key is chosen by index modulo the table length, and the sum bannerKey +
			// bannerKey + index × bannerStep is computed first because + binds tighter than ^;
			// that XOR result is then added to the character's code.
			bannerChars[bannerLength] = codec.fromCode((keys[bannerLength % keys.length] ^ bannerKey + bannerKey + bannerLength * bannerStep) + code);
			bannerLength++;
		}

		JSONArray array = json.getJSONArray(new String(bannerChars, 0, bannerLength));
		ArrayList<LoginBannerResult> resultArray = new ArrayList<LoginBannerResult>();

		for (int i = 0; i < array.length(); i++) {
			// Each element's JSON text is bound to LoginBannerResult; if any element fails to
			// bind, the exception leaves this method and no banners are delivered.
			ObjectMapper parser = new ObjectMapper();
			String ss = array.get(i).toString();
			LoginBannerResult loginBannerResult = parser.readValue(ss, LoginBannerResult.class);
			resultArray.add(loginBannerResult);
		}

		ExitActivity.deliverBanners(activity, resultArray);
	}
}
