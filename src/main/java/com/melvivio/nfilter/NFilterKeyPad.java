package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class NFilterKeyPad extends NFilterKeypadController {
	private ImageButton backButton;
	private Button confirmButton;
	private ImageButton deleteButton;
	private ViewGroup containerGroup;
	private String contentDescription;
	private int lastIndex = -1;
	private int buttonBackgroundRes = 0;
	private int stateFlag;
	private final int maxKeys = 10;
	private LinearLayout rootLayout;
	private char inputChars[] = null;
	private String keyValues2[] = null;
	private byte keyBytes[] = null;
	private int pressedCount = 0;
	private int bufferSize = 64;
	// the root passes touches through to the screen beneath; a click on it closes the pad
	private boolean transparentMode = false;
	private boolean backgroundClickEnabled = false;
	private int buttonHeight = 50;
	private LinearLayout.LayoutParams buttonLayoutParams = null;
	private String[] dummyChars = {
			IntegrityChecker.lookupString(""),
			SecurityHelper.decode(""),
			IntegrityChecker.lookupString(""),
			SecurityHelper.decode(""),
			IntegrityChecker.lookupString(""),
			SecurityHelper.decode(""),
			IntegrityChecker.lookupString(""),
			SecurityHelper.decode(""),
			IntegrityChecker.lookupString(""),
			SecurityHelper.decode("") };
	private boolean deleting = false;
	private boolean plainNormalEnabled = false;
	private boolean shuffleMode = false;
	private String encodedEmptyKey = NFilterUtils
			.base64Encode(IntegrityChecker.lookupString("").getBytes());
	private boolean plainDataEnabled = false;
	private boolean talkbackEnabled = false;
	private String headsetDescription = null;
	private boolean aesKeyEncrypted = false;

	public NFilterKeyPad(Context context, KeypadConfig keypadSettings) {
		super(context, keypadSettings);

		bufferSize = keypadSettings.getBufferSize();
		transparentMode = keypadSettings.isParentViewClickable();
		backgroundClickEnabled = keypadSettings.isBackgroundClickClose();

		bufferSize = (bufferSize <= 64) ? bufferSize : 64;

		keyButtons = new ImageButton[maxKeys];
		keyValues2 = new String[bufferSize];
		keyBytes = new byte[bufferSize];

		inputChars = new char[bufferSize];

		plainDataEnabled = keypadSettings.isPlainDataEnabled();
		shuffleMode = keypadSettings.isShuffleMode();
		talkbackEnabled = keypadSettings.isTalkbackEnabled();
		headsetDescription = keypadSettings.getHeadsetDescription();
		aesKeyEncrypted = keypadSettings.isAesKeyEncrypted();

		contentDescription = keypadSettings.getContentDescription();
	}

	public NFilterKeyPad(Context context, String pkg,
			KeypadConfig keypadSettings) {
		super(context, pkg, keypadSettings);

		bufferSize = keypadSettings.getBufferSize();
		transparentMode = keypadSettings.isParentViewClickable();
		backgroundClickEnabled = keypadSettings.isBackgroundClickClose();

		bufferSize = (bufferSize <= 64) ? bufferSize : 64;

		keyButtons = new ImageButton[maxKeys];
		keyValues2 = new String[bufferSize];
		keyBytes = new byte[bufferSize];

		inputChars = new char[bufferSize];

		plainNormalEnabled = keypadSettings.isPlainNormalEnabled();
		plainDataEnabled = keypadSettings.isPlainDataEnabled();
		shuffleMode = keypadSettings.isShuffleMode();
		talkbackEnabled = keypadSettings.isTalkbackEnabled();
		headsetDescription = keypadSettings.getHeadsetDescription();
		aesKeyEncrypted = keypadSettings.isAesKeyEncrypted();

		contentDescription = keypadSettings.getContentDescription();

	}

	@Override
	public boolean isKeyValid(GridLayoutCalculator calculator) {
		int viewId = 0;

		if (!prepare()) {
			return false;
		}

		if ((keyLabels != null) && (keyLabels.size() != 10)) {
			Log.e(SecurityHelper.decode(""),
					IntegrityChecker.lookupString("") + keyLabels.size());
			finishWithError(980);
			return false;
		}

		if (config.getTitleText()
				.equals(SecurityHelper.decode(""))) {
			viewId = resources
					.getIdentifier(
							IntegrityChecker.lookupString(""),
							SecurityHelper.decode(""),
							packageName);
			if (viewId == 0) {
				NFilterLOG.i(
						IntegrityChecker.lookupString(""),
						SecurityHelper.decode(""));
			}
		} else {
			viewId = resources.getIdentifier(
					IntegrityChecker.lookupString(""),
					SecurityHelper.decode(""), packageName);
			if (viewId == 0) {
				NFilterLOG.i(
						IntegrityChecker.lookupString(""),
						SecurityHelper.decode(""));
			}
		}

		NFilterLOG.i(IntegrityChecker.lookupString(""),
				SecurityHelper.decode("") + viewId);

		if (!config.isCustomLayout()) {
			rootLayout = (LinearLayout) config.getContainerView();

			if (!useSizeFromLayout) {
				int ds = 0;

				if (calculator.orientation == 1) {
					calculator.getWidth();

					if (config.getFixedHeight() == 0) {
						ds = calculator.getItemSize();
					} else {
						ds = config.getFixedHeight();
					}

					rootLayout
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									ds * 4));
				} else {
					calculator.getWidth();

					if (config.getFixedHeight() == 0) {
						ds = calculator.getItemSize();
					} else {
						ds = config.getFixedHeight() / 2;
					}

					rootLayout
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									ds * 4));
				}
			}
		} else {
			rootLayout = (LinearLayout) findViewById(viewId);
		}

		if ((!config.getTitleText()
				.equals(IntegrityChecker.lookupString("")))
				&& (config.shouldOffsetTop())) {

			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rootLayout
					.getLayoutParams();
			marginLayoutParams.topMargin = (-activity.getWindow()
					.getDecorView().getHeight());
			rootLayout.setLayoutParams(marginLayoutParams);
		}

		NFilterLOG.i(
				SecurityHelper.decode(""),
				IntegrityChecker.lookupString("")
						+ transparentMode);

		if ((!config.getTitleText().equals(SecurityHelper.decode("")))
				&& transparentMode) {
			rootLayout.setClickable(!transparentMode);
			rootLayout.setBackgroundColor(Color.TRANSPARENT);
		} else if ((!config.getTitleText()
				.equals(IntegrityChecker.lookupString("")))
				&& !transparentMode) {
			rootLayout.setClickable(!transparentMode);
		}

		if (!transparentMode && backgroundClickEnabled) {
			rootLayout.setOnClickListener(new HideViewClickListener(this));
		}

		if (config.getBackgroundColor() != 0) {
			int color = config.getBackgroundColor();
			ViewGroup group = (ViewGroup) findViewByName(SecurityHelper.decode(""));
			containerGroup = group;
			if (group != null) {
				group.setBackgroundColor(color);
			}
		}

		buttonHeight = (config.getFixedHeight() == 0) ? calculator.getItemSize()
				: config.getFixedHeight();
		layoutButtons(calculator);
		initButtons();
		setKeyOrder(loadShuffledKeys(), true);
		return true;
	}

	private void layoutButtons(GridLayoutCalculator layoutCalculator) {
		int pageCount = layoutCalculator.getPageCount();
		int buttonWidth = pageCount / 2;
		int buttonHeight;
		if (config.getFixedHeight() == 0)
			buttonHeight = layoutCalculator.getItemSize();
		else {
			buttonHeight = config.getFixedHeight();
		}

		buttonHeight -= 10;

		RelativeLayout localRelativeLayout = null;

		if (!config.isCustomLayout())
			localRelativeLayout = (RelativeLayout) rootLayout
					.findViewById(resources.getIdentifier(
							SecurityHelper.decode(""),
							IntegrityChecker.lookupString(""), packageName));
		else {
			localRelativeLayout = (RelativeLayout) findViewById(resources
					.getIdentifier(SecurityHelper.decode(""),
							IntegrityChecker.lookupString(""), packageName));
		}

		if (!useSizeFromLayout)
			localRelativeLayout.setVisibility(View.GONE);
		else {
			if (!config.isFixedSize()) {
				LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) localRelativeLayout
						.getLayoutParams();
				if (useActivity) {
					localLayoutParams.height = (config.getCustomHeight() == 0 ? NFilterUtils
							.getStatusBarHeight(activity) * 2
							: config.getCustomHeight());
				} else {
					localLayoutParams.height = (config.getCustomHeight() == 0 ? NFilterUtils
							.getStatusBarHeight(context) * 2
							: config.getCustomHeight());
				}
				localRelativeLayout.setLayoutParams(localLayoutParams);
			}

			ImageButton localImageButton = null;
			if (!config.isCustomLayout())
				localImageButton = (ImageButton) rootLayout
						.findViewById(resources.getIdentifier(
								SecurityHelper.decode(""),
								IntegrityChecker.lookupString(""),
								packageName));
			else {
				localImageButton = (ImageButton) findViewById(resources
						.getIdentifier(SecurityHelper.decode(""),
								IntegrityChecker.lookupString(""), packageName));
			}
			if (localImageButton != null) {
				localImageButton.setOnClickListener(new ClearClickListener(
						this));
				if (config.getLeftButtonSize() == null) {
					setButtonSize(localImageButton, buttonWidth, buttonHeight);
				} else {
					String[] arrayOfString = config.getLeftButtonSize().split(
							SecurityHelper.decode(""));
					int width = Integer.parseInt(arrayOfString[0]);
					int height = Integer.parseInt(arrayOfString[1]);
					setButtonSize(localImageButton, width, height);
				}
			}
			localImageButton = null;

			if (!config.isCustomLayout()) {
				localImageButton = (ImageButton) rootLayout
						.findViewById(resources.getIdentifier(
								IntegrityChecker.lookupString(""),
								SecurityHelper.decode(""), packageName));
			} else {

				localImageButton = (ImageButton) findViewById(resources
						.getIdentifier(IntegrityChecker.lookupString(""),
								SecurityHelper.decode(""), packageName));
			}
			if (localImageButton != null) {
				try {
					localImageButton
							.setOnClickListener(new HideViewClickListener(this));
					if (config.getRightButtonSize() == null) {
						setButtonSize(localImageButton, buttonWidth,
								buttonHeight);
					} else {
						String[] arrayOfString = config.getRightButtonSize()
								.split(IntegrityChecker.lookupString(""));
						int width = Integer.parseInt(arrayOfString[0]);
						int height = Integer.parseInt(arrayOfString[1]);
						setButtonSize(localImageButton, width, height);
					}
				} catch (NullPointerException localNullPointerException) {
				}
			}
			localImageButton = null;
			if (!config.isCustomLayout())
				localImageButton = (ImageButton) rootLayout
						.findViewById(resources.getIdentifier(
								SecurityHelper.decode(""),
								IntegrityChecker.lookupString(""),
								packageName));
			else {
				localImageButton = (ImageButton) findViewById(resources
						.getIdentifier(
								SecurityHelper.decode(""),
								IntegrityChecker.lookupString(""),
								packageName));
			}

			if (localImageButton != null) {
				localImageButton
						.setOnClickListener(new ToggleHandlerResetClickListener(this));
				if (config.getTopButtonSize() == null) {
					setButtonSize(localImageButton, buttonWidth, buttonHeight);
				} else {
					String[] arrayOfString = config.getTopButtonSize().split(
							SecurityHelper.decode(""));
					int width = Integer.parseInt(arrayOfString[0]);
					int height = Integer.parseInt(arrayOfString[1]);
					setButtonSize(localImageButton, width, height);
				}
			}
		}
	}

	@Override
	public View findViewByName(String viewName) {
		if (!config.isCustomLayout())
			return rootLayout.findViewById(resources.getIdentifier(viewName,
					SecurityHelper.decode(""), packageName));
		return super.findViewByName(viewName);
	}

	// Accessors used by the listener classes
	public static int getLastIndex(NFilterKeyPad handler) {
		return handler.lastIndex;
	}

	public static int setLastIndex(NFilterKeyPad handler, int index) {
		handler.lastIndex = index;
		return index;
	}

	public static LinearLayout getRootLayout(NFilterKeyPad handler) {
		return handler.rootLayout;
	}

	public static String tagOf(NFilterKeyPad handler, View view) {
		return handler.readViewTag(view);
	}

	public static void sendFocus(NFilterKeyPad handler, long focus) {
		handler.notifyListeners(focus);
	}

	public static void pressKey(NFilterKeyPad handler, View view, int[] value) {
		handler.recordKey(view, value);
	}

	public static void applyKeyOrder(NFilterKeyPad handler, int[] value,
			boolean cleared) {
		handler.setKeyOrder(value, cleared);
	}

	public static int[] nextKeyOrder(NFilterKeyPad handler) {
		return handler.loadShuffledKeys();
	}

	public static int indexOfValue(NFilterKeyPad handler, Integer key, int[] value) {
		return handler.indexOfValue(key, value);
	}

	private void setButtonSize(ImageButton button, int w, int h) {
		if (config.isFixedSize())
			return;
		ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = h;
		button.setLayoutParams(layoutParams);
	}

	@Override
	public void onInit() {
		keyValues2 = new String[bufferSize];
		keyBytes = new byte[bufferSize];
		pressedCount = 0;

		engine.clearSession();
	}

	@Override
	public void onKeypadShown() {
		if (config == null) {
			return;
		}
		if (pressedCount - 1 == -1) {
			notifyListeners(0L);
			return;
		}

		keyValues2[(pressedCount - 1)] = null;
		inputChars[(pressedCount - 1)] = 0;

		keyBytes[(pressedCount - 1)] = -1;

		if (pressedCount > 0) {
			--pressedCount;
		}
		if (config.getDeleteState() != 0) {
			deleting = true;
		}
		String combined = "";
		for (int i = 0; i < pressedCount; ++i)
			if (!keyValues2[i].equals(null))
				combined = combined + keyValues2[i];
			else {
				NFilterLOG
						.i(SecurityHelper.decode(""),
								IntegrityChecker
										.lookupString(""));
			}

		engine.resetCore();
		this.config.setSecureData(combined.getBytes());
		notifyListeners(0L);
	}

	@Override
	public void onKeypadClosed() {
		onKeypadShown();
	}

	private void setKeyOrder(int[] value, boolean cleared) {
		int index = 0;

		if (value == null)
			return;
		if ((keyValues2 != null) && (keyBytes != null)) {
			assignButtons(value);
			if (cleared) {
				for (index = 0; index < pressedCount; ++index) {
					keyValues2[index] = null;
					keyBytes[index] = -1;
				}
				pressedCount = 0;
			}
			notifyListeners(0L);
		}
	}

	@Override
	public void onKeypadHidden() {
		for (int i = 0; i < keyButtons.length; i++) {
			keyButtons[i].setOnClickListener(null);
			keyButtons[i].setOnTouchListener(null);
		}

		if (backButton != null) {
			backButton.setOnClickListener(null);
		}
		if (confirmButton != null) {
			confirmButton.setOnClickListener(null);
		}

		if (deleteButton != null) {
			deleteButton.setOnTouchListener(null);
			deleteButton.setOnLongClickListener(null);
		}
		if (backButton != null) {
			backButton.setOnClickListener(null);
		}
		super.onKeypadHidden();
	}

	@Override
	public void destroy() {
		try {
			int length = this.keyButtons.length;
			for (int i = 0; i < length; ++i) {
				recycleView(keyButtons[i]);
				keyButtons[i] = null;
			}
			keyButtons = null;

			rootLayout.setOnClickListener(null);
			rootLayout.setOnTouchListener(null);
			rootLayout.setOnLongClickListener(null);
			rootLayout.setAnimation(null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			release();
		}
	}

	@Override
	public void onKeyboardLayout(GridLayoutCalculator layoutCalculator) {
		layoutButtons(layoutCalculator);
	}

	@Override
	public void release() {
		int length;
		int i;
		if (this.keyValues2 != null) {
			length = this.keyValues2.length;
			for (i = 0; i < length; ++i) {
				this.keyValues2[i] = null;
			}
			this.keyValues2 = null;
		}
		if (this.keyBytes != null) {
			length = this.keyBytes.length;
			for (i = 0; i < length; ++i) {
				this.keyBytes[i] = 0;
			}
			this.keyBytes = null;
		}
		this.keyButtons = null;
		this.encodedEmptyKey = null;
		super.release();
	}

	private void assignButtons(int[] value) {
		int digit;
		int resId;
		NFilterLOG
				.i(IntegrityChecker.lookupString(""),
						SecurityHelper.decode(""));

		String prefix = IntegrityChecker.lookupString("");
		NFilterLOG.i(SecurityHelper.decode(""),
				IntegrityChecker.lookupString("")
						+ keyLabels);
		NFilterLOG.i(SecurityHelper.decode(""),
				IntegrityChecker.lookupString("") + keyboardType);

		buttonBackgroundRes = getResourceId(keyboardType, ResourceIds.DRAWABLE);

		for (int i = 0; i < 10; ++i) {
			if (shuffleMode) {
				if (i == 9)
					digit = 0;
				else {
					digit = i + 1;
				}
				if (config.getKeySuffix() != null) {
					resId = resources.getIdentifier(prefix
							+ digit + config.getKeySuffix(),
							SecurityHelper.decode(""),
							packageName);
				} else {
					resId = resources.getIdentifier(prefix
							+ digit,
							IntegrityChecker.lookupString(""),
							packageName);
				}
			} else {
				digit = value[i];
				if (config.getKeySuffix() != null) {
					resId = resources.getIdentifier(prefix
							+ digit + config.getKeySuffix(),
							SecurityHelper.decode(""),
							packageName);
				} else if ((keyLabels == null) || (keyLabels.size() != 10))
					resId = resources.getIdentifier(prefix
							+ digit,
							IntegrityChecker.lookupString(""),
							packageName);
				else {
					resId = getResourceId(keyLabels.get(Integer.valueOf(digit)),
							ResourceIds.DRAWABLE);
				}
			}

			if (resId <= 0) {
				NFilterLOG.i(SecurityHelper.decode(""),
						IntegrityChecker.lookupString("")
								+ prefix + digit);
			} else {
				if (keyButtons[i] == null) {
					int buttonId = resources.getIdentifier(SecurityHelper.decode("") + (i + 1),
							IntegrityChecker.lookupString(""),
							packageName);

					if (!config.isCustomLayout())
						keyButtons[i] = ((ImageButton) rootLayout
								.findViewById(buttonId));
					else {
						keyButtons[i] = ((ImageButton) findViewById(buttonId));
					}
				}
				if (keyButtons[i] == null) {
					NFilterLOG.i(SecurityHelper.decode(""),
							IntegrityChecker.lookupString(""));
				}
				keyButtons[i]
						.setBackground(resources
								.getDrawable(getResourceId(SecurityHelper.decode(""),
										ResourceIds.DRAWABLE)));

				buttonLayoutParams = ((LinearLayout.LayoutParams) keyButtons[i]
						.getLayoutParams());
				buttonLayoutParams.height = buttonHeight;
				keyButtons[i].setLayoutParams(buttonLayoutParams);

				keyButtons[i]
						.setSoundEffectsEnabled(!(config.isSoundDisabled()));

				if (shuffleMode) {
					keyButtons[i].setTag(makeTag(digit, value[i]));
					NFilterLOG.i(
							IntegrityChecker.lookupString(""),
							SecurityHelper.decode("")
									+ value[i]);
				} else {
					keyButtons[i].setTag(makeTag(i, value[i]));
					NFilterLOG.i(
							IntegrityChecker.lookupString(""),
							SecurityHelper.decode("") + i);
				}
				if (keyButtons[i].getClass() == NFilterButton.class) {
					((NFilterButton) keyButtons[i])
							.setUseTalkbackViaSpeaker(talkbackEnabled);
					((NFilterButton) keyButtons[i])
							.setNoHeadsetDescription(headsetDescription);
				}
				if (config.useTouchListener())
					keyButtons[i]
							.setOnTouchListener(new OnKeyTouchListener(this,
									value));
				else {
					keyButtons[i].setOnClickListener(new OnKeyClickListener(
							this, value));
				}
				try {
					keyButtons[i].setImageResource(resId);
					if (buttonBackgroundRes > 0) {
						keyButtons[i]
								.setBackgroundResource(buttonBackgroundRes);
					}
					if (config.hasBackgroundOverride()) {
						keyButtons[i]
								.setBackgroundResource(getResourceId(
										IntegrityChecker.lookupString(""),
										ResourceIds.DRAWABLE));
					}
				} catch (Exception e) {
					Log.i(SecurityHelper.decode(""),
							IntegrityChecker.lookupString("") + e);

					NFilterLOG
							.i(SecurityHelper.decode(""),
									IntegrityChecker
											.lookupString("")
											+ i);
				}
			}
		}
	}

	private void initButtons() {
		int resId = 0;

		if (!config.isCustomLayout())
			deleteButton = ((ImageButton) rootLayout.findViewById(resources
					.getIdentifier(SecurityHelper.decode(""),
							IntegrityChecker.lookupString(""), packageName)));
		else {
			deleteButton = ((ImageButton) findViewByName(SecurityHelper.decode("")));
		}

		if (deleteButton != null) {
			deleteButton.setBackground(resources
					.getDrawable(getResourceId(
							IntegrityChecker.lookupString(""),
							ResourceIds.DRAWABLE)));

			if (NFilterUtils.getInstance().getSystemLanguage(context)
					.equals(SecurityHelper.decode(""))) {
				deleteButton
						.setContentDescription(IntegrityChecker.lookupString(""));
			} else {
				deleteButton.setContentDescription(SecurityHelper.decode(""));
			}
			deleteButton.setSoundEffectsEnabled(!(config.isSoundDisabled()));
			resId = getResourceId(config.getButtonImages()[0],
					ResourceIds.DRAWABLE);
			if (resId > 0) {
				deleteButton.setImageResource(resId);
			}

			resId = getResourceId(config.getButtonImages()[1],
					ResourceIds.DRAWABLE);

			if (resId > 0) {
				deleteButton.setBackgroundResource(resId);
			}
			LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) deleteButton
					.getLayoutParams());
			layoutParams.height = buttonHeight;
			deleteButton.setLayoutParams(layoutParams);

			deleteButton.setOnClickListener(new ToggleHandlerRefreshClickListener(this));
			deleteButton.setOnLongClickListener(new ClearLongClickListener2(
					this));
			deleteButton.setOnTouchListener(new ToggleHandlerTouchListener(this));

			if (config.hasBackgroundOverride()) {
				deleteButton.setBackgroundResource(getResourceId(
						IntegrityChecker.lookupString(""),
						ResourceIds.DRAWABLE));
			}
		}

		if (!config.isCustomLayout()) {
			backButton = ((ImageButton) rootLayout.findViewById(resources
					.getIdentifier(SecurityHelper.decode(""),
							IntegrityChecker.lookupString(""), packageName)));
		} else {

			backButton = ((ImageButton) findViewByName(SecurityHelper.decode("")));
		}

		if (backButton != null) {
			backButton.setBackground(resources
					.getDrawable(getResourceId(
							IntegrityChecker.lookupString(""),
							ResourceIds.DRAWABLE)));

			if (contentDescription != null) {
				backButton.setContentDescription(contentDescription);
			} else if (NFilterUtils.getInstance().getSystemLanguage(context)
					.equals(SecurityHelper.decode(""))) {
				backButton.setContentDescription(IntegrityChecker.lookupString(""));
			} else {
				backButton.setContentDescription(SecurityHelper.decode(""));
			}

			backButton.setSoundEffectsEnabled(!(config.isSoundDisabled()));

			LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) backButton
					.getLayoutParams());
			layoutParams.height = buttonHeight;
			backButton.setLayoutParams(layoutParams);

			resId = getResourceId(config.getLabels()[0],
					ResourceIds.DRAWABLE);
			if (resId > 0) {
				backButton.setImageResource(resId);
			}

			resId = getResourceId(config.getLabels()[1],
					ResourceIds.DRAWABLE);
			if (resId > 0) {
				backButton.setBackgroundResource(resId);
			}

			backButton.setOnClickListener(new ClearClickListener(this));

			if (config.hasBackgroundOverride()) {
				backButton.setBackgroundResource(getResourceId(
						IntegrityChecker.lookupString(""),
						ResourceIds.DRAWABLE));
			}
		}
		if (!config.isCustomLayout()) {
			confirmButton = ((Button) rootLayout.findViewById(resources
					.getIdentifier(SecurityHelper.decode(""),
							IntegrityChecker.lookupString(""), packageName)));
		} else {

			confirmButton = ((Button) findViewByName(SecurityHelper.decode("")));
		}

		if (confirmButton != null) {
			confirmButton.setBackground(resources
					.getDrawable(getResourceId(
							IntegrityChecker.lookupString(""),
							ResourceIds.DRAWABLE)));
			if (NFilterUtils.getInstance().getSystemLanguage(context)
					.equals(SecurityHelper.decode(""))) {
				confirmButton
						.setContentDescription(IntegrityChecker.lookupString(""));
			} else {
				confirmButton.setContentDescription(SecurityHelper.decode(""));
			}
			LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) confirmButton
					.getLayoutParams());
			layoutParams.height = buttonHeight;
			confirmButton.setLayoutParams(layoutParams);

			confirmButton.setSoundEffectsEnabled(!(config.isSoundDisabled()));

			if ((config.getLabels()[0] != null)
					&& (!(config.getLabels()[0].equals("")))) {
				confirmButton.setText(config.getLabels()[0]);
			}

			resId = getResourceId(config.getLabels()[1],
					ResourceIds.DRAWABLE);
			if (resId > 0) {
				confirmButton.setBackgroundResource(resId);
			}

			confirmButton.setOnClickListener(new KeyPadToggleClickListener(this));

			if (config.hasBackgroundOverride())
				confirmButton.setBackgroundResource(getResourceId(
						IntegrityChecker.lookupString(""),
						ResourceIds.DRAWABLE));
		}
	}

	private void notifyListeners(long focus) {
		if (clickListeners == null) {
			NFilterLOG.i(SecurityHelper.decode(""),
					IntegrityChecker
							.lookupString(""));
			return;
		}

		for (int i = 0, size = clickListeners.size(); i < size; i++) {
			NFilterOnClickListener nFilterOnClickListener = clickListeners
					.elementAt(i);
			NFilterTO to = new NFilterTO();

			to.setFieldName(config.getFieldName());
			to.setKeyPadType(-2516352365369848050L);
			to.setFocus(focus);

			int j;
			int k;
			if (pressedCount > 0) {
				if (focus == 0) {
					byte[] arrayOfByte1 = new byte[pressedCount];

					for (j = 0; j < pressedCount; ++j) {
						arrayOfByte1[j] = keyBytes[j];
					}

					byte[] arrayOfByte2 = NFilterUtils.getInstance().decrypt(
							arrayOfByte1);

					String encBase64 = NFilterUtils.getInstance()
							.encryptBase64(arrayOfByte2);
					String aesEncData = "";
					try {
						byte[] arrayOfByte3 = secureBytes(engine
								.getKeyText());
						aesEncData = CryptoHelper.getInstance()
								.encryptToHex(arrayOfByte3, arrayOfByte2);
						to.setAESEncData(aesEncData);
						if (aesKeyEncrypted) {
							to.setEncAESKeyData(RsaEncryptor.getInstance()
									.encryptWithPublicKey(engine.getKeyText(),
											arrayOfByte3));
						}
						for (k = 0; k < arrayOfByte3.length; ++k)
							arrayOfByte3[k] = 0;
					} catch (Exception localException) {
						localException.printStackTrace();
					}

					if (plainDataEnabled) {
						to.setPlainData(NFilterUtils
								.base64Encode(arrayOfByte1));
					}
					to.setPlainLength(pressedCount);

					if (plainNormalEnabled) {
						to.setPlainNormalData(encBase64);
					}
					to.setDeleting(deleting);

					String encData = engine
							.encodeToText(config.getInputData());

					if (config.useDirectEncoding()) {
						to.setEncData(engine.getBlockText() + encData);
						NFilterLOG
								.i(SecurityHelper
										.decode(""),
										IntegrityChecker
												.lookupString("")
												+ engine.getBlockText());
					} else {
						to.setEncData(engine.getBlockText() + encodedEmptyKey
								+ encData);
						NFilterLOG
								.i(SecurityHelper
										.decode(""),
										IntegrityChecker
												.lookupString("")
												+ engine.getBlockText());

						NFilterLOG
								.i(SecurityHelper
										.decode(""),
										IntegrityChecker
												.lookupString("")
												+ new String(
														NFilterUtils.base64Decode(encodedEmptyKey)));

						NFilterLOG
								.i(SecurityHelper
										.decode(""),
										IntegrityChecker
												.lookupString("")
												+ encData);
					}

					to.setDummyData(permuteString(
							NFilterUtils.getInstance().getSHA256(aesEncData),
							pressedCount));

					for (j = 0; j < arrayOfByte2.length; ++j)
						arrayOfByte2[j] = 0;
				}
			} else {
				to.setPlainData(null);
				to.setEncData("");
				to.setDummyData("");
				to.setPlainLength(0);
			}
			nFilterOnClickListener.onNFilterClick(to);
		}
	}

	private void recordKey(View paramView, int[] value) {
		deleting = false;

		if (bufferSize == pressedCount) {
			return;
		}

		byte[] blockSlice = engine.getBlockSlice(1, 10);
		int c1 = (blockSlice[0] & 0xFF);
		int c2 = (blockSlice[1] & 0xFF);

		int[] digits10Rev = engine
				.bytesToDigits10(c1);

		NFilterLOG.i(
				IntegrityChecker.lookupString(""),
				SecurityHelper.decode("")
						+ shuffleMode);
		NFilterLOG.i(
				IntegrityChecker.lookupString(""),
				SecurityHelper.decode("")
						+ Integer.valueOf(readViewTag(paramView)));

		NFilterLOG
				.i(IntegrityChecker.lookupString(""),
						SecurityHelper
								.decode("")
								+ readViewTag(paramView));
		int idx = 0;
		if (shuffleMode)
			idx = indexOfValue(Integer.valueOf(readViewTag(paramView)),
					value);
		else {
			idx = Integer.valueOf(readViewTag(paramView));
		}

		digits10Rev[c2] = idx;

		String encValue = "";
		String s;
		for (int i = 0; i < digits10Rev.length; ++i) {
			s = new StringBuilder().append(digits10Rev[i]).toString();
			encValue = encValue + s;
		}

		String incValue = "";
		for (int i = 0; i < pressedCount; ++i)
			incValue = incValue + IntegrityChecker.lookupString("");
		if (shuffleMode) {
			keyBytes[pressedCount] = NFilterUtils.getInstance().nSaferEncryptIntenal(
					(incValue + readViewTag(paramView)).getBytes())[pressedCount];
		} else {
			idx = Integer.valueOf(readViewTag(paramView));

			keyBytes[pressedCount] = NFilterUtils.getInstance().nSaferEncryptIntenal(
					(incValue + value[idx]).getBytes())[pressedCount];
		}

		keyValues2[pressedCount] = encValue;
		++pressedCount;

		String combined = "";
		for (int i = 0; i < pressedCount; ++i) {
			if (!keyValues2[i].equals(null))
				combined = combined + keyValues2[i];
			else {
				NFilterLOG
						.i(SecurityHelper.decode(""),
								IntegrityChecker
										.lookupString(""));
			}
		}
		this.config.setSecureData(combined.getBytes());
		notifyListeners(0L);
	}

	private void recycleButtonImage(ImageButton paramImageButton) {
		Drawable localDrawable = paramImageButton.getDrawable();
		if ((localDrawable != null)
				&& (localDrawable instanceof BitmapDrawable)) {
			((BitmapDrawable) localDrawable).getBitmap().recycle();
		}
		localDrawable.setCallback(null);
	}

	private int[] loadShuffledKeys() {
		int[] arrayOfInt = new int[10];
		byte[] arrayOfByte = engine.fetchBlock(10);
		if (arrayOfByte == null) {
			int retryCount = 5;
			for (int k = 0; k < retryCount; ++k) {
				this.engine = new SecureInput(this.activity);

				arrayOfByte = this.engine.fetchBlock(10);
				if (arrayOfByte != null) {
					for (int l = 0; l < arrayOfByte.length; ++l) {
						arrayOfInt[l] = (arrayOfByte[l] & 0xFF);
					}

					break;
				}
			}
		} else {
			for (int k = 0; k < arrayOfByte.length; ++k) {
				arrayOfInt[k] = (arrayOfByte[k] & 0xFF);
			}
		}
		return arrayOfInt;
	}

	private String makeTag(int i, int jj) {
		return i + IntegrityChecker.lookupString("") + jj;
	}

	private String readViewTag(View paramView) {
		Object localObject = paramView.getTag();
		String[] arrayOfString = localObject.toString().trim()
				.split(SecurityHelper.decode(""));

		return arrayOfString[0];
	}

	public int[] getKeyOrder() {
		int[] arrayOfInt = new int[10];
		byte[] arrayOfByte = engine.getSecureBlock(10);
		if (arrayOfByte == null) {
			int retryCount = 5;
			for (int k = 0; k < retryCount; ++k) {
				this.engine = new SecureInput(this.activity);

				arrayOfByte = this.engine.fetchBlock(10);
				if (arrayOfByte != null) {
					for (int l = 0; l < arrayOfByte.length; ++l)
						arrayOfInt[l] = (arrayOfByte[l] & 0xFF);
					break;
				}
			}
		} else {
			for (int k = 0; k < arrayOfByte.length; ++k)
				arrayOfInt[k] = (arrayOfByte[k] & 0xFF);
		}
		return arrayOfInt;
	}

	private int indexOfValue(Integer paramInteger, int[] value) {
		NFilterLOG
				.i(SecurityHelper.decode(""),
						IntegrityChecker.lookupString("")
								+ paramInteger);
		int i = -1;
		int j = value.length;
		for (int k = 0; k < j; ++k) {
			if (paramInteger.intValue() != value[k])
				continue;
			i = k;
			break;
		}

		NFilterLOG.i(SecurityHelper.decode(""),
				IntegrityChecker.lookupString("") + i);

		return i;
	}

	private String permuteString(String s, int i) {
		char[] arrayOfChar = new char[i];
		int[] arrayOfInt = NFilterUtils.getInstance().permutation(
				bufferSize);
		for (int k = 0; k < i; ++k)
			arrayOfChar[k] = s.charAt(arrayOfInt[k]);
		return new String(arrayOfChar);
	}

	private String buildDummyData(int i) {
		String str = "";
		for (int k = 0; k < i; ++k) {
			int l = (int) (Math.random() * (dummyChars.length - 1));
			if (str.equals(""))
				str = dummyChars[l];
			else
				str = str + dummyChars[l];
		}
		return str;
	}



}
