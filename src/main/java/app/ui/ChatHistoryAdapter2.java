/*
 * Binds a list of chat records to RecyclerView rows that all use one layout. A day header appears
 * when a record's day differs from the record above it, and each message goes on the admin or user
 * side according to its flag. Every record's cdate is read by fixed positions: characters 0–8 give
 * the day and 8–12 give the hour and minute. Weekday, date and time labels are rebuilt at each
 * bind by shifting code points with key-derived offsets. The list is held by reference, so the
 * caller's edits show up on the next bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatDataResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChatHistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    /**
     * The constructor replaces this initial list with its argument; a null list later gives zero
     * rows.
     */
    public ArrayList<ChatDataResult> items = new ArrayList<ChatDataResult>();
    /**
     * Overwritten with the eight-character day each time a day header is bound.
     */
    public String lastDate = "";

    public ChatHistoryAdapter2(Context context, ArrayList<ChatDataResult> chatDataList) {
        this.context = context;
        // The caller's list is kept as it is, not copied, so later edits to it change what rows
        // show once the adapter rebinds.
        this.items = chatDataList;
    }

    public void setItems(ArrayList<ChatDataResult> items)
    {
        // Only swaps the reference. Rows already on screen keep their old content until
        // RecyclerView rebinds them, for example after the caller notifies the adapter.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but ignored, so every row is inflated from the same layout.
        return createChatViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createChatViewHolder is the only place in this class that makes
        // holders.
        bindItem((ChatMessageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindItem is never asked for a position then.
        return items == null ? 0 : items.size();
    }


    public ChatMessageViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would add the view twice.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_chatroom, parent, false);
        return new ChatMessageViewHolder(this, view);
    }

    /**
     * Fills one row. It requires this record's cdate, and for position > 0 the previous record's
     * too, to hold at least 12 characters with characters 8–10 numeric. Shorter strings throw
     * StringIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
     */
    public void bindItem(ChatMessageViewHolder h, int position) {

            // The header is hidden when the first eight characters match the record above, so
            // consecutive messages of one day share one header. Position 0 skips the comparison
            // and always shows it.
            if (position > 0 && items.get(position - 1).cdate.substring(0, 8).equals(items.get(position).cdate.substring(0, 8))) {

                h.dateLayout.setVisibility(View.GONE);
            } else {
                h.dateLayout.setVisibility(View.VISIBLE);
                lastDate = items.get(position).cdate.substring(0, 8);
                // These eight characters are parsed below to find the weekday; if parsing fails,
                // week keeps its empty initial value.
                String dayOfWeek = items.get(position).cdate.substring(0, 8);
                String week = "";
                Calendar cal = Calendar.getInstance ();
                // The pattern string comes from a decoder at every bind. A day that does not fit
                // the pattern raises ParseException, which is caught below.
                SimpleDateFormat batchDateFormat = new SimpleDateFormat(CryptoUtil3.decodeText("", (short) (KeySeed.value() ^ 0x46b3)));

                try {
                    Date currDate = batchDateFormat.parse(dayOfWeek);
                    cal.setTime(currDate);
                    // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so cases 1 to 7 cover
                    // every value and each picks one label.
                    int nWeek = cal.get(Calendar.DAY_OF_WEEK);
                    switch (nWeek) {
                        case 1: week = CipherUtil.decodeString("", (short) (DispatchKey.value() ^ 0x4546), (short) (DispatchKey.value() ^ 0x449e)); break;
                        case 2: {
                            short key = (short) (ShiftKey.value() ^ 0x4d4a);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Each code point is shifted down by the key XOR its index, so
                                // equal characters at different positions decode differently.
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key ^ count));
                                count++;
                            }
                            week = new String(codes, 0, count);
                            break;
                        }
                        case 3: week = CipherUtil.decodeWithKey("", (short) (CharKey.value() ^ 0xffffa7d8)); break;
                        case 4: {
                            short key = (short) (RandomSource.nextInt() ^ 0x2e04);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.of(ch);
                                // The downward shift here is three times the key plus the index.
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
                                count++;
                            }
                            week = new String(codes, 0, count);
                            break;
                        }
                        case 5: {
                            short key = (short) (DispatchKey.value() ^ 0x49e7);
                            short step = (short) (DispatchKey.value() ^ 0x632d);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.of(ch);
                                // In Java, * binds tighter than ^, so the shift is (count * step)
                                // XOR key.
                                codes[count] = codec.fromCode(codec.toCode(ch) - (count * step ^ key));
                                count++;
                            }
                            week = new String(codes, 0, count);
                            break;
                        }
                        case 6: week = TextDecoder.decode("", (short) (CharKey.value() ^ 0xffffe3df)); break;
                        case 7: {
                            short key = (short) (DispatchKey.value() ^ 0x6e7);
                            short step = (short) (DispatchKey.value() ^ 0x69b9);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.toCode(ch);
                                short[] table = KeyTable.values;
                                // A KeyTable entry is chosen by index modulo the table's length.
                                // Because + binds tighter than ^, that entry is XORed with the
                                // whole of count * step + key.
                                codes[count] = codec.fromCode(code - (table[count % table.length] ^ count * step + key));
                                count++;
                            }
                            week = new String(codes, 0, count);
                            break;
                        }
                    }
                } catch (ParseException e) {
                    // 날짜를 해석하지 못하면 요일 없이 표시한다.
                }

                short dateKey = (short) (RandomSource.nextInt() ^ 0x17d0);
                short dateStep = (short) (RandomSource.nextInt() ^ 0x86b);
                int[] dateCodes = new int["".length()];
                CodePointReader dateReader = new CodePointReader("");
                int dateLen = 0;
                while (dateReader.hasNext()) {
                    int ch = dateReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Unlike the weekday labels, this label is shifted up: each code point gains
                    // (index * step) XOR key.
                    dateCodes[dateLen] = codec.fromCode((dateLen * dateStep ^ dateKey) + codec.toCode(ch));
                    dateLen++;
                }
                String dateLabel = new String(dateCodes, 0, dateLen);

                // The header joins, in order: year (characters 0–4), a separator, month (4–6), the
                // label built above, day (6–8), another decoded piece, and the weekday label.
                h.dateText.setText(items.get(position).cdate.substring(0, 4) + StringDecoder.decodePair("", (short) (OffsetKey.value() ^ 0xffffe0f6), (short) (OffsetKey.value() ^ 0xfffff335)) + items.get(position).cdate.substring(4, 6) + dateLabel + items.get(position).cdate.substring(6, 8) + ShortKeyDecoder.decode("", (short) (KeySeed.value() ^ 0x3fda)) + week);
            }

            // Only equality with the decoded value marks a user message; any other flag shows the
            // row on the admin side. A null flag throws NullPointerException.
            boolean isUser = items.get(position).flag.equals(StringDecoder.decodeMixed("", (short) (RandomSource.nextInt() ^ 0x5fed), (short) (RandomSource.nextInt() ^ 0x34c)));

            short commKey = (short) (CharKey.value() ^ 0xffffb124);
            int[] commCodes = new int["".length()];
            CodePointReader commReader = new CodePointReader("");
            int commLen = 0;
            while (commReader.hasNext()) {
                int ch = commReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The four time labels below are rebuilt on every bind. This one adds key plus
                // index to each code point.
                commCodes[commLen] = codec.fromCode(commKey + commLen + codec.toCode(ch));
                commLen++;
            }
            String comm = new String(commCodes, 0, commLen);

            short hourKey = (short) (KeySeed.value() ^ 0x3c60);
            short hourOffset = (short) (KeySeed.value() ^ 0x6ec7);
            int[] hourCodes = new int["".length()];
            CodePointReader hourReader = new CodePointReader("");
            int hourLen = 0;
            while (hourReader.hasNext()) {
                int ch = hourReader.next();
                CharCodec codec = CharCodec.of(ch);
                // hour adds the key, the index and a second offset to each code point.
                hourCodes[hourLen] = codec.fromCode(hourKey + hourLen + codec.toCode(ch) + hourOffset);
                hourLen++;
            }
            String hour = new String(hourCodes, 0, hourLen);

            short blocKey = (short) (CharKey.value() ^ 0xffffba9f);
            int[] blocCodes = new int["".length()];
            CodePointReader blocReader = new CodePointReader("");
            int blocLen = 0;
            while (blocReader.hasNext()) {
                int ch = blocReader.next();
                CharCodec codec = CharCodec.of(ch);
                // bloc adds twice the key plus the index.
                blocCodes[blocLen] = codec.fromCode(blocKey + blocKey + blocLen + codec.toCode(ch));
                blocLen++;
            }
            String bloc = new String(blocCodes, 0, blocLen);

            short spaceKey = (short) (MaskKey.value() ^ 0xffffff0b);
            int[] spaceCodes = new int["".length()];
            CodePointReader spaceReader = new CodePointReader("");
            int spaceLen = 0;
            while (spaceReader.hasNext()) {
                int ch = spaceReader.next();
                CharCodec codec = CharCodec.of(ch);
                // space adds three times the key plus the index.
                spaceCodes[spaceLen] = codec.fromCode(spaceKey + spaceKey + spaceKey + spaceLen + codec.toCode(ch));
                spaceLen++;
            }
            String space = new String(spaceCodes, 0, spaceLen);

            // Both branches format the time the same way. They differ only in which layout is
            // visible and which text views receive the text.
            if (isUser == false) { //관리자 일 때
                h.userLayout.setVisibility(View.GONE);
                h.adminLayout.setVisibility(View.VISIBLE);
                // Characters 8–12 are read as two hour digits followed by two minute digits on a
                // 24-hour clock.
                String timeStr = items.get(position).cdate.substring(8, 12);
                int hourInt = Integer.parseInt(timeStr.substring(0, 2));
                String minute = timeStr.substring(2, 4);
                // Worked examples: "1435" gives hourInt 14 and the text bloc + "2" + hour + "35".
                // "1200" gives comm + "00", with no hour number. "0905" gives space + "09" + hour
                // + "05", keeping the leading zero because the raw substring is used for hours
                // below 12.
                if (hourInt >= 12) {
                    if ((hourInt - 12) == 0) {
                        h.adminDateText.setText(comm + minute);
                    } else {
                        h.adminDateText.setText(bloc + (hourInt - 12) + hour + minute);
                    }
                } else {
                    h.adminDateText.setText(space + timeStr.substring(0, 2) + hour + minute);
                }
                h.adminMessageText.setText(items.get(position).msg);
            } else {  //사용자 일 때
                h.userLayout.setVisibility(View.VISIBLE);
                h.adminLayout.setVisibility(View.GONE);
                String timeStr = items.get(position).cdate.substring(8, 12);
                int hourInt = Integer.parseInt(timeStr.substring(0, 2));
                String minute = timeStr.substring(2, 4);
                if (hourInt >= 12) {
                    if ((hourInt-12) == 0) {
                        h.userDateText.setText(comm + minute);
                    } else {
                        h.userDateText.setText(bloc + (hourInt - 12) + hour + minute);
                    }

                } else {
                    h.userDateText.setText(space + timeStr.substring(0, 2) + hour + minute);
                }
                h.userMessageText.setText(items.get(position).msg);
            }

    }

    // 호출 번호에 따라 해당 멤버를 실행한다.
    @SuppressWarnings("unchecked")
    public Object dispatch(int opcode, Object... args) {
        // Integer arguments are unboxed, so a null position throws NullPointerException. Cases 30
        // and 32 reach the same code as cases 1 and 2 through the RecyclerView overrides. The
        // unchecked cast in case 3 is not checked against the element type at runtime.
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 1:
                bindItem((ChatMessageViewHolder) args[0], (Integer) args[1]);
                return null;
            case 2:
                return createChatViewHolder((ViewGroup) args[0], (Integer) args[1]);
            case 3:
                setItems((ArrayList<ChatDataResult>) args[0]);
                return null;
            case 14:
                return getItemCount();
            case 30:
                onBindViewHolder((RecyclerView.ViewHolder) args[0], (Integer) args[1]);
                return null;
            case 32:
                return onCreateViewHolder((ViewGroup) args[0], (Integer) args[1]);
            default:
                return null;
        }
    }
}
