package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.lang.reflect.Method;

public class SecureInputView {

	public EditText editText;
	private Activity activity = null;
	private String resourcePackage = "";
	public EditText secondEditText = null;
	public ImageButton leftButton = null;
	public ImageButton rightButton = null;
	public TextView labelText = null;
	public String labelColor = null;
	public int labelTextSize = 0;
	public int labelTextUnit = 0;

	public TextView messageView = null;
	public String message = null;
	public String messageColor = null;
	public int messageTextSize = 0;

	public TextView subtitleView;
	public String subtitle = null;
	private RelativeLayout rootLayout = null;

	private LinearLayout inputLayout = null;
	private LinearLayout tagLayout = null;
	private LinearLayout buttonRowLayout = null;
	private LinearLayout outerLayout = null;
	private LinearLayout innerLayout = null;
	private LinearLayout imageLayout = null;
	private LinearLayout editLayout = null;
	public boolean dualEdit = false;
	private ImageView iconView = null;

	public boolean hidden = false;
	public String backgroundColor = null;
	public String imageSpec = null;
	public String backgroundImage = null;
	public boolean imageOnly = false;
	public boolean reversed = false;
	public boolean useBitmap = false;
	public Bitmap bitmap = null;

	public EditText[] editTexts = null;
	public int textSize = 0;
	public int fixedHeight = 0;

	public int gravity = Gravity.LEFT;
	public String fieldGroupId = "";
	public int fieldCount = 0;
	public String fieldGroupName = "";
	public int groupCount = 0;
	public int[] groupIndexes = null;
	public boolean interactive = false;
	private String layoutTag = "";
	private Handler handler = new Handler();
	public String measuredWidths = null;
	public String measuredHeights = null;
	public String editTextSpec = null;
	public int densityDpi = 0;
	public int fixedWidth = 0;
	public int leftMargin = 0;
	public int rightMargin = 0;
	public int gravityValue = Gravity.CENTER_HORIZONTAL;
	private boolean tablet = false;
	public int minHeight = 0;
	private int topMarginValue = 0;
	private float textSizeBase = 0f;
	public boolean leftCompact = false;
	public boolean rightCompact = false;

	public SecureInputView(Context context, String resPackage) {
		activity = (Activity) context;
		resourcePackage = resPackage;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		densityDpi = metrics.densityDpi;
		tablet = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}

