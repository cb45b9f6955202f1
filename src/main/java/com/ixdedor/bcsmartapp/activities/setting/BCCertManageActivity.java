/*
 * Shows the details of one user certificate, chosen by an index taken from the launching intent,
 * and wires the screen's buttons to listener objects that each get this activity and the same
 * CertInfo. onCreate reads the index, sets a static issuer DN filter, then builds the
 * CertificateManager, fills the title and detail text views, and may hide the remove button.
 * Password change, VID check, deletion, finishing and result forwarding are also reachable through
 * invoke. invoke maps a function id to a case number by a modulus, and ids with no case go to the
 * base class dispatchUiCall. A child result code of 1090 is passed back to this activity's caller,
 * which then closes.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;

import app.ui.CertItemClickListener;
import app.ui.CertItemClickListener2;
import app.ui.RandomSource;
import app.ui.CertManageCloseListener;
import app.ui.RandomSource2;
import app.ui.CertManageClickListener;
import app.ui.CertDeleteClickListener;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.ApkVerifier;
import app.ui.CertManageClickListener2;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;

public class BCCertManageActivity extends BCBaseActivity {
	/**
	 * Stays -1 when the intent has no index extra; password changes act on this field.
	 */
	public int certIndex = -1;
	public CertificateManager certManager = null;
	
	private Resources resources = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bc_setting_cert_manage);		
		
		resources = getResources();
		
		Intent intent = getIntent();
		// The extra's key is built by mapping each character of a source string through
		// CharTransform and shifting its index down by three times the seed plus the character's
		// position.
		short keySeed = (short) (PcgRandom.nextInt() ^ 0xffffda18);
		int[] keyCodes = new int["".length()];
		StringCharIterator keyIterator = new StringCharIterator("");
		int keyLength = 0;
		while (keyIterator.hasNext()) {
			int ch = keyIterator.next();
			CharTransform transform = CharTransform.forChar(ch);
			keyCodes[keyLength] = transform.fromIndex(transform.toIndex(ch) - (keySeed + keySeed + keySeed + keyLength));
			keyLength++;
		}
		// A missing extra yields -1.
		certIndex = intent.getIntExtra(new String(keyCodes, 0, keyLength), -1);
	
		short filterSeed = (short) (BitStateHolder.getState() ^ 0x389d);
		int[] filterCodes = new int["".length()];
		StringCharIterator filterIterator = new StringCharIterator("");
		int filterLength = 0;
		while (filterIterator.hasNext()) {
			int ch = filterIterator.next();
			CharTransform transform = CharTransform.forChar(ch);
			// Same scheme as the key above, but each index is shifted up by the seed XOR the
			// position.
			filterCodes[filterLength] = transform.fromIndex((filterSeed ^ filterLength) + transform.toIndex(ch));
			filterLength++;
		}
		// The static issuer filter is set before the manager is constructed.
		CertificateManager.setIssuerDnFilter(new String(filterCodes, 0, filterLength));
		certManager = new CertificateManager(this);
		
		TextView LBT_tvTitle = (TextView) findViewById(R.id.TOP_TV_TITLE);
		short titleSeed = (short) (RandomSource.nextInt() ^ 0x424b);
		int[] titleCodes = new int["".length()];
		StringCharIterator titleIterator = new StringCharIterator("");
		int titleLength = 0;
		while (titleIterator.hasNext()) {
			int ch = titleIterator.next();
			CharTransform transform = CharTransform.forChar(ch);
			// Here each index is shifted down by the seed XOR the position.
			titleCodes[titleLength] = transform.fromIndex(transform.toIndex(ch) - (titleSeed ^ titleLength));
			titleLength++;
		}
		LBT_tvTitle.setText(new String(titleCodes, 0, titleLength));
		
		//좌측 이미지 버튼
		((ImageButton)findViewById(R.id.TOP_BT_LEFT)).setOnClickListener(new CertManageClickListener2(this));
		((ImageButton)findViewById(R.id.TOP_BT_RIGHT)).setOnClickListener(new CertManageCloseListener(this));
		
		// The one CertInfo fetched here is shown and then handed to all four button listeners
		// below.
		CertInfo certInfo = certManager.getUserCertInfo(certIndex);
		showCertInfo(certInfo);
		
		((RelativeLayout)findViewById(R.id.btnChangePasswd)).setOnClickListener(new CertManageClickListener(this, certInfo));
		((RelativeLayout)findViewById(R.id.btnCertDelete)).setOnClickListener(new CertDeleteClickListener(this, certInfo));
		((RelativeLayout)findViewById(R.id.btnSUBMIT)).setOnClickListener(new CertItemClickListener2(this , certInfo));
		
		RelativeLayout btnREMOVE = ((RelativeLayout)findViewById(R.id.btnREMOVE));
		btnREMOVE.setOnClickListener(new CertItemClickListener(this, certInfo));
		// The extra's name comes from decodeTwoKeys with two seeds. It defaults to true, so the
		// remove button stays visible unless the caller passes false.
		if(!getIntent().getBooleanExtra(ApkVerifier.decodeTwoKeys("", (short) (LongSlotStore.cachedInt() ^ 0xffff9994), (short) (LongSlotStore.cachedInt() ^ 0xffffe3ed)), true)) {
			btnREMOVE.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void finish() {
		// 액티비티가 닫힐 때 페이지 전환 애니메이션 적용
		super.finish();
		// The transition is set right after super.finish so that the exit animation applies to
		// this close.
		overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1090 is forwarded to this activity's own caller with the same data before closing.
		if(resultCode == 1090)
		{
			setResult(1090, data);
			finish();
		}
	}
	
	/**
	 * 상세보기 정보 띄워주는 메소드
	 */
	private void showCertInfo(CertInfo info) {
		((TextView)findViewById(R.id.txtCertUser)).setText(info.user);
		((TextView)findViewById(R.id.txtCertOid)).setText(info.type);
		((TextView)findViewById(R.id.txtCertIssuer)).setText(info.issuer);
		((TextView)findViewById(R.id.txtCertExpDt)).setText(info.expireDate);
	}
	
	
	/**
	 * VID 일치여부를 확인한다.
	 * @return 성공여부(true, false)
	 * @throws INIXSAFEException 
	 */
	private boolean checkVid(int index, String vid, String vidCode) throws INIXSAFEException {
		boolean result = false;
		
		// Returns false without asking the manager when either string is null. An
		// INIXSAFEException from CheckVIDEx reaches the caller.
		if (vid != null && vidCode != null) {
			result = certManager.CheckVIDEx(index, vid, vidCode, 0);
			}
		return result;
	}
	
	private boolean deleteCert(int index) {
		boolean deleteSuccess = false;
		
		try {
			// Any exception is logged and turns into a false result.
			deleteSuccess = certManager.deleteUserCert(index);
			} 
		catch(Exception e) {
			e.printStackTrace();
			}
		
		return deleteSuccess;
	}


	/* 새 비밀번호와 확인 값이 같으면 비밀번호를 변경함. */
	private boolean changePassword2(int index, String currentPassword, String newPassword, String newPasswordRe)
	{
		boolean isSame = false;
		String oldPwd = currentPassword;
		String newPwd = newPassword;
		
		// Any null argument or a mismatch between the new password and its repeat gives false with
		// no manager call. The passwords go to the manager as char arrays.
		if (oldPwd != null && newPwd != null && newPasswordRe!= null) {
			if (newPwd.equals(newPasswordRe)) {
				try {
					isSame = certManager.changePassword(certIndex, oldPwd.toCharArray(), newPwd.toCharArray(), 0);
					} 
				catch (Exception e) {
					e.printStackTrace();
					}				
				}
			}
		return isSame;
	}

	public Object invoke(int fid, Object... args) {
		return dispatch(fid, args);
	}

	private Object dispatch(int fid, Object... args) {
		try {
			Object result;
			// Java's % keeps the sign of fid, so a negative fid gives a negative id, which falls
			// to the default branch. For example, with divisor D, fid = 2*D + 21 selects the
			// delete case.
			int id = fid % (0x5a775ccf ^ RandomSource2.nextInt());
			switch (id) {
			case 23:
				super.finish();
				overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
				result = null;
				break;
			case 22:
				showCertInfo((CertInfo) args[0]);
				result = null;
				break;
			case 20:
				// Mirrors checkVid: false when either string is null, otherwise the manager's
				// answer.
				int vidIndex = ((Integer) args[0]).intValue();
				String vid = (String) args[1];
				String vidCode = (String) args[2];
				result = Boolean.valueOf((vid == null || vidCode == null) ? false : this.certManager.CheckVIDEx(vidIndex, vid, vidCode, 0));
				break;
			case 21:
				result = Boolean.valueOf(deleteCert(((Integer) args[0]).intValue()));
				break;
			case 24:
				int requestCode = ((Integer) args[0]).intValue();
				int resultCode = ((Integer) args[1]).intValue();
				Intent data = (Intent) args[2];
				// Mirrors onActivityResult, but calls the base class directly.
				super.onActivityResult(requestCode, resultCode, data);
				if (resultCode == 1090) {
					setResult(1090, data);
					finish();
				}
				result = null;
				break;
			case 19:
				((Integer) args[0]).intValue();
				String currentPassword = (String) args[1];
				String newPassword = (String) args[2];
				String newPasswordRe = (String) args[3];
				boolean changed = false;
				if (!(currentPassword == null || newPassword == null || newPasswordRe == null || !newPassword.equals(newPasswordRe))) {
					try {
						changed = this.certManager.changePassword(this.certIndex, currentPassword.toCharArray(), newPassword.toCharArray(), 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				result = Boolean.valueOf(changed);
				break;
			default:
				return super.dispatchUiCall(id, args);
			}
			return result;
		} catch (Throwable thrown) {
			// Every Throwable, including checked ones, leaves unchanged and unwrapped.
			throw rethrow(thrown);
		}
	}

	public static int getCertIndex(BCCertManageActivity ins) {
		// The result is unboxed, and dispatchStatic returns null for any id other than 18.
		return (Integer) dispatchStatic(401859, ins);
	}

	public static Object dispatchStatic(int fid, Object... args) {
		Object result;
		switch (fid % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 18:
			result = Integer.valueOf(((BCCertManageActivity) args[0]).certIndex);
			break;
		default:
			result = null;
			break;
		}
		return result;
	}

	// 검사 예외를 선언 없이 그대로 다시 던진다.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
