/*
 * Click handler on the certificate list that opens the certificate-fetch screen, running
 * LaunchHook first and then playing a left-slide page transition.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;

public class CertListClickListener implements View.OnClickListener {
	public final BCCertListActivity activity;

	public CertListClickListener(BCCertListActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {

		Class<?> pageClass = BCCertGetActivity.class;

		Intent intent = new Intent(activity, pageClass);

		// Any exception from LaunchHook.run is caught and ignored, so the screen still opens.
		try {
			LaunchHook.run();
		} catch (Exception e) {
		}
		
		activity.startActivity(intent);
		// Called right after startActivity so the transition applies to this launch.
		activity.overridePendingTransition(R.anim.anim_page_in_left,R.anim.anim_page_out_right);

	}
}
