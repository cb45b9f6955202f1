/*
 * Parcelable.Creator for OpenMenuData whose public methods all go through dispatch with a case
 * code. Cases 1 and 2 construct an object or an array; cases 791 and 2640 call parseParcel and
 * newArrayInstance, which re-enter dispatch with their own codes. The remainder, and so the
 * branch, depends on RandomSource2's state at each call.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdedor.bcsmartapp.common.util.pms.OpenMenuData;

public class OpenMenuDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return dispatch(288529, source);
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) dispatch(399520, size);
    }

    private Object dispatch(int invocationCase, Object... args) {
        Object res = null;
        // Codes whose remainder matches no case return null, which callers cast to OpenMenuData or
        // an array without error.
        switch (invocationCase % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
            {
                android.os.Parcel parcel = (android.os.Parcel) args[0];

                res = new OpenMenuData(parcel);
                break;
            }
            case 2:
            {
                Integer size = (Integer) args[0];

                // A negative size throws NegativeArraySizeException, and a null Integer throws
                // NullPointerException on unboxing.
                res = new OpenMenuData[size.intValue()];
                break;
            }
            case 791:
                res = parseParcel((Parcel) args[0]);
                break;
            case 2640:
                res = newArrayInstance((Integer) args[0]);
                break;

        }
        return res;
    }

    public Object invoke(int invocationCase, Object... args) {
        return dispatch(invocationCase, args);
    }
    
    public OpenMenuData parseParcel(Parcel source) {
        return (OpenMenuData) dispatch(411764, source);
    }
    
    public OpenMenuData[] newArrayInstance(int size) {
        return (OpenMenuData[]) dispatch(441531, size);
    }
    
}
