/*
 * Click handler that opens the certificate list screen from the certificate-login fragment. It
 * puts an extra whose key comes from CardTextResolverE, waits on TaskRunner2, then starts the
 * screen for a result with request code 0.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;

/**
 * 인증서 로그인 클릭 리스너
 */
public class CertLoginClickListener implements View.OnClickListener {

    public final CertLoginFragment fragment;

    CertLoginClickListener(CertLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), BCCertListActivity.class);
        String key = CardTextResolverE.resolve("", (short) (RuntimeKey.value() ^ 0x5B00));
        intent.putExtra(key, 0);
        try {
            // Any exception from the wait is swallowed, so the certificate list still opens.
            TaskRunner2.awaitIdle();
        } catch (Exception e) {
            // 실패해도 화면 전환은 계속
        }
        fragment.startActivityForResult(intent, 0);
    }
}
