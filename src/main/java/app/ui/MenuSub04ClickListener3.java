package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class MenuSub04ClickListener3 implements View.OnClickListener {
    public final MenuSub04Fragment this$0;

    public MenuSub04ClickListener3(MenuSub04Fragment menuSub04Fragment) {
        this.this$0 = menuSub04Fragment;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.clickMenu4_08();
    }
}
