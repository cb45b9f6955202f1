/*
 * Base fragment for the face tab: it inflates the tab layout without attaching it, and each
 * subclass must supply invoke.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixdedor.bcsmartapp.R;

@Deprecated
public abstract class FaceTabFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_face, container, false);
    }

    public abstract Object invoke(int method, Object... args);
}
