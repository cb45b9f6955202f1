/*
 * Resolves a clicked row of categoryList to its chatCategories entry and branches on that entry's
 * child_count. A match with the bank-list marker replaces the shown categories with one entry per
 * bankList item; a match with the room marker opens BCChatRoomActivity; anything else requests the
 * child categories of the node. pendingText links the first two paths: the bank-list branch stores
 * the parent node id in it, and the room branch later sends it as an extra. Generated bank entries
 * carry the room marker as child_count, so clicking one opens a room.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatCategoryActivity;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatCategoryResult;

import java.util.ArrayList;

public class ChatCategoryItemClickListener implements View.OnClickListener {
    public final BCChatCategoryActivity categoryActivity;

    public ChatCategoryItemClickListener(BCChatCategoryActivity categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    private Object dispatch(int operation, Object... p) {
        Object result = null;

        switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View v = (View) p[0];

                // A position outside chatCategories makes get() throw before any branch runs.
                int position = categoryActivity.categoryList.getChildLayoutPosition(v);
                String childCount = categoryActivity.chatCategories.get(position).child_count;

                // The bank-list marker is built by adding key12 + index + key13 to each code point
                // through CharMapper.
                short key12 = (short) (RandomSource2.nextInt() ^ 0x1E27);
                short key13 = (short) (RandomSource2.nextInt() ^ 0x6D69);
                int[] buffer5 = new int["".length()];
                CodePointReader reader5 = new CodePointReader("");
                int i4 = 0;
                while (reader5.hasNext()) {
                    int codePoint = reader5.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    buffer5[i4] = mapper.fromValue(key12 + i4 + mapper.toValue(codePoint) + key13);
                    i4++;
                }
                String bankListChildCount = new String(buffer5, 0, i4);
                // The bank-list check runs first, so if both markers were equal the room branch
                // would never be reached.
                boolean showBankList = childCount.equals(bankListChildCount);
                // This marker does double duty: it is written into every generated bank entry and
                // is then the value that sends a clicked entry to the room branch.
                String roomChildCount = ReflectHelper.decodeString("", (short) (BitStateHolder.readState() ^ 0x65EF));
                if (showBankList) {
                    //하위 카테고리 계속
                    categoryActivity.pendingText = categoryActivity.chatCategories.get(position).node_id;
                    ArrayList<ChatCategoryResult> categories = new ArrayList<>();
                    // Each bankList entry becomes a category whose node_id is bankNo and node_name
                    // is bankNm.
                    for (int idx = 0; idx < categoryActivity.bankList.size(); idx++) {
                        ChatCategoryResult item = new ChatCategoryResult();
                        item.child_count = roomChildCount;
                        item.node_id = categoryActivity.bankList.get(idx).bankNo;
                        item.node_name = categoryActivity.bankList.get(idx).bankNm;
                        categories.add(item);
                    }

                    BCChatCategoryActivity.setCategories(categoryActivity, categories);
                } else if (categoryActivity.chatCategories.get(position).child_count.equals(roomChildCount)) {
                    //채팅방으로 들어가기
                    Intent intent = new Intent(categoryActivity, BCChatRoomActivity.class);
                    // The first extra pairs a key from ReflectHelper.decodeStringWithKeys with an
                    // empty value.
                    intent.putExtra(ReflectHelper.decodeStringWithKeys("", (short) (LongSlotStore.cachedInt() ^ 0xFFFFE884),
                            (short) (LongSlotStore.cachedInt() ^ 0xFFFFCFDB)), "");

                    short key11 = (short) (PcgRandom.nextInt() ^ 0xFFFFEC6C);
                    int[] buffer2 = new int["".length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int i1 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        buffer2[i1] = mapper.fromValue(mapper.toValue(codePoint) - (key11 + key11 + i1));
                        i1++;
                    }
                    intent.putExtra(new String(buffer2, 0, i1), "");
                    // pendingText holds whatever the last bank-list branch stored.
                    String nodeId = categoryActivity.pendingText;

                    short key14 = (short) (RandomSource.nextInt() ^ 0x65DE);
                    short key15 = (short) (RandomSource.nextInt() ^ 0x7C);
                    int[] buffer6 = new int["".length()];
                    CodePointReader reader6 = new CodePointReader("");
                    int i5 = 0;
                    while (reader6.hasNext()) {
                        int codePoint = reader6.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toValue(codePoint);
                        short[] table = ShortLookupTable.values;
                        // Offsets come from ShortLookupTable.values, indexed modulo the table
                        // length so any string length stays in range.
                        buffer6[i5] = mapper.fromValue(value - (table[i5 % table.length] ^ i5 * key15 + key14));
                        i5++;
                    }
                    intent.putExtra(new String(buffer6, 0, i5), nodeId);
                    // For a generated bank entry this is the bankNo copied in the bank-list
                    // branch.
                    String roomNo = categoryActivity.chatCategories.get(position).node_id;

                    short key16 = (short) (LongSlotStore.cachedInt() ^ 0xFFFFAC3A);
                    int[] buffer8 = new int["".length()];
                    CodePointReader reader8 = new CodePointReader("");
                    int i7 = 0;
                    while (reader8.hasNext()) {
                        int codePoint = reader8.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toValue(codePoint);
                        short[] table = ShortLookupTable.values;
                        buffer8[i7] = mapper.fromValue((table[i7 % table.length] ^ key16 + key16 + i7) + value);
                        i7++;
                    }
                    intent.putExtra(new String(buffer8, 0, i7), roomNo);
                    // The result is discarded and any exception swallowed, so the room is opened
                    // either way.
                    try {
                        TaskRunner2.isRunning();
                    } catch (Exception ignored) {
                    }
                    // The room's result returns to the category activity under request code 1099.
                    categoryActivity.startActivityForResult(intent, 1099);
                    categoryActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                } else {
                    // Neither marker matched, so the node is treated as an inner category and its
                    // children are requested.
                    categoryActivity.requestCategories(categoryActivity.chatCategories.get(position).node_id);
                }
                break;
            }

        }

        return result;
    }

    @Override
    public void onClick(View v) {
        dispatch(0x25066, v);
    }

    public Object invoke(int n, Object... p) {
        return dispatch(n, p);
    }

}
