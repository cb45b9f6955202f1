/*
 * Recreates PmsBoxVo objects from a Parcel for Android's Parcelable mechanism. The untyped
 * interface methods forward to typed helpers, so createFromParcel returns new PmsBoxVo(in) and
 * newArray returns a PmsBoxVo array of the requested size with every slot null.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdedor.bcsmartapp.common.util.pms.PmsBoxVo;

/**
 * <PRE>
 *
 * PmsBoxVo Parcelable Creator
 * </PRE>
 */
public class PmsBoxVoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createBox(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newBoxArray(size);
    }

    public PmsBoxVo createBox(Parcel in) {
        return new PmsBoxVo(in);
    }

    public PmsBoxVo[] newBoxArray(int size) {
        return new PmsBoxVo[size];
    }
}
