/*
 * Lists the user's certificates and, based on a mode read from the launching intent, returns the
 * chosen certificate to the caller, opens a management screen for it, or starts a public key
 * request. Apart from onCreate, the lifecycle and UI entry points pass a fixed code and their
 * arguments to one private dispatcher. The dispatcher reduces the code by a runtime key and
 * switches on the result, and unmatched codes go to the base class's dispatchUiCall. The adapter
 * wraps certList itself, so the reload step refills that list in place and notifies the adapter.
 * Results from screens started here come back through onActivityResult into the same dispatcher.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.melvivio.nfilter.NFilter;

import java.util.ArrayList;

import app.ui.BitStateHolder;
import app.ui.CertInfoAdapter;
import app.ui.CertListClickListener;
import app.ui.CertListCloseListener;
import app.ui.CertListItemClickListener;
import app.ui.CertSignTask;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.DialogHelper;
import app.ui.DualKeyDecoder;
import app.ui.ExtraKeyDecoder;
import app.ui.FinishOnClickListener5;
import app.ui.IntKeySource;
import app.ui.KeyTextDecoder;
import app.ui.PublicKeyCallback;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.SeedGenerator;
import app.ui.SeederUtil;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TaskRunner2;
import app.ui.TextDecoder;

public class BCCertListActivity extends BCBaseActivity {

	/**
	 * Refilled in place by the reload branch. The adapter holds this same instance, so assigning a
	 * new list would leave the list view showing the old one.
	 */
	public ArrayList<CertInfo> certList;
	public CertInfoAdapter adapter;
	public ListView listView;
	public LinearLayout noCertLayout;
	String cachedText = null;
	private Resources resources = null;
	/**
	 * Request code checked in the activity-result branch: a result under it carries a value that,
	 * when non-empty, starts a CertSignTask.
	 */
	static final int REQUEST_IMPORT_CERT = 26345;
	private TextView titleText;
	/**
	 * Time in milliseconds of the last list tap. 0 means no tap yet, so the first tap is never
	 * filtered.
	 */
	public Long lastClickTime = 0L;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private Button getCertButton;
	private static final int MODE_NONE = 0;
	/**
	 * Read from the launching intent in onCreate. The code acts on 0, 2, 5 and 6, and the value is
	 * -1 when the extra is missing.
	 */
	public int listMode;
	/**
	 * Set to the chosen certificate index in mode 0, just before the public key request starts.
	 */
	public int pendingIndex = 0;
	public String pendingCertKey = null;


	/**
	 * Sends a fixed code through handleEvent. Which branch runs depends on the runtime key used in
	 * the reduction.
	 */
	protected void startPublicKeyRequest() {
		handleEvent(421704);
	}

	/**
	 * Central dispatcher. Each branch reads its arguments from extras by position, so callers must
	 * pass them in the order that branch casts them. Arrow cases do not fall through, and most
	 * branches end by returning null.
	 */
	private Object handleEvent(int flag, Object... extras) {
		// Event codes are reduced by a runtime key before dispatch
		int event = flag % (0x5a775ccf ^ RandomSource2.nextInt());
		switch (event) {
			case 17 -> {
				AdapterView parent = (AdapterView) extras[0];
				View view = (View) extras[1];
				int position = (Integer) extras[2];
				((Long) extras[3]).longValue();
				long now = System.currentTimeMillis();
				// Ignore a repeated tap within the double-tap timeout
				if (this.lastClickTime.longValue() == 0L
						|| now - this.lastClickTime > ViewConfiguration.getDoubleTapTimeout()) {
					// The row position indexes certList, but the certificate's own index field is
					// what is passed on, not the position.
					this.selectCert(this.certList.get(position).index);
				}
				// Updated even for ignored taps. With a 300 ms timeout, taps at 1000, 1250 and
				// 1500 ms select only once, because each gap is measured from the previous tap.
				this.lastClickTime = now;
			}
			case 18 -> {
				int certIndex = (Integer) extras[0];
				// The issuer filter is set on the class before the manager is created, as the
				// reload branch also does.
				CertificateManager.setIssuerDnFilter(DualKeyDecoder.decode("",
						(short) (BitStateHolder.stateValue() ^ 0x1682),
						(short) (BitStateHolder.stateValue() ^ 0x1503)));
				String expire = new CertificateManager(this).getUserCertInfo(certIndex).expire;
				String text = "";
				short s10 = (short) (SeederUtil.stateValue() ^ 0xffff8444);
				int[] chars = new int[text.length()];
				StringCharIterator iterator = new StringCharIterator(text);
				int index = 0;
				while (iterator.hasNext()) {
					int c = iterator.nextCodePoint();
					CharTransform mapper = CharTransform.forCodePoint(c);
					int shifted = mapper.shift(c);
					short[] table = ShortLookupTable.table;
					chars[index] = mapper.decode((table[index % table.length] ^ s10 + s10 + index) + shifted);
					index++;
				}
				// In mode 0 a matching expiry shows the expiration message, and the break skips
				// everything after it, including the transition animation.
				if (expire.equals(new String(chars, 0, index)) && this.listMode == MODE_NONE) {
					DialogHelper.showMessage(this, getResources().getString(R.string.setting_cert_expiration));
					break;
				}
				int mode = this.listMode;
				if (mode != MODE_NONE) {
					String text1 = "";
					short s10a = (short) (SeederUtil.stateValue() ^ 0xffffaa83);
					short s10b = (short) (SeederUtil.stateValue() ^ 0xffffa8f8);
					int[] chars1 = new int[text1.length()];
					StringCharIterator iterator1 = new StringCharIterator(text1);
					int index1 = 0;
					while (iterator1.hasNext()) {
						int c = iterator1.nextCodePoint();
						CharTransform mapper = CharTransform.forCodePoint(c);
						chars1[index1] = mapper.decode(mapper.shift(c) - (index1 * s10b ^ s10a));
						index1++;
					}
					String indexKey = new String(chars1, 0, index1);
					// Only modes 2, 5 and 6 act here. Any other non-zero mode does nothing except
					// play the transition.
					if (mode != 2) {
						if (mode == 5 || mode == 6) {
							Intent intent = new Intent();
							// Modes 5 and 6 hand the index straight back to the caller as
							// RESULT_OK and close this screen.
							intent.putExtra(indexKey, certIndex);
							this.setResult(Activity.RESULT_OK, intent);
							this.finish();
						}
					} else {
						Intent intent = new Intent(this, BCCertManageActivity.class);
						intent.putExtra(indexKey, certIndex);
						Intent current = getIntent();
						String text2 = "";
						short s10c = (short) (SeedGenerator.getIntSeed() ^ 0xffffb016);
						int[] chars2 = new int[text2.length()];
						StringCharIterator iterator2 = new StringCharIterator(text2);
						int index2 = 0;
						while (iterator2.hasNext()) {
							int c = iterator2.nextCodePoint();
							CharTransform mapper = CharTransform.forCodePoint(c);
							chars2[index2] = mapper.decode(mapper.shift(c) - (s10c + s10c + s10c + index2));
							index2++;
						}
						String flagKey = new String(chars2, 0, index2);
						// Forwards the launching intent's boolean under the same key, defaulting
						// to true when it is absent.
						intent.putExtra(flagKey, current.getBooleanExtra(flagKey, true));
						try {
							TaskRunner2.runPending();
						} catch (Exception ignored) {
						}
						// The activity-result branch handles request code 1099 when the management
						// screen returns.
						this.startActivityForResult(intent, 1099);
					}
				} else {
					// Mode 0 remembers the index and asks for a public key instead of returning a
					// result.
					this.pendingIndex = certIndex;
					this.startPublicKeyRequest();
				}
				overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
			}
			case 19 -> {
				this.showProgress(this);
				DataControlHttpExecutor dch = new DataControlHttpExecutor();
				// Queues the public key request on the shared manager and runs it asynchronously.
				// PublicKeyCallback receives the outcome, and the progress dialog is shown before
				// the request starts.
				DataControlManager.getInstance().addSchedule(
						dch.requestPublicKey(this, new PublicKeyCallback(this), null));
				DataControlManager.getInstance().runScheduledCommandOnAsync();
			}
			case 22 -> {
					// Cleared first so that entries from an earlier load never remain beside the
					// new ones.
					this.certList.clear();
					String text1 = "";
					short s10 = (short) (CipherUtil.getByteSeed() ^ 0xffffa914);
					int[] chars1 = new int[text1.length()];
					StringCharIterator iterator1 = new StringCharIterator(text1);
					int index1 = 0;
					while (iterator1.hasNext()) {
						int c = iterator1.nextCodePoint();
						CharTransform mapper = CharTransform.forCodePoint(c);
						chars1[index1] = mapper.decode(s10 + index1 + mapper.shift(c));
						index1++;
					}
					CertificateManager.setIssuerDnFilter(new String(chars1, 0, index1));
					CertificateManager certMng = new CertificateManager(this);
					ArrayList<CertInfo> certList1 = null;
					// Only modes 0, 2, 5 and 6 load certificates. Any other mode, including -1,
					// leaves certList1 null.
					switch (listMode) {
						case MODE_NONE, 2, 5, 6 -> certList1 = certMng.getCertList();
						default -> {
						}
					}
					if (certList1 == null) {
						this.noCertLayout.setVisibility(View.VISIBLE);
					} else {
						this.certList.addAll(certList1);
						// An empty result also shows the no-certificate layout: zero certificates
						// gives VISIBLE, three gives GONE.
						if (this.certList.size() == 0) {
							this.noCertLayout.setVisibility(View.VISIBLE);
						} else {
							this.noCertLayout.setVisibility(View.GONE);
						}
						this.adapter.notifyDataSetChanged();
					}
			}
			case 23 -> {
				// Calls super.finish because this class's finish routes back into the dispatcher.
				super.finish();
				overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
			}
			case 24 -> {
					int requestCode = (Integer) extras[0];
					int resultCode = (Integer) extras[1];
					Intent data = (Intent) extras[2];
					switch (requestCode) {
						// The caller receives the index, name and issuer extras, copied under the
						// same keys, with RESULT_OK.
						case 0: {
								if (resultCode == Activity.RESULT_OK) {
									String indexKey = TextDecoder.decode("",
											(short) (SeedGenerator.getIntSeed() ^ 0xffffa421));
									String certIndex = data.getStringExtra(indexKey);
									String text1a = "";
									short s10a = (short) (SeederUtil.stateValue() ^ 0xffffbce3);
									short s10b = (short) (SeederUtil.stateValue() ^ 0xffffcb56);
									int[] chars1 = new int[text1a.length()];
									StringCharIterator iterator1 = new StringCharIterator(text1a);
									int index1 = 0;
									while (iterator1.hasNext()) {
										int c = iterator1.nextCodePoint();
										CharTransform mapper = CharTransform.forCodePoint(c);
										chars1[index1] = mapper.decode(mapper.shift(c) - (s10a + index1) + s10b);
										index1++;
									}
									String nameKey = new String(chars1, 0, index1);
									String certName = data.getStringExtra(nameKey);
									String text2 = "";
									short s10c = (short) (SeedGenerator.getIntSeed() ^ 0xffffb56f);
									int[] chars2 = new int[text2.length()];
									StringCharIterator iterator2 = new StringCharIterator(text2);
									int index2 = 0;
									while (iterator2.hasNext()) {
										int c = iterator2.nextCodePoint();
										CharTransform mapper = CharTransform.forCodePoint(c);
										chars2[index2] = mapper.decode(mapper.shift(c) - (s10c + s10c
												+ index2));
										index2++;
									}
									String issuerKey = new String(chars2, 0, index2);
									String issuerDn = data.getStringExtra(issuerKey);
									Intent out = new Intent();
									out.putExtra(indexKey, certIndex);
									out.putExtra(nameKey, certName);
									out.putExtra(issuerKey, issuerDn);
									this.setResult(Activity.RESULT_OK, out);
									this.finish();
								}
								break;
							}
						// Result from the management screen started with request code 1099.
						case 1099: {
								if (data != null) {
									String text = "";
									short s10 = (short) (BitStateHolder.stateValue() ^ 0x2f5a);
									int[] chars = new int[text.length()];
									StringCharIterator iterator = new StringCharIterator(text);
									int index = 0;
									while (iterator.hasNext()) {
										int c = iterator.nextCodePoint();
										CharTransform mapper = CharTransform.forCodePoint(c);
										chars[index] = mapper.decode(s10 + s10 + s10 + index + mapper.shift(c));
										index++;
									}
									String certIndex = data.getStringExtra(new String(chars, 0, index));
									String text1 = "";
									short s10a = (short) (IntKeySource.nextKey() ^ 0x154a);
									short s10b = (short) (IntKeySource.nextKey() ^ 0x2be5);
									int[] chars1 = new int[text1.length()];
									StringCharIterator iterator1 = new StringCharIterator(text1);
									int index1 = 0;
									while (iterator1.hasNext()) {
										int c = iterator1.nextCodePoint();
										CharTransform mapper = CharTransform.forCodePoint(c);
										chars1[index1] = mapper.decode(s10a + index1 + mapper.shift(c) + s10b);
										index1++;
									}
									// When the returned index matches the decoded marker, ignoring
									// case, the screen closes and relaunches with its own intent.
									// The return skips super.onActivityResult.
									if (certIndex.equalsIgnoreCase(new String(chars1, 0, index1))) {
										this.finish();
										Intent i = getIntent();
										try {
											TaskRunner2.runPending();
										} catch (Exception ignored) {
										}
										this.startActivity(i);
										return null;
									}
								}
								// In every other case, including null data, the caller gets result
								// code 1090 and this screen closes.
								this.setResult(1090);
								this.finish();
								break;
							}
						case REQUEST_IMPORT_CERT: {
								// Null data returns early, which also skips
								// super.onActivityResult.
								if (data == null) {
									return null;
								}
								String otp = data.getStringExtra(KeyTextDecoder.decode("",
										(short) (RandomSource.nextInt() ^ 0x9a6)));
								// A null or empty value starts no signing task.
								if (otp != null && !otp.equals("")) {
									CertSignTask certSignTask = new CertSignTask(this);
									certSignTask.execute(new String[]{otp});
								}
								break;
							}
						default:
							break;
					}

					// Runs for every request code except the two early returns above.
					super.onActivityResult(requestCode, resultCode, data);
			}
			case 26 -> {
				// prepareResume runs before the base onResume, not after it.
				this.prepareResume();
				super.onResume();
			}
			default -> {
				// Unmatched codes go to the base class already reduced, not as the raw flag.
				return super.dispatchUiCall(event, extras);
			}
		}
		return null;
	}
	/**
	 * Applies the same reduction as handleEvent. Its only branch returns the listView of the
	 * activity passed as args[0], and every other code yields null.
	 */
	public static Object dispatchStatic(int flag, Object... args) {
		switch (flag % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 21 -> {
				return ((BCCertListActivity) args[0]).listView;
			}
			default -> {
			}
		}
		return null;
	}
	private void prepareResume() {
		handleEvent(4983);
	}

	@Override
	public void finish() {
		// Overridden so that closing goes through the dispatcher, whose finishing branch calls
		// super.finish and plays the exit animation.
		handleEvent(332410);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Packs the three values into extras in the order the result branch reads them: request
		// code, result code, then data.
		handleEvent(481241, requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bc_setting_cert_list);
		// nFilter is set up here, before any layout lookups, with plain data enabled and reset
		// init off.
		this.nFilter = new NFilter(this);
		this.nFilter.setPlainDataEnable(true);
		this.nFilter.setUseResetInit(false);
		this.resources = this.getResources();
		this.noCertLayout = this.findViewById(R.id.CERT_NO_CERT);
		this.listView = this.findViewById(R.id.lsViewCert);
		this.certList = new ArrayList<>();
		this.titleText = this.findViewById(R.id.TOP_TV_TITLE);
		// Missing extra yields -1, which keeps the default title and later loads no certificates.
		this.listMode = this.getIntent().getIntExtra(ExtraKeyDecoder.decode("",
				(short) (RandomSource.nextInt() ^ 0x2f61)), -1);
		// Only modes 0 and 2 set a title. Other modes keep the layout's own text.
		switch (this.listMode) {
			case MODE_NONE -> {
				String text2 = "";
				short s2 = (short) (SeedGenerator.getIntSeed() ^ 0xffff932c);
				int[] chars1 = new int[text2.length()];
				StringCharIterator iterator2 = new StringCharIterator(text2);
				int index2 = 0;
				while (iterator2.hasNext()) {
					int c = iterator2.nextCodePoint();
					CharTransform mapper = CharTransform.forCodePoint(c);
					chars1[index2] = mapper.decode(mapper.shift(c) - (s2 ^ index2));
					index2++;
				}
				this.titleText.setText(new String(chars1, 0, index2));
			}
			case 2 -> {
				String text = "";
				short s2 = (short) (RandomSource2.nextInt() ^ 0x7c1e);
				short s3 = (short) (RandomSource2.nextInt() ^ 0x3f67);
				int[] chars2 = new int[text.length()];
				StringCharIterator iterator = new StringCharIterator(text);
				int index2 = 0;
				while (iterator.hasNext()) {
					int c = iterator.nextCodePoint();
					CharTransform mapper = CharTransform.forCodePoint(c);
					chars2[index2] = mapper.decode(s2 + index2 + mapper.shift(c) - s3);
					index2++;
				}
				this.titleText.setText(new String(chars2, 0, index2));
			}
			default -> {
			}
		}
		// Bound to certList itself, which is why reloads mutate that list and call
		// notifyDataSetChanged.
		this.adapter = new CertInfoAdapter(this, R.layout.cert_list, this.certList);
		this.listView.setAdapter(this.adapter);
		// Taps reach onCertItemClicked through this listener.
		this.listView.setOnItemClickListener(new CertListItemClickListener(this));
		this.getCertButton = this.findViewById(R.id.CERT_BT_GETCERT);
		this.getCertButton.setOnClickListener(new CertListClickListener(this));
		this.leftButton = this.findViewById(R.id.TOP_BT_LEFT);
		// The left and right top buttons get separate listener classes, and the fetch-certificate
		// button gets a third.
		this.leftButton.setOnClickListener(new FinishOnClickListener5(this));
		this.rightButton = this.findViewById(R.id.TOP_BT_RIGHT);
		this.rightButton.setOnClickListener(new CertListCloseListener(this));
	}

	@Override
	public void onResume() {
		// Does not call super.onResume itself. The dispatcher's resume branch calls it after
		// prepareResume.
		handleEvent(332413);
	}

	public void onCertItemClicked(AdapterView parent, View view, int position, long id) {
		// Passes the four listener arguments in the order the tap branch casts them.
		handleEvent(24822, parent, view, position, id);
	}

	public static ListView getListView(BCCertListActivity activity) {
		// Fetches the list view through dispatchStatic, not by reading the field directly.
		return (ListView) dispatchStatic(357213, activity);
	}

	/**
	 * Lets other classes pass a code and arguments into the private dispatcher unchanged.
	 */
	public Object dispatchEvent(int a1, Object... a2) {
		return handleEvent(a1, a2);
	}

	public void selectCert(int index) {
		// Passes the certificate's own index, not a row position, as the single argument.
		handleEvent(168692, index);
	}
}
