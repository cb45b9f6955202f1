/*
 * Handles TabLayout selection events for the login activity. Each callback forwards a fixed id and
 * the tab to dispatch, where the id, reduced by a modulus from DispatchKey.value(), picks a
 * branch. Those branches write the tab position into activity.loginMode and refresh the selected
 * tab.
 */
package app.ui;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.google.android.material.tabs.TabLayout;

public class LoginTabListener implements TabLayout.OnTabSelectedListener {
    public final BCLoginAcitivty activity;

    public LoginTabListener(BCLoginAcitivty bCLoginActivity) {
        this.activity = bCLoginActivity;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.dispatch(28002, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.dispatch(3198, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        this.dispatch(439764, tab);
    }

    private Object dispatch(int op, Object... params) {
        switch (op % (0x5a775ccf ^ DispatchKey.value())) {
            case 3196: {
                TabLayout.Tab tab2 = (TabLayout.Tab) params[0];
                this.activity.loginMode = tab2.getPosition();
                BCLoginAcitivty.selectTabFor(this.activity, this.activity.loginMode);
                return null;
            }
            case 3197: {
                TabLayout.Tab tab = (TabLayout.Tab) params[0];
                // Any open NFilter input is closed before the mode changes. Then the pager moves
                // to the tab's position, keeping the page and the tab in step.
                this.activity.closeNFilterIfOpen();
                this.activity.loginMode = tab.getPosition();
                this.activity.viewPager.setCurrentItem(this.activity.loginMode);
                BCLoginAcitivty.selectTabFor(this.activity, this.activity.loginMode);
                return null;
            }
            // This branch reads the tab but changes nothing.
            case 3198: {
                TabLayout.Tab tab3 = (TabLayout.Tab) params[0];
                return null;
            }
        }
        return null;
    }

    public Object invoke(int op, Object... params) {
        return this.dispatch(op, params);
    }
}
