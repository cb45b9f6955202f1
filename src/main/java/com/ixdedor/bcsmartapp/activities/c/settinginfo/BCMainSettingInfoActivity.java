/*
 * Shows a settings-information screen with the same call-center button and slide-out zone as the
 * use-info screen, hosting a SettingCardFragment. onCreate caches connectButton and zoneLayout,
 * wires four click listeners, then runs setupScreen, which calls ResourceLoader.verifyArchives
 * first and closes the screen if ServiceChecker.unavailable is set. Otherwise it sets
 * inBusinessHours and the button image from the formatted clock, builds a preference key and a
 * title character by character from SeededRandom keys and ShortLookupTable, and commits the
 * fragment. Any throwable from setupScreen leaves unwrapped through rethrow.
 */
package com.ixdedor.bcsmartapp.activities.c.settinginfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.smartars.IVRManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.SettingLeftButtonClickListener;
import app.ui.BCMainSettingInfoClickListener;
import app.ui.ResourceLoader;
import app.ui.ServiceChecker;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.StringCharIterator;
import app.ui.CharTransform;
import app.ui.SeededRandom;
import app.ui.SettingCardFragment;
import app.ui.SettingInfoLayoutListener;
import app.ui.TaskRunner2;
import app.ui.SettingInfoClickListener;
import app.ui.SettingInfoClickListener4;
import app.ui.PrefsStore;
import app.ui.ShortLookupTable;

/**
 * inBusinessHours and zoneExpanded are reset to their initial values each time the activity is
 * created; nothing is saved across recreation.
 */
public class BCMainSettingInfoActivity extends BCBaseActivity {

    //region 서비스 상황 이미지
    FrameLayout contentFrame;
    ImageView headerIcon;

    //endregion

    //현재영업시간 체크
    public boolean inBusinessHours = false;

    public ImageView connectButton;
    public void onClickHandlerOne(View v){

        connectToAgent();

    }

    public LinearLayout zoneLayout;
    /**
     * Starts true, so the first toggle moves zoneLayout to translationX 0.
     */
    public boolean zoneExpanded = true;
    public void onClickHandlerTwo(View v){

        toggleZone();

    }

    public void onClickHandlerThree(View v){
        goBack();
    }


    public void onCloseClicked(View v){

        finishScreen();

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_setting_info);

