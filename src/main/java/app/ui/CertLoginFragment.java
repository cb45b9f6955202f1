/*
 * Login tab for certificate login. On creation it sets an issuer filter on CertificateManager,
 * then shows either a single-certificate summary or the multi-certificate layout, depending on how
 * many certificates are stored, and registers itself as the hosting activity's resultHandler.
 * Activity results drive the flow: a certRequestCode result carries a serial that CertSignTask2
 * processes, while request code 0 may carry a serial that is sent to the server for certification.
 * Server calls are queued on the DataControlManager singleton and then run asynchronously, and
 * each listener is given this fragment.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CertLoginFragment extends LoginFragment {
	/**
	 * Request code matched in onActivityResult to route the returned intent to onIntentResult.
	 */
	public static final int certRequestCode = 12334;
	public LinearLayout oneCertLayout;
	LinearLayout manyCertLayout;
	public CertificateManager certManager;
	/**
	 * Serial read from the last certRequestCode result; only a non-null, non-empty value starts
	 * CertSignTask2.
	 */
	public String certSerial;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View certView = inflater.inflate(R.layout.tab_fragment_cert, container, false);
		// decode the issuer DN filter
		short filterKey = (short) (KeySeed.value() ^ 0x1f33);
		int[] filterChars = new int["".length()];
		CharCursor filterCursor = new CharCursor("");
		int filterLength = 0;
		while (filterCursor.hasNext()) {
			int ch = filterCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Each output code is the input code shifted by the key plus the character's index, so
			// the character at index 2 is shifted by filterKey + 2.
			filterChars[filterLength] = codec.fromCode(filterKey + filterLength + codec.toCode(ch));
			filterLength++;
		}
		// Set as a static on CertificateManager before the instance below is created and its list
		// is queried.
		CertificateManager.setIssuerDnFilter(new String(filterChars, 0, filterLength));
		certManager = new CertificateManager(this.getContext());
		manyCertLayout = (LinearLayout) certView.findViewById(R.id.LOGIN_CERT_RL_MANY);
		oneCertLayout = (LinearLayout) certView.findViewById(R.id.LOGIN_CERT_RL_ONE);
		try {
			// Exactly one certificate shows its details directly; zero or several certificates
			// show the multi-certificate layout instead.
			if (certManager.getCertList().size() == 1) {
				oneCertLayout.setVisibility(View.VISIBLE);
				manyCertLayout.setVisibility(View.GONE);

				CertInfo certInfo = certManager.getUserCertInfo(0);
				TextView CERT_NAME = (TextView) certView.findViewById(R.id.CERT_NAME);
				TextView CERT_CONAME = (TextView) certView.findViewById(R.id.CERT_CONAME);
				TextView CERT_CERTNAME = (TextView) certView.findViewById(R.id.CERT_CERTNAME);
				TextView CERT_DATE = (TextView) certView.findViewById(R.id.CERT_DATE);
				CERT_NAME.setText(certInfo.user);
				CERT_CONAME.setText(certInfo.issuer);
				CERT_CERTNAME.setText(certInfo.oid);
				CERT_DATE.setText(certInfo.expireDate);

			} else {
				oneCertLayout.setVisibility(View.GONE);
				manyCertLayout.setVisibility(View.VISIBLE);
			}
		} catch (NullPointerException e) {
			// A NullPointerException anywhere in the block above falls back to the
			// multi-certificate layout.
			oneCertLayout.setVisibility(View.GONE);
			manyCertLayout.setVisibility(View.VISIBLE);
		}

		// The listener is attached even when the single-certificate layout is hidden.
		oneCertLayout.setOnClickListener(new CertExpiryClickListener(this));

		ImageView certLoginBtn = (ImageView) certView.findViewById(R.id.LOGIN_CERT_BT_CERTLOGIN);
		certLoginBtn.setOnClickListener(new CertLoginClickListener(this));

		((BCLoginAcitivty) getActivity()).resultHandler = this;

		return certView;
	}
	
	/**
	 * Queues a certificate login request and then runs the queue asynchronously, so the outcome
	 * arrives later in LoginResponseListener or ProgressFailureListener.
	 */
	private void loginWithCert(String name, String pass) {
		DataControlManager.getInstance().addSchedule(
		        new DataControlHttpExecutor().requestCertLogin(getActivity(),
		                name, pass,
		                new LoginResponseListener(this), new ProgressFailureListener(this)));

		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

	/**
	 * Shows progress, then fetches the advertising ID on a new thread; ResultHandler is given the
	 * main looper and certReq for the follow-up step.
	 */
	private void onCertRequestResult(String certReq) {
		showProgress(getActivity());
		
		Thread getAdIdThread = new Thread(new AdvertisingIdFetcher(getContext(), 
				new ResultHandler(this, Looper.getMainLooper(), certReq)));
		
		getAdIdThread.start();
	}

	/**
	 * If URL encoding fails, the error is printed and progress is closed, but the queue is still
	 * run afterwards.
	 */
	private void onCertSerialResult(String certSerial) {
		showProgress(getActivity());
		try {
			DataControlManager.getInstance().addSchedule(
					new DataControlHttpExecutor().requestCertCertification(getActivity(),certSerial, "",
							URLEncoder.encode("", LiteralDecoder.decode("", (short) (MaskSeed.value() ^ 0x630c), (short) (MaskSeed.value() ^ 0x2db9))),
							ValueDecoder.decode("", (short) (SaltSource.value() ^ 0xffffe787), (short) (SaltSource.value() ^ 0xffffea93)),
							new JsonResponseListener(this, certSerial),
							new ProgressFailureListener2(this)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			closeProgress();
		}

		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

	/**
	 * Request code 0 always returns early, whether or not its flag is set; other codes act only
	 * when they equal certRequestCode.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode 0: 공인인증서
		super.onActivityResult(requestCode, resultCode, data); // always call super!!

		if (requestCode == 0 && data != null) {
			// The string extra is passed on as the serial only when the boolean extra is true.
			if (data.getBooleanExtra(KeyDecoder.decode("", (short) (KeySeed.value() ^ 0x4f41)), false)) {
				onCertSerialResult(data.getStringExtra(ValueDecoder.unscramble("", (short) (KeyCounter.value() ^ 0x3c7d), (short) (KeyCounter.value() ^ 0x329c))));
			}
			return;
		}

		if (requestCode == certRequestCode) {
			onIntentResult(data);
		}
	}

	public void onIntentResult(Intent intent) {
		Intent i = intent;
		// Null data is ignored and certSerial keeps its previous value.
		if (i == null) {
			return;
		}
		certSerial = i.getStringExtra(TextDecoder.decode("", (short) (SeedHolder.value() ^ 0xffffc45a), (short) (SeedHolder.value() ^ 0xffffbb76)));
		if (certSerial != null && !certSerial.equals("")) {
			CertSignTask2 ct = new CertSignTask2(this);
			ct.execute(new String[] { certSerial });
		}
	}


	/**
	 * Shows progress and queues a public-key request; NFilterKeyListener handles the reply and no
	 * failure listener is passed.
	 */
	@Override
	public void requestRegeneratedPublicKey() {
		showProgress(getActivity());
		DataControlManager.getInstance().addSchedule(
				new DataControlHttpExecutor().requestPublicKey(getActivity(), new NFilterKeyListener(this),
						null));
		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

	/**
	 * Static bridges that reach private members of the given fragment.
	 */
	public static void runCertSerialResult(CertLoginFragment fragment, String certSerial) {
		fragment.onCertSerialResult(certSerial);
	}

	public static void runCertRequestResult(CertLoginFragment fragment, String certReq) {
		fragment.onCertRequestResult(certReq);
	}

	/**
	 * Assigns the flag and returns the value just assigned.
	 */
	public static boolean setUseTaskSimpleLogin(CertLoginFragment fragment, boolean useTaskSimpleLogin) {
		return fragment.useTaskSimpleLogin = useTaskSimpleLogin;
	}

	public static void runLoginWithCert(CertLoginFragment fragment, String name, String pass) {
		fragment.loginWithCert(name, pass);
	}
}
