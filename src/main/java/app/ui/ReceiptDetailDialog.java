/*
 * Shows a translucent, title-less receipt-detail dialog over a dimmed background with two buttons:
 * one dismisses it, the other opens the main web view activity with an extra whose key and value
 * are rebuilt at run time. Both click delegates are attached in onCreate, so the handlers only
 * fire once the dialog has been created.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

public class ReceiptDetailDialog extends Dialog {

    public ReceiptDetailDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded so the dim settings are applied only when a window exists.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            // A fresh LayoutParams is set, so every window attribute takes its default except the
            // dim fields set here.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Dims the content behind to 80 percent; this only takes effect with FLAG_DIM_BEHIND
            // set.
            layoutParams.dimAmount = 0.8f;
            getWindow().setAttributes(layoutParams);
        }

        setContentView(R.layout.dialog_receipt_detail);

        // 닫기 버튼 클릭 시
        findViewById(R.id.iv_close).setOnClickListener(new ClickDelegate4(this));

        // 나의 페이북 보기 버튼 클릭 시
        findViewById(R.id.tv_paybook).setOnClickListener(new ClickDelegate(this));
    }

    public void onCloseClick(View view) {
        dismiss();
    }

    public void onPayBookClick(View view) {
        try {
            Intent intent = new Intent(getContext(), BCMainWebViewActivity.class);
            String extraKey = StringUnmasker.decode("", (short) (MaskSeed.value() ^ 0x6fa9));

            // extra 값 문자열 복원
            short key = (short) (ShiftSeed.value() ^ 0x3d8e);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Each code point is raised by three times the key plus its position; with key 1
                // at position 2 it rises by 5.
                codePoints[length] = mapper.fromValue(key + key + key + length + mapper.toValue(codePoint));
                length++;
            }
            intent.putExtra(extraKey, new String(codePoints, 0, length));
            // If the web view activity is already in the task, the activities above it are cleared
            // and it receives this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                // Failures in LaunchHook are swallowed so the activity still starts.
                LaunchHook.run();
            } catch (Exception ignored) {
            }
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure while building or starting the intent is only printed, and the dialog
            // stays open.
            e.printStackTrace();
        }
    }
}
