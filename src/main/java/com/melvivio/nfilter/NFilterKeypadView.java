package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class NFilterKeypadView extends NFilterKeypadController {

	private final long stateFirst = -6247240307665525874L;
	private final long stateSecond = -4249568308525616876L;
	private final long stateStart = -7938207085153043026L;
	private final long stateMid = 854218771530054135L;
	private final long stateShift = -8357371130264045198L;
	private final long stateComplete = -339311549335331991L;
	private long currentState = stateSecond;
	
	private static int sRightMargin = 0;
	private boolean marginInitialized = false;
	private static LinearLayout.LayoutParams sharedLayoutParams;
	private boolean normalDataEnabled = false;
	
	private final long defaultMode = 2986451623921606016L;
	private final long noMode = 4634733121445232331L;
	private long mode = defaultMode;

	private final String[][] digitLabels = {
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") }
	};
	
	private final String[][] symbolLabels = {
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") }
	};
	
	private final String[][] shiftedLabels = {
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") }
	};
	
	private final String[][] letterLabels = {
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") },
		{ StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("") }
	};
	
	private boolean needsRedraw = false;

	private int buttonHeight = 0;
	private int buttonWidth = 0;
	private int gap = 0;
	
	private final String[] dummyChars = {
		StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
		StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
		StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")
	};
	
	private int maxLength3 = 64;
	private int offset = 0;

	private String encodedPrefix = NFilterUtils.getInstance().base64Encode(StringCodec.decode("").getBytes());
	private String encodedSuffix = NFilterUtils.getInstance().base64Encode(StringCodec.decode("").getBytes());
	
	private boolean pending = false;
	
	private byte[] buffer = null;
	private String[] tagValues = null;
	private int index = -1;
	private String text = "";
	private boolean deleting = false;
	
	private ImageButton shiftButton = null;
	private String tagText = "";
	
	//options
	private boolean useAltLayout = false;
	
	private GestureDetector gestureDetector;
	
	// tooltips
	private NFilterToolTipView toolTipView = null;
	private ViewGroup container = null;
	private Bitmap bitmap = null;

	private GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(this);

	private GestureDetector.OnDoubleTapListener doubleTapListener = new DoubleTapHandler(this);

	public NFilterKeypadView(Context context, KeypadConfig config) {
		super(context, config);
		
		maxLength3 = config.getMaxLength();
		normalDataEnabled = config.isPlainNormalDataEnabled();
		mode = config.getKeypadMode();

		useAltLayout = config.isAltLayout();
		
		buffer = new byte[maxLength3];
		tagValues = new String[maxLength3];
		keyButtons = new NFilterButton[36];
		
	}

	public NFilterKeypadView(Context context, String packageName,
			KeypadConfig config) {
		super(context, packageName, config);
		
		maxLength3 = config.getMaxLength();
		normalDataEnabled = config.isPlainNormalDataEnabled();
		mode = config.getKeypadMode();

		useAltLayout = config.isAltLayout();

		buffer = new byte[maxLength3];
		tagValues = new String[maxLength3];
		keyButtons = new NFilterButton[36];
	}

	private void createToolTipView() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		toolTipView = new NFilterToolTipView(context);
		toolTipView.setLayoutParams(params);
		
		container = (ViewGroup)config.getToolTipParent();
		
		if (container == null) {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
			return;
		}

		container.addView(toolTipView, params);
		
		// 컨테이너를 화면 높이만큼 위로 올린다.
		if(config.isExpandedMode()) {
			ViewGroup.MarginLayoutParams containerParam = (ViewGroup.MarginLayoutParams)container.getLayoutParams();
			containerParam.topMargin = -activity.getWindow().getDecorView().getHeight();
			container.setLayoutParams(containerParam);
		}
		
		if (!useSecureInput) {
			container.setClickable(useSecureInput);
			container.setBackgroundColor(Color.TRANSPARENT);
		}
		
		if(useSecureInput && isLandscape) {
			container.setOnClickListener(new CloseClickListener(this));
		}
		
		tagText = ExtraDecoder.decode((String)container.getTag());
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + tagText);

	}
	
	@Override
	public boolean isKeyValid(GridLayoutCalculator direction) {
		if (!prepare()) {			
			return false;
		} else {
			if (config.isToolTipEnabled()) {
				createToolTipView();
			}

			buttonHeight = direction.getItemSize();
            buttonWidth = direction.getPageCount();
            gap = direction.getHalfPageCount();
            setupLayout(direction);
			setupButtons();
			
			dispatchState(stateComplete);
			return true;
		}
	}

	private void showTooltipAt(int resourceId, int[] toolTipLocation) {
		toolTipView.setVisibility(View.VISIBLE);
		toolTipView.setResourceID(resourceId);
		toolTipView.setX(toolTipLocation[0]);
		toolTipView.setY(toolTipLocation[1]);
		toolTipView.setBitmapWidth(toolTipLocation[2]);
		toolTipView.setBitmapHeight(toolTipLocation[3]);
		int bgResID = this.resources.getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName);
		toolTipView.setBgResourceID(bgResID);
	}

    @Override
    public void onKeyboardLayout(GridLayoutCalculator direction) {   	
        this.setupLayout(direction);
        this.setupButtons();
        NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + currentState);
        this.dispatchState(stateComplete);
    }

	private void setupButtons() {
		if(config.isGestureEnabled()) {
			gestureDetector = new GestureDetector(context, gestureListener);
			gestureDetector.setOnDoubleTapListener(doubleTapListener);
		}
		
		LinearLayout.LayoutParams layout;
		ImageButton bt_ok, bt_reset, bt_close, bt_shift, bt_backspace, bt_hangul, bt_space;
		
		int okId = resources.getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName);
		bt_ok = (ImageButton) container.findViewById(okId);

		layout = new LinearLayout.LayoutParams(buttonWidth + gap,
				buttonHeight);
		layout.rightMargin = ((LinearLayout.LayoutParams) bt_ok
				.getLayoutParams()).rightMargin;
		bt_ok.setLayoutParams(layout);
		bt_ok.setContentDescription(StringCodec.decode(""));

		bt_ok.setOnClickListener(new KeypadViewClickListener(this));
		bt_ok.setOnLongClickListener(new KeypadViewLongClickListener(this));
		bt_ok.setOnTouchListener(new KeypadViewTouchListener(this));

		bt_reset = (ImageButton) container.findViewById(resources.getIdentifier(
				StringCodec.decode(""), StringCodec.decode(""), packageName));

		layout = (LinearLayout.LayoutParams) bt_reset.getLayoutParams();
		layout.height = buttonHeight;
		bt_reset.setLayoutParams(layout);
		bt_reset.setContentDescription(StringCodec.decode(""));

		bt_reset.setOnClickListener(new KeypadViewResetClickListener(this));
		
		bt_close = (ImageButton) container.findViewById(resources.getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		if (bt_close != null) {
			if(useRandomOrder) {
				bt_close.setVisibility(View.VISIBLE);
				
				layout = (LinearLayout.LayoutParams) bt_close.getLayoutParams();
				layout.height = buttonHeight;
				bt_close.setLayoutParams(layout);
				bt_close.setContentDescription(StringCodec.decode(""));

				bt_close.setOnClickListener(new ButtonClickListener2(this));
			} else {
				bt_close.setVisibility(View.GONE);
			}
		}

		bt_shift = shiftButton = (ImageButton) container.findViewById(resources.getIdentifier(
				StringCodec.decode(""), StringCodec.decode(""), packageName));

		LinearLayout.LayoutParams okLayout = (LinearLayout.LayoutParams) bt_ok.getLayoutParams();
		layout = new LinearLayout.LayoutParams(buttonWidth + gap,
				buttonHeight);
		layout.rightMargin = okLayout.rightMargin;
		bt_shift.setLayoutParams(layout);
		bt_shift.setContentDescription(StringCodec.decode(""));

		if (!this.config.isGestureEnabled()) {
			bt_shift.setOnClickListener(new KeypadViewStatusClickListener(this));
		} else {
			bt_shift.setOnTouchListener(new ForwardingTouchListener(this));
		}
		
		bt_backspace = (ImageButton) container.findViewById(resources.getIdentifier(
				StringCodec.decode(""), StringCodec.decode(""), packageName));
		bt_backspace.setContentDescription(StringCodec.decode(""));

		layout = (LinearLayout.LayoutParams) bt_backspace.getLayoutParams();
		layout.height = buttonHeight;
		
		int mode = this.config.getCustomType();

		if (mode != 2) {
			bt_backspace.setLayoutParams(layout);
			bt_backspace.setOnClickListener(new ModeClickListener(this));
		} else {
			bt_backspace.setVisibility(View.GONE);
		}

		bt_hangul = (ImageButton) container.findViewById(resources.getIdentifier(
				StringCodec.decode(""), StringCodec.decode(""), packageName));
		bt_hangul.setContentDescription(StringCodec.decode(""));
		layout = (LinearLayout.LayoutParams) bt_hangul.getLayoutParams();
		layout.height = buttonHeight;

		if (((mode == 2) && (this.config.getShiftType() != 0))
				|| (this.mode == noMode)) {
			bt_hangul.setVisibility(View.GONE);
		} else {
			bt_hangul.setLayoutParams(layout);
			bt_hangul.setOnClickListener(new ModeClickListener(this));
		}

		bt_space = (ImageButton) container.findViewById(resources.getIdentifier(
				StringCodec.decode(""), StringCodec.decode(""), packageName));
		bt_space.setContentDescription(StringCodec.decode(""));

		layout = (LinearLayout.LayoutParams) bt_space.getLayoutParams();
		layout.height = buttonHeight;

		if (mode != 2) {
			bt_space.setLayoutParams(layout);
			bt_space.setTag(StringCodec.decode(""));
			bt_space.setOnClickListener(new KeyClickListener(this));
		} else {
			bt_space.setVisibility(View.GONE);
		}
	}

	private void setupLayout(GridLayoutCalculator direction) {
		// compute buttonHeight and buttonWidth
		int width = direction.getPageCount();
		int height = computeButtonSizeSimple(direction, 6, offset);
		width *= 2;
		height -= height / 7;
		
		ViewGroup titleLayout = (ViewGroup) container.findViewById(resources.getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));

		if (titleLayout == null) {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
		} else {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + titleLayout.getId());
		}
		
		if(!useSizeFromLayout) {
			titleLayout.setVisibility(View.GONE);
		} else {
			if(!config.isTitleResizeDisabled()) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
				layoutParams.height = (config.getTitleHeight() == 0) ? (height + 10) : config.getTitleHeight();
			    titleLayout.setLayoutParams(layoutParams);
			}
			
		    int titleLeftID = resources.getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName);
		    ImageButton titleLeft = (ImageButton) container.findViewById(titleLeftID);
		    titleLeft.setOnClickListener(new RefreshClickListener(this));
		    if(config.getTitleLeftSize() == null) {
			    sizeButton(titleLeft, width, height);
		    } else {
			    String[] values = config.getTitleLeftSize().split(StringCodec.decode(""));
			    sizeButton(titleLeft, Integer.parseInt(values[0]), Integer.parseInt(values[1]));
		    }
		    
		    int titleCenterID = resources.getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName);
		    ImageButton titleCenter = (ImageButton) container.findViewById(titleCenterID);
		    titleCenter.setOnClickListener(new ActionClickListener3(this));
		    if(config.getTitleCenterSize() == null) {
			    sizeButton(titleCenter, width, height);
		    } else {
			    String[] values = config.getTitleCenterSize().split(StringCodec.decode(""));
			    sizeButton(titleCenter, Integer.parseInt(values[0]), Integer.parseInt(values[1]));
		    }
		    
		    int titleRightID = resources.getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName);
		    ImageButton titleRight = (ImageButton) container.findViewById(titleRightID);
		    titleRight.setOnClickListener(new DeleteClickListener(this));
		    if(config.getTitleRightSize() == null) {
			    sizeButton(titleRight, width, height);
		    } else {
			    String[] values = config.getTitleRightSize().split(StringCodec.decode(""));
			    sizeButton(titleRight, Integer.parseInt(values[0]), Integer.parseInt(values[1]));
		    }
		}
		this.buttonHeight = direction.getItemSize();
        this.buttonWidth = direction.getPageCount();
        this.gap = direction.getHalfPageCount();
	}

	private void updateImage(long state, boolean redraw) {
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));

		if (state != stateStart) {
			if (config.getShiftType() == 2 && currentState == stateStart && state == stateShift) {
				currentState = stateFirst;
				state = stateComplete;
			} else if (config.getShiftType() != 2 || state != stateShift) {
				if (config.getShiftType() == 2 && currentState == stateSecond) {
					currentState = stateFirst;
				} else if (config.getShiftType() == 1 && currentState == stateStart && state == stateShift) {
					currentState = stateSecond;
					state = stateShift;
				} else if (config.getShiftType() == 1 && currentState == stateSecond) {
					currentState = stateSecond;
					state = stateShift;
				}
			} else {
				currentState = stateFirst;
				state = stateComplete;
			}
		}

		int customType = config.getCustomType();
		String prefix = "";
		String[][] labels;
		boolean update;

		if (state != stateStart) {
			if (state == stateShift) {
				long current = currentState;
				if (current == stateSecond || current == stateFirst) {
					currentState = stateSecond;
					labels = digitLabels;
					prefix = StringCodec.decode("");
					update = true;
				} else if (current == stateStart) {
					currentState = stateSecond;
					labels = digitLabels;
					prefix = StringCodec.decode("");
					update = true;
				} else {
					labels = null;
					update = true;
				}
			} else if (state == stateMid) {
				long current = currentState;
				if (current != stateSecond && current != stateFirst) {
					update = false;
					labels = null;
				} else {
					// 두 상태를 서로 전환한다.
					long next;
					if (current == stateSecond) {
						next = stateFirst;
					} else {
						next = stateSecond;
					}
					currentState = next;
					labels = next == stateSecond ? digitLabels : useAltLayout ? shiftedLabels : symbolLabels;
					prefix = next == stateSecond ? StringCodec.decode("") : StringCodec.decode("");
					update = false;
				}
			} else if (state == stateComplete) {
				long current = currentState;
				if (current == stateSecond || current == stateFirst) {
					labels = current == stateSecond ? digitLabels : useAltLayout ? shiftedLabels : symbolLabels;
					prefix = current == stateSecond ? StringCodec.decode("") : StringCodec.decode("");
					update = true;
				} else {
					if (current == stateStart) {
						labels = letterLabels;
						prefix = StringCodec.decode("");
					} else {
						labels = null;
					}
					update = true;
				}
			} else {
				labels = null;
				update = true;
			}
		} else if (customType == 2) {
			dispatchState(stateComplete);
			update = true;
			labels = null;
		} else {
			currentState = stateStart;
			labels = letterLabels;
			prefix = StringCodec.decode("");
			update = true;
		}

		if (currentState == stateFirst) {
			shiftButton.setImageResource(resources.getIdentifier(StringCodec.decode(""),
					StringCodec.decode(""), packageName));
		} else {
			try {
				shiftButton.setImageResource(resources.getIdentifier(StringCodec.decode(""),
						StringCodec.decode(""), packageName));
			} catch (Exception e) {
			}
		}

		needsRedraw = redraw;
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + needsRedraw);
		populateButtons(labels, prefix, update);
	}

	@Override
	public void onKeypadShown() {
		try {
			if (index > -1) {
			   if(config.getDeleteNotifyMode() != 0) 
			      deleting = true;
  
				buffer[index] = '\u0000';
				--index;
				
				if (!this.config.isEncryptCurrentInput()) {
					String result = "";
					for (int i = 0; i <= index; ++i) {
						if (tagValues[i] != null) {
							result = result + tagValues[i];
						} else {
							NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
						}
					}

					engine.resetCore();
					config.setInputBytes(result.getBytes());
				}
				notifyListeners(0);
			} else {
				notifyListeners(0);
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onInit() {
		buffer = new byte[maxLength3];
		tagValues = new String[maxLength3];
		index = -1;
	}

	private void sizeButton(ImageButton button, int width, int height) {
		if(config.isTitleResizeDisabled()) {
			return;
		}
	    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
	    layoutParams.width = width;
	    layoutParams.height = height;
	    button.setLayoutParams(layoutParams);
	}

	private void hideToolTipView() {
		toolTipView.setVisibility(View.GONE);
	}

	private void dispatchState(long newState) {
		updateImage(newState, false);
	}

	/**
	 * setButtonImage
	 * 
	 * Sets the image of the key at the given index.
	 */
	private void setButtonImage(String[][] labels, String prefix, int idx, int row, int col) {
		int resID = 0;
		if (labels == null) {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + prefix);
			
			return;
		}

		long mask = currentState;

		StringBuilder sb = new StringBuilder();
		sb.insert(0, prefix);
		
		if (mask == stateStart) {
			sb.append(idx);
		} else {
			sb.append(digitLabels[row][col]);
		}

		prefix = sb.toString();

		resID = resources.getIdentifier(prefix, StringCodec.decode(""), packageName);
		if (resID <= 0) {
			try {
				if(mask == stateSecond || mask == stateFirst) {
					if(idx < 10) {
						prefix = StringCodec.decode(((mask != stateSecond) && (mask != stateFirst || !useAltLayout)) ? "" : "");
						if(currentState == stateFirst && !useAltLayout) {
							resID = resources.getIdentifier(prefix + String.valueOf(idx),
									StringCodec.decode(""), packageName);
						} else {
							resID = resources.getIdentifier(prefix + labels[row][idx],
									StringCodec.decode(""), packageName);
						}
						
						if (resID <= 0) {
							String errorMsg = StringCodec.decode("");
							NFilterLOG.i(errorMsg, StringCodec.decode("") + prefix + labels[row][col]);
							Log.e(errorMsg, StringCodec.decode("") + prefix + labels[row][col]);
						}
					}
				}
			} catch (Exception e) {
				String errorMsg = StringCodec.decode("");
				Log.e(errorMsg, StringCodec.decode("") + prefix + labels[row][col] + StringCodec.decode("") + e.getMessage());
			}
		}

		try {
			keyButtons[idx].setImageResource(resID);
		} catch(OutOfMemoryError e) {
			// 메모리를 여유를 확보한다.
			System.gc();

			String errorMsg = StringCodec.decode("");
			Log.e(errorMsg, StringCodec.decode("") + e.getMessage());
			Log.d(errorMsg,StringCodec.decode("") + Debug.getNativeHeapSize());
			Log.d(errorMsg, StringCodec.decode("") + Debug.getNativeHeapFreeSize());
			Log.d(errorMsg, StringCodec.decode("") + Debug.getNativeHeapAllocatedSize());
			Log.d(errorMsg, StringCodec.decode("") + Runtime.getRuntime().totalMemory() / (1024 * 1024) + StringCodec.decode(""));
			Log.d(errorMsg, StringCodec.decode("") + Runtime.getRuntime().maxMemory() / (1024 * 1024) + StringCodec.decode(""));
			Log.d(errorMsg, StringCodec.decode("") + Runtime.getRuntime().freeMemory() / (1024 * 1024) + StringCodec.decode(""));
			// 기존 가용 메모리를 출력한다.
			Log.d(errorMsg, StringCodec.decode("") + Runtime.getRuntime().freeMemory());
			// 기존 사용중인 메모리를 출력한다.
			Log.d(errorMsg, StringCodec.decode("") + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1024 * 1024) + StringCodec.decode(""));
		} catch (Exception e) {
			Log.e(StringCodec.decode(""), StringCodec.decode("") + prefix + labels[row][col] + StringCodec.decode("") +  e.getMessage());
		}
	}

	/**
	 * layoutButton
	 * 
	 * Sets the margins of a key; keys listed in bytes get an extra random-side margin.
	 */
	private void layoutButton(final int idx, final int[] bytes, final int key) {
		ImageButton button = keyButtons[idx];
		button.invalidate();

		sharedLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight, 1);
		sharedLayoutParams.rightMargin = (int)NFilterUtils.getInstance().convertDpToPixel(2, context);
		
		if (!marginInitialized) {
			if (sRightMargin == 0) {
				sRightMargin = sharedLayoutParams.rightMargin;				
			}
			marginInitialized = true;
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + sRightMargin);
		}

		sharedLayoutParams.leftMargin = (int)NFilterUtils.getInstance().convertDpToPixel(1, context);		
		sharedLayoutParams.rightMargin = (int)NFilterUtils.getInstance().convertDpToPixel(1, context);
		int dupIdx = countOccurrences(bytes, key);
		if (dupIdx != 0) {
			if(((int)(Math.random() * 3) / 2) == 0) {
				sharedLayoutParams.rightMargin = (gap * dupIdx) + (int)NFilterUtils.getInstance().convertDpToPixel(1, context);
			} else {
				sharedLayoutParams.leftMargin = (gap * dupIdx) + (int)NFilterUtils.getInstance().convertDpToPixel(1, context);
			}
		}
		else {
			sharedLayoutParams.rightMargin = (int)NFilterUtils.getInstance().convertDpToPixel(1, context);
		}
		button.setLayoutParams(sharedLayoutParams);
		button.setOnClickListener(new KeyClickHandler(this));
		button.setOnTouchListener(new KeyTouchHandler(this, idx));
	}

	/**
	 * releaseImage
	 * 
	 * Recycles the bitmap shown on the button.
	 */
	private void releaseImage(ImageButton button) {
		Drawable draw = button.getDrawable();

		if (draw instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) draw;
			Bitmap bmp = bd.getBitmap();
			bmp.recycle();
		}

		draw.setCallback(null);
	}

	/**
	 * findButtonId
	 * 
	 * Looks up the image resource of the given key for the current state.
	 */
	private int findButtonId(View v, int button) {
		int id;
		byte[] bts;

		long mask = currentState;
		String str = "";
		if (mask == stateSecond) {
			str = (button > 9) ? StringCodec.decode("") : StringCodec.decode("");
		} else if (mask == stateFirst) {
			if (useAltLayout) {
				str = (button <= 9) ? StringCodec.decode("") : StringCodec.decode("");
			} else {
				str = (button <= 9) ? StringCodec.decode("") : StringCodec.decode("");
			}
		} else if (mask == stateStart) {
			str = StringCodec.decode("");
		}

		if (str.equals(StringCodec.decode(""))) {
			bts = ("" + button).getBytes();
		} else {
			bts = tagToBytes(v.getTag());
		}

		id = resources.getIdentifier(str + new String(bts).toLowerCase(), StringCodec.decode(""),
				packageName);

		return id;
	}

	private boolean isInputPending() {
		return maxLength3 != (index + 1);
	}

	private byte[] tagToBytes(Object tag) {
		String[] parts = ((String) tag).split(StringCodec.decode(""));

		long mask = currentState;
		byte[] bytes = null;

		if (mask == stateSecond) {
			bytes = digitLabels[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])]
					.getBytes();
		} else if (mask == stateFirst) {
			if (useAltLayout) {
				bytes = shiftedLabels[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])]
						.getBytes();
			} else {
				bytes = symbolLabels[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])]
						.getBytes();
			}
		} else if (mask == stateStart) {
			bytes = letterLabels[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])]
					.getBytes();
		}

		return bytes;
	}

	/**
	 * populateButtons
	 * 
	 * Tags the keys and sets their images; lays them out again when update is set.
	 */
	private void populateButtons(String[][] src1, String src2, boolean update) {
		int i, keyIndex = 0, row;
		if (src1 == null) {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + currentState);
			return;
		}

		int[] keyCounts = ROW_KEY_COUNTS;
		int[] startKeys = ROW_GAP_BOUNDS;

		for (row = 0; row < 4; ++row) {
			int[] d = loadSortedBytes(startKeys[row], keyCounts[row]);

			for (i = 0; i < keyCounts[row]; ++i, ++keyIndex) {
				if (keyButtons[keyIndex] == null) {
					int resID = resources.getIdentifier(StringCodec.decode("") + (keyIndex + 1),
							StringCodec.decode(""), packageName);
					keyButtons[keyIndex] = (NFilterButton) container.findViewById(resID);
				}
				keyButtons[keyIndex].setTag(row + StringCodec.decode("") + i);

				keyButtons[keyIndex].setContentDescription(new String(tagToBytes(keyButtons[keyIndex].getTag())));

				setButtonImage(src1, src2, keyIndex, row, i);
				
				if (update) {
					layoutButton(keyIndex, d, i);
				}
			}
		}
		
		if(needsRedraw) {
			for(int j = 0; j < index; ++j) {
				buffer[j] = '\u0000';
			}

			index = -1;
			
			notifyListeners(0);
		}
	}

	private int[] loadRandomKeys() {
		int i;
		int[] result = new int[36];

		byte[] bts = engine.getBlock(36);

		if (bts == null) {
			for (int count = 0; count < 5; ++count) {
				engine = new SecureInput(activity);

				if ((bts = engine.getBlock(36)) != null) {
					for (i = 0; i < bts.length; ++i) {
						result[i] = bts[i] & 0xFF;
					}

					break;
				}
			}
		} else {
			for (i = 0; i < bts.length; ++i) {
				result[i] = bts[i] & 0xFF;
			}
		}
		
		return result;
	}

	private void notifyListeners(long focus) {
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
		int count = clickListeners.size();
		NFilterOnClickListener listener;
		NFilterTO to;

		for (int i = 0; i < count; ++i) {
			listener = clickListeners.elementAt(i);

			to = new NFilterTO();
			to.setFieldName(config.getFieldName());
			to.setKeyPadType(6868156910171058480L);
			to.setFocus(focus);

			if (focus == 0) {
				if (index == -1) { // 입력된 데이터가 없는 경우
					NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));

					to.setEncData("");
					to.setPlainLength(0);
					to.setDummyData("");
					to.setPlainData(null);
				} else {
					byte[] key;
					byte[] temp = new byte[index + 1];

					for (int j = 0; j < index + 1; ++j) {
						temp[j] = buffer[j];
					}

					byte[] pt = NFilterUtils.getInstance().decrypt(temp);

					String ptStr = NFilterUtils.getInstance().encryptBase64(pt);

					byte[] ptTmp = NFilterUtils.getInstance().decrypt(ptStr);

					if (this.config.isEncryptCurrentInput()) {
						String et = engine.encodeToText(ptTmp);

						to.setEncData(engine.getBlockText() + et);
						NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + et);
					} else {
						key = this.config.getInputBytes();

						String et = engine.encodeToText(key);

						to.setEncData(engine.getBlockText() + encodedSuffix + encodedPrefix + et);
						NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + et);
					}

					to.setPlainLength(index + 1);
					to.setDummyData(makeDummyData(index + 1));
					to.setPlainData(ptStr);

					if(normalDataEnabled) {
						to.setPlainNormalData(ptStr);
					}

					to.setDeleting(deleting);

					// 복호화된 배열의 데이터를 초기화한다.
					for(int k = 0; k < pt.length; k++) {
						pt[k] = (byte)0;
					}

					for(int z = 0; z < ptTmp.length; z++) {
						ptTmp[z] = (byte)0;
					}
				}
			}
			listener.onNFilterClick(to);
		}
	}

	/**
	 * computeToolTipPosition
	 * 
	 * Returns x, y, width and height of the tooltip for the given button.
	 */
	public int[] computeToolTipPosition(View button) {
		int[] toolTipLocation = new int[2];
		button.getLocationOnScreen(toolTipLocation);

		Rect toPass = new Rect(toolTipLocation[0], toolTipLocation[1],
				toolTipLocation[0] + button.getWidth(), toolTipLocation[1]
						+ button.getHeight());

		container.measure(-2, -2);

		WindowManager wm = (WindowManager) context.getSystemService(StringCodec.decode(""));
		Display display = wm.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int leftPos = 5;

		if ((toPass.left + button.getWidth()) > (screenWidth - 10)) {
			leftPos = (toPass.left - button.getWidth() / 2) - 5;
		} else if (toPass.left >= 10) {
			leftPos = toPass.left - button.getWidth() / 3;
		}
		
		int margin;
		if(config.getToolTipMargin() == 0) {
			margin = 20;
		}
		else {
			margin = config.getToolTipMargin();
		}
		int tooltipHeight = toPass.top - button.getHeight() * 2 - margin;

		int[] result = new int[4];
		result[0] = leftPos;
		if(config.isExpandedMode()) {
			result[1] = toPass.top + button.getHeight() + margin;
		}
		else {
			result[1] = tooltipHeight;
		}
		result[2] = button.getWidth() + button.getWidth() / 2;
		result[3] = button.getHeight() + button.getHeight() / 2;

		return result;
	}

	private String makeDummyData(int length) {
		int i;
		String dummyString = "";
		
		for(i = 0; i < length; ++i) {
			int index = (int)(Math.random() * (dummyChars.length - 1));
			
			if(dummyString.equals("")) {
				dummyString = dummyChars[index];
			} else {
				dummyString = dummyString + dummyChars[index];
			}
		}
		
		return dummyString;
	}

	private int countOccurrences(int[] arr, int key) {
		int i, j, n;

		n = arr.length;
		for (j = i = 0; i < n; ++i) {
			if (arr[i] == key) {
				++j;
			}
		}

		return j;
	}

	private int[] loadSortedBytes(int start, int length) {
		byte[] bts = engine.getBlockRange(start - 1, length - 1);
		int[] array = new int[bts.length];

		for (int i = 0; i < bts.length; ++i) {
			array[i] = bts[i] & 0xFF;
		}

		Arrays.sort(array);
		return array;
	}
	
	public static int nextIndex(NFilterKeypadView view) {
		return view.index++;
	}
	
	public static long getState(NFilterKeypadView view) {
		return view.currentState;
	}
	
	public static void setState(NFilterKeypadView view, long state) {
		view.notifyListeners(state);
	}
	
	public static boolean hasPending(NFilterKeypadView view) {
		return view.isInputPending();
	}
	
	public static boolean setPending(NFilterKeypadView view, boolean pending) {
		return view.pending = pending;
	}
	
	public static int getIndex(NFilterKeypadView view) {
		return view.index;
	}
	
	public static int computeIdentifier(NFilterKeypadView view, View btn, int i) {
		return view.findButtonId(btn, i);
	}
	
	public static long getMode(NFilterKeypadView view) {
		return view.mode;
	}
	
	public static GestureDetector getGestureDetector(NFilterKeypadView view) {
		return view.gestureDetector;
	}
	
	public static ViewGroup getContainer(NFilterKeypadView view) {
		return view.container;
	}
	
	public static NFilterToolTipView getToolTipView(NFilterKeypadView view) {
		return view.toolTipView;
	}
	
	public static void hideToolTip(NFilterKeypadView view) {
		view.hideToolTipView();
	}
	
	public static void showTooltipOf(NFilterKeypadView view, 
			int bitmapResId,
			int[] toolTipLocation) {
		view.showTooltipAt(bitmapResId, toolTipLocation);
	}
	
	public static void dispatchStateOf(NFilterKeypadView view, long state) {
		view.dispatchState(state);
	}
	
	public static boolean isPending(NFilterKeypadView view) {
		return view.pending;
	}
	
	public static boolean setDeleting(NFilterKeypadView view, boolean deleting) {
		return view.deleting = deleting;
	}
	
	public static byte[] getBuffer(NFilterKeypadView view) {
		return view.buffer;
	}
	
	public static byte[] encodeTagOf(NFilterKeypadView view, Object tag) {
		return view.tagToBytes(tag);
	}
	
	public static String[] getRecords(NFilterKeypadView view) {
		return view.tagValues;
	}

}
