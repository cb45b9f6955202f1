/*
 * Handler that animates a row of the bank card list dialog out of view when a message arrives. The
 * row is found from the message's what value, shrunk with anim_scale_1to0, and handed to a
 * RemoveViewAnimationListener along with this handler. handleMessage and invoke both go through
 * dispatch, which picks its branch from the code's remainder by a value mixed from RandomSource2.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class AnimationHandler2 extends Handler {
	
	
	public final BankCardListDialog dialog;
	
	

	 AnimationHandler2(BankCardListDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		dispatch( 411765, new Object[]{msg});
	}

	private Object dispatch(int code, Object[] args) {
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2: {
				Message msg = (Message) (args[0]);
				super.handleMessage(msg);
				int what = msg.what;
				// item layouts carry ids offset by 9000
				LinearLayout linearLayout = ((LinearLayout) this.dialog.findViewById(what + 9000));
				Animation myAnim = AnimationUtils.loadAnimation(BankCardListDialog.contextOf(this.dialog), R.anim.anim_scale_1to0);
				myAnim.setAnimationListener(new RemoveViewAnimationListener(this, linearLayout));
				linearLayout.startAnimation(myAnim);
				return null;
			}
				
			default:
				return null;
		}
	}

	public Object invoke(int code, Object... args) {
		return dispatch(code, args);
	}
}
