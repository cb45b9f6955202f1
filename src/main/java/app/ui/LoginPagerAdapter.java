package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;

/**
 * The login screen's pages, one per tab: ID/password, PIN, fingerprint, certificate
 * (the order BCLoginAcitivty's tab and menu cases use).
 */
public class LoginPagerAdapter extends FragmentStatePagerAdapter {
    public final BCLoginAcitivty activity;
    private final int tabCount;

    public LoginPagerAdapter(BCLoginAcitivty activity, FragmentManager fm, int tabCount) {
        // FragmentStatePagerAdapter may destroy off-screen pages and call getItem again, so each
        // call must return a new fragment.
        super(fm);
        this.activity = activity;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position not matched below, including the ID tab's, gets the ID/password fragment.
        switch (position) {
            case BCLoginAcitivty.TAB_INDEX_1:
                return new TabFragment_LockNumber();
            case BCLoginAcitivty.TAB_INDEX_2:
                return new TabFragment_FingerPrint();
            case BCLoginAcitivty.TAB_INDEX_3:
                return new CertLoginFragment();
            default:
                return new TabFragment_Id();
        }
    }

    @Override
    public int getCount() {
        // Fixed at construction. Positions 0 to tabCount - 1 are requested.
        return tabCount;
    }
}
