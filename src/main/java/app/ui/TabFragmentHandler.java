/*
 * Delivers messages on the given Looper's thread to TabFragment_Id. handleMessage passes each
 * message with a fixed code. On a remainder of 2, a message whose what is 0 has its obj converted
 * to text and handed to access$400 along with the fragment.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;

public class TabFragmentHandler extends Handler {
    public final TabFragment_Id tabFragment;

    
	/**
	 * The looper decides which thread runs handleMessage; for example, the main looper runs it on
	 * the UI thread.
	 */
	public TabFragmentHandler(TabFragment_Id receiver, Looper looper) {
        super(looper);
		this.tabFragment = receiver;
    }
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2:{
			Message msg = (Message)args[0];
			// Messages with any other what are dropped; for what 0, obj must be non-null or
			// toString throws.
			if (msg.what == 0) {
                String text = msg.obj.toString();
                TabFragment_Id.access$400(tabFragment, text);
            }
			return null;
		}
		default:{
			return null;
		}
		}
	}
    @Override
    public void handleMessage(Message msg) {
    	dispatch(69456, msg);
    }

    public Object call(int type, Object... args) {
        return dispatch(type, args);
    }

}
