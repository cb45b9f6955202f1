/*
 * Animates a view of a BankInquiryDialog in response to a message. handleMessage passes the
 * message to routeMessage under a fixed id. The matching branch finds the dialog view whose id is
 * the message's what plus 9000 and starts a scale animation on it. A RemoveViewAnimationListener2,
 * given this handler and that view, receives the animation's callbacks.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class AnimationHandler extends Handler {
	
	public final BankInquiryDialog dialog;
	
	AnimationHandler(BankInquiryDialog dialog) {
		this.dialog = dialog;
	}
	
	private Object routeMessage(int id, Object... args) {
		// The case is chosen by the id's remainder modulo a divisor formed by XORing a constant
		// with RandomSource2.nextInt(), so which branch runs depends on that value.
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2: {
				Message msg = (Message) args[0];
				// Lets the base Handler see the message first; its what field then picks the view.
				super.handleMessage(msg);
				
				// View ids sit 9000 above message codes, e.g. what 3 looks up view 9003.
				final LinearLayout selectedBankView = (LinearLayout) dialog.findViewById(msg.what + 9000);
				
				Animation anim = AnimationUtils.loadAnimation(BankInquiryDialog.contextOf(dialog), R.anim.anim_scale_1to0);
				anim.setAnimationListener(new RemoveViewAnimationListener2(this, selectedBankView));
				selectedBankView.startAnimation(anim);
				return null;
			}
			default:
				return null;
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		routeMessage(44651, msg);
	}
	
	public Object dispatch(int id, Object... args) {
		return routeMessage(id, args);
	}
	
}
