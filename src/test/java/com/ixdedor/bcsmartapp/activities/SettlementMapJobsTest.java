package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.PartnersInfo;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settlement detail of one bank and the support-fund shops around a position. The screens' answer
 * handlers stop at hidden strings, so the answers go to the screens by the app's own joins.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementMapJobsTest extends LocalServerJobs {

	@Test
	public void settlementDetailShowsTheBanksAccount() throws Exception {
		rBankResult bank = new rBankResult();
		bank.bankNo = "011";
		bank.bankNm = "Nonghyup";
		ArrayList<rBankResult> banks = new ArrayList<>();
		banks.add(bank);
		// the list, position and month extras' keys are hidden (empty): the position reads its default, 0
		BCMainSettingInfoDetailActivity activity = Robolectric.buildActivity(BCMainSettingInfoDetailActivity.class,
				new Intent(context(), BCMainSettingInfoDetailActivity.class).putExtra("", banks)).setup().get();

		AtomicReference<Object> answer = new AtomicReference<>();
		BCMainSettingInfoDetailActivity.applySettingInfo(activity, new BCJsonParser().parsingSettingInfo(answer(
				new DataControlHttpExecutor().requestSettingInfo(activity, "", activity.selectedDate,
						activity.bankList.get(activity.selectedIndex).bankNo, answer::set, null), answer)));
		assertEquals("301-0123-4567-81", ((TextView) activity.findViewById(R.id.SETTINGDETAIL_TV_ACCOUNT)).getText().toString());
		assertEquals("Nonghyup", ((TextView) activity.findViewById(R.id.SETTINGDETAIL_TV_BANKNM)).getText().toString());
	}

	@Test
	public void fundShopsWithinReachAreListedNearestFirst() throws Exception {
		// the fund code and name extras' keys are hidden (empty): both read this one
		BCSupportFundMapActivity activity = Robolectric.buildActivity(BCSupportFundMapActivity.class,
				new Intent(context(), BCSupportFundMapActivity.class).putExtra("", "F01")).setup().get();
		assertEquals("F01", activity.supportFundCode);

		AtomicReference<Object> answer = new AtomicReference<>();
		LatLng cityHall = new LatLng(37.5668, 126.9785);
		JSONArray list = new JSONObject(answer(new DataControlHttpExecutor().requestSupportFundShopList(activity,
				cityHall.latitude, cityHall.longitude, activity.supportFundCode, activity.supportFundName, answer::set, null),
				answer)).getJSONObject("data").getJSONArray("list");
		assertEquals(2, list.length());
		PartnersInfo nearest = new ObjectMapper().readValue(list.get(0).toString(), PartnersInfo.class);
		assertEquals("Corner Bakery", nearest.SMRY_NM);
	}

	@Test
	public void chatRoomSendsAndEndsBeforeItsMessagesHaveLoaded() {
		// the room, user name and user id extras' keys are hidden (empty): all three read this one
		BCChatRoomActivity room = Robolectric.buildActivity(BCChatRoomActivity.class,
				new Intent(context(), BCChatRoomActivity.class).putExtra("", "R1")).setup().get();
		assertEquals(0, room.chatItems.size());

		room.messageInput.setText("Hello");
		room.findViewById(R.id.CHAT_RL_SEND).performClick();
		assertEquals("", room.messageInput.getText().toString());
		// the end dialog's confirm button
		BCChatRoomActivity.closeChat(room);
	}
}
