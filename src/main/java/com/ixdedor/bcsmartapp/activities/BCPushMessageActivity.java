/*
 * Shows the details of a pushed payment message and lets the user confirm or leave it. onCreate
 * binds nine text views and one image view, attaches listeners to the two top buttons, and then
 * calls loadMessageData. Each action method passes an operation code to handlePushMessage, which
 * reduces the code modulo a divisor computed at runtime and switches on the remainder. Remainders
 * it does not match go to the base class's dispatchUiCall. The public dispatch method gives
 * outside listener objects a way into the same switch.
 */
package com.ixdedor.bcsmartapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.ui.DispatchKey;
import app.ui.CardTextResolverB;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.ExtraNameDecoder;
import app.ui.KeyProvider;
import app.ui.KeyTable;
import app.ui.LabelDecoder;
import app.ui.PlatformUtils;
import app.ui.PushFailureListener3;
import app.ui.PushMessageClickListener;
import app.ui.PushMessageLeftClickListener;
import app.ui.PushMessageListener;
import app.ui.RandomSource2;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ServiceChecker;
import app.ui.ShortSource;
import app.ui.StringCharIterator;
import app.ui.StringDecoder;
import app.ui.TaskRunner2;
import app.ui.ValueProvider;

public class BCPushMessageActivity extends BCBaseActivity {
  /**
   * Case 17 fills these from intent extras. All of them except payText are set with "" + extra, so
   * a missing extra shows as the text null instead of leaving the view blank.
   */
  public TextView payText, storeText, timeText, useNumText, typeText, cardNumText,
                   phoneText, ornerText, addressText;
  public ImageView eventImage;
  /**
   * Case 19 sets this result code before finishing, so the caller can tell a confirm apart from a
   * plain close.
   */
  public static final int MESSAGE_ACTIVITY_CONFIRM = 1090;
  /**
   * Case 17 overwrites this with an intent extra, and that value decides whether the event image
   * is hidden or loaded.
   */
  public String extraCode = "";

