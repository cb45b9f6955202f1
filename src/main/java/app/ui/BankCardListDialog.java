/*
 * Shows one bank card from a caller-supplied list in a translucent, dimmed dialog. The entry at
 * selectedIndex supplies a circle-cropped logo loaded by Glide, the bank name, a pay-date line and
 * two amounts formatted with one shared pattern. show and onClick both go through the private
 * dispatch switch, whose branch is chosen by the id's remainder modulo a value mixed from
 * DispatchKey; dispatchStatic works the same way for the static field accessors. The dismissing
 * flag is set on show and on an accepted click, and the click branch returns early while it is
 * set.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

public class BankCardListDialog extends Dialog implements View.OnClickListener {
    private  AnimationSet dismissAnimation;
    public Context context;
    public ArrayList<rBankResult> bankResults = new ArrayList<>();
    public DispatchListener dispatchListener;
    RelativeLayout dismissLayout;
    /**
     * Index into bankResults for the card shown; every card field read in onCreate uses it, so it
     * must be within the list's bounds or onCreate throws IndexOutOfBoundsException.
     */
    int selectedIndex = 0;
    public LinearLayout cardZone;
    public AnimationSet animationSet;
    /**
     * Guards the click branch: once true, later clicks return before any listener event fires.
     */
    public boolean dismissing = false;
    /**
     * Both handlers get this dialog during field initialisation, which runs before the constructor
     * body, so context and bankResults are still unset when the handlers are built.
     */
    public Handler dismissHandler = new AnimationHandler2(this);
    public Handler limitHandler = new LimitItemHandler(this);
    /**
     * Attached directly to the two top buttons in onCreate, so those clicks bypass dispatch and
     * the dismissing guard.
     */
    View.OnClickListener leftListener, rightListener;

    private Object dispatch(int _id, Object... _a) {
        switch (_id % (0x5a775ccf ^ DispatchKey.value())) {
            // super.show runs first because Dialog.show calls onCreate on the first show, and
            // onCreate is what assigns cardZone. Clearing the zone lets a repeated show start
            // empty before ItemNotifierThread is started.
            case 8: {
                super.show();
                // Set before the thread starts, so clicks arriving meanwhile are ignored by the
                // click branch.
                this.dismissing = true;
                this.cardZone.removeAllViews();
                (new ItemNotifierThread(this)).start();
                break;
            }
            // Click branch: the first accepted click sets dismissing and starts
            // DismissCountdownThread, then reports an event code to dispatchListener.
            case 2824: {
                View v = (View) _a[0];
                if (this.dismissing)
                    return null;
                this.dismissing = true;
                (new DismissCountdownThread(this)).start();
                // The dismiss area reports the fixed code 9999; any other view reports its id
                // minus 9000, e.g. a view with id 9003 reports 3.
                if (v.getId() == R.id.DIALOG_RL_DISMISS) {
                    this.dispatchListener.onEvent(9999);
                    break;
                }
                this.dispatchListener.onEvent(v.getId() - 9000);
                break;
            }
        }
        return null;
    }

    /**
     * The list is kept as the same object the caller passed, not a copy; the theme gives a
     * translucent window with no title bar.
     */
    public BankCardListDialog(Context paramContext, ArrayList<rBankResult> paramArrayList, int paramInt, DispatchListener paramDispatchListener, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2) {
        super(paramContext, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = paramContext;
        this.bankResults = paramArrayList;
        this.selectedIndex = paramInt;
        this.dispatchListener = paramDispatchListener;
        this.leftListener = paramOnClickListener1;
        this.rightListener = paramOnClickListener2;
    }

    /**
     * Reads one field of the dialog passed in _a[0]. Only case 4 writes, storing _a[1] as
     * animationSet before returning it; a remainder with no case yields null, which the typed
     * wrappers below then return.
     */
    public static Object dispatchStatic(int _id, Object... _a) {
        switch (_id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2:
                return ((BankCardListDialog) _a[0]).dismissHandler;
            case 3:
                return ((BankCardListDialog) _a[0]).animationSet;
            case 4:
                ((BankCardListDialog) _a[0]).animationSet = (AnimationSet) _a[1];
                return ((BankCardListDialog) _a[0]).animationSet;
            case 5:
                return ((BankCardListDialog) _a[0]).context;
            case 6:
                return ((BankCardListDialog) _a[0]).limitHandler;
        }
        return null;
    }

    public static Context contextOf(BankCardListDialog paramBankCardListDialog) {
        return (Context) dispatchStatic(104186, paramBankCardListDialog);
    }

    /**
     * Goes through the writing branch of dispatchStatic, so the value returned is the one just
     * stored.
     */
    public static AnimationSet setAnimationSet(BankCardListDialog paramBankCardListDialog, AnimationSet paramAnimationSet) {
        return (AnimationSet) dispatchStatic(168678, paramBankCardListDialog, paramAnimationSet);
    }

    public static Handler getLimitHandler(BankCardListDialog paramBankCardListDialog) {
        return (Handler) dispatchStatic(411769, paramBankCardListDialog);
    }

    public static AnimationSet getAnimationSet(BankCardListDialog paramBankCardListDialog) {
        return (AnimationSet) dispatchStatic(391922, paramBankCardListDialog);
    }

    public static Handler getDismissHandler(BankCardListDialog paramBankCardListDialog) {
        return (Handler) dispatchStatic(391921, paramBankCardListDialog);
    }

    /**
     * Receives clicks from the dismiss area registered in onCreate and hands the view to dispatch.
     */
    public void onClick(View paramView) {
        dispatch(82200, paramView);
    }

    /**
     * Every card field below comes from bankResults.get(selectedIndex), and any parse failure
     * throws out of onCreate.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // A fresh LayoutParams replaces the window's attributes as a whole, with only the dim flag
        // and amount set here.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Dims the window behind the dialog by 40%.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.4F;
        getWindow().setAttributes(layoutParams);
        setContentView(R.layout.dialog_bc_limitcardlist);
        this.cardZone = findViewById(R.id.DIALOG_LL_CARDZONE);
        ((TextView) findViewById(R.id.TOP_TV_TITLE)).setText(StringCipher.decode("\u577d\u3de6\u507f\u4fb5\u5e69\u3cd2", (short) (CipherSeed.value() ^ 0x7a7)));
        ((ImageButton) findViewById(R.id.TOP_BT_LEFT)).setOnClickListener(this.leftListener);
        ((ImageButton) findViewById(R.id.TOP_BT_RIGHT)).setOnClickListener(this.rightListener);
        // Only the dismiss area is routed to this dialog's onClick; the caller's left and right
        // listeners handle the top buttons.
        this.dismissLayout = findViewById(R.id.DIALOG_RL_DISMISS);
        this.dismissLayout.setOnClickListener(this);
        // The logo URL is URLManager's prefix followed by the entry's bankImg, so bankImg is
        // treated as a path under that prefix. CircleCrop masks the image to a circle before it
        // reaches this view.
        ImageView imageView = findViewById(R.id.DIALOG_IV_BANKLOGO);

        ((RequestBuilder) Glide.with(this.context).load(URLManager.getPrefix() + this.bankResults.get(this.selectedIndex).bankImg).transform(new CircleCrop()))
                .into(imageView);
        ((TextView) findViewById(R.id.DIALOG_TV_BANKNAME)).setText(this.bankResults.get(this.selectedIndex).bankNm);
        // The pay-date text is a decoded prefix, the raw payDate value and a decoded suffix,
        // joined in that order.
        TextView textView = (TextView) findViewById(R.id.DIALOG_TV_PAYDATE);
        String str = TextCipher.decode("\u3432\u4f9f\u4efc\"\u416a\u3a73%", (short) (DispatchKey.value() ^ 0x302c));
        textView.setText(str + this.bankResults.get(this.selectedIndex).payDate + StringCipher.decodePair("\u43aa", (short) (CipherSalt.value() ^ 0xffff9757), (short) (CipherSalt.value() ^ 0xffffe365)));
        TextView limitView = (TextView) findViewById(R.id.DIALOG_TV_LIMIT);
        // RETVAL2 must parse as a long; a null or non-numeric value throws NumberFormatException
        // and aborts onCreate.
        Object[] limitArgs = new Object[]{Long.valueOf(Long.parseLong(this.bankResults.get(this.selectedIndex).RETVAL2))};
        // One format pattern serves both amount views.
        String amountFormat = FormatCipher.decode("J.F", (short) (DispatchKey.value() ^ 0x7003), (short) (DispatchKey.value() ^ 0x61c1));
        // RETVAL1 is parsed as an int, so unlike RETVAL2 a value above 2147483647 throws
        // NumberFormatException.
        limitView.setText(String.format(amountFormat, limitArgs));
        ((TextView) findViewById(R.id.DIALOG_TV_USE)).setText(String.format(amountFormat, new Object[]{Integer.valueOf(Integer.parseInt(this.bankResults.get(this.selectedIndex).RETVAL1))}));
    }

    /**
     * Routes through dispatch instead of calling Dialog.show directly; the branch that calls
     * super.show also clears cardZone and sets dismissing.
     */
    public void show() {
        dispatch(382005);
    }

    /**
     * Lets other classes reach the private dispatch branches with an id of their choosing.
     */
    public Object invoke(int _id, Object... _a) {
        return dispatch(_id, _a);
    }
}
