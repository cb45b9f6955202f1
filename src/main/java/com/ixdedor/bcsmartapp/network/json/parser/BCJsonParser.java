package com.ixdedor.bcsmartapp.network.json.parser;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixdedor.bcsmartapp.network.json.result.CardAchvResult;
import com.ixdedor.bcsmartapp.network.json.result.CardLimitInqResult;
import com.ixdedor.bcsmartapp.network.json.result.CardUseInqDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.CardUseInqResult;
import com.ixdedor.bcsmartapp.network.json.result.ShopDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.UseInqResult;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatCategoryResult;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatDataResult;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatHistoryResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoListResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingItemResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransDetailUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseDataResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rMapResult;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the result classes from the server's JSON answers: each key binds to the field of the same
 * name. A list answer is either a JSON array or the first array member of a JSON object. An answer
 * that is not JSON throws UncheckedIOException, which DataControlManager hands to the request's
 * failure listener.
 */
public class BCJsonParser {

	/**
	 * Built once per parser and never reconfigured. A key with no matching field or setter throws
	 * unless the result class ignores unknown properties.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	private <T> T read(String json, Class<T> type) {
		try {
			return mapper.readValue(json, type);
		} catch (IOException e) {
			// Wrapped unchecked so the public methods need no throws clause; the cause keeps
			// Jackson's parse or binding error.
			throw new UncheckedIOException(e);
		}
	}

	private <T> ArrayList<T> readList(String json, Class<T> type) {
		// Read as a tree first so that the array can be found before anything is bound.
		JsonNode node = read(json, JsonNode.class);
		if (node.isObject()) {
			// An object's members are visited in document order and the first array wins:
			// {"cnt":2,"list":[...],"more":[...]} binds list.
			for (JsonNode member : node) {
				if (member.isArray()) {
					node = member;
					break;
				}
			}
		}
		// When no array was found, the object itself is converted. That throws
		// IllegalArgumentException, not UncheckedIOException.
		return mapper.convertValue(node, mapper.getTypeFactory().constructCollectionType(ArrayList.class, type));
	}

	public LoginResult parsingLoginById(String json) {
		return read(json, LoginResult.class);
	}

	public CardAchvResult parsingCardAchv(String json) {
		return read(json, CardAchvResult.class);
	}

	public CardLimitInqResult parsingAppCardLimitInq(String json) {
		return read(json, CardLimitInqResult.class);
	}

	public rMapResult parsingAppCardLimitInqDetail(String json) {
		return read(json, rMapResult.class);
	}

	public CardUseInqResult parsingCardUseInq(String json) {
		return read(json, CardUseInqResult.class);
	}

	public UseInqResult parsingUseInq(String json) {
		return read(json, UseInqResult.class);
	}

	public ShopDetailResult parsingTopSopResult(String json) {
		return read(json, ShopDetailResult.class);
	}

	public UseInfoResult parsingUseInfo(String json) {
		return read(json, UseInfoResult.class);
	}

	public UseInfoDetailResult parsingUseInfoDetail(String json) {
		return read(json, UseInfoDetailResult.class);
	}

	/** The caller's inquiry code does not change how the answer is read. */
	public UseInfoDetailResult2 parsingUseInfoDetail2(String json, String requestId) {
		return read(json, UseInfoDetailResult2.class);
	}

	public List<UseInfoDetailListResult> parsingUseInfoDetailList(String json) {
		// Only detList of the bound answer is returned; its other keys are dropped.
		return read(json, SettingInfoListResult.class).detList;
	}

	public List<TransDetailUseResult> parsingUseInfoTransDetail(String json) {
		return readList(json, TransDetailUseResult.class);
	}

	/** The caller's inquiry code does not change how the answer is read. */
	public ArrayList<UseDataResult> parsingCardUsePayBillInqueryDetail(String json, String inquiryId) {
		// Only dataList of the bound answer is returned.
		return read(json, CardUseInqDetailResult.class).dataList;
	}

	public UseCardBenefitResult parsingMyBenefitInfo(String json) {
		return read(json, UseCardBenefitResult.class);
	}

	public UseCardBenefitDetailResult parsingMyBenefitDetailInfo(String json) {
		return read(json, UseCardBenefitDetailResult.class);
	}

	public SettingInfoResult parsingSettingInfo(String json) {
		return read(json, SettingInfoResult.class);
	}

	public SettingInfoDetailResult parsingSettingInfoDetail(String json) {
		return read(json, SettingInfoDetailResult.class);
	}

	public SettingInfoListResult parsingSettingInfoList(String json) {
		return read(json, SettingInfoListResult.class);
	}

	public ArrayList<SettingItemResult> parsingSettingInfoDetailList(String json) {
		return readList(json, SettingItemResult.class);
	}

	public ArrayList<ChatCategoryResult> parsingChatCategory(String json) {
		return readList(json, ChatCategoryResult.class);
	}

	public ArrayList<ChatDataResult> parsingChatData(String json) {
		return readList(json, ChatDataResult.class);
	}

	public ArrayList<ChatHistoryResult> parsingChatHistory(String json) {
		return readList(json, ChatHistoryResult.class);
	}
}
