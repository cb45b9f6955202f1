/*
 * Rebuilds PlayBCData objects from a Parcel and allocates arrays of them, as Parcelable.Creator
 * requires. dispatch exposes both methods by call number.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;

public class PmsBoxVoCreator2 implements Parcelable.Creator<PlayBCData> {
    @Override
    public PlayBCData createFromParcel(Parcel source) {
        return new PlayBCData(source);
    }

    @Override
    public PlayBCData[] newArray(int size) {
        // The array holds size null entries; the caller fills it.
        return new PlayBCData[size];
    }

    // 호출 번호로 메서드 분기
    public Object dispatch(int id, Object... args) {
        // Remainders 1 and 791 both create from the parcel in args[0]. Remainders 2 and 2640 both
        // allocate an array sized by the Integer in args[0].
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 1:
            case 791:
                return createFromParcel((Parcel) args[0]);
            case 2:
            case 2640:
                return newArray((Integer) args[0]);
            default:
                return null;
        }
    }
}
