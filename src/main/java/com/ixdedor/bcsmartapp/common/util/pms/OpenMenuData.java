/*
 * Parcelable holder for a menu title, a URL and an extra string. writeToParcel writes them in the
 * order title, URL, extra, and the Parcel constructor reads them back in that same order.
 * getMenuExtra returns an empty string when the extra is null. writeToParcel and dispatch both
 * route through a private switch keyed by an op code modulo a run-time value.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.OpenMenuDataCreator;
import app.ui.RandomSource2;

public class OpenMenuData implements Parcelable {
	public static final Creator<OpenMenuData> CREATOR = new OpenMenuDataCreator();

	public String menuTitle;
	public String getMenuTitle() {
		return menuTitle;
	}
	public String menuUrl;
	public String getMenuUrl() {
		return menuUrl;
	}
	public String menuExtra;
	public String getMenuExtra() {
		return menuExtra == null ? "" : menuExtra;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	private Object handleOp(int n, Object... args) {
		Object _r = null;
		// The cases match the getters and describeContents, plus a write-to-parcel case; any
		// remainder without a case returns null.
		switch (n % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 1:
				_r = menuUrl;
				break;
			case 2:
				_r = menuExtra == null ? "" : menuExtra;
				break;
			case 3:
				_r = menuTitle;
				break;
			case 865:
				_r = 0;
				break;
			case 4567:
				// args[0] must be a Parcel; the flags value passed as args[1] is not read.
				Parcel dest = (Parcel) args[0];
				
				// This write order must match the read order in OpenMenuData(Parcel), or the
				// fields are restored into the wrong places.
				dest.writeString(menuTitle);
				dest.writeString(menuUrl);
				dest.writeString(menuExtra);
				break;
			default:
				break;
		}
		return _r;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 handleOp(232773, dest, flags);
	}

	public OpenMenuData() {
	}

	// Parcelling out(The “Unmarshalling” of a Parcelable )
	public OpenMenuData(Parcel in) {
		menuTitle = in.readString();
		menuUrl = in.readString();
		menuExtra = in.readString();
	}
	
	public Object dispatch(int n, Object... a) {
		return handleOp(n, a);
	}
}
