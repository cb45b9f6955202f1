package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;

/** The certificate login button: the certificate list picks one and returns its serial (request 12334). */
public class CertListClickListener2 implements View.OnClickListener {
    public final CertLoginFragment fragment;

    public CertListClickListener2(CertLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().startActivityForResult(new Intent(fragment.getActivity(), BCCertListActivity.class),
                CertLoginFragment.certRequestCode);
    }
}
