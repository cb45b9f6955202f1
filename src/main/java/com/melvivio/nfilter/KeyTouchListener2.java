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

		if(owner.isAccessibilityEnabled() && osVersion > 5){
			if (!button.isAccessibilityFocused()) return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {	    			
			if(owner.config != null && owner.config.isFocusMode()) {
				if (SecureKeypadController.getFocusedIndex(owner) != -1) owner.keyButtons[SecureKeypadController.getFocusedIndex(owner)].setPressed(false);
				SecureKeypadController.setFocusedIndex(owner, owner.getKeyIndex(36, index));
				owner.keyButtons[SecureKeypadController.getFocusedIndex(owner)].setPressed(true);
			}
			if(owner.config != null && owner.config.isKeyPreviewEnabled()) {
				if(!SecureKeypadController.isPreviewOverlay(owner)) {
					if(owner.config.isFocusMode()) {
                        SecureKeypadController.showKeyPreview(owner, v, index, false);
                        SecureKeypadController.showKeyPreview(owner, owner.keyButtons[SecureKeypadController.getFocusedIndex(owner)], SecureKeypadController.getFocusedIndex(owner), true);
                    } else
						SecureKeypadController.showKeyPreview(owner, v, index, false);

				} else {
					SecureKeypadController.getPreviewView(owner).invalidate();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;

					options.inPurgeable = true;
					options.inDither    = true;
					if(owner.config.isFocusMode()) {
						int[] a = SecureKeypadController.getRelativeOffset(owner, v, owner.keyButtons[SecureKeypadController.getFocusedIndex(owner)]);
						int[] b = SecureKeypadController.getKeyPreviewBounds(owner, v, index); 
						int[] c = SecureKeypadController.getKeyPreviewBounds(owner, owner.keyButtons[SecureKeypadController.getFocusedIndex(owner)], SecureKeypadController.getFocusedIndex(owner));
						SecureKeypadController.drawFocusedPreview(owner, b, c, a);
					} else {
						int[] a = SecureKeypadController.getViewBounds(owner, v);
						int[] b = SecureKeypadController.getKeyPreviewBounds(owner, v, index); 
						SecureKeypadController.drawPreview(owner, b, a);
					}
				}

			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Ignore repeated touches arriving within 100 ms in accessibility mode
            if(owner.isAccessibilityEnabled() && osVersion > 5){
                long timeGap = SystemClock.elapsedRealtime() - lastTime;
                if(timeGap < 100){
                    SecureKeypadController.hideKeyPreview(owner);
                    return true;
                }else{
                    lastTime = SystemClock.elapsedRealtime();
                }
            }

		    if(owner.config != null && owner.config.isFocusMode()) owner.keyButtons[SecureKeypadController.getFocusedIndex(owner)].setPressed(false);
			if(owner.config != null && owner.config.isKeyPreviewEnabled()) {
				if(SecureKeypadController.isPreviewOverlay(owner)) SecureKeypadController.hidePreviewOverlay(owner);
				else SecureKeypadController.hideKeyPreview(owner);
			}

			if(!SecureKeypadController.isKeyInputEnabled(owner)) {
                if(SecureKeypadController.getState(owner) == -6247240307665525874L && !SecureKeypadController.isStateLocked(owner) && (owner.config != null && owner.config.isAutoSwitchEnabled())) {
                    SecureKeypadController.setState(owner, 854218771530054135L);
                }
				return false;
			}

			SecureKeypadController.onKeyClick(owner, v);

			if(SecureKeypadController.getState(owner) == -6247240307665525874L && !SecureKeypadController.isStateLocked(owner) && (owner.config != null && owner.config.isAutoSwitchEnabled())) {
                SecureKeypadController.setState(owner, 854218771530054135L);
			}
		}

		return false;
	}
}
