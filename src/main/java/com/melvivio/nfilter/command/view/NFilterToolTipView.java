package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

// the key preview drawn over the keypad: the pressed key's image on its balloon, and a decoy one
public class NFilterToolTipView extends View {
    private int resourceID, resourceType, bgResourceID;
    private int x, y, bitmapWidth, bitmapHeight;
    private int fakeResourceID, fakeResourceType, fakeBgResourceID;
    private int fakeX, fakeY, fakeBitmapWidth, fakeBitmapHeight;

    public NFilterToolTipView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each background is drawn before its image so the image lies on top. The decoy pair is
        // drawn last, so it covers the real one where they overlap.
        super.onDraw(canvas);
        draw(canvas, bgResourceID, x, y, bitmapWidth, bitmapHeight);
        draw(canvas, resourceID, x, y, bitmapWidth, bitmapHeight);
        draw(canvas, fakeBgResourceID, fakeX, fakeY, fakeBitmapWidth, fakeBitmapHeight);
        draw(canvas, fakeResourceID, fakeX, fakeY, fakeBitmapWidth, fakeBitmapHeight);
    }

    private void draw(Canvas canvas, int id, int left, int top, int width, int height) {
        // All fields start at 0, so a layer whose id or size was never set draws nothing.
        if (id == 0 || width <= 0 || height <= 0) {
            return;
        }
        // The drawable is fetched again on every draw, without a theme. setBounds scales it to the
        // given box.
        Drawable d = getContext().getResources().getDrawable(id, null);
        d.setBounds(left, top, left + width, top + height);
        d.draw(canvas);
    }

    /**
     * The setters do not call invalidate, so a caller must ask for a redraw after changing them.
     */
    public void setResourceID(int id) { resourceID = id; }
    // the key group (0 letters, 1 digits/specials, 2 function keys) the image belongs to
    public void setResourceType(int type) { resourceType = type; }
    public void setBgResourceID(int id) { bgResourceID = id; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public void setBitmapWidth(int w) { bitmapWidth = w; }
    public void setBitmapHeight(int h) { bitmapHeight = h; }
    public void setFakeResourceID(int id) { fakeResourceID = id; }
    public void setFakeResourceType(int type) { fakeResourceType = type; }
    public void setFakeBgResourceID(int id) { fakeBgResourceID = id; }
    public void setFakeX(int x) { fakeX = x; }
    public void setFakeY(int y) { fakeY = y; }
    public void setFakeBitmapWidth(int w) { fakeBitmapWidth = w; }
    public void setFakeBitmapHeight(int h) { fakeBitmapHeight = h; }
}
