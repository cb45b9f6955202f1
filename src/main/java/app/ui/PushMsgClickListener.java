/*
 * Handles a tap on one push-message row held by a PushMessageAdapter. First it reports a state to
 * Analytics. If the item's thirteenth field matches a rebuilt value, it marks the message read: it
 * sends a ReadMsg request with the item's sixth and second values, updates the item's fourteenth
 * field, restyles the row, lowers a stored counter and asks the adapter to redraw. Whether or not
 * that happened, it then routes on the item's fourth field. A webview prefix opens
 * BCMainWebViewActivity. An open-menu prefix carries JSON that selects a built web URL,
 * MyBcListActivity or IxdeDorUseBenefitActivity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.common.util.pms.OpenMenuData;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.bean.APIResult;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener is made per row, and the position is fixed at construction. A click therefore acts
 * on whatever item sits at that index in adapter.items when it fires.
 */
public class PushMsgClickListener implements View.OnClickListener {

    public final int position;
    public final PushMessageAdapter adapter;

    public PushMsgClickListener(PushMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // urlMarker is used only in the web-URL menu branch. There it is appended to a URL that
        // does not already contain it.
        String urlMarker = PlatformUtils.decodeWithKeys("",(short)(RandomSource2.nextInt()^ 1863),(short)(RandomSource2.nextInt()^ 18801));

        // 인코딩된 문자열 복원
        short tagKey = (short)(SeedGenerator.getIntSeed()^ 39414);
        // Each loop of this shape rebuilds a string one code point at a time. CharMapper turns a
        // code point into a number and back, and the offset mixes a per-call key with the index.
        // The array is sized by the source's char count, and only the first tagLen values become
        // the string.
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLen = 0;
        while (tagReader.hasNext()) {
            int ch = tagReader.next();
            CharMapper mapper = CharMapper.of(ch);
            int code = mapper.toCode(ch);
            short[] keys = KeyTable.KEYS;
            // Java binds + before ^, so the offset is keys[i] ^ (2*tagKey + i), added to the code.
            // For example, an entry of 4 with key 3 at index 1 gives 4 ^ 7 = 3.
            tagChars[tagLen] = mapper.fromCode((keys[tagLen % keys.length] ^ tagKey + tagKey + tagLen) + code);
            tagLen++;
        }
        String TagValue = new String(tagChars, 0, tagLen);
        // The state name is sent with null context data, so no extra fields accompany it.
        Analytics.trackState(TagValue, null);

        short kindKey = (short)(PcgRandom.nextInt()^ 53112);
        short kindStep = (short)(PcgRandom.nextInt()^ 50407);
        int[] kindChars = new int["".length()];
        CodePointReader kindReader = new CodePointReader("");
        int kindLen = 0;
        while (kindReader.hasNext()) {
            int ch = kindReader.next();
            CharMapper mapper = CharMapper.of(ch);
            // This reads as (i*kindStep) ^ kindKey and is subtracted. For example, index 2, step 3
            // and key 5 give 6 ^ 5 = 3.
            kindChars[kindLen] = mapper.fromCode(mapper.toCode(ch) - (kindLen * kindStep ^ kindKey));
            kindLen++;
        }
        // Only a matching item takes the mark-as-read path. equals is called on the thirteenth
        // field, so that field must be non-null.
        if(adapter.items.get(position).getThirteenth().equals(new String(kindChars, 0, kindLen))){
            JSONObject json = new JSONObject();
            try {
                json.put(ReflectionUtils.decodeLabel("",(short)(RandomSource2.nextInt()^ 15183)),String.valueOf(adapter.items.get(position).getSixth()));
                json.put(ApkVerifier.decodeSingle("",(short)(SeedGenerator.getIntSeed()^ 36415)), String.valueOf(adapter.items.get(position).getSecond()));
            } catch (JSONException e) {
                // After a JSONException the error is printed and logged with a rebuilt prefix. The
                // partly filled object is still sent below.
                e.printStackTrace();
                short errKey = (short)(SeedGenerator.getIntSeed()^ 35834);
                int[] errChars = new int["".length()];
                CodePointReader errReader = new CodePointReader("");
                int errLen = 0;
                while (errReader.hasNext()) {
                    int ch = errReader.next();
                    CharMapper mapper = CharMapper.of(ch);
                    // The offset subtracted here is errKey ^ i.
                    errChars[errLen] = mapper.fromCode(mapper.toCode(ch) - (errKey ^ errLen));
                    errLen++;
                }
                DebugLog.logError(new StringBuilder(new String(errChars, 0, errLen))
                        .append(e.toString()).toString());
            }

            // ReadMsg takes an array of entries, and here it holds just this one message.
            JSONArray arrays = new JSONArray();
            arrays.put(json);

            // The callback ignores the result, so the local update below neither waits for the
            // server nor is undone on failure.
            ReadMsg req = new ReadMsg(adapter.context);
            // 읽음 처리 결과는 사용하지 않음
            req.request(arrays, (APIResult result) -> { });
            // The item is updated locally before any server answer, so the redraw requested at the
            // end already reflects it.
            adapter.items.get(position).setFourteenth(ApkVerifier.decodeTwoKeys("",(short)(PcgRandom.nextInt()^ 45884),(short)(PcgRandom.nextInt()^ 52832)));
            // v is the tapped row, so these lookups search only that row's children.
            TextView title = v.findViewById(R.id.PUSHMSG_TV_1);
            // Color.parseColor throws IllegalArgumentException if the rebuilt text is not a colour
            // it accepts.
            title.setTextColor(Color.parseColor(CryptoUtil.decodeShifted("",(short)(RandomSource.nextInt()^ 30397),(short)(RandomSource.nextInt()^ 3494))));
            v.findViewById(R.id.PUSHMSG_IV_NEW).setVisibility(View.GONE);

            short saveKeyMask = (short)(SeededRandom.nextInt()^ 28963);
            short saveKeyStep = (short)(SeededRandom.nextInt()^ 19310);
            int[] saveChars = new int["".length()];
            CodePointReader saveReader = new CodePointReader("");
            int saveLen = 0;
            while (saveReader.hasNext()) {
                int ch = saveReader.next();
                CharMapper mapper = CharMapper.of(ch);
                // The offset (i*saveKeyStep) ^ saveKeyMask is added to each code.
                saveChars[saveLen] = mapper.fromCode((saveLen * saveKeyStep ^ saveKeyMask) + mapper.toCode(ch));
                saveLen++;
            }
            String saveKey = new String(saveChars, 0, saveLen);
            String strCntNoti = PrefsStore.readString(adapter.context,saveKey);
            // The stored counter drops by one only when it is non-empty, all digits and above
            // zero. For example, "3" becomes "2", while "0", "" or "x" are left as they are.
            if (!TextUtils.isEmpty(strCntNoti) && TextUtils.isDigitsOnly(strCntNoti)) {
                int cntNoti = Integer.parseInt(strCntNoti);
                if (cntNoti > 0) {
                    PrefsStore.writeString(adapter.context,saveKey, String.valueOf(cntNoti - 1));
                }
            }
            // Rebinding the row makes the adapter draw the item's updated fields.
            adapter.notifyItemChanged(position);
        }

        // The action text is used without a null check, so a null fourth field throws at
        // startsWith.
        String _actionData = adapter.items.get(position).getFourth();
        // ACTION_DATA is filled only in the open-menu branch.
        String ACTION_DATA = "";
        // DATA_TYPE is the extra key under which both web branches pass the URL to
        // BCMainWebViewActivity.
        String DATA_TYPE = CryptoUtil.decodeOffset("",(short)(LongSlotStore.cachedInt()^ 38676),(short)(LongSlotStore.cachedInt()^ 42512));
        String DATA_TYPE_WEBVIEW = ArchiveChecker.decodePrefix("",(short)(SeededRandom.nextInt()^ 27770));
        // The webview prefix is tested first, so text matching both prefixes takes this branch.
        if (_actionData.startsWith(DATA_TYPE_WEBVIEW)) {
            try {
                // String.split treats its argument as a regex, and [1] is the text after the first
                // separator. If no separator is present, [1] throws, and the catch logs the error
                // instead of launching anything.
                Intent nextInt = new Intent(adapter.context, BCMainWebViewActivity.class).putExtra(DATA_TYPE, _actionData.split(PlatformUtils.decodeText("",(short)(SeededRandom.nextInt()^ 18026)))[1]);
                try { TaskRunner2.prepare(); } catch (Exception _e) {}
                adapter.context.startActivity(nextInt);
            } catch (Exception e) {
                DebugLog.logMessage(new StringBuilder(CipherUtil.decodeSimple("",(short)(SeedGenerator.getIntSeed()^ 42528))).append(e.getMessage()).toString());
            }
        } else {
            // The open-menu prefix is rebuilt only when the webview prefix did not match.
            short menuKey = (short)(RandomSource2.nextInt()^ 5753);
            int[] menuChars = new int["".length()];
            CodePointReader menuReader = new CodePointReader("");
            int menuLen = 0;
            while (menuReader.hasNext()) {
                int ch = menuReader.next();
                CharMapper mapper = CharMapper.of(ch);
                // The offset added here is 3*menuKey + i.
                menuChars[menuLen] = mapper.fromCode(menuKey + menuKey + menuKey + menuLen + mapper.toCode(ch));
                menuLen++;
            }
            String DATA_TYPE_OPENMENU = new String(menuChars, 0, menuLen);
            if (_actionData.startsWith(DATA_TYPE_OPENMENU)) {
                // String.replace removes every occurrence of the prefix, not just the leading one,
                // before the rest is parsed as JSON.
                ACTION_DATA = _actionData.replace(DATA_TYPE_OPENMENU, "");

                // Malformed JSON (a Jackson IOException) or a missing field that causes a
                // NullPointerException is caught and ignored. In that case no screen opens.
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    OpenMenuData data = objectMapper.readValue(ACTION_DATA, OpenMenuData.class);

                    // getMenuUrl is compared case-insensitively to choose the branch, and
                    // getMenuTitle supplies the target.
                    if (data.getMenuUrl().equalsIgnoreCase(ArchiveChecker.decodeTypeName("",(short)(SeededRandom.nextInt()^ 5447),(short)(SeededRandom.nextInt()^ 24482)))) {
                        String url = data.getMenuTitle();
                        String urlParam =  data.getMenuExtra();

                        // Text that is not an http or https URL gets URLManager's prefix. For
                        // example, a relative path abc becomes the prefix followed by abc.
                        if (!URLUtil.isNetworkUrl(url)) {
                            url = URLManager.getPrefix() + url;
                        }
                        // The parameter and its joiners are added only when menuExtra is
                        // non-empty.
                        if (!TextUtils.isEmpty(urlParam)) {
                            // If urlMarker is already present, another joiner is appended instead,
                            // so the marker is not repeated.
                            if (url.contains(urlMarker)) {
                                url += ReflectHelper.decodeString(" ",(short)(RandomSource3.nextInt2()^ 50255));
                            } else {
                                url += urlMarker;
                            }
                            // A second joiner precedes the parameter in both cases.
                            url += ReflectHelper.decodeSuffix("",(short)(LongSlotStore.cachedInt()^ 54370),(short)(LongSlotStore.cachedInt()^ 62822)) + urlParam;
                        }

                        Intent intent = new Intent(adapter.context, BCMainWebViewActivity.class).putExtra(DATA_TYPE, url);
                        try { TaskRunner2.prepare(); } catch (Exception _e) {}
                        adapter.context.startActivity(intent);
                    } else if (data.getMenuUrl().equalsIgnoreCase(CryptoUtil3.decodeKind("",(short)(RandomSource2.nextInt()^ 17715)))) {
                        String menuCode = data.getMenuTitle();

                        short codeBase = (short)(LongSlotStore.cachedInt()^ 55220);
                        short codeStep = (short)(LongSlotStore.cachedInt()^ 35898);
                        int[] codeChars = new int["".length()];
                        CodePointReader codeReader = new CodePointReader("");
                        int codeLen = 0;
                        while (codeReader.hasNext()) {
                            int ch = codeReader.next();
                            CharMapper mapper = CharMapper.of(ch);
                            int code = mapper.toCode(ch);
                            short[] keys = KeyTable.KEYS;
                            // + binds first, so the offset is keys[i] ^ (i*codeStep + codeBase),
                            // and it is subtracted from the code.
                            codeChars[codeLen] = mapper.fromCode(code - (keys[codeLen % keys.length] ^ codeLen * codeStep + codeBase));
                            codeLen++;
                        }

                        // A matching menu code opens the list screen, and any other code opens the
                        // benefit screen.
                        if (menuCode.equalsIgnoreCase(new String(codeChars, 0, codeLen))) {
                            String yearMonth = "";
                            // The session's yyyyMM is preferred when the session object exists and
                            // the value is non-empty. Otherwise the current date is formatted with
                            // the default locale.
                            if (SessionState.getInstance().getBcVo() != null &&
                                    !TextUtils.isEmpty(SessionState.getInstance().getBcVo().yyyyMM)) {
                                yearMonth = SessionState.getInstance().getBcVo().yyyyMM;
                            } else {
                                SimpleDateFormat dateFormat = new SimpleDateFormat(ReflectionUtil.transformTextShifted("",(short)(RandomSource2.nextInt()^ 18891)), Locale.getDefault());
                                yearMonth = dateFormat.format(new Date());
                            }
                            Intent intent = new Intent(adapter.context, MyBcListActivity.class);
                            // Both native-screen launches add FLAG_ACTIVITY_NEW_TASK, while the
                            // web launches do not.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The chosen year-month is passed under a rebuilt extra key.
                            intent.putExtra(ReflectionUtils.decodeExtraKey("",(short)(PcgRandom.nextInt()^ 59216),(short)(PcgRandom.nextInt()^ 47449)),yearMonth);
                            try { TaskRunner2.prepare(); } catch (Exception _e) {}
                            adapter.context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(adapter.context, IxdeDorUseBenefitActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            short firstKey = (short)(RandomSource.nextInt()^ 17578);
                            int[] firstChars = new int["".length()];
                            CodePointReader firstReader = new CodePointReader("");
                            int firstLen = 0;
                            while (firstReader.hasNext()) {
                                int ch = firstReader.next();
                                CharMapper mapper = CharMapper.of(ch);
                                // The offset subtracted here is 3*firstKey + i.
                                firstChars[firstLen] = mapper.fromCode(mapper.toCode(ch) - (firstKey + firstKey + firstKey + firstLen));
                                firstLen++;
                            }
                            // The session's cachedString and bankList are passed under two
                            // separately rebuilt keys.
                            intent.putExtra(new String(firstChars, 0, firstLen),SessionState.getInstance().cachedString);

                            short secondKey = (short)(LongSlotStore.cachedInt()^ 47205);
                            int[] secondChars = new int["".length()];
                            CodePointReader secondReader = new CodePointReader("");
                            int secondLen = 0;
                            while (secondReader.hasNext()) {
                                int ch = secondReader.next();
                                CharMapper mapper = CharMapper.of(ch);
                                // The offset secondKey ^ i is added to each code.
                                secondChars[secondLen] = mapper.fromCode((secondKey ^ secondLen) + mapper.toCode(ch));
                                secondLen++;
                            }
                            intent.putExtra(new String(secondChars, 0, secondLen),SessionState.getInstance().bankList);
                            try { TaskRunner2.prepare(); } catch (Exception _e) {}
                            adapter.context.startActivity(intent);
                        }
                    }
                } catch (IOException | NullPointerException e1) {
                    // 잘못된 메뉴 데이터는 무시
                }
            }
        }
    }
}
