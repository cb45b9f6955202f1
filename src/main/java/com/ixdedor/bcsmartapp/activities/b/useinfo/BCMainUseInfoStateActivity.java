/*
 * Shows a card-use information screen with a call-center connect button, a slide-out zone panel
 * and a UseCardFragment in its content frame. onCreate wires four click listeners and caches
 * connectButton and zoneLayout, then setupScreen formats the current time, sets inBusinessHours
 * and the button image, shows or hides the zone from a stored boolean and commits the fragment.
 * connectToAgent reads inBusinessHours to choose between a call through IVRManager and a
 * closed-hours message, so setupScreen must have run first. Every close path goes through the
 * overridden finish, which adds a right-slide transition.
 */
package com.ixdedor.bcsmartapp.activities.b.useinfo;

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

import app.ui.ArchiveChecker;
import app.ui.CharTransform;
import app.ui.CryptoUtil;
import app.ui.DialogHelper;
import app.ui.PrefsStore;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.StringCharIterator;
import app.ui.TaskRunner2;
import app.ui.UseCardFragment;
import app.ui.UseInfoLayoutListener;
import app.ui.UseInfoStateClickListener3;
import app.ui.MainUseInfoClickListener;
import qi.UseInfoClickListener;
import app.ui.UseInfoStateClickListener;
import app.ui.PcgRandom;

@Deprecated
public class BCMainUseInfoStateActivity extends BCBaseActivity {
    //region 서비스 상황 이미지
    FrameLayout contentFrame;
    ImageView headerIcon;

    //endregion

    public String useStatus;

    //현재영업시간 체크
    public boolean inBusinessHours = false;

    /**
     * Assigned only in onCreate; setupScreen, toggleZone and the layout listener rely on it, so
     * they need onCreate to have run.
     */
    public ImageView connectButton;
    /**
     * Takes a View so it can serve as a click handler; it only delegates to connectToAgent.
     */
    public void onClickHandlerOne(View v){

        connectToAgent();

    }

    public LinearLayout zoneLayout;
    /**
     * Starts true, so the first toggle moves zoneLayout to translationX 0 and flips the flag to
     * false.
     */
    public boolean zoneExpanded = true;
    public void onClickHandlerTwo(View v){

        toggleZone();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1090 from a started activity closes this screen too, through the
        // overridden finish and its transition.
        if (resultCode == 1090) {
            finish();
        }
    }

    public void onCloseClicked(View v){

        finishScreen();

    }

    public void onClickHandlerThree(View v){


        goBack();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_use_info_state);
        findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new UseInfoStateClickListener3(this));
        findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new MainUseInfoClickListener(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new UseInfoClickListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new UseInfoStateClickListener(this));



        // 여기서만 초기화
        connectButton = (ImageView)findViewById(R.id.SMARTARS_CONNECT);
        zoneLayout = (LinearLayout)findViewById(R.id.SMARTARS_ZONE);

        // Must follow the two lookups above, because setupScreen dereferences both connectButton
        // and zoneLayout.
        setupScreen();

    }

    void setupScreen(){

        Date now = new Date();

        // Decode the date pattern
        short key = (short) (RandomSource2.nextInt() ^ 0x108e);
        // Each code point is mapped through its CharTransform: its value plus (index × step XOR
        // key) is turned back into a character, so the output depends on both keys drawn from
        // RandomSource2 and on the position.
        short step = (short) (RandomSource2.nextInt() ^ 0x30ec);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forChar(codePoint);
            codePoints[length] = transform.toChar((length * step ^ key) + transform.getValue(codePoint));
            length++;
        }
        String pattern = new String(codePoints, 0, length);

        // The formatted time is parsed as an int; text that is not a number would make parseInt
        // throw NumberFormatException out of onCreate.
        int workTime = Integer.parseInt(new SimpleDateFormat(pattern).format(now).toString());

        //Check the business hours of customer center
        if(workTime > 8 && workTime < 18){
            // The bounds are strict: a value of 9 through 17 sets the flag and the "on" image,
            // while 8 or 18 takes the else branch.
            inBusinessHours = true;
            connectButton.setImageResource(R.drawable.tab_time_on);
        }else{
            inBusinessHours = false;
            connectButton.setImageResource(R.drawable.tab_time_off);
        }

        //Listen for the layout of the button after screen is drawn
        connectButton.getViewTreeObserver().addOnGlobalLayoutListener(new UseInfoLayoutListener(this));


        //Display/Hide the zone
        if (PrefsStore.getBoolean3(BCMainUseInfoStateActivity.this, ArchiveChecker.lookupText("", (short) (PcgRandom.nextInt() ^ 0xffffb08d)))) {
            // The key comes from ArchiveChecker.lookupText, and the zone is shown only when
            // PrefsStore returns true for it.
            zoneLayout.setVisibility(View.VISIBLE);
        } else {
            zoneLayout.setVisibility(View.GONE);
        }

        //Set the title
        setTitle(CryptoUtil.decodeOffset("",
                (short) (RandomSource.nextInt() ^ 0x110b), (short) (RandomSource.nextInt() ^ 0x5165)));
        //region Set the Fragment into the activity


        FragmentManager fragmentManager = getSupportFragmentManager();
        // Any exception from TaskRunner2.runTask is swallowed, so the transaction below still
        // proceeds.
        try { TaskRunner2.runTask(); } catch(Exception ex) {}
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        UseCardFragment fragment = new UseCardFragment();
        try { TaskRunner2.runTask(); } catch(Exception ex) {}
        // replace removes any fragment already in USE_FL_CONTENT, so a recreated activity holds a
        // single UseCardFragment there.
        fragmentTransaction.replace(R.id.USE_FL_CONTENT, fragment);


        // commit schedules the transaction on the main thread instead of running it at once.
        fragmentTransaction.commit();
        //endregion

    }


    void connectToAgent(){

        // The flag is set once in setupScreen and not rechecked against the clock on tap, so a
        // screen left open past the cutoff keeps its earlier answer.
        if(inBusinessHours){

            //Call To AS Center
            IVRManager.getInstance(this).callToAsCenter(this);

        }else{

            DialogHelper.showActivityMessage(BCMainUseInfoStateActivity.this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));

        }

    }

    void toggleZone(){
        if(zoneExpanded){
            zoneLayout.animate().translationX(0);
            zoneExpanded = !zoneExpanded;
        }else{
            zoneLayout.animate().translationX(connectButton.getWidth());
            zoneExpanded = !zoneExpanded;
        }
    }

    //region BCBaseActivity override
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide animation replaces the default exit transition on
        // every close path, including finishScreen, goBack and the 1090 result.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    void finishScreen() {
        finish();
    }

    void goBack() {
        finish();
    }
    //endregion

}
