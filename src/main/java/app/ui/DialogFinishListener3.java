/*
 * Dialog button listener that finishes the activity held by a ChatHistoryCompletionListener.
 * onClick forwards the dialog and button index to invoke with a fixed selector; only a remainder
 * of 2823 acts, and any other remainder returns null.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogFinishListener3 implements DialogInterface.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2823:
                listener.activity.finish();
                return null;
            default:return null;
        }
    }

    public final ChatHistoryCompletionListener listener;

    public DialogFinishListener3(ChatHistoryCompletionListener listener) {
        this.listener=listener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface,int i){
        invoke(176458,dialogInterface,i);
    }

    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
