/*
 * Holds a keypad's settings and helpers. init copies settings from a KeypadConfig into public
 * fields and decides whether views are looked up through the host Activity or through a supplied
 * root view. prepare then checks permissions and loads a key into a SecureInput engine, reporting
 * any failure by dialog or through finishWithError. The other methods find views and resources by
 * name, size keys from layout params or the configured maximum length, read the clipboard and scan
 * enabled spoken-feedback accessibility services. release nulls the shared state, so methods that
 * use context, config, engine or handler must not run after it.
 */
package com.melvivio.nfilter;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterExceptionListener;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Implements MessageCallback and passes itself to the WeakHandler created in init, which is how
 * handleMessage is reached.
 */
public class NFilterKeypadController implements MessageCallback {

	public Context context = null;
	public Activity activity = null;

	public final int defaultValue = 0;
	
	public ImageButton[] keyButtons = null;

	// keys in each row of the character pads, as in their label tables; one above each, the bound of the row's gap positions
	static final int[] ROW_KEY_COUNTS = { 10, 10, 9, 7 };
	static final int[] ROW_GAP_BOUNDS = { 11, 11, 10, 8 };

	public String packageName = null;

	public Resources resources = null;
	public KeypadConfig config = null;

	public boolean useSecureInput = false;
	public boolean showKeypad = true;
	public boolean enableVibration = true;
	public boolean allowAccessibility = false;
	public int maxLength = 0;
	public int keyMargin = 0;
	public boolean isLandscape = false;

	public AlertDialog dialog = null;

	public HashMap<Integer, String> keyLabels = null;
	public String keyboardType = null;
	/**
	 * Replaced in init by the config's array, so the two-element default only holds until then.
	 */
	public String[] keyValues = new String[2];
	public String[] keyNames = new String[2];

	public ViewGroup rootView = null;
	public boolean useActivity = true;
	public WeakHandler handler = null;
	
	public boolean useSizeFromLayout = true;
	public boolean useRandomOrder = true;

	public Vector<NFilterOnClickListener> clickListeners;
	public NFilterOnClickListener clickListener;
	public NFilterExceptionListener exceptionListener;

	// 엔진
	public SecureInput engine = null;

	/**
	 * Passes an empty package name, which makes init fall back to context.getPackageName().
	 */
	public NFilterKeypadController(Context context, KeypadConfig keypadConfig) {
		init(context, "", keypadConfig);
	}

	public NFilterKeypadController(Context context, String packageName,
			KeypadConfig keypadConfig) {
		init(context, packageName, keypadConfig);
	}

