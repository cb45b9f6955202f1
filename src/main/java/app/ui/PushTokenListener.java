/*
 * Completion listener for a Task that yields a push token. On remainder 2829 of its code against
 * the DispatchKey divisor, it stores a successful result in the TMS instance for the intro
 * activity's context and then requests a device certificate. handleCertResult and dispatchStatic
 * give a static route keyed the same way.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tms.sdk.TMS;
import com.tms.sdk.api.request.DeviceCert;
import com.tms.sdk.bean.APIResult;

public class PushTokenListener implements OnCompleteListener<String> {

	public final BCIntroActivity activity;

	public PushTokenListener(BCIntroActivity bcIntroActivity) {
		activity = bcIntroActivity;
	}

	public static void handleCertResult(APIResult result) {
		dispatchStatic(317506, result);
	}

	public static Object dispatchStatic(int code, Object... args) {
		switch (code % (0x5a775ccf ^ DispatchKey.value())) {
			case 2: {
				APIResult result = (APIResult) args[0];
				return null;
			}
			default:
				return null;
		}
	}

	// Routes an operation code to its implementation.
	private Object handle(int code, Object... args) {
		switch (code % (0x5a775ccf ^ DispatchKey.value())) {
			case 2829: {
				Task task = (Task) args[0];
				String token;
				if (task.isSuccessful()) {
					token = (String) task.getResult();
					TMS tms = TMS.getInstance(activity.context);
					tms.setPushToken(token);
				}

				// The certificate request runs whether or not the token task succeeded, so a
				// failed task only skips storing the token before the flow continues through
				// IntroApiCallback.
				DeviceCert deviceCert = new DeviceCert(activity.getApplicationContext());
				deviceCert.request(new IntroApiCallback());
				return null;
			}
			default:
				return null;
		}
	}

	@Override
	public void onComplete(Task<String> task) {
		handle(449319, task);
	}

	public Object dispatch(int code, Object... args) {
		return handle(code, args);
	}
}
