/*
 * Shows an intro pager and a finish button. onCreate inflates the layout, creates a Glide request
 * manager, binds the pager and title view, attaches TutorialClickListener, and calls initViews.
 * handleTutorial switches on the op modulo a runtime divisor. Its branches install
 * TutorialPagerAdapter and may replace the title when a stored flag is true; close the screen;
 * forward to finishTutorial; or run the base onDestroy and store a true preference. onDestroy does
 * not call the superclass directly, so the framework's required super.onDestroy happens only
 * through case 22.
 */
package com.ixdedor.bcsmartapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdedor.bcsmartapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.ui.DispatchKey;
import app.ui.ApkVerifier;
import app.ui.CardTextResolverE;
import app.ui.CharTransform;
import app.ui.PrefsStore;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortSource;
import app.ui.StringCharIterator;
import app.ui.TutorialClickListener;
import app.ui.TutorialPagerAdapter;

public class TutorialActivity extends BCBaseActivity {
  public RequestManager imageRequestManager;
  public ViewPager introPager;
  public TextView titleText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_tutorial);
    // Created before initViews, so it exists by the time the adapter is built with this activity.
    imageRequestManager = Glide.with(this);
    introPager = (ViewPager)findViewById(R.id.INTRO);
    titleText = (TextView)findViewById(R.id.txt);



    findViewById(R.id.TUTORIAL_FINISH).setOnClickListener(new TutorialClickListener(this));
    // Called after the pager and title view are bound, because case 17 uses both.
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Android requires super.onDestroy. Here it runs only when this op's remainder falls on case
    // 22.
    handleTutorial(391941);
  }

  // All entry points of this screen are routed through this switch; the divisor is computed at runtime.
  private Object handleTutorial( int op, Object... args ) {
    int state = op % (0x5a775ccf ^ DispatchKey.value());
    switch (state) {
      case 17:
        {
          // The activity is passed twice, once as a context and once as a second argument the
          // adapter keeps.
          TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(this, getLayoutInflater(), this);

          introPager.setAdapter(pagerAdapter);
          // Keeps up to three pages on each side of the current one alive instead of recreating
          // them.
          introPager.setOffscreenPageLimit(3);

          // The preference key name is rebuilt at runtime. The title is replaced only when the
          // stored flag is true; otherwise the layout's text stays.
          if (PrefsStore.getBoolean3(this, CardTextResolverE.decodeLabel("", (short) (SeededRandom.nextInt() ^ 0x1b82), (short) (SeededRandom.nextInt() ^ 0x4eeb)))) {

            // The title text is rebuilt code point by code point.
            short key = (short) (SeedGenerator.getIntSeed() ^ 0x1bab);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int length = 0;
            while (chars.hasNext()) {
              int codePoint = chars.next();
              CharTransform transform = CharTransform.forCodePoint(codePoint);
              // Subtracts three times the key plus the index. For example, key 2 at index 1
              // subtracts 7.
              codes[length] = transform.encode(transform.decode(codePoint) - (key + key + key + length));
              length++;
            }
            titleText.setText(new String(codes, 0, length));
          }
          break;
        }
      case 18:
        finish();
        break;
      case 19:
        {
          final View v = (View) args[0];

          // Re-enters the switch with another op, not with the view.
          finishTutorial();
          break;
        }
      case 22:
        {
          super.onDestroy();
          // Written after the base onDestroy, on every destroy that reaches this case.
          PrefsStore.putBoolean(this, ApkVerifier.decodeKey("", (short) (ShortSource.cachedInt() ^ 0xffffbf23)), true);
          break;
        }
      default:
        return super.dispatchUiCall(state, args);
    }
    return null;
  }

  /**
   * Gives outside objects access to the private switch.
   */
  public Object dispatch( int op, Object... args ) {
    return handleTutorial( op, args );
  }

  /**
   * Forwards the view as args[0].
   */
  public void onFinishClick(final View v) {
    handleTutorial( 163732, v );
  }

  /**
   * Runs the pager and title setup.
   */
  void initViews(){
    handleTutorial( 347287 );
  }

  void finishTutorial() {
    handleTutorial( 431625 );
  }

}
