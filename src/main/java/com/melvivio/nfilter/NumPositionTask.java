package com.melvivio.nfilter;

public class NumPositionTask implements Runnable {

    public final NFilterNum owner;

    public NumPositionTask(NFilterNum n) {
        owner = n;
    }

    @Override
    public void run() {
        int[] pos = new int[2];
        NFilterNum.getAnchorView(owner).getLocationInWindow(pos);
        NFilterNum.getPositionListener(owner).onPositionChanged(SecureEditLayout.decodeString(""), NFilterNum.getKeypadLayout(owner).getKeypadHeight(), pos[1]);
    }

}
