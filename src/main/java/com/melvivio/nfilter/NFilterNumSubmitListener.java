/*
 * Each click builds a map of the row and column indices given at construction, as decimal strings,
 * plus three fixed decoded entries. It passes the map to a new DialogHolder built for the filter's
 * package name.
 */
package com.melvivio.nfilter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class NFilterNumSubmitListener implements View.OnClickListener
{
    public final NFilterNum filter;
    public final int rowIndex;
    public final int colIndex;

    @Override
    public void onClick(View v)
    {
        DialogHolder holder = new DialogHolder(this.filter, NFilterNum.accessPackageName(this.filter));
        Map<String, String> callback = new HashMap<String, String>();
        // Map keys come from decoded strings; if any two are equal, the HashMap keeps only the
        // last value put under that key.
        callback.put(MapKeys.decodeText(""), this.rowIndex+"");
        callback.put(ValueStrings.decode(""), this.colIndex+"");
        callback.put(MapKeys.decodeText(""), ValueStrings.decode(""));
        callback.put(MapKeys.decodeText(""), ValueStrings.decode(""));
        callback.put(MapKeys.decodeText(""), ValueStrings.decode(""));
        holder.submit(callback);
    }

    public NFilterNumSubmitListener(NFilterNum filter, int i, int j)
    {
        this.filter = filter;
        rowIndex = i;
        colIndex = j;
    }
}
