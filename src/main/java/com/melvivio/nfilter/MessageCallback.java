/*
 * Callback interface for code that receives Android Message objects.
 */
package com.melvivio.nfilter;

import android.os.Message;

public interface MessageCallback {
    void handleMessage(Message message);
}
