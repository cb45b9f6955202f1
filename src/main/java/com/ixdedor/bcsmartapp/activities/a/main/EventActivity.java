/*
 * Hosts a single EventFragment2 under a title bar and closes itself from any of its buttons.
 * onCreate inflates the layout, wires the two top buttons and stores itself as hostContext, then
 * calls loadContent, which sets the title and swaps the fragment into fl_frame. Every close path
 * ends in finish, which adds a slide-to-the-right transition. dispatch maps numeric ids onto these
 * methods.
 */
package com.ixdedor.bcsmartapp.activities.a.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;

import app.ui.SeedGenerator;
import app.ui.EventClickListener;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.EventClickListener2;
import app.ui.TaskRunner2;
import app.ui.ShortLookupTable;
import app.ui.EventFragment2;

@Deprecated
public class EventActivity extends BCBaseActivity {

	public TextView titleView;
	private final String label;
	/**
	 * Created with the activity and reused by every loadContent, so a repeated call replaces the
	 * frame with the same instance.
	 */
	public Fragment contentFragment = new EventFragment2();
	private Context hostContext;

	public EventActivity() {
		// decode string
		short s = (short) (BitStateHolder.currentState() ^ 0x2abe);
		short s1 = (short) (BitStateHolder.currentState() ^ 0x2f69);
		int[] chars = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int c = iterator.next();
			CharTransform transform = CharTransform.forChar(c);
			// The offset s + i - s1 is added to each character's index, so it grows by one per
			// position.
			chars[i] = transform.fromIndex(s + i + transform.toIndex(c) - s1);
			i++;
		}
		label = new String(chars, 0, i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);		
		
		 titleView = (TextView)findViewById(R.id.TOP_TV_TITLE);
		 
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new EventClickListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new EventClickListener2(this));
        
        hostContext = this;
        
        // This must follow the findViewById for titleView, because loadContent writes to that
        // view.
        loadContent();
	}

	public void onTopButtonClick(android.view.View v) {
    	
    	this.finish();
	}

	void loadContent() {
	
		// decode the title text
		short s = (short) (SeedGenerator.getIntSeed() ^ 0xffffa1bc);
		short s1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffd843);
		int[] chars = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int c = iterator.next();
			CharTransform transform = CharTransform.forChar(c);
			int value = transform.toIndex(c);
			short[] table = ShortLookupTable.table;
			// Precedence groups this as table entry ^ (s + s + i * s1). For s = 1 and s1 = 3 at i
			// = 2, that is the entry XOR 8, added to the index.
			chars[i] = transform.fromIndex((table[i % table.length] ^ s + s + i * s1) + value);
			i++;
		}
		titleView.setText(new String(chars, 0, i));

		FragmentManager fm = getSupportFragmentManager();
		// Exceptions from runCheck are swallowed on both calls, so they never stop the transaction
		// from being built and committed.
		try {
			TaskRunner2.runCheck();
		} catch (Exception e) {
			// ignored
		}
		FragmentTransaction tx = fm.beginTransaction();
		try {
			TaskRunner2.runCheck();
		} catch (Exception e) {
			// ignored
		}
		// replace removes whatever fragment is in fl_frame and adds contentFragment. commit
		// schedules the change rather than running it at once.
		tx.replace(R.id.fl_frame, contentFragment);
		tx.commit();
	
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// Called after super.finish so the exit uses these two animations instead of the default
		// transition.
		overridePendingTransition(R.anim.anim_page_out_right,
                R.anim.anim_page_in_right
        );
	}
	
	/**
	 * onRightButtonClick, onLeftButtonClick, onTopButtonClick and onContentClick all end in
	 * finish.
	 */
	public void onRightButtonClick() {
		finish();
	}
	
	public void onLeftButtonClick() {
		finish();
	}
	protected void onResume() { super.onResume(); }
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	public void onContentClick(final View v) {
		onLeftButtonClick();
	}

	// Runs an operation selected by its numeric id; unknown ids go to the base class.
	public Object dispatch(int code, Object... args) {
		// Uses the same divisor scheme as the footer's dispatchers. Unmatched selectors go to
		// dispatchUiCall with the reduced selector rather than the original code, and handled
		// cases return null.
		int selector = code % (0x5a775ccf ^ RandomSource2.nextInt());
		switch (selector) {
			case 17:
				loadContent();
				break;
			case 18:
				onRightButtonClick();
				break;
			case 19:
				onLeftButtonClick();
				break;
			case 20:
				onTopButtonClick((View) args[0]);
				break;
			case 21:
				onContentClick((View) args[0]);
				break;
			case 23:
				finish();
				break;
			case 25:
				onPause();
				break;
			case 26:
				onResume();
				break;
			default:
				return super.dispatchUiCall(selector, args);
		}
		return null;
	}
	
}
