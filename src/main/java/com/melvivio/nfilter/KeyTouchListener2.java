/*
 * Handles touches on one keypad button, identified by its index in owner.keyButtons. On press it
 * updates focus-mode highlighting and key preview popups or tooltips. On release it clears those
 * visuals, delivers the key to the controller when there is room, and may switch the keypad state.
 * In accessibility mode it ignores buttons without accessibility focus and drops releases that
 * come too close together. All shared state lives in the SecureKeypadController.
 */
package com.melvivio.nfilter;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class KeyTouchListener2 implements View.OnTouchListener {
	
	public final SecureKeypadController owner;

	public final ImageButton button;

	public final int index;

    /**
     * Time of the last accepted release in accessibility mode, taken from elapsedRealtime; it
     * starts at 0, so the first release always passes the gap check.
     */
    public long lastTime;

	public KeyTouchListener2(SecureKeypadController k, ImageButton b, int idx) {
		owner = k; button = b; index = idx;
		lastTime = 0;
	}

    @Override
	public boolean onTouch(View v, MotionEvent event) {
		
		NFilterLOG.i(BooleanFileStore.decodeText(""), SecureInput.unscrambleString("") + event);

        int orientation = owner.context.getResources().getConfiguration().orientation;
        int osVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);

		// With an accessibility service active and a release version above 5, a touch on a button
		// without accessibility focus is consumed and goes no further.
		if(owner.isAccessibilityServiceActive() && osVersion > 5){
			if (!button.isAccessibilityFocused()) return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {	    			
			// Focus mode highlights a second key: unpress the previous one, if any, then ask the
			// owner for another index, given 36 and this key's index, and press that key.
			if(owner.config != null && owner.config.isFocusMode()) {
				if (SecureKeypadController.getTipIndex(owner) != -1) owner.keyButtons[SecureKeypadController.getTipIndex(owner)].setPressed(false);
				SecureKeypadController.setTipIndex(owner, owner.getNextIndexWithoutMe(36, index));
				owner.keyButtons[SecureKeypadController.getTipIndex(owner)].setPressed(true);
			}
			if(owner.config != null && owner.config.isKeyPreviewEnabled()) {
				// Without a visible tip, popups are shown for the touched key and, in focus mode,
				// for the highlighted key too; otherwise the existing tip is redrawn and
				// reconfigured for the new positions.
				if(!SecureKeypadController.isTipVisible(owner)) {
					if(owner.config.isFocusMode()) {
                        SecureKeypadController.accessShowPopup(owner, v, index, false);
                        SecureKeypadController.accessShowPopup(owner, owner.keyButtons[SecureKeypadController.getTipIndex(owner)], SecureKeypadController.getTipIndex(owner), true);
                    } else
						SecureKeypadController.accessShowPopup(owner, v, index, false);

				} else {
					SecureKeypadController.getToolTipView(owner).invalidate();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;

					options.inPurgeable = true;
					options.inDither    = true;
					if(owner.config.isFocusMode()) {
						int[] a = SecureKeypadController.accessComputePopupPosition(owner, v, owner.keyButtons[SecureKeypadController.getTipIndex(owner)]);
						int[] b = SecureKeypadController.accessResolveResourceInfo(owner, v, index); 
						int[] c = SecureKeypadController.accessResolveResourceInfo(owner, owner.keyButtons[SecureKeypadController.getTipIndex(owner)], SecureKeypadController.getTipIndex(owner));
						SecureKeypadController.accessConfigureTip(owner, b, c, a);
					} else {
						int[] a = SecureKeypadController.accessAnchorPosition(owner, v);
						int[] b = SecureKeypadController.accessResolveResourceInfo(owner, v, index); 
						SecureKeypadController.accessShowTip(owner, b, a);
					}
				}

			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Ignore repeated touches arriving within 100 ms in accessibility mode
            if(owner.isAccessibilityServiceActive() && osVersion > 5){
                long timeGap = SystemClock.elapsedRealtime() - lastTime;
                if(timeGap < 100){
                    SecureKeypadController.accessDismissPopups(owner);
                    return true;
                }else{
                    lastTime = SystemClock.elapsedRealtime();
                }
            }

		    // On release, the focus-mode highlight is dropped first, then the tooltip is removed,
		    // or the popups are dismissed when no tip is shown.
		    if(owner.config != null && owner.config.isFocusMode()) owner.keyButtons[SecureKeypadController.getTipIndex(owner)].setPressed(false);
			if(owner.config != null && owner.config.isKeyPreviewEnabled()) {
				if(SecureKeypadController.isTipVisible(owner)) SecureKeypadController.accessRemoveToolTip(owner);
				else SecureKeypadController.accessDismissPopups(owner);
			}

			// When there is no room, the key is not delivered, but the same auto-switch check as
			// after a delivered key still runs.
			if(!SecureKeypadController.accessHasRoom(owner)) {
                if(SecureKeypadController.getState(owner) == -6247240307665525874L && !SecureKeypadController.isShuffled(owner) && (owner.config != null && owner.config.isAutoSwitchEnabled())) {
                    SecureKeypadController.accessApplyState(owner, 854218771530054135L);
                }
				return false;
			}

			// After the key is delivered, the state switches only when the keypad is in that
			// state, is not shuffled and has auto-switch enabled.
			SecureKeypadController.accessOnButtonClicked(owner, v);

			if(SecureKeypadController.getState(owner) == -6247240307665525874L && !SecureKeypadController.isShuffled(owner) && (owner.config != null && owner.config.isAutoSwitchEnabled())) {
                SecureKeypadController.accessApplyState(owner, 854218771530054135L);
			}
		}

		// Returning false leaves the event unconsumed, so the button's own touch and click
		// handling still runs.
		return false;
	}
}
