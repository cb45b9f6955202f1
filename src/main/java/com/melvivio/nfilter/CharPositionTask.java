package com.melvivio.nfilter;

public class CharPositionTask implements Runnable {

    public final NFilterChar owner;

    public CharPositionTask(NFilterChar c) {
        owner = c;
    }

    @Override
    public void run() {
        int[] pos = new int[2];
        NFilterChar.getAnchorView(owner).getLocationOnScreen(pos);
        NFilterChar.getPositionListener(owner).onPositionChanged(DialogHelper.decodeString(""), NFilterChar.getKeypadLayout(owner).getKeypadHeight(), pos[1]);
    }

}
