package com.ixdedor.bcsmartapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Color.parseColor for the host (set for every run in robolectric.properties). The sources' colour texts are
 * stripped (their decoders hand back "" or the leftover literal), which Android rejects with an exception (the
 * keypad's NFilter as it is made, the main screen's footer, the message list as it shows a message); a text
 * that Android rejects stands for no colour (transparent) here. Every colour is parsed by Android itself.
 */
@Implements(Color.class)
public class ShadowStrippedColor {

    /**
     * Only the two exceptions Android throws for a text it cannot read are caught. Any other error
     * still fails the test.
     */
    @Implementation
    protected static int parseColor(String colorString) {
        try {
            // @Direct reaches Android's own parseColor and not this shadow, so the call does not
            // recurse.
            return reflector(ColorReflector.class).parseColor(colorString);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // Transparent is the int 0.
            return Color.TRANSPARENT;
        }
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