        // Cached before setupScreen, which dereferences both views.
        connectButton = (ImageView)findViewById(R.id.SMARTARS_CONNECT);
        zoneLayout = (LinearLayout)findViewById(R.id.SMARTARS_ZONE);
        findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new BCMainSettingInfoClickListener(this));
        findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new SettingInfoClickListener4(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new SettingLeftButtonClickListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new SettingInfoClickListener(this));

        setupScreen();



    }

    void setupScreen(){
        try {

            // Unlike the two calls near the fragment transaction, an exception here is not
            // swallowed; it reaches the outer catch and is rethrown.
            TaskRunner2.runTask();
            //무결성검증
            ResourceLoader.verifyArchives();
            //서비스차단
            if(ServiceChecker.unavailable)
            {
                // Closing here skips the clock check, zone, title and fragment, so connectButton
                // keeps its layout image and inBusinessHours stays false.
                finish();
                return;
            }

            Date now = new Date();

            // parseInt on the formatted text throws NumberFormatException if it is not a number,
            // and the outer catch rethrows it.
            int workTime = Integer.parseInt(new SimpleDateFormat(CryptoUtil3.decodeText("",
                    (short) (SeededRandom.nextInt() ^ 0x1d54))).format(now).toString());

            //Check the business hours of customer center
            if(workTime > 8 && workTime < 18){
                // Strict bounds: a value of 9 through 17 sets the flag and the "on" image; 8 or 18
                // takes the else branch.
                inBusinessHours = true;
                connectButton.setImageResource(R.drawable.tab_time_on);
            }else{
                inBusinessHours = false;
                connectButton.setImageResource(R.drawable.tab_time_off);
            }

            //Listen for the layout of the button after screen is drawn
            connectButton.getViewTreeObserver().addOnGlobalLayoutListener(new SettingInfoLayoutListener(this));

            // Decode the preference key
            short key = (short) (SeededRandom.nextInt() ^ 0x1e7c);
            // Each character becomes its CharTransform value minus (table entry XOR (index × step
            // + key)); by Java precedence the multiply and add run before the XOR.
            short step = (short) (SeededRandom.nextInt() ^ 0x1e27);
            int[] codePoints = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.forChar(codePoint);
                int value = transform.getValue(codePoint);
                short[] table = ShortLookupTable.values;
                // The table index wraps with modulo, so with a four-entry table the character at
                // index 5 uses entry 1.
                codePoints[length] = transform.toChar(value - (table[length % table.length] ^ length * step + key));
                length++;
            }

            //Display/Hide the zone
            if (PrefsStore.getBoolean3(BCMainSettingInfoActivity.this, new String(codePoints, 0, length))) {
                // The zone is shown only when PrefsStore returns true for the key built above.
                zoneLayout.setVisibility(View.VISIBLE);
            } else {
                zoneLayout.setVisibility(View.GONE);
            }

            // Decode the title
            short titleKey = (short) (SeededRandom.nextInt() ^ 0x14eb);
            int[] titleCodePoints = new int["".length()];
            StringCharIterator titleIterator = new StringCharIterator("");
            int titleLength = 0;
            while (titleIterator.hasNext()) {
                int codePoint = titleIterator.next();
                CharTransform transform = CharTransform.forChar(codePoint);
                int value = transform.getValue(codePoint);
                short[] table = ShortLookupTable.values;
                titleCodePoints[titleLength] = transform.toChar((table[titleLength % table.length] ^ titleKey + titleKey + titleLength) + value);
                titleLength++;
            }

            //Set the title
            setTitle(new String(titleCodePoints, 0, titleLength));


            FragmentManager fragmentManager = getSupportFragmentManager();
            // Any exception from TaskRunner2.runTask is swallowed, so the transaction still
            // proceeds.
            try { TaskRunner2.runTask(); } catch(Exception ex) {}
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            SettingCardFragment fragment = new SettingCardFragment();
            try { TaskRunner2.runTask(); } catch(Exception ex) {}
            // replace removes any fragment already in SETTING_FL_CONTENT, so a recreated activity
            // holds a single SettingCardFragment.
            fragmentTransaction.replace(R.id.SETTING_FL_CONTENT, fragment);


            fragmentTransaction.commit();
        } catch (Throwable throwable) {
            // Checked exceptions and Errors leave setupScreen unwrapped; the throw keyword only
            // satisfies the compiler, since rethrow never returns.
            throw rethrow(throwable);
        }

    }


    void connectToAgent(){

        // The flag comes from setupScreen and is not rechecked on tap, so a screen left open past
        // the cutoff keeps its earlier answer.
        if(inBusinessHours){

            //Call To AS Center
            IVRManager.getInstance(this).callToAsCenter(this);

        }else{

            DialogHelper.showActivityMessage(BCMainSettingInfoActivity.this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));

        }

    }

    void toggleZone(){
        if(zoneExpanded){
            zoneLayout.animate().translationX(0);
            zoneExpanded = !zoneExpanded;
        }else{
            // Moves the zone right by the button's current width, which is 0 if the button has not
            // been laid out yet.
            zoneLayout.animate().translationX(connectButton.getWidth());
            zoneExpanded = !zoneExpanded;
        }
    }

    //region BCBaseActivity override
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so every close path, including the early close in setupScreen,
        // uses the slide animation.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    void finishScreen() {
        finish();
    }

    void goBack() {
        finish();
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1090 from a started activity closes this screen too.
        if (resultCode == 1090) {
            finish();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; at the
        // call site T is inferred as RuntimeException, letting checked exceptions pass with no
        // throws clause.
        throw (T) thrown;
    }

}
