package com.melvivio.nfilter;

public class NFilterNumPositionTask implements Runnable {
    public final NFilterNum activity;

    public NFilterNumPositionTask(NFilterNum nFilterSerialNum2) {
        this.activity = nFilterSerialNum2;
    }

    public void run() {
        int[] iArr = new int[2];
        NFilterNum.getOverlayView(this.activity).getLocationInWindow(iArr);
        NFilterNum.getKeypadView(this.activity).showAt(ViewUtils.decodeText(""), NFilterNum.getKeypad(this.activity).getValue(), iArr[1]);
    }
}
