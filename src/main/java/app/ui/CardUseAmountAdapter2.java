/*
 * Feeds a RecyclerView with one row per MyBcVoCardUseAmt in mList, inflating
 * item_new_bc_amount_card_use and filling in bank logo, bank name and amount. Each adapter
 * callback forwards a fixed selector to invoke, whose switch picks binding, view creation, divider
 * setup or the item count by remainder. Binding also writes the payment date, picks a click
 * listener from isBill, and sets the fragment's mLoadingEnd_1 once the last row binds. mUse, fixed
 * at construction, decides which divider a row shows.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.fragments.main.mybc.BCMainMyBCFragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MyBcVoCardUseAmt;

import java.util.ArrayList;

public class CardUseAmountAdapter2 extends RecyclerView.Adapter {
    /**
     * Static routing like invoke; only remainder 5 is handled, returning the first argument's
     * mFragment, and every other remainder gives null.
     */
    public static Object invokeStatic(int decodeInt,Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 5:return ((CardUseAmountAdapter2)parameters[0]).mFragment;
        }
        return null;
    }

    // Routes the adapter's calls by the selector's remainder
    private Object invoke(int decodeInt,Object... parameters){
        // The divisor is the constant XORed with RandomSource2.nextInt(), so the case reached by
        // each selector depends on that call's value.
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 1:{
                CardViewHolder2 holder=(CardViewHolder2)parameters[0];
                int position=(Integer)parameters[1];
                // mList.get throws IndexOutOfBoundsException when position is outside the list.
                MyBcVoCardUseAmt item=mList.get(position);
                holder.cardLogo.setImageResource(BankIconResolver.getBankIconRes(item.mbNo));
                holder.cardCompany.setText(item.mbNm);
                holder.cardUseAmount.setText(item.amt);
                String isBill=item.isBill;
                // Builds a comparison string by shifting each character of a one-character literal
                // by key plus its index and adding offset, with both keys taken from
                // ShortKeySource.
                short key=(short)(ShortKeySource.nextInt() ^ 0xffffa264);
                short offset=(short)(ShortKeySource.nextInt() ^ 0xffff845a);
                int[] codes=new int["0".length()];
                CharIterator iterator=new CharIterator("0");
                int index=0;
                while(iterator.hasNext()){
                    int ch=iterator.next();
                    CharCodec codec=CharCodec.of(ch);
                    codes[index]=codec.encode(codec.decode(ch)-(key+index)+offset);
                    index++;
                }
                // A row whose isBill matches the built string hides the payment-type view and
                // opens through CardUseClickListener; a null isBill throws NullPointerException
                // here.
                if(isBill.equals(new String(codes,0,index))){
                    holder.cardPaymentType.setVisibility(View.GONE);
                    holder.cardItem.setOnClickListener(new CardUseClickListener(this));
                }else if(item.isBill.equals(StringDecoder.decode(")",(short)(MaskSource.nextInt() ^ 0x4d20)))){
                    holder.cardPaymentType.setVisibility(View.VISIBLE);
                    holder.cardItem.setOnClickListener(new PaymentTypeCardItemClickListener(this));
                }
                // Storing the item as the row's tag lets code that holds the view read the bound
                // item back.
                holder.itemView.setTag(item);
                setDivider(holder,position,item);
                // Binding the last position sets mFragment.mLoadingEnd_1 to true; nothing in this
                // class sets it back.
                if(position==mList.size()-1){
                    mFragment.mLoadingEnd_1=true;
                }
                return null;
            }
            case 2:{
                // Inflates with attachToRoot false because RecyclerView attaches the row view
                // itself.
                ViewGroup parent=(ViewGroup)parameters[0];
                View view=LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_new_bc_amount_card_use,parent,false);
                return new CardViewHolder2(view);
            }
            case 6:{
                CardViewHolder2 holder=(CardViewHolder2)parameters[0];
                int position=(Integer)parameters[1];
                MyBcVoCardUseAmt item=(MyBcVoCardUseAmt)parameters[2];
                // USE_MYBC_MAIN shows cardDivider and USE_MYBC_LIST shows cardDivider2; any other
                // mUse leaves both dividers as the reused holder had them.
                int use=mUse;
                if(use==USE_MYBC_MAIN){
                    holder.cardDivider.setVisibility(View.VISIBLE);
                    holder.cardDivider2.setVisibility(View.GONE);
                }else if(use==USE_MYBC_LIST){
                    holder.cardDivider.setVisibility(View.GONE);
                    holder.cardDivider2.setVisibility(View.VISIBLE);
                }
                // item.date.trim() throws NullPointerException when the item's date is null.
                holder.cardPaymentDate.setText(item.date.trim());
                // The last row hides both dividers, overriding the choice made above, so the list
                // ends without a trailing line.
                if(position==mList.size()-1){
                    holder.cardDivider.setVisibility(View.GONE);
                    holder.cardDivider2.setVisibility(View.GONE);
                }
                return null;
            }
            // The count reads mList.size() directly, so mList must not be null when the
            // RecyclerView asks for it.
            case 14:return mList.size();
            // Cases 30 and 32 narrow the generic holder or parent and call the typed
            // CardViewHolder2 overloads, which enter invoke again with their own selectors.
            case 30:
                onBindViewHolder((CardViewHolder2)parameters[0],(Integer)parameters[1]);
                return null;
            case 32:return createCardViewHolder((ViewGroup)parameters[0],(Integer)parameters[1]);
        }
        return null;
    }

    /**
     * Returns the adapter's mFragment through invokeStatic; the result is null when the selector's
     * remainder is not 5.
     */
    public static BCMainMyBCFragment getFragment(CardUseAmountAdapter2 adapter) {
        return (BCMainMyBCFragment)invokeStatic(307587,adapter);
    }

    /**
     * These two values select the divider style through mUse; they are public static and not
     * final, so other code can reassign them.
     */
    public static int USE_MYBC_MAIN = 1;
    public static int USE_MYBC_LIST = 2;

    public int mUse;
    public ArrayList<MyBcVoCardUseAmt> mList;
    public BCMainMyBCFragment mFragment;
    private BCMainActivityNew mActivity;
    private Context mContext;

    /**
     * Keeps the given list by reference, so later changes to it show up on the next count or bind.
     */
    public CardUseAmountAdapter2(Context context, BCMainActivityNew activity, BCMainMyBCFragment fragment, int use, ArrayList<MyBcVoCardUseAmt> list) {
        mContext = context;
        mActivity = activity;
        mFragment = fragment;
        mList = list;
        mUse = use;
    }

    @Override
    public int getItemCount() {
        return (Integer)invoke(486192);
    }

    /**
     * The framework's callback hands its holder and position to invoke; a case that calls the
     * typed overload casts the holder to CardViewHolder2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        invoke(476286,holder,position);
    }

    public void onBindViewHolder(final CardViewHolder2 holder, final int position){
        invoke(114104,holder,position);
    }

    private void setDivider(CardViewHolder2 holder, int position, MyBcVoCardUseAmt item){
        invoke(421691,holder,position,item);
    }

    /**
     * Returns whatever invoke yields; a remainder landing on case 2 or 32 gives a new
     * CardViewHolder2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)invoke(456444,parent,viewType);
    }

    public CardViewHolder2 createCardViewHolder(ViewGroup parent, int viewType) {
        return (CardViewHolder2)invoke(84339,parent,viewType);
    }

    public Object dispatch(int decodeInt,Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
