/*
 * Shows a close confirmation dialog with an optional banner image and confirm and cancel buttons.
 * Callers set the listeners through the setters, which route through dispatch into the two fields.
 * onCreateView reads those fields and binds them once, so listeners set after the view is created
 * are not attached. When the shared login banner list is not empty, its first entry is loaded into
 * the image and made clickable.
 */
package app.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;
import com.bumptech.glide.Glide;

public class CloseDialogFragment extends DialogFragment {

    /**
     * These stay null until the matching setter runs; a null listener leaves its button without a
     * click handler.
     */
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the window content is set up, which is why
        // this comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.close_dialog, container, false);
        // 확인 버튼 클릭 리스너
        if (confirmListener != null) {
            // Binding happens only here, so setConfirmListener must be called before the dialog is
            // shown.
            Button confirmButton = dialogView.findViewById(R.id.ok_button);
            confirmButton.setOnClickListener(confirmListener);
        }
        // 취소 버튼 클릭 리스너
        if (cancelListener != null) {
            // The cancel button id comes from a different resource class than the rest of the
            // layout, so both must resolve to ids in close_dialog.
            Button cancelButton = dialogView.findViewById(kr.co.sellefen.android.R.id.cancel_button);
            cancelButton.setOnClickListener(cancelListener);
        }
        ImageView bannerImageView = dialogView.findViewById(R.id.image_view);
        // banner Image
        if (BCIntroActivity.loginBanners.size() > 0) {
            LoginBannerResult banneResult = BCIntroActivity.loginBanners.get(0);
            // The banner path is relative, so it is joined to the server prefix to form the full
            // image URL.
            String imgUrl = URLManager.getPrefix() + banneResult.BANNER_IMG_PATH;
            Glide.with(getActivity()).load(imgUrl).into(bannerImageView);

            bannerImageView.setOnClickListener(new LoginBannerClickListener(this, banneResult));

        }
        LinearLayout buttons = dialogView.findViewById(R.id.button_layout);

        // The layout change listener is added whether or not a banner was loaded.
        bannerImageView.addOnLayoutChangeListener(new LayoutChangeListener(this));


        return dialogView;
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }

    /**
     * 확인 버튼 클릭 리스너를 설정하는 함수
     *
     * @param confirmListener 확인 버튼 클릭 리스너
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        // The command must reduce to case 2 in dispatch, which stores the confirm listener.
        dispatch(119066, confirmListener);

    }

    /**
     * Case 1 stores the cancel listener and case 2 the confirm listener; any other remainder
     * changes nothing. The result is always null.
     */
    private Object dispatch(int cmd, java.lang.Object... args) {
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 1:
                cancelListener = (View.OnClickListener) args[0];
                break;
            case 2:
                confirmListener = (View.OnClickListener) args[0];
                break;
        }
        return null;
    }


    /**
     * 취소 버튼 클릭 리스너를 설정하는 함수
     *
     * @param cancelListener 취소 버튼 클릭 리스너
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        // The command must reduce to case 1 in dispatch, which stores the cancel listener.
        dispatch(24806, cancelListener);
    }
}