  /**
   * Assigned only at the end of case 17, after loadEventImage may already have been called.
   */
  public RequestManager imageRequests;

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );

    // The layout must be inflated before the findViewById calls below, or they would find no
    // views.
    setContentView( R.layout.activity_bc_push_message );

    this.payText = (TextView) findViewById( R.id.MSG_TV_PAY );
    this.storeText = (TextView) findViewById( R.id.MSG_TV_STORE );
    this.timeText = (TextView) findViewById( R.id.MSG_TV_TIME );
    this.useNumText = (TextView) findViewById( R.id.MSG_TV_USENUM );
    this.typeText = (TextView) findViewById( R.id.MSG_TV_TYPE );
    this.cardNumText = (TextView) findViewById( R.id.MSG_TV_CARDNUM );
    this.phoneText = (TextView) findViewById( R.id.MSG_TV_PHONENUM );
    this.ornerText = (TextView) findViewById( R.id.MSG_TV_ORNER );
    this.addressText = (TextView) findViewById( R.id.MSG_TV_ADDRESS );

    this.eventImage = (ImageView) findViewById( R.id.MSG_IV_EVENT );

    findViewById( R.id.TOP_BT_LEFT ).setOnClickListener( new PushMessageLeftClickListener( this ) );
    findViewById( R.id.TOP_BT_RIGHT ).setOnClickListener( new PushMessageClickListener( this ) );

    // Runs last, so every view field is bound before case 17 writes to it.
    this.loadMessageData();
  }

  // All entry points of this screen are routed through this switch; the divisor is computed at runtime.
  private Object handlePushMessage( int op, Object... args ) {
    // The remainder picks the case. Because the divisor depends on DispatchKey.value(), you cannot
    // tell from the op constants alone which case each call reaches.
    int state = op % (0x5a775ccf ^ DispatchKey.value());
    switch (state) {
      case 17: {
        TaskRunner2.run();
        TaskRunner2.prepare();

        // Each encoded string below is rebuilt code point by code point.
        short separatorKey = (short) (SeededRandom.nextInt() ^ 0x51ae);
        // The array is sized to the encoded literal. separatorLength counts the slots actually
        // written, and new String copies only that prefix.
        int[] separatorCodes = new int["".length()];
        StringCharIterator separatorChars = new StringCharIterator( "" );
        int separatorLength = 0;
        while (separatorChars.hasNext()) {
          int codePoint = separatorChars.next();
          CharTransform transform = CharTransform.forCodePoint( codePoint );
          // Each code point is decoded, shifted down by key XOR index, then re-encoded. For
          // example, with key 5, index 0 subtracts 5, index 1 subtracts 4 (5^1), and index 2
          // subtracts 7.
          separatorCodes[separatorLength] = transform.encode( transform.decode( codePoint ) - (separatorKey ^ separatorLength) );
          separatorLength++;
        }
        // This separator is placed between the first three slices of the date-time string in
        // timeText.
        String separator = new String( separatorCodes, 0, separatorLength );

        // When ServiceChecker.enabled is set, the activity finishes before any view is filled. The
        // break also skips the Glide setup at the end.
        if (ServiceChecker.enabled) {
          finish();
          break;
        }

        // Both title keys are read from ValueProvider.currentValue() at call time. Each character
        // is shifted by base plus index minus offset.
        short titleBase = (short) (ValueProvider.currentValue() ^ 0xffffae37);
        short titleOffset = (short) (ValueProvider.currentValue() ^ 0xffffc524);
        int[] titleCodes = new int["".length()];
        StringCharIterator titleChars = new StringCharIterator( "" );
        int titleLength = 0;
        while (titleChars.hasNext()) {
          int codePoint = titleChars.next();
          CharTransform transform = CharTransform.forCodePoint( codePoint );
          titleCodes[titleLength] = transform.encode( titleBase + titleLength + transform.decode( codePoint ) - titleOffset );
          titleLength++;
        }
        setTitle( new String( titleCodes, 0, titleLength ) );

        short payKey = (short) (RandomSource2.nextInt() ^ 0xffffb55f);
        short payStep = (short) (RandomSource2.nextInt() ^ 0xfffff784);
        int[] payCodes = new int["".length()];
        StringCharIterator payChars = new StringCharIterator( "" );
        int payLength = 0;
        while (payChars.hasNext()) {
          int codePoint = payChars.next();
          CharTransform transform = CharTransform.forCodePoint( codePoint );
          int value = transform.decode( codePoint );
          short[] table = KeyTable.table;
          // Because + binds tighter than ^, this computes table[i % length] ^ (2*payKey +
          // i*payStep) and then adds the decoded value. For example, with payKey 1, payStep 2 and
          // index 3, the table entry is XORed with 8.
          payCodes[payLength] = transform.encode( (table[payLength % table.length] ^ payKey + payKey + payLength * payStep) + value );
          payLength++;
        }
        // Unlike the other fields, the extra is passed to setText directly, with no "" prefix.
        payText.setText( getIntent().getStringExtra( new String( payCodes, 0, payLength ) ) );

        short storeKey = (short) (ValueProvider.currentValue() ^ 0xffffaed6);
        short storeStep = (short) (ValueProvider.currentValue() ^ 0xfffface9);
        int[] storeCodes = new int["".length()];
        StringCharIterator storeChars = new StringCharIterator( "" );
        int storeLength = 0;
        while (storeChars.hasNext()) {
          int codePoint = storeChars.next();
          CharTransform transform = CharTransform.forCodePoint( codePoint );
          // Because * binds tighter than ^, the shift is (index * storeStep) ^ storeKey.
          storeCodes[storeLength] = transform.encode( (storeLength * storeStep ^ storeKey) + transform.decode( codePoint ) );
          storeLength++;
        }
        storeText.setText( "" + getIntent().getStringExtra( new String( storeCodes, 0, storeLength ) ) );

        // The string is read as fixed slices [0,4), [4,6), [6,8), [8,10) and [10,12), so it needs
        // at least 12 characters.
        String dateString = getIntent().getStringExtra( StringDecoder.decode( "", (short) (RandomSource2.nextInt() ^ 0xffffc017) ) );
        // A null or short string throws inside substring. The catch ignores it, so timeText keeps
        // whatever text the layout gave it.
        try {
          timeText.setText( dateString.substring( 0, 4 ) + separator + dateString.substring( 4, 6 ) + separator + dateString.substring( 6, 8 )
              + CipherUtil.decode( "", (short) (SeedGenerator.getIntSeed() ^ 0x6cce), (short) (SeedGenerator.getIntSeed() ^ 0x2980) )
              + dateString.substring( 8, 10 )
              + LabelDecoder.decodeWithKey( "", (short) (ValueProvider.currentValue() ^ 0xffff9b3b) )
              + dateString.substring( 10, 12 ) );
        } catch (Exception e) {

        }

        useNumText.setText( "" + getIntent().getStringExtra( ExtraNameDecoder.decode( "", (short) (KeyProvider.currentKey() ^ 0xffffcdaf) ) ) );

        short typeKey = (short) (SeedGenerator.getIntSeed() ^ 0x67fd);
        int[] typeCodes = new int["".length()];
        StringCharIterator typeChars = new StringCharIterator( "" );
        int typeLength = 0;
        while (typeChars.hasNext()) {
          int codePoint = typeChars.next();
          CharTransform transform = CharTransform.forCodePoint( codePoint );
          // The shift is three times typeKey plus the character index.
          typeCodes[typeLength] = transform.encode( typeKey + typeKey + typeKey + typeLength + transform.decode( codePoint ) );
          typeLength++;
        }
        typeText.setText( "" + getIntent().getStringExtra( new String( typeCodes, 0, typeLength ) ) );

        short cardBase = (short) (ValueProvider.currentValue() ^ 0xffff8bc4);
        short cardOffset = (short) (ValueProvider.currentValue() ^ 0xffffa40c);
        int[] cardCodes = new int["".length()];
        StringCharIterator cardChars = new StringCharIterator( "" );
        int cardLength = 0;
        while (cardChars.hasNext()) {
          int codePoint = cardChars.next();
          CharTransform transform = CharTransform.forCodePoint( codePoint );
          // The shift is cardBase + index + cardOffset, all added to the decoded code point.
          cardCodes[cardLength] = transform.encode( cardBase + cardLength + transform.decode( codePoint ) + cardOffset );
          cardLength++;
        }
        cardNumText.setText( "" + getIntent().getStringExtra( new String( cardCodes, 0, cardLength ) ) );

        phoneText.setText( "" + getIntent().getStringExtra( CryptoUtil.decodeWithKey( "", (short) (ShortSource.cachedInt() ^ 0xffffcc13) ) ) );
        ornerText.setText( "" + getIntent().getStringExtra( CryptoUtil.decodeWithKeys( "", (short) (SeedGenerator.getIntSeed() ^ 0x5efc), (short) (SeedGenerator.getIntSeed() ^ 0x689c) ) ) );
        addressText.setText( "" + getIntent().getStringExtra( CardTextResolverB.resolve( "", (short) (RandomSource2.nextInt() ^ 0xffff895e) ) ) );
        extraCode = getIntent().getStringExtra( LabelDecoder.decodeWithKeys( "", (short) (KeyProvider.currentKey() ^ 0xffffa28e), (short) (KeyProvider.currentKey() ^ 0xffffa8d7) ) );
        // An empty code hides the image. Any other code goes to loadEventImage, which re-enters
        // this switch with the code as args[0].
        if (extraCode.equals( "" )) {
          eventImage.setVisibility( View.GONE );
        } else {
          loadEventImage( extraCode );
        }
        // Re-acquires the Glide request manager for this activity.
        imageRequests = Glide.with( this );
        break;
      }
      // Closes without setting a result, unlike case 19.
      case 18:
        finish();
        break;
      case 19:
        setResult( MESSAGE_ACTIVITY_CONFIRM );
        finish();
        break;
      // Cases 20 and 21 receive a View in args[0] and forward to the button methods, which call
      // back into this switch with their own op codes.
      case 20: {
        View view = (View) args[0];
        onLeftButtonClick();
        break;
      }
      case 21: {
        View view = (View) args[0];
        onRightButtonClick();
        break;
      }
      case 23: {
        String image = (String) args[0];
        // Queues a receipt-event request for the code on the shared DataControlManager, with
        // success and failure listeners tied to this activity. The next line then runs the queued
        // commands.
        DataControlManager.getInstance().addSchedule( new DataControlHttpExecutor().requestReceiptEvent( this, image, new PushMessageListener( this ), new PushFailureListener3( this ) ) );
        DataControlManager.getInstance().runScheduledCommandOnAsync();
        break;
      }
      default:
        // Unmatched remainders are handled by the base activity's dispatcher.
        return super.dispatchUiCall( state, args );
    }
    return null;
  }

  /**
   * <p> 이벤트 이미지
   */
  private void loadEventImage( String image ) {
    // Passes the event code on as args[0].
    handlePushMessage( 377059, image );
  }

  /**
   * <p> 메시지 내용 로드
   */
  void loadMessageData() {
    // Takes no arguments; case 17 reads everything from getIntent().
    handlePushMessage( 441546 );
  }

  /**
   * <p> 학인 버튼 클릭
   */
  public void onConfirmClick( View view ) {
    // Forwards the clicked view as args[0].
    handlePushMessage( 138929, view );
  }

  public void onBackClick( View view ) {
    handlePushMessage( 158772, view );
  }

  public Object dispatch( int op, Object... args ) {
    // Gives objects outside this class access to the private switch.
    return handlePushMessage( op, args );
  }

  void onLeftButtonClick() {
    handlePushMessage( 352249 );
  }

  void onRightButtonClick() {
    handlePushMessage( 29785 );
  }

}
