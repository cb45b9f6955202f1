/*
 * Opens the chat room screen for a tapped row of the chat history list. A click goes through
 * dispatch, which runs _onClick only for one remainder. _onClick looks up the row in the owner's
 * chatList by the view's layout position, copies its status, talk id, node id, title and creation
 * date into Intent extras, and starts the room activity for a result with a slide transition. The
 * owner's recyclerView and chatList must stay in step, since the position taken from one indexes
 * the other.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatHistoryActivity;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public class ChatHistoryClickListener implements View.OnClickListener {
    public final BCChatHistoryActivity owner;

    public ChatHistoryClickListener(BCChatHistoryActivity activity) {
        this.owner = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dispatch(191342, v);
    }

    private void _onClick(View v) {
        // getChildLayoutPosition returns RecyclerView.NO_POSITION (-1) when the view has no view
        // holder, and the chatList lookups below would then be given -1.
        int position = owner.recyclerView.getChildLayoutPosition(v);
        Intent intent = new Intent(owner, BCChatRoomActivity.class);
        String status = owner.chatList.get(position).status;
        short s = (short) (BitStateHolder.nextState() ^ 0xc3b);
        // Each extra key is built the same way: the array is sized by the source string's length,
        // each code point is shifted by a value mixed from runtime shorts and its index, and only
        // the first i filled slots become the key.
        int[] iArr = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int nextCodePoint = iterator.nextCodePoint();
            CharTransform of = CharTransform.of(nextCodePoint);
            iArr[i] = of.apply(of.keyAt(nextCodePoint) - (s + i));
            i++;
        }
        intent.putExtra(new String(iArr, 0, i), status);
        String talkId = owner.chatList.get(position).talk_id;
        short nextInt = (short) (RandomSource.nextInt() ^ 0x70f9);
        short nextInt1 = (short) (RandomSource.nextInt() ^ 0x43a4);
        int[] iArr2 = new int["".length()];
        StringCharIterator iterator2 = new StringCharIterator("");
        int i2 = 0;
        while (iterator2.hasNext()) {
            int nextCodePoint2 = iterator2.nextCodePoint();
            CharTransform of2 = CharTransform.of(nextCodePoint2);
            iArr2[i2] = of2.apply(of2.keyAt(nextCodePoint2) - (nextInt + i2) - nextInt1);
            i2++;
        }
        intent.putExtra(new String(iArr2, 0, i2), talkId);
        String nodeId = owner.chatList.get(position).node_id;
        intent.putExtra(PlatformUtils.decodeText("", (short) (BitStateHolder.nextState() ^ 0x5928)), nodeId);
        String chatTitle = owner.chatList.get(position).title;
        short nextInt3 = (short) (RandomSource2.nextInt() ^ 0xa7);
        int[] iArr4 = new int["".length()];
        StringCharIterator iterator4 = new StringCharIterator("");
        int i4 = 0;
        while (iterator4.hasNext()) {
            int nextCodePoint4 = iterator4.nextCodePoint();
            CharTransform of4 = CharTransform.of(nextCodePoint4);
            iArr4[i4] = of4.apply(nextInt3 + nextInt3 + i4 + of4.keyAt(nextCodePoint4));
            i4++;
        }
        intent.putExtra(new String(iArr4, 0, i4), chatTitle);
        String createdDate = owner.chatList.get(position).cdate;
        short s2 = (short) (BitStateHolder.nextState() ^ 0x3c4a);
        int[] iArr5 = new int["".length()];
        StringCharIterator iterator5 = new StringCharIterator("");
        int i5 = 0;
        while (iterator5.hasNext()) {
            int nextCodePoint5 = iterator5.nextCodePoint();
            CharTransform of5 = CharTransform.of(nextCodePoint5);
            iArr5[i5] = of5.apply(s2 + s2 + s2 + i5 + of5.keyAt(nextCodePoint5));
            i5++;
        }
        intent.putExtra(new String(iArr5, 0, i5), createdDate);
        short s3 = (short) (RandomSource3.nextInt2() ^ 0xffffea49);
        short s4 = (short) (RandomSource3.nextInt2() ^ 0xffffff2e);
        int[] iArr6 = new int["".length()];
        StringCharIterator iterator6 = new StringCharIterator("");
        int i6 = 0;
        while (iterator6.hasNext()) {
            int nextCodePoint6 = iterator6.nextCodePoint();
            CharTransform of6 = CharTransform.of(nextCodePoint6);
            iArr6[i6] = of6.apply(s3 + i6 + of6.keyAt(nextCodePoint6) + s4);
            i6++;
        }
        // This last extra always carries an empty string as its value, not a field of the row.
        intent.putExtra(new String(iArr6, 0, i6), "");
        FragmentActivity fragmentActivity = owner;
        try {
            // Any exception from PreLaunchCheck.run is swallowed, so the room still opens.
            PreLaunchCheck.run();
        } catch (Exception e) {
            // ignored
        }
        // Request code 1099 lets the owner tell this launch's result apart from others.
        fragmentActivity.startActivityForResult(intent, 1099);
        // overridePendingTransition must come right after starting the activity to affect that
        // launch.
        owner.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatch(methodId, args);
    }

    private Object dispatch(int methodId, Object... args) {
        int code = methodId % (0x5a775ccf ^ RandomSource2.nextInt());
        // Only remainder 2824 reaches _onClick; any other id returns null and the click does
        // nothing.
        if (code != 2824) {
            return null;
        }
        _onClick((View) args[0]);
        return null;
    }
}
