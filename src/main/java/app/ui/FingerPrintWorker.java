/*
 * Background thread whose run passes a fixed code to handle. When the remainder against the
 * DispatchKey divisor is 3669, it posts AnimationStarter2 onto the fragment's activity UI thread.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;

public class FingerPrintWorker extends Thread {

	public final TabFragment_FingerPrint fragment;

	public FingerPrintWorker(TabFragment_FingerPrint tabFragment_fingerPrint) {
		fragment = tabFragment_fingerPrint;
	}

	// Routes an operation code to its implementation.
	private Object handle(int opcode, Object... args) {
		switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
			case 3669:
				super.run();
				// getActivity returns null once the fragment is detached, so this must run while
				// the fragment is still attached.
				fragment.getActivity().runOnUiThread(new AnimationStarter2(this));
				return null;
			default:
				return null;
		}
	}

	@Override
	public void run() {
		handle(162421);
	}

	public Object dispatch(int opcode, Object... args) {
		return handle(opcode, args);
	}
}
