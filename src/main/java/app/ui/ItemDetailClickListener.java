/*
 * Click handler bound to one adapter row. Each click goes through an integer dispatch, and when
 * the reduced opcode matches, it finds the row's detail layout and arrow image and passes them
 * with the row position to the adapter's toggle helper.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class ItemDetailClickListener implements View.OnClickListener
{
    public final UseInfoAdapter4 adapter;
    public final int position;

    public ItemDetailClickListener(UseInfoAdapter4 adapter, int i)
    {
        this.adapter = adapter;
        this.position = i;
    }

    private Object dispatch(int opcode, Object... args)
    {
        // Only the remainder modulo a mask-derived value selects the case, and any other opcode
        // returns null with no effect.
        switch(opcode % (0x5a775ccf ^ DispatchKey.mask()))
        {
            case 2824:
                View view = (View)args[0];
                LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.ITEM_DETAIL);
                ImageView imageview = (ImageView)view.findViewById(R.id.USEINFO_IV_DOWN);
                UseInfoAdapter4.callToggleDetail(adapter, position, linearlayout, imageview);
                return null;
        }
        return null;
    }

    @Override
    public void onClick(View view)
    {
        dispatch(12746, view);
    }

    public Object invoke(int i, Object aobj[])
    {
        return dispatch(i, aobj);
    }
}
