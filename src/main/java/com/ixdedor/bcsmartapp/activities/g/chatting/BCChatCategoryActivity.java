/*
 * Shows a list of chat categories. On creation it sets up a RecyclerView and the two top buttons,
 * then sends an HTTP request with a JSON body. When a category list arrives through the static
 * entry point, it installs an adapter over that list. Every instance method forwards to one
 * private dispatcher, which picks its branch from the call code reduced modulo a runtime value.
 * The code 1090 chains closes: one branch sets it as the result before finishing, and a child
 * returning it makes this screen finish too.
 */
package com.ixdedor.bcsmartapp.activities.g.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatCategoryResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

import org.json.simple.JSONObject;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.ChatCategoryResponseListener;
import app.ui.ChatCategoryClickListener;
import app.ui.ChatCategoryItemClickListener;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.ChatCategoryFailureListener;
import app.ui.ReflectionUtil;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.ChatCategoryAdapter;
import app.ui.ChatCategoryClickListener2;
import app.ui.LongSlotStore;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class BCChatCategoryActivity extends BCBaseActivity {
    /**
     * The branch that shows results replaces this list rather than refilling it, and the new
     * adapter reads this same list object.
     */
    public ArrayList<ChatCategoryResult> chatCategories = new ArrayList();
    /**
     * Filled from the launching intent during setup; it is not checked, so it is null when that
     * extra is absent.
     */
    public ArrayList<rBankResult> bankList = new ArrayList();
    public String pendingText = "";
    public RecyclerView categoryList;
    TextView chatCategoryView;
    /**
     * Kept as a field so the setup branch can create it once and attach it to the list view.
     */
    public RecyclerView.LayoutManager layoutManager;
    public ChatCategoryAdapter categoryAdapter;

    // Runs the action selected by the call code; only the request builder returns a value.
    private Object dispatch(int id, Object... os) {
        JSONObject result = null;
        // The divisor is XORed with a value from RandomSource2 on every call, so a wrapper's code
        // reaches its case only through that value. Results 23 and anything outside 17 to 28 go to
        // the base class.
        int action = id % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (action) {
            case 17: {
                this.bankList = (ArrayList) this.getIntent().getSerializableExtra(ReflectHelper.decodeString("", (short)(SeededRandom.nextInt() ^ 887)));
                // A fixed size lets RecyclerView skip measuring itself again when items change,
                // which holds because the list view's size does not depend on its content.
                this.categoryList.setHasFixedSize(true);
                this.layoutManager = new LinearLayoutManager(this);
                this.categoryList.setLayoutManager(this.layoutManager);
                // Turns off nested scrolling for this list view.
                this.categoryList.setNestedScrollingEnabled(false);
                // Each title character is shifted by its position: at index 2 its code is lowered
                // by shift + 2 and raised by step.
                short shift = (short)(RandomSource2.nextInt() ^ 13179);
                short step = (short)(RandomSource2.nextInt() ^ 9851);
                int[] codes = new int["".length()];
                StringCharIterator charIterator = new StringCharIterator("");
                int index = 0;
                while (charIterator.hasNext()) {
                    int next = charIterator.next();
                    CharTransform transform = CharTransform.of(next);
                    codes[index] = transform.toChar(transform.codeOf(next) - (shift + index) + step);
                    index++;
                }
                this.setTitle(new String(codes, 0, index));
                // Starts the first request with no category id, so the request body keeps the
                // placeholder under the category id key.
                this.requestCategories("");
                break;
            }
            case 18:
                this.finish();
                break;
            case 19:
                // Result 1090 tells the screen that opened this one to close as well, as the
                // activity-result branch below does.
                this.setResult(1090);
                this.finish();
                break;
            case 20: {
                String str = (String) os[0];
                // Progress is shown before the request is scheduled; the listeners built below get
                // this activity so they can act on it when the call ends.
                this.showProgress(this);
                JSONObject json = this.buildRequestJson(str);
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestAskJson(this, json, new ChatCategoryResponseListener(this), new ChatCategoryFailureListener(this)));
                // Runs the scheduled request off the UI thread; success and failure come back
                // through the two listeners.
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 21: {
                View view = (View) os[0];
                // Left-button branch: it reloads the categories; the clicked view is only
                // unpacked.
                this.refreshList();
                break;
            }
            case 22: {
                View view = (View) os[0];
                // Right-button branch: it leaves this screen.
                this.returnToPrevious();
                break;
            }
            case 25: {
                String categoryId = (String) os[0];
                // Builds the request body in place; this is the only branch that sets the value
                // returned by the dispatcher.
                result = new JSONObject();
                short shift = (short)(PcgRandom.nextInt() ^ 0xffff91e9);
                int[] codes = new int["".length()];
                StringCharIterator charIterator = new StringCharIterator("");
                int index = 0;
                while (charIterator.hasNext()) {
                    int next = charIterator.next();
                    CharTransform transform = CharTransform.of(next);
                    // Each character's shift grows with its position: at index 1 the code is
                    // lowered by 3 × shift + 1.
                    codes[index] = transform.toChar(transform.codeOf(next) - (shift + shift + shift + index));
                    index++;
                }
                String firstKey = new String(codes, 0, index);
                shift = (short)(LongSlotStore.cachedInt() ^ 0xfffff152);
                codes = new int["".length()];
                charIterator = new StringCharIterator("");
                index = 0;
                while (charIterator.hasNext()) {
                    int next = charIterator.next();
                    CharTransform transform = CharTransform.of(next);
                    codes[index] = transform.toChar((shift ^ index) + transform.codeOf(next));
                    index++;
                }
                String sharedValue = new String(codes, 0, index);
                // The same decoded value is stored here and again under the third key below.
                result.put(firstKey, sharedValue);
                String secondKey = CryptoUtil3.decodeString("", (short)(LongSlotStore.cachedInt() ^ 0xffff9867));
                shift = (short)(SeedGenerator.getIntSeed() ^ 0xffffad25);
                short step = (short)(SeedGenerator.getIntSeed() ^ 0xffffe24d);
                codes = new int["".length()];
                charIterator = new StringCharIterator("");
                index = 0;
                while (charIterator.hasNext()) {
                    int next = charIterator.next();
                    CharTransform transform = CharTransform.of(next);
                    codes[index] = transform.toChar(shift + index + transform.codeOf(next) - step);
                    index++;
                }
                result.put(secondKey, new String(codes, 0, index));
                shift = (short)(SeedGenerator.getIntSeed() ^ 0xffffa4a3);
                step = (short)(SeedGenerator.getIntSeed() ^ 0xffffba32);
                codes = new int["".length()];
                charIterator = new StringCharIterator("");
                index = 0;
                while (charIterator.hasNext()) {
                    int next = charIterator.next();
                    CharTransform transform = CharTransform.of(next);
                    int code = transform.codeOf(next);
                    short[] table = ShortLookupTable.table;
                    // Since ^ binds more loosely than +, the table entry is XORed with (2 × shift
                    // + index × step). The table index wraps by its length, so index 0 uses
                    // table[0] ^ (2 × shift).
                    codes[index] = transform.toChar((table[index % table.length] ^ shift + shift + index * step) + code);
                    index++;
                }
                result.put(new String(codes, 0, index), sharedValue);
                String fourthKey = CipherUtil.decodeString("", (short)(RandomSource.nextInt() ^ 13108), (short)(RandomSource.nextInt() ^ 12225));
                shift = (short)(BitStateHolder.nextState() ^ 20775);
                codes = new int["".length()];
                charIterator = new StringCharIterator("");
                index = 0;
                while (charIterator.hasNext()) {
                    int next = charIterator.next();
                    CharTransform transform = CharTransform.of(next);
                    codes[index] = transform.toChar(transform.codeOf(next) - (shift + index));
                    index++;
                }
                result.put(fourthKey, new String(codes, 0, index));
                result.put(CryptoUtil.decodeOffset("", (short)(SeededRandom.nextInt() ^ 29900), (short)(SeededRandom.nextInt() ^ 24850)), PlatformUtils.decodeText("", (short)(RandomSource2.nextInt() ^ 16123)));
                shift = (short)(LongSlotStore.cachedInt() ^ 0xffffc44c);
                codes = new int["".length()];
                charIterator = new StringCharIterator("");
                index = 0;
                while (charIterator.hasNext()) {
                    int next = charIterator.next();
                    CharTransform transform = CharTransform.of(next);
                    codes[index] = transform.toChar(shift + shift + index + transform.codeOf(next));
                    index++;
                }
                String categoryIdKey = new String(codes, 0, index);
                // The category id key is always present; the placeholder stays unless a non-empty
                // id is given just below.
                result.put(categoryIdKey, "");
                result.put(ReflectionUtil.transformText("", (short)(LongSlotStore.cachedInt() ^ 0xffffb02d)), ArchiveChecker.resolve("", (short)(PcgRandom.nextInt() ^ 0xffffe9ba), (short)(PcgRandom.nextInt() ^ 0xffffbb07)));
                // A null category id would throw here, so callers must pass "" rather than null.
                if (!categoryId.equals("")) {
                    result.put(categoryIdKey, categoryId);
                }
                break;
            }
            case 26: {
                ArrayList categories = (ArrayList) os[0];
                // The held list is emptied before the new one takes its place, so the incoming
                // list must be a different object, or it would be emptied too.
                this.chatCategories.clear();
                this.chatCategories = categories;
                this.categoryAdapter = new ChatCategoryAdapter(this, this.chatCategories, new ChatCategoryItemClickListener(this));
                this.categoryList.setAdapter(this.categoryAdapter);
                // A new adapter is bound on every result, which rebuilds the rows from the new
                // list.
                this.categoryAdapter.notifyDataSetChanged();
                break;
            }
            case 27:
                // super.finish is called directly because this class's finish sends control back
                // into the dispatcher. The slide animation then replaces the default exit
                // transition.
                super.finish();
                this.overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            case 28: {
                int requestCode = (Integer) os[0];
                int resultCode = (Integer) os[1];
                Intent data = (Intent) os[2];
                super.onActivityResult(requestCode, resultCode, data);
                // A child that closes with 1090 makes this screen close too, which passes the
                // chained close on to its own caller.
                if (resultCode == 1090) {
                    this.finish();
                }
                break;
            }
            default:
                // Codes with no matching case here are handled by the base class's dispatcher with
                // the reduced code.
                return super.dispatchUiCall(action, os);
        }
        return result;
    }

    private JSONObject buildRequestJson(String categoryId) {
        // The cast holds only when the code lands on the request-building branch; every other
        // branch returns null.
        return (JSONObject) this.dispatch(466359, categoryId);
    }

    @Override
    public void finish() {
        // Closing always goes through the dispatcher, so the branch it reaches must call
        // super.finish to avoid calling back into itself.
        this.dispatch(84364, new Object[0]);
    }

    void initViews() {
        this.dispatch(119081, new Object[0]);
    }

    public void onLeftClick(View view) {
        this.dispatch(79397, view);
    }

    public void onRightClick(View view) {
        this.dispatch(401863, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.dispatch(302649, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bc_chat_category);
        this.categoryList = (RecyclerView) this.findViewById(R.id.CHAT_CATEGORY_LIST);
        this.findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new ChatCategoryClickListener(this));
        this.findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new ChatCategoryClickListener2(this));
        // Setup runs only after categoryList is assigned, because the setup branch configures that
        // view.
        this.initViews();
    }

    public Object dispatchAction(int id, Object... os) {
        // Public entry for helper classes such as the click listeners, which cannot reach the
        // private dispatcher.
        return dispatch(id, os);
    }

    public void requestCategories(String categoryId) {
        this.dispatch(312563, categoryId);
    }

    void refreshList() {
        this.dispatch(461391, new Object[0]);
    }

    void returnToPrevious() {
        this.dispatch(272874, new Object[0]);
    }

    // Static counterpart of dispatch; lets other classes hand results to an activity.
    public static Object dispatchStatic(int id, Object... os) {
        // Uses the same runtime divisor as the instance dispatcher. Only case 24 acts, and the
        // method returns null for every code.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 24:
                BCChatCategoryActivity activity = (BCChatCategoryActivity) os[0];
                ArrayList categories = (ArrayList) os[1];
                // os[0] must be the target activity and os[1] the new list, in that order.
                activity.showCategories(categories);
                break;
            default:
            break;
        }
        return null;
    }

    private void showCategories(ArrayList<ChatCategoryResult> categories) {
        // Hands the list to the dispatcher branch that replaces the held list and binds a new
        // adapter.
        this.dispatch(491165, categories);
    }

    public static void setCategories(BCChatCategoryActivity activity, ArrayList categories) {
        // Lets another class pass a finished category list into a given activity without holding a
        // reference to its private methods.
        dispatchStatic(362177, activity, categories);
    }
}