	public void init(Context context, String packageName,
			KeypadConfig keypadConfig) {
		this.context = context;

		// This choice drives every view lookup below: in activity mode the context is cast to
		// Activity and rootView stays null, otherwise activity stays null and the config's root
		// view is used. A non-Activity context with activity mode on fails here with
		// ClassCastException.
		if (!keypadConfig.isUseActivity()) {
			this.activity = null;
			this.useActivity = false;
			this.rootView = (ViewGroup) keypadConfig.getRootView();
		} else {
			this.activity = (Activity) context;
			this.useActivity = true;
			this.rootView = null;
		}

		// A null packageName throws here, because equals is called on it.
		this.packageName = !packageName.equals("") ? packageName : context
				.getPackageName();
		this.resources = context.getResources();
		this.config = keypadConfig;
		this.clickListeners = new Vector<NFilterOnClickListener>();

		this.useSecureInput = config.isUseSecureInput();
		this.useSizeFromLayout = config.isUseSizeFromLayout();
		this.useRandomOrder = config.isUseRandomOrder();
		this.showKeypad = config.isShowKeypad();
		this.enableVibration = config.isEnableVibration();
		this.allowAccessibility = config.isAllowAccessibility();
		this.maxLength = config.getMaxLength();
		this.keyMargin = config.getKeyMargin();
		this.isLandscape = config.isLandscape();
		this.keyLabels = config.getKeyLabels();
		this.keyboardType = config.getKeyboardType();
		this.keyValues = config.getKeyValues();
		this.keyNames = config.getKeyNames();
		
		this.handler = new WeakHandler(this);

		// The key-byte and secret-key lengths are logged inside try blocks, so a failure reading
		// either one, such as a null array, skips only that log line.
		if (NFilterLOG.debug) {
			try {
				NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getKeyBytes().length);
			} catch (Exception e) {
			}
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getKeyText());
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getDigest());
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getKeyDigestText());
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getTimeoutValue());
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getKeyString());
			try {
				NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getSecretKey().length);
			} catch (Exception e) {
			}
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getLayoutMode());
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+useSizeFromLayout);
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+useSecureInput);
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+useRandomOrder);
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+maxLength);
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+keyMargin);
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+isLandscape);
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getDefaultMode());
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+config.getClickMode());
		}
	}

	/**
	 * The steps run in a fixed order. The permission check comes first and reports its own error,
	 * then the engine is built, then a key is loaded, and only then is the optional digest set.
	 * The key sources are tried in order: a non-empty key string, then non-empty secret-key bytes,
	 * then the core key. Every failing path shows a dialog or finishes with code 990 and returns
	 * false.
	 */
	public boolean prepare() {
		if(!hasRequiredPermissions()){
			return false;
		}
		if(this.useActivity){
			engine = new SecureInput(activity);
		} else {
			engine = new SecureInput(null);
		}
		String keyString = config.getKeyString();
		boolean showDialog = config.isShowErrorDialog();
		try {

			// A null key string throws NullPointerException here, and the catch below handles it
			// like any other load failure.
			if (!keyString.equals("")) {
				if (!engine.loadKey(keyString)) {
					if (showDialog) {
						dialog = createAlertDialog(LabelStrings.decode(""), StringCodec.decode(""));
						dialog.show();
					} else {
						finishWithError(990);
					}
					return false;
				}
				engine.prepareBlocks();
			} else {
				if(config.getSecretKey().length > 0){
					engine.setKeyFromText(new String(config.getSecretKey()));
					engine.prepareBlocks();	
				} else {
					// Even though a key is loaded from the core and blocks are prepared, this path
					// still reports an error and returns false.
					engine.loadKeyFromCore();
					engine.prepareBlocks();
					Log.e(LabelStrings.decode(""), StringCodec.decode(""));
					if (showDialog) {
						dialog = createAlertDialog(LabelStrings.decode(""), StringCodec.decode(""));
						dialog.show();
					} else {
						finishWithError(990);
					}
					return false;
				}
				
			}
			
			// The digest is optional and set only when enabled and non-empty. Skipping it does not
			// change the result.
			if (config.isUseDigest()) {
				if (config.getDigestKey().length > 0) {
					engine.setDigestFromText(new String(config.getDigestKey()));
				}
			}
						
			return true;
		} catch (NullPointerException e) {
			Log.e(LabelStrings.decode(""), StringCodec.decode(""));
			if (showDialog) {
				dialog = createAlertDialog(LabelStrings.decode(""), StringCodec.decode(""));
				dialog.show();
			} else {
				finishWithError(990);
			}
			return false;
		}
	}
	
	/**
	 * rootView is null in activity mode and activity is null otherwise, so the useActivity flag
	 * must match how init was configured.
	 */
	public View findViewById(int id) {
		if (this.useActivity) {
			return activity.findViewById(id);
		} else {
			return rootView.findViewById(id);
		}
	}

	public View findViewByName(String name) {
		if (this.useActivity) {
			return activity.findViewById(getResourceId(name,
					ResourceIds.ID));
		} else {
			return rootView.findViewById(getResourceId(name,
					ResourceIds.ID));
		}
	}

	/**
	 * Encrypts the text through the CryptoHelper singleton and returns the bytes of the resulting
	 * string in the platform default charset.
	 */
	public byte[] secureBytes(String targetString) {
		return CryptoHelper.getInstance().encryptKeyed(LabelStrings.decode(""), targetString).getBytes();
	}

	/**
	 * A null or empty name returns 0 without a lookup, the same value getIdentifier gives for a
	 * resource that is not found.
	 */
	public int getResourceId(String name, ResourceIds type) {
		if (name == null || name.equals(""))
			return 0;
		return resources.getIdentifier(name, type.toString(), packageName);
	}

	/**
	 * Keeps only the characters that Character.isDigit accepts and casts each one to a byte. For
	 * example, "12-3a" gives {49, 50, 51}. Non-ASCII digits keep only their low 8 bits. Any
	 * exception, such as from the first getBytes, yields an empty array.
	 */
	public byte[] digitsToBytes(String str) {
		try {
			byte bytes[] = "".getBytes(LabelStrings.decode(""));
			if (str == null || str.length() == 0)
				return bytes;
			List<Byte> list = new ArrayList<Byte>();
			char c[] = str.toCharArray();
			int j = c.length;
			for (int k = 0; k < j; k++) {
				char c1 = c[k];
				if (Character.isDigit(c1))
					list.add(Byte.valueOf((byte) c1));
			}

			Byte abyte0[] = new Byte[list.size()];
			bytes = unboxBytes(list.toArray(abyte0));
			return bytes;
		} catch (Exception e) {
			return "".getBytes();
		}
	}

	/**
	 * Only the first clip item is read. With no primary clip the result is an empty string.
	 */
	public String getClipboardText(Context context) {
		ClipboardManager clipboardmanager = (ClipboardManager) context.getSystemService(LabelStrings.decode(""));
		ContentResolver contentresolver = context.getContentResolver();
		ClipData clipdata = clipboardmanager.getPrimaryClip();

		if (clipdata != null) {
			ClipData.Item item = clipdata.getItemAt(0);
			Uri uri = item.getUri();
			CharSequence charsequence = readClipItem(context, item);
			return charsequence.toString();
		} else {
			return "";
		}
	}

	/**
	 * Tries three sources in turn: inline text, then the content behind a URI, then an Intent. The
	 * result is an empty string only when the item has none of them.
	 */
	public CharSequence readClipItem(Context context,
			ClipData.Item item) {
		// text 우선 반환
		CharSequence charsequence = item.getText();
		if (charsequence != null) {
			return charsequence;
		}
		// stream text 반환
		Uri uri = item.getUri();
		if (uri != null) {
			ContentResolver contentresolver = context.getContentResolver();
			// openTypedAssetFileDescriptor throws FileNotFoundException
			FileInputStream instream = null;
			// The stream is read in 8192-char chunks. If no stream can be opened, the code falls
			// through to return the URI's own text. A read error returns the exception's text. The
			// finally block closes the stream in every case.
			try {
				AssetFileDescriptor afd = contentresolver
						.openTypedAssetFileDescriptor(uri, LabelStrings.decode(""), null);
				instream = afd.createInputStream();
				InputStreamReader inputstreamreader = new InputStreamReader(
						instream, StringCodec.decode(""));
				StringBuilder stringbuilder = new StringBuilder(128);
				char ac[] = new char[8192];
				int i;
				// read returns -1 at end of stream, and the loop also stops on a zero-length read.
				while ((i = inputstreamreader.read(ac)) > 0) {
					stringbuilder.append(ac, 0, i);
				}

				return stringbuilder.toString();
			} catch (FileNotFoundException filenotfoundexception) {
				// ignore the exception
			} catch (IOException ioexception) {
				Log.w(LabelStrings.decode(""), StringCodec.decode(""), ioexception);
				return ioexception.toString();
			} finally {
				if (instream != null) {
					try {
						instream.close();
					} catch (IOException ioexception1) {
					}
				}
			}
			return uri.toString();
		}

		// Intent 반환
		Intent intent = item.getIntent();
		if (intent != null) {
			// 1 is the value of Intent.URI_INTENT_SCHEME, so the intent is rendered as an intent:
			// URI.
			return intent.toUri(1);
		} else {
			return "";
		}
	}
	
	public void destroy(){
		release();
	}
	
	/**
	 * Must run at most once, and only after prepare has created the engine, because it
	 * dereferences config, engine, handler and clickListeners before nulling them. config.clear
	 * runs before the reference is dropped so its contents are cleared as well.
	 */
	public void release(){
		context = null;
		resources = null;		
		
		activity = null;
		config.clear();
		config = null;
		
		engine.release();
		engine = null;
		
		handler.clear();
		handler = null;

		clickListeners.removeAllElements();
		clickListeners = null;
		
		dialog = null;
		
	}

	/**
	 * The named layout must sit inside a LinearLayout, because its params are cast to
	 * LinearLayout.LayoutParams. The result is 0 unless useSizeFromLayout is set. A MATCH_PARENT
	 * or WRAP_CONTENT height comes back as its negative constant.
	 */
	public int getLayoutHeight(String layoutName) {

		RelativeLayout relativeLayout = null;
		if (this.useActivity) {
			relativeLayout = (RelativeLayout) activity.findViewById(resources
					.getIdentifier(layoutName, StringCodec.decode(""),
							packageName));
		} else {
			relativeLayout = (RelativeLayout) rootView.findViewById(resources
					.getIdentifier(layoutName, LabelStrings.decode(""), packageName));
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativeLayout
				.getLayoutParams();

		int height = 0;
		if (useSizeFromLayout) {
			height = lp.height;
		}
		return height;
	}

	/**
	 * Looks up a LinearLayout whose name is a fixed prefix plus the given name, and returns its
	 * top plus bottom margin. For example, margins of 8 and 4 give 12.
	 */
	public int getVerticalMargin(String parentLayoutName) {
		int verticalMargin = 0;
		String linearLayoutName = StringCodec.decode("") + parentLayoutName;

		final LinearLayout parentLayout;
		if (this.useActivity) {
			parentLayout = (LinearLayout) activity.findViewById(resources
					.getIdentifier(linearLayoutName, LabelStrings.decode(""),
							packageName));
		} else {
			parentLayout = (LinearLayout) rootView.findViewById(resources
					.getIdentifier(linearLayoutName, StringCodec.decode(""),
							packageName));
		}

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) parentLayout
				.getLayoutParams();
		verticalMargin = lp.bottomMargin + lp.topMargin;

		return verticalMargin;
	}

	/**
	 * A maxLength at or beyond the grid width is clamped to the width minus both the passed and
	 * the configured margin. For example, width 1080, maxLength 1200 and margins 10 and 20 give
	 * 1050, which divided over 10 columns is 105. A zero maxLength uses the calculator's item size
	 * minus the status-bar offset instead.
	 */
	public int computeButtonSizeSimple(GridLayoutCalculator columnCalculator,
			int columnCount, int keyMargin) {
		int itemSize = 0;
		int maxLength = this.maxLength;

		if (maxLength >= columnCalculator.getWidth()) {
			maxLength = columnCalculator.getWidth() - keyMargin
					- this.keyMargin;
		}
		if (maxLength != 0) {
			itemSize = maxLength / columnCount;
		} else {
			itemSize = columnCalculator.getItemSize()
					- config.getStatusBarOffset();
		}
		return itemSize;
	}

	/**
	 * Works like computeButtonSizeSimple, with two differences. An extra column is counted when
	 * sizes come from the layout and the mode is not the excluded one, so the example's 1050 over
	 * 11 columns gives 95. maxLength is used only when the calculator's orientation is 1.
	 */
	public int computeButtonSize(GridLayoutCalculator columnCalculator,
			int columnCount, int keyMargin) {
		int itemSize = 0;
		int maxLength = this.maxLength;
		NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("") + this.maxLength);
		if (maxLength >= columnCalculator.getWidth()) {
			maxLength = columnCalculator.getWidth() - keyMargin
					- this.keyMargin;
		}
		if (useSizeFromLayout && !config.getMode().equals(LabelStrings.decode(""))) {
			columnCount++;
		}
		if (maxLength != 0 && columnCalculator.orientation == 1) {
			itemSize = maxLength / (columnCount);
		} else {
			itemSize = columnCalculator.getItemSize()
					- config.getStatusBarOffset();
		}
		NFilterLOG.i(StringCodec.decode(""), LabelStrings.decode("") + (keyMargin));
		NFilterLOG.i(StringCodec.decode(""), LabelStrings.decode("") + (columnCount));
		NFilterLOG.i(StringCodec.decode(""), LabelStrings.decode("") + (itemSize));
		return itemSize;
	}

	/**
	 * Scans enabled spoken-feedback services and stops at the first match. A service matches when
	 * it is in the given package and its class name contains a fixed marker, or when its package
	 * contains either of two other markers. An empty list gives false.
	 */
	public boolean isAccessibilityServiceActive() {
		boolean isActive = false;
		String myPackageName = LabelStrings.decode("");
		
		AccessibilityManager am = (AccessibilityManager) context
				.getSystemService(StringCodec.decode(""));
		List<AccessibilityServiceInfo> serviceInfos = am
				.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
		
		for (int i = 0; i < serviceInfos.size(); i++) {
			
			AccessibilityServiceInfo service = serviceInfos.get(i);
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode("")+service.getResolveInfo().serviceInfo.packageName);
			
			if (service.getResolveInfo().serviceInfo.packageName
					.equals(myPackageName) == true) {
				// 자기자신의 접근성 서비스라면
				if (service.getResolveInfo().serviceInfo.name
						.contains(LabelStrings.decode(""))){
					isActive = true;
					NFilterLOG.i(StringCodec.decode(""), LabelStrings.decode(""));
					break;
				}
			} else if (service.getResolveInfo().serviceInfo.packageName
					.contains(StringCodec.decode(""))
					|| service.getResolveInfo().serviceInfo.packageName
							.contains(LabelStrings.decode(""))) {
				isActive = true;
				NFilterLOG.i(StringCodec.decode(""), LabelStrings.decode(""));
				break;
			}
		}
		
		
		
		return isActive;
	}
	
	/**
	 * checkCallingOrSelfPermission returns only GRANTED or DENIED, so this passes when either
	 * permission is granted. Otherwise it finishes with error 985.
	 */
	public boolean hasRequiredPermissions(){
		if(context.checkCallingOrSelfPermission(LabelStrings.decode("")) == PackageManager.PERMISSION_GRANTED ||
		   context.checkCallingOrSelfPermission(StringCodec.decode("")) != PackageManager.PERMISSION_DENIED){
			return true;
		} 
		else {
			finishWithError(985);
			return false;
		}
		
	}

	/**
	 * config.getMode() decides how the error is reported. In one mode the Activity is finished
	 * with RESULT_CANCELED and the code in an extra. In the other, every registered listener gets
	 * its own NFilterTO carrying the code, then ErrorCloseRunnable is posted to the root view. Any
	 * other mode does nothing.
	 */
	public void finishWithError(int errorCode) {
		if (config.getMode().equals(StringCodec.decode(""))) {
			Intent intent = new Intent();
			intent.putExtra(LabelStrings.decode(""), errorCode);
			activity.setResult(Activity.RESULT_CANCELED, intent);
			activity.finish();
			activity = null;
		} else if (config.getMode().equals(StringCodec.decode(""))) {
			int size = clickListeners.size();
			for (int i = 0; i < size; i++) {
				NFilterTO nFilterTo = new NFilterTO();
				nFilterTo.setErrorCode(errorCode);

				clickListeners.elementAt(i).onNFilterClick(nFilterTo);
			}

			config.getRootView().post(new ErrorCloseRunnable(this));
		}
	}

	/**
	 * Prefers the config's listener and falls back to casting the context. On a failed cast
	 * nothing is added. Each call appends again, so repeated calls make finishWithError notify the
	 * same listener more than once.
	 */
	public void registerClickListener() {
		try {
			if (config.getClickListener() == null) {
				this.clickListener = (NFilterOnClickListener) context;
			} else {
				clickListener = config.getClickListener();
			}
			clickListeners.addElement(clickListener);
		} catch (ClassCastException e) {
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode(""));
		}
	}

	/**
	 * On a failed cast, the previously stored listener is returned, or null if none was ever set.
	 */
	public NFilterExceptionListener getExceptionListener() {
		try {
			if (config.getExceptionListener() == null) {
				this.exceptionListener = (NFilterExceptionListener) context;
			} else {
				exceptionListener = config.getExceptionListener();
			}
		} catch (ClassCastException e) {
			NFilterLOG.i(LabelStrings.decode(""), StringCodec.decode(""));
		}
		return exceptionListener;
	}
	

	/**
	 * Detaches listeners, animation, the drawing cache and drawable callbacks, then recycles a
	 * bitmap background. Any view that is not an ImageButton throws ClassCastException at the
	 * cast. Removing the view from its parent happens only when it has a background.
	 */
	public void recycleView(View view) throws Exception {
	    view.setOnClickListener(null);
		view.setOnTouchListener(null);
		view.setOnLongClickListener(null);
		view.setAnimation(null);

		if (view.getDrawingCache() != null) {
			view.destroyDrawingCache();
			view.getDrawingCache().recycle();
		}

		ImageButton button = (ImageButton) view;
		if (button.getDrawable() != null) {
			button.getDrawable().setCallback(null);
		}
		if (button.getBackground() != null) {
			button.getBackground().setCallback(null);
			
			Drawable bg = view.getBackground();
			if (bg instanceof BitmapDrawable) {
			    BitmapDrawable bmpDrawable = (BitmapDrawable) bg;
			    if (bmpDrawable.getBitmap() != null) {
			    	bmpDrawable.getBitmap().recycle();	
				}			    
			}
			
			button.setBackgroundResource(0);
			button.setBackground(null);
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}

		}
	}
	
	/**
	 * Draws from [0, range) with SecureRandom and redraws while the result equals myPosition. For
	 * example, range 10 and position 3 give each of the other nine indexes with probability 1/9.
	 * range must be positive, and with range 1 and position 0 the loop never ends.
	 */
	public int getNextIndexWithoutMe(int range, int myPosition){
	    int random_index = 0;
	    Random mRand = new SecureRandom();
	    do {
	        random_index = mRand.nextInt(range);
	    } while (random_index==myPosition);

	    return random_index;
	}
	
	/**
	 * A null element would throw when unboxed. The list built in digitsToBytes never contains one.
	 */
	private byte[] unboxBytes(Byte[] array){
		byte[] bytes = new byte[array.length];
		for(int i = 0; i < array.length; i++){
			bytes[i] = array[i];
		}
		return bytes;
	}

	// Hooks for subclasses; empty by default.
	public void onInit() {
	};

	public void onKeyboardLayout(GridLayoutCalculator column) {
	};

	/**
	 * Default reports every key as invalid until a subclass overrides it.
	 */
	public boolean isKeyValid(GridLayoutCalculator column) {
		return false;
	};

	public void onKeypadShown() {
	};

	public void onKeypadHidden() {
	};
	
	public void onKeypadClosed() {
	};

	public void onBackspace() {
	};

	/**
	 * The positive button's listener receives this controller.
	 */
	private AlertDialog createAlertDialog(String title, String message) {
		return new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(StringCodec.decode(""), new KeypadControllerDialogClickListener(this))
				.create();
	}



	/**
	 * Only what 0 is handled. It calls onKeypadShown and re-sends itself after 100 ms, so the hook
	 * repeats about ten times a second for as long as the handler delivers messages.
	 */
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0){
			onKeypadShown();
			handler.sendEmptyMessageDelayed(0, 100);
		}		
		
	}
}
