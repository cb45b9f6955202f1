package com.melvivio.nfilter;

public class SerialNumPositionTask2 implements Runnable {

	public final NFilterSerialNum target;

	public SerialNumPositionTask2(NFilterSerialNum s) {
		target = s;
	}

	@Override
	public void run() {
		int[] pos = new int[2];
		NFilterSerialNum.getAnchorView(target).getLocationInWindow(pos);
		NFilterSerialNum.getPositionListener(target).onInputPosition(
				SecureInput.unscrambleString(""), NFilterSerialNum.getKeypadLayout(target).getKeypadHeight(), pos[1]);
	}
	
}