	/**
	 * 최조에 한번만 실행 하자.
	 */
	public void bindViews() {
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""),
				BooleanFileStore.decodeText("") );

		if( buttonRowLayout != null ) {
			return;
		}

		// Set layout
		rootLayout = (RelativeLayout) activity.findViewById(activity
				.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""),
						resourcePackage));

		if (backgroundColor != null && !backgroundColor.equals("")) {
			LinearLayout keyboardLayout = (LinearLayout) activity
					.findViewById(activity.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""),
									BooleanFileStore.decodeText(""), resourcePackage));
			LayoutParams params0 = (LayoutParams) keyboardLayout
					.getLayoutParams();
			params0.topMargin = 0;
			keyboardLayout.setLayoutParams(params0);
			rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		}

		if (fixedWidth > 0 && tablet) {
			FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(
					fixedWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
			params0.gravity = gravityValue;
			params0.leftMargin = leftMargin;
			params0.rightMargin = rightMargin;
			rootLayout.setLayoutParams(params0);
		}

		tagLayout = (LinearLayout) activity.findViewById(activity
				.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""),
						resourcePackage));
		layoutTag = ExtraDecoder.decode((String) tagLayout.getTag() );
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText("")+layoutTag);

		inputLayout = (LinearLayout) activity.findViewById(activity
				.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""),
						resourcePackage));
		buttonRowLayout = (LinearLayout) activity
				.findViewById(activity.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""),
								BooleanFileStore.decodeText(""), resourcePackage));
		outerLayout = (LinearLayout) activity.findViewById(activity
				.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""),
						resourcePackage));
		innerLayout = (LinearLayout) activity.findViewById(activity
				.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""),
						resourcePackage));
		editLayout = (LinearLayout) activity.findViewById(activity
				.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""),
						resourcePackage));
		topMarginValue = ((LinearLayout.LayoutParams) editLayout
				.getLayoutParams()).topMargin;

		labelText =  (TextView) activity.findViewById(activity.getResources()
				.getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""), resourcePackage));
		textSizeBase = labelText.getTextSize();
		if (labelColor != null && !labelColor.equals("")) {
			labelText.setTextColor(Color.parseColor(labelColor));
		}
		if (labelTextSize != 0) {
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""),BooleanFileStore.decodeText("")+ labelTextSize);
			labelText.setTextSize(labelTextUnit, labelTextSize);
		}

		if (message != null && !message.equals("")) {
			messageView = (TextView) activity.findViewById(activity
					.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""),
							resourcePackage));
			messageView.setText(message);
			messageView.setGravity(Gravity.CENTER);
			messageView.setVisibility(View.VISIBLE);
			if (messageColor != null && !messageColor.equals("")) {
				messageView.setTextColor(Color.parseColor(messageColor));
			}
			if (messageTextSize != 0) {
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						messageTextSize);
			}
		}

		editText = (EditText) activity.findViewById(activity.getResources()
				.getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""), resourcePackage));

		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText("")
				+ fieldGroupId);
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText("")
				+ fieldCount);
		LinearLayout fieldContainer = null;
		try {
			fieldContainer = (LinearLayout) activity
					.findViewById(activity
							.getResources()
							.getIdentifier(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(""), resourcePackage));
		} catch (Exception intentionallyIgnored) {
		}
		if (fieldContainer != null && fieldGroupId != null
				&& !fieldGroupId.equals("")) {

			NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), BooleanFileStore.decodeText(
					""));
			editText.setVisibility(View.GONE);
			fieldContainer.setVisibility(View.VISIBLE);

			LinearLayout groupView = (LinearLayout) activity
					.findViewById(activity
							.getResources()
							.getIdentifier(fieldGroupId,
									NSaferCryptoWrapper.xorDecode(""),
									resourcePackage));
			groupView.setVisibility(View.VISIBLE);

			editTexts = new EditText[fieldCount];
			for (int i = 0; i < fieldCount; i++) {
				String fieldName = fieldGroupId + BooleanFileStore.decodeText( "")
						+ i;
				editTexts[i] = (EditText) activity.findViewById(activity
						.getResources()
						.getIdentifier(fieldName, NSaferCryptoWrapper.xorDecode(""),
								resourcePackage));
			}
		} else if (fieldContainer != null && fieldGroupName != null
				&& !fieldGroupName.equals("")) {
			NFilterLOG.i(BooleanFileStore.decodeText( ""), NSaferCryptoWrapper.xorDecode( "")
					+ fieldGroupName);
			editText.setVisibility(View.GONE);
			fieldContainer.setVisibility(View.VISIBLE);

			LinearLayout groupView = (LinearLayout) activity
					.findViewById(activity
							.getResources()
							.getIdentifier(fieldGroupName,
									BooleanFileStore.decodeText( ""), resourcePackage));
			groupView.setVisibility(View.VISIBLE);
			editTexts = new EditText[groupCount];
			for (int i = 0; i < groupCount; i++) {
				NFilterLOG.i(NSaferCryptoWrapper.xorDecode( ""), BooleanFileStore.decodeText( "")
						+ fieldGroupName + NSaferCryptoWrapper.xorDecode( "") + (groupIndexes[i] - 1));
				String fieldName = fieldGroupName + BooleanFileStore.decodeText( "")
						+ (groupIndexes[i] - 1);
				editTexts[i] = (EditText) activity.findViewById(activity
						.getResources()
						.getIdentifier(fieldName, NSaferCryptoWrapper.xorDecode(""),
								resourcePackage));
				editTexts[i].setBackgroundResource(activity.getResources()
						.getIdentifier(BooleanFileStore.decodeText(""),
								NSaferCryptoWrapper.xorDecode(""),
								resourcePackage));
			}
		} else {
			NFilterLOG.i(BooleanFileStore.decodeText( ""),
					NSaferCryptoWrapper.xorDecode( "") );
			if (fieldContainer != null) {
				fieldContainer.setVisibility(View.GONE);
			}

			editText.setVisibility(View.VISIBLE);
			if (!interactive) {
				NFilterLOG.i(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( "")+ interactive );
				editText.setFocusable(false);
				editText.setInputType(InputType.TYPE_NULL);
			} else {
				NFilterLOG.i(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( "")+ interactive);
				editText.setFocusable(true);
				editText.setClickable(false);

				handler.postAtFrontOfQueue(new SoftInputHider(this));
				editText.setOnTouchListener(new PostingTouchListener(this));
				try {
					Class LR_Class = Class.forName(BooleanFileStore.decodeText( ""));

					// getMethods()를 경유하여 메소드 리스트를 얻는다.
					java.lang.reflect.Method method[] = LR_Class.getMethods();
					Method methodSetCustomSelectionActionModeCallback = null;

					for (java.lang.reflect.Method m : method) {
						if (m.getName()
								.equals(NSaferCryptoWrapper.xorDecode( ""))) {
							NFilterLOG.i(BooleanFileStore.decodeText( ""),
									NSaferCryptoWrapper.xorDecode( ""));
							methodSetCustomSelectionActionModeCallback = m;
						}

					}

					if (methodSetCustomSelectionActionModeCallback != null) {
						NFilterLOG.i(BooleanFileStore.decodeText( ""),
								NSaferCryptoWrapper.xorDecode( ""));

						editText.setCustomSelectionActionModeCallback(new SelectionCallback(this));
					} else {
						Log.w(BooleanFileStore.decodeText( ""),
								NSaferCryptoWrapper.xorDecode( ""));
					}
				} catch (ClassNotFoundException e) {
				}
			}
			if (gravity != Gravity.LEFT) {
				editText.setGravity(gravity);
			}
			if (textSize != 0) {
				editText.setTextSize(textSize);
			}
		}

		imageLayout = (LinearLayout) activity
				.findViewById(activity.getResources().getIdentifier(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
		if (backgroundImage != null && backgroundImage.compareTo("") != 0) {
			imageLayout
					.setBackground(activity
							.getResources()
							.getDrawable(
									activity.getResources().getIdentifier(
											backgroundImage,
											BooleanFileStore.decodeText( ""),
											resourcePackage)));
		}

		String[] imageFields = null;
		if (imageSpec != null && !imageSpec.equals("")) {
			NFilterLOG.i(BooleanFileStore.decodeText( ""),
					NSaferCryptoWrapper.xorDecode( "") +imageSpec);
			imageFields = imageSpec.split(BooleanFileStore.decodeText( ""));

			NFilterLOG.i(NSaferCryptoWrapper.xorDecode( ""), BooleanFileStore.decodeText( "")
					+imageFields[0]);

			ImageView specImageView = (ImageView) activity.findViewById(activity.getResources()
					.getIdentifier(NSaferCryptoWrapper.xorDecode( ""), BooleanFileStore.decodeText( ""),
							resourcePackage));
			specImageView.setVisibility(View.VISIBLE);
			imageLayout.setBackgroundDrawable(null);
			specImageView.setImageResource(activity
					.getResources()
					.getIdentifier(imageFields[0],
							NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
			if (imageFields.length > 1) {
				NFilterLOG.i(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( "")+imageFields[1]);
				NFilterLOG.i(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( "")+(imageFields.length > 2 ? imageFields[2] : ""));

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageLayout
						.getLayoutParams();
				try {
					int padding = Integer.parseInt(imageFields[1]);
					params.topMargin = padding;
					params.bottomMargin = padding;
				} catch (NumberFormatException nfEx) {
					Log.e(BooleanFileStore.decodeText( ""),
							NSaferCryptoWrapper.xorDecode( ""));
				}

				imageLayout.setLayoutParams(params);

				if (imageFields.length > 2 && !imageFields[2].equals("")) {
					LinearLayout testLayout = (LinearLayout) activity
							.findViewById(activity
									.getResources()
									.getIdentifier(BooleanFileStore.decodeText( ""),
											NSaferCryptoWrapper.xorDecode( ""),
											resourcePackage));
					testLayout.setVisibility(View.VISIBLE);
					testLayout.setBackgroundColor(Color
							.parseColor(imageFields[2]));
				}
			}
		} else if (imageOnly == true) {
			LinearLayout onlyLayout = (LinearLayout) activity
					.findViewById(activity.getResources().getIdentifier(
							BooleanFileStore.decodeText( ""),
							NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
			if( useBitmap && bitmap != null )  {
				ImageView image = (ImageView) activity.findViewById(activity.getResources().getIdentifier(BooleanFileStore.decodeText(""),
						NSaferCryptoWrapper.xorDecode(""), resourcePackage));
				image.setImageBitmap(bitmap);
			}
			onlyLayout.setVisibility(View.VISIBLE);
			imageLayout.setVisibility(View.GONE);
		}

		if (subtitle != null && !subtitle.equals("")) {
			TextView subtitleText = (TextView) activity
					.findViewById(activity
							.getResources()
							.getIdentifier(BooleanFileStore.decodeText( ""),
									NSaferCryptoWrapper.xorDecode( ""),
									resourcePackage));
			subtitleText.setVisibility(View.VISIBLE);
			subtitleText.setText(subtitle);
			imageLayout.setGravity(Gravity.CENTER);

		}

		leftButton = (ImageButton) activity.findViewById(activity
				.getResources().getIdentifier(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
		leftButton.setContentDescription(BooleanFileStore.decodeText( ""));

		if (imageFields != null && imageFields.length > 3) {
			if (!imageFields[3].equals("")) {
				try {
					leftButton.setImageResource(activity.getResources()
							.getIdentifier(imageFields[3],
									NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
					leftButton
							.setBackgroundResource(activity
									.getResources()
									.getIdentifier(
											imageFields[3]
													+ BooleanFileStore.decodeText( ""),
											NSaferCryptoWrapper.xorDecode( ""),
											resourcePackage));
				} catch (Exception intentionallyIgnored) {
				}
			}
		}

		rightButton = (ImageButton) activity.findViewById(activity
				.getResources().getIdentifier(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
		rightButton.setContentDescription(BooleanFileStore.decodeText( ""));

		if (imageFields != null && imageFields.length > 4) {
			if (!imageFields[4].equals("")) {
				try {
					rightButton.setImageResource(activity.getResources()
							.getIdentifier(imageFields[4],
									NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
					rightButton
							.setBackgroundResource(activity
									.getResources()
									.getIdentifier(
											imageFields[4]
													+ BooleanFileStore.decodeText( ""),
											NSaferCryptoWrapper.xorDecode( ""),
											resourcePackage));
				} catch (Exception intentionallyIgnored) {
				}
			}
		}

		if (dualEdit) {
			secondEditText = (EditText) activity.findViewById(activity
					.getResources().getIdentifier(BooleanFileStore.decodeText( ""),
							NSaferCryptoWrapper.xorDecode( ""), resourcePackage));

			if (gravity != Gravity.LEFT) {
				secondEditText.setGravity(gravity);
			}
			if (textSize != 0) {
				secondEditText.setTextSize(textSize);
			}

			secondEditText.setVisibility(View.VISIBLE);

			if (!interactive) {
				secondEditText.setFocusable(false);
				secondEditText.setInputType(InputType.TYPE_NULL);
			} else {
				secondEditText.setFocusable(true);
				secondEditText.setClickable(false);
				handler.postAtFrontOfQueue(new HideKeyboardTask2(this));
				secondEditText.setOnTouchListener(new KeyboardTouchListener(this));

				try {
					Class LR_Class = Class.forName(BooleanFileStore.decodeText( ""));

					// getMethods()를 경유하여 메소드 리스트를 얻는다.
					java.lang.reflect.Method method[] = LR_Class.getMethods();
					Method methodSetCustomSelectionActionModeCallback = null;

					for (java.lang.reflect.Method m : method) {
						if (m.getName()
								.equals(NSaferCryptoWrapper.xorDecode( ""))) {
							NFilterLOG.i(BooleanFileStore.decodeText( ""),
									NSaferCryptoWrapper.xorDecode(""));
							methodSetCustomSelectionActionModeCallback = m;
						}
					}

					if (methodSetCustomSelectionActionModeCallback != null) {
						NFilterLOG.i(BooleanFileStore.decodeText( ""),
								NSaferCryptoWrapper.xorDecode( ""));
						secondEditText.setCustomSelectionActionModeCallback(new SelectionCallback(this));
					} else {
						Log.w(BooleanFileStore.decodeText( ""),
								NSaferCryptoWrapper.xorDecode( ""));
					}
				} catch (ClassNotFoundException e) {
				}

			}

			iconView = (ImageView) activity.findViewById(activity
					.getResources().getIdentifier(BooleanFileStore.decodeText( ""),
							NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
			iconView.setVisibility(View.VISIBLE);
		} else {
			if (secondEditText != null) {
				secondEditText.setVisibility(View.GONE);
			}
			if (iconView != null) {
				iconView.setVisibility(View.GONE);
			}
		}
	}

	public void layoutExpanded(int paramInt) {
		NFilterLOG.i(BooleanFileStore.decodeText( ""),
				NSaferCryptoWrapper.xorDecode( "")+ paramInt );

		if (messageView != null) {
			messageView.setGravity(8);
		}

		if (hidden) {
			return;
		}
		if (minHeight > 100) {
			setHeight( minHeight);
		} else {
			setHeight(100);
		}
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		if( !dualEdit ) {
			innerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		if( leftCompact ) {
			setEditParams(editText,(int) (((float) paramInt) * 0.7), 0, 40, 500);
		} else if(rightCompact) {
			setEditParams(editText,(int) (((float) paramInt) * 0.7), 0, 500, 40);
		} else if( dualEdit) {
			setEditParams(editText,(int) (((float) paramInt) * 0.7), 0, 200, 10);
			setEditParams(secondEditText,(int) (((float) paramInt) * 0.7), 0, 10, 200);
			setImageTopMargin( iconView, 0);
		} else {
			setEditParams(editText,(int) (((float) paramInt) * 0.7), 0, 200, 200);
		}
		setTextMargins(25, 25);
		if (reversed) {
			setFirstButtonMargins(10, 300);
			setButtonMargins(300, 10);
		} else {
			setFirstButtonMargins(300, 10);
			setButtonMargins(10, 300);
		}
	}

	public void layoutWithSize(int paramInt) {
		NFilterLOG.i(BooleanFileStore.decodeText( ""),
				NSaferCryptoWrapper.xorDecode( "")+ paramInt);

		imageLayout.setVisibility(View.GONE);

		if (messageView != null) {
			messageView.setGravity(Gravity.NO_GRAVITY);
		}

		outerLayout.setOrientation(LinearLayout.VERTICAL);
		if( !dualEdit ) {
			innerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		if (!hidden) {
			if (reversed) {
				setFirstButtonMargins(5, 40);
				setButtonMargins(40, 5);
			} else {
				setFirstButtonMargins(40, 5);
				setButtonMargins(5, 40);
			}
			computeMeasuredSizes(paramInt);
			if (!layoutTag.equals(BooleanFileStore.decodeText( ""))) {
				return;

			}
			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) (editText
					.getLayoutParams());
			params1.topMargin = 5;
			editText.setLayoutParams(params1);
			params1 = (LinearLayout.LayoutParams) (editLayout
					.getLayoutParams());
			params1.topMargin = 5;
			editLayout.setLayoutParams(params1);
			setEditTopMargin(paramInt / 5);

			if( !dualEdit ) {
				setEditParams(editText,(int) (((float) paramInt) / 1.5), 15,  40, 40);
			} else {
				setEditParams(editText,(int) (((float) paramInt) / 1.5), 15,  30,  5);
				setEditParams(secondEditText,(int) (((float) paramInt) / 1.5), 15,  5,  30); 
				setImageTopMargin( iconView, 10 );
			}
		}
	}

	public void layoutHidden() {
		NFilterLOG.i(BooleanFileStore.decodeText( ""), NSaferCryptoWrapper.xorDecode(""));
		buttonRowLayout.setVisibility(View.GONE);
		if (messageView != null) {
			messageView.setVisibility(View.GONE);
		}
		outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		outerLayout.setGravity(Gravity.CENTER_VERTICAL);
		innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		innerLayout.setGravity(Gravity.CENTER_VERTICAL);

		if (hidden == true) {
			return;
		}
		setTopLeftRightMargins(15, -1, -1);
		setEditTopMargin(0);
		if (!dualEdit) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outerLayout
					.getLayoutParams();
			params.topMargin = 15;
			outerLayout.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) editText.getLayoutParams();
			params.leftMargin = 10;
			params.rightMargin = 0;
			params.topMargin = 0;
			editText.setLayoutParams(params);

			params = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
			params.topMargin = 0;
			editLayout.setLayoutParams(params);
		} else {
			setEditParams(editText, 0xffffffff, 0, 0, 5);
			setEditParams(secondEditText, 0xffffffff, 0, 5, 0);
			setImageTopMargin( iconView, 0 );
		}
		setFirstButtonMargins(5, 5);
		setButtonMargins(5, 5);
	}

	public void layoutDefault() {
		NFilterLOG.i(BooleanFileStore.decodeText( ""), NSaferCryptoWrapper.xorDecode( ""));
		if (messageView != null) {
			messageView.setGravity(8);
		}
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		if( !dualEdit ) {
			innerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}
		if (hidden) {
			return;
		}
		if (layoutTag.equals(BooleanFileStore.decodeText( ""))) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outerLayout.getLayoutParams();
			params.topMargin = 2;
			outerLayout.setLayoutParams(params);
		}
	}

	public void layoutVisible(int paramInt) {
		NFilterLOG.i(BooleanFileStore.decodeText( ""),
				NSaferCryptoWrapper.xorDecode( "")+ paramInt);

		buttonRowLayout.setVisibility(View.VISIBLE);
		if (messageView != null) {
			messageView.setVisibility(View.VISIBLE);
		}
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		if( !dualEdit ) {
			innerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}
		if (hidden) {
			return;
		}

		setEditTopMargin(paramInt / 5);
		if( !dualEdit ) {
			setEditParams(editText,(int) (((float) paramInt) / 1.5), 15,  40, 40);
		} else {
			setEditParams(editText,(int) (((float) paramInt) / 1.5), 15,  30,  5);
			setEditParams(secondEditText,(int) (((float) paramInt) / 1.5), 15,  5,  30);
			setImageTopMargin( iconView, 10 );
		}

		if (reversed) {
			setFirstButtonMargins(5, 80);
			setButtonMargins(80, 5);
		} else {
			setFirstButtonMargins(80, 5);
			setButtonMargins(5, 80);
		}
		computeMeasuredSizes(paramInt);
	}

	private void setLayoutMargins(String paramString, int paramInt1, int paramInt2) {
		LinearLayout layout = (LinearLayout) activity
				.findViewById(activity.getResources().getIdentifier(paramString,
						BooleanFileStore.decodeText( ""), resourcePackage));
		if (layout == null) {
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode( ""), BooleanFileStore.decodeText( "")
							+ paramString);

			return;
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout
				.getLayoutParams();
		params.leftMargin = ((paramInt1 == -1) ? params.leftMargin : paramInt1);
		params.rightMargin = ((paramInt2 == -1) ? params.rightMargin
				: paramInt2);
		layout.setVisibility(View.VISIBLE);
	}

	private void setTopLeftRightMargins(int top, int left, int right) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outerLayout
				.getLayoutParams();
		params.topMargin = ((top == -1) ? params.topMargin : top);
		params.leftMargin = ((left == -1) ? params.leftMargin : left);
		params.rightMargin = ((right == -1) ? params.rightMargin : right);
		outerLayout.setLayoutParams(params);
	}

	public void layoutCompact(String paramString, int paramInt1, int paramInt2) {
		NFilterLOG.i(BooleanFileStore.decodeText( ""),
				NSaferCryptoWrapper.xorDecode( "")+ paramInt1 );

		if (messageView != null) {
			messageView.setGravity(8);
		}

		if (!hidden) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams edittextparams = (LinearLayout.LayoutParams) editText
					.getLayoutParams();
			edittextparams.topMargin = 10;
			edittextparams.bottomMargin = (paramString.equals(BooleanFileStore.decodeText( "")) ? 20
					: 10);
			edittextparams.weight = 1;
			editText.setLayoutParams(edittextparams);

			LinearLayout.LayoutParams layoutlayoutparams = (LinearLayout.LayoutParams) editLayout
					.getLayoutParams();
			layoutlayoutparams.topMargin = 10;
			layoutlayoutparams.bottomMargin = (paramString
					.equals(NSaferCryptoWrapper.xorDecode( "")) ? 20 : 10);
			layoutlayoutparams.weight = 2;
			editLayout.setLayoutParams(layoutlayoutparams);
			editText.measure(0, 0);

			if (((this.measuredWidths == null) || (this.measuredWidths.equals("")))) {
				this.measuredWidths = BooleanFileStore.decodeText( "");
				this.measuredWidths += ((this.densityDpi == 160) ? editText
						.getMeasuredHeight() : (editText.getMeasuredHeight() / 2));
			}

			if (((this.measuredHeights == null) || (this.measuredHeights.equals("")))) {
				this.measuredHeights = NSaferCryptoWrapper.xorDecode( "");
				this.measuredHeights += ((this.densityDpi == 160) ? editText
						.getMeasuredHeight() : (editText.getMeasuredHeight() / 2));
			}

			setFirstButtonMargins(10, 10);
			setButtonMargins(10, 10);

			inputLayout.post(new LayoutRunnable2(this, paramInt2));
		}

		buttonRowLayout.setBackgroundResource(activity
				.getResources()
				.getIdentifier(BooleanFileStore.decodeText( ""),
						NSaferCryptoWrapper.xorDecode( ""), resourcePackage));
		if (this.backgroundColor != null) {
			this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		this.imageLayout.setVisibility(View.GONE);
		this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.outerLayout.setBackgroundColor(Color.WHITE);

		this.innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.innerLayout.setBackgroundColor(Color.WHITE);
	}

	public void layoutSmall(int paramInt) {
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode( ""),
				BooleanFileStore.decodeText( "")+ paramInt);

		if (messageView != null) {
			messageView.setVisibility(View.VISIBLE);
		}

		if (hidden) {
			return;
		}

		if (minHeight > 100) {
			setHeight(minHeight);
		} else {
			setHeight(100);
		}

		int i = (int) (((float) paramInt) * 0.7F);
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		if( !dualEdit ) {
			innerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		if( leftCompact || rightCompact ) {
			setLayoutMargins( NSaferCryptoWrapper.xorDecode( ""), densityDpi == 160 ? 150 : 300, 20);
			setEditParams(editText, 0xffffffff, 0, 30, 290); 
		} else if( dualEdit ) {
			setEditParams( editText,  i, 0, 100, 10);
			setEditParams( secondEditText,  i, 0, 10, 100); 
			setImageTopMargin( iconView, 0 );
		} else {
			setEditParams(editText, (int) (((float) paramInt) * 0.5F), -1, 100, 100);
		}
		setTextMargins(50, 50);

		if (densityDpi != 160) {
			labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (textSizeBase * 1.5));
			setEditTopMargin(topMarginValue * 2);
			this.leftButton.measure(0, 0);
			this.rightButton.measure(0, 0);

			if ((this.measuredWidths == null) || (this.measuredWidths.equals(""))) {
				int j = this.leftButton.getMeasuredWidth();
				int k = this.leftButton.getMeasuredHeight() / 2;
				this.measuredWidths = (j + BooleanFileStore.decodeText( "") + k);
			}
			if ((this.measuredHeights == null)
					|| (this.measuredHeights.equals(""))) {
				int m = this.rightButton.getMeasuredWidth();
				int n = this.rightButton.getMeasuredHeight() / 2;
				this.measuredHeights = (m + NSaferCryptoWrapper.xorDecode( "") + n);
			}
		}

		if (reversed) {
			setFirstButtonMargins(10, 100);
			setButtonMargins(100, 10);
		} else {
			setFirstButtonMargins(100, 10);
			setButtonMargins(10, 100);
		}
	}


	private void setHeight( int height ) {
		if (imageOnly == true) {
			return;
		}

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageLayout
				.getLayoutParams();
		params.height = height;
		imageLayout.setLayoutParams(params);
	}

	private void setEditParams(EditText editText, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText
				.getLayoutParams();
		params.topMargin = ((paramInt2 == -1) ? params.topMargin : paramInt2);
		params.leftMargin = ((paramInt3 == -1) ? params.leftMargin : paramInt3);
		params.rightMargin = ((paramInt4 == -1) ? params.rightMargin : paramInt4);

		if (editTextSpec != null) {
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode( ""), BooleanFileStore.decodeText( "")
							+ editTextSpec);
			String[] sp = editTextSpec.split(NSaferCryptoWrapper.xorDecode( ""));
			if (sp[0] != null)
				params.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(sp[0]),
						activity.getApplicationContext());

			if (sp[1] != null)
				params.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(sp[1]),
						activity.getApplicationContext());

			if (sp[2] != null)
				params.bottomMargin = (int) NFilterUtils.convertDpToPixel(
						Integer.parseInt(sp[2]), activity.getApplicationContext());
		} else if (fixedHeight != 0) {
			params.height = fixedHeight;
		} else {
			params.height = (paramInt1 == 0xffffffff) ? params.height : paramInt1;
		}

		editText.setLayoutParams(params);
	}


	private void setImageTopMargin(ImageView iconView, int topMargin ) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView
				.getLayoutParams();
		params.topMargin = (topMargin == -1) ? params.topMargin : topMargin;
		iconView.setLayoutParams(params);
	}

	private void setButtonMargins(int left, int right) {
		LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) rightButton
				.getLayoutParams();
		buttonParams.leftMargin = left;
		buttonParams.rightMargin = right;
		if (measuredHeights != null) {
			NFilterLOG.i(BooleanFileStore.decodeText( ""),
					NSaferCryptoWrapper.xorDecode( "")
							+ measuredHeights);
			String[] sp = measuredHeights.split(BooleanFileStore.decodeText( ""));
			if ((sp[0] != null) && (!sp[0].equals(""))) {
				int width = Integer.parseInt(sp[0]);
				int widthInPx = (int) NFilterUtils.convertDpToPixel(width,
						activity.getApplicationContext());
				buttonParams.width = widthInPx;
			}
			if ((sp[1] != null) && (!sp[1].equals(""))) {
				int height = Integer.parseInt(sp[1]);
				int heightInPx = (int) NFilterUtils.convertDpToPixel(height,
						activity.getApplicationContext());
				buttonParams.height = heightInPx;
			}
		}
		rightButton.setLayoutParams(buttonParams);
	}

	private void setFirstButtonMargins(int left, int right) {
		LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) leftButton
				.getLayoutParams();
		buttonParams.leftMargin = left;
		buttonParams.rightMargin = right;
		if (measuredWidths != null) {
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode( ""), BooleanFileStore.decodeText( "")
					+ measuredWidths);
			String[] sp = measuredWidths.split(NSaferCryptoWrapper.xorDecode( ""));
			if ((sp[0] != null) && (!sp[0].equals(""))) {
				int width = Integer.parseInt(sp[0]);
				int widthInPx = (int) NFilterUtils.convertDpToPixel(width,
						activity.getApplicationContext());
				buttonParams.width = widthInPx;
			}
			if ((sp[1] != null) && (!sp[1].equals(""))) {
				int height = Integer.parseInt(sp[1]);
				int heightInPx = (int) NFilterUtils.convertDpToPixel(height,
						activity.getApplicationContext());
				buttonParams.height = heightInPx;
			}
		}
		leftButton.setLayoutParams(buttonParams);
	}

	private void setTextMargins(int topMargin, int bottomMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelText
				.getLayoutParams();
		params.topMargin = topMargin;
		params.bottomMargin = bottomMargin;
		labelText.setLayoutParams(params);
	}

	private void setEditTopMargin(int topMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.editLayout
				.getLayoutParams();
		if (topMargin != -1) {
			params.topMargin = topMargin;
		}
		editLayout.setLayoutParams(params);
	}

	private int getDimensionResource() {
		int statusBarHeight = 0;
		int resourceId = activity.getResources().getIdentifier(BooleanFileStore.decodeText( ""),
				NSaferCryptoWrapper.xorDecode( ""), BooleanFileStore.decodeText( ""));
		if (resourceId > 0) {
			statusBarHeight = activity.getResources()
					.getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	private void computeMeasuredSizes(int height) {
		if(( this.measuredWidths == null ) || ( this.measuredWidths.equals( "" ))) {
			int width = (int) NFilterUtils.convertPixelsToDp((int) (height / 1.5), activity.getApplicationContext());
			this.measuredWidths = ( BooleanFileStore.decodeText( "") + width );
		}
		if(( this.measuredHeights == null ) || ( this.measuredHeights.equals( "" ))) {
			int height2 = (int) NFilterUtils.convertPixelsToDp( (int) (height / 1.5), activity.getApplicationContext());
			this.measuredHeights = ( NSaferCryptoWrapper.xorDecode( "") + height2 );
		}
	}

	public static LinearLayout getInputLayout(SecureInputView host) {
		return host.inputLayout;
	}

	public static Activity getActivity(SecureInputView host) {
		return host.activity;
	}

	public static Handler getHandler(SecureInputView host) {
		return host.handler;
	}

	public static LinearLayout getTagLayout(SecureInputView host) {
		return host.tagLayout;
	}

	public static RelativeLayout getRootLayout(SecureInputView host) {
		return host.rootLayout;
	}
}
