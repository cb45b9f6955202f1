/*
 * Holds one push message-box entry as public fields with plain getters and setters, and lets it
 * travel by Java serialization or by an Android Parcel. The Parcel constructor and writeToParcel
 * must handle the eighteen fields in the same order: two ints, three strings, an int, then twelve
 * strings. The content field is stored raw. getContent and getContentSecondPart instead split it
 * on a decoded delimiter and return its first or second piece. Each field starts as 0 or "", but
 * the constructors can replace these with any value, including null.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

import app.ui.CharTransform;
import app.ui.LongSlotStore;
import app.ui.PmsBoxVoCreator;
import app.ui.RandomSource2;
import app.ui.ReflectHelper;
import app.ui.StringCharIterator;

/**
 * PMS 메세지 보관함 보관 vo
 *
 */
@SuppressWarnings({ "serial", "java:S3008"})
public class PmsBoxVo implements Serializable, Parcelable {
    
    /** 메세지 아이디 **/
    public int messageId = 0;

    /** 카테고리 **/
    public int category = 0;
    
    /** 메세지 제목 **/
    public String title = "";
    
    /** 메세지 내용 **/
    public String content = "";
    
    /** 발신자 **/
    public String sender = "";
    
    /** 메세지 상태 **/
    public int status = 0;
    
    /** 등록일 **/
    public String regDate = "";
    
    /** 이동 URL **/
    public String linkUrl = "";
    
    /** 이미지 URL **/
    public String imageUrl = "";
    
    /** 썸네일이미지 URL **/
    public String thumbUrl = "";
    
    /** 메모 **/
    public String memo = "";
    
    /** 속성1 **/
    public String attr1 = "";

    /** 속성2 **/
    public String attr2 = "";

    /** 속성3 **/
    public String attr3 = "";
    
    /** 부제목 **/
    public String subTitle = "";
    
    /** 상세 **/
    public String detail = "";
    
    /** 속성4 **/
    public String attr4 = "";

    /** 속성5 **/
    public String attr5 = "";
    
    // Fixed stream identifier; changing it makes instances serialized with the old value fail to
    // deserialize with InvalidClassException.
    private static final long serialVersionUID = -7116635822170850237L;

    public PmsBoxVo() {
        
    }

    // Copies every argument as given, with no null check, so nulls here replace the "" defaults;
    // the sub_title argument lands in subTitle.
    public PmsBoxVo(int messageId, int category, String title, String content, String sender, int status,
                    String regDate, String linkUrl, String imageUrl, String thumbUrl,
                    String memo, String attr1, String attr2, String attr3, String sub_title, String detail, String attr4, String attr5) {
        this.messageId = messageId;
        this.category = category;
        this.title = title;
        this.content = content;
        this.sender = sender;
        this.status = status;
        this.regDate = regDate;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.memo = memo;
        this.attr1 = attr1;
        this.attr2 = attr2;
        this.attr3 = attr3;
        this.subTitle = sub_title;
        this.detail = detail;
        this.attr4 = attr4;
        this.attr5 = attr5;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    
    // Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
    // field into the wrong slot, or an int read hits a string.
    public PmsBoxVo(Parcel pc){
        messageId = pc.readInt();
        category = pc.readInt();
        title = pc.readString();
        content = pc.readString();
        sender = pc.readString();
        status = pc.readInt();
        regDate = pc.readString();
        linkUrl = pc.readString();
        imageUrl = pc.readString();
        thumbUrl = pc.readString();
        memo = pc.readString();
        attr1 = pc.readString();
        attr2 = pc.readString();
        attr3 = pc.readString();
        subTitle = pc.readString();
        detail = pc.readString();
        attr4 = pc.readString();
        attr5 = pc.readString();
    }
    
    
    // Android looks up a public static field named exactly CREATOR to rebuild Parcelable objects;
    // here that creator is a PmsBoxVoCreator instance.
    public static final Parcelable.Creator<PmsBoxVo> CREATOR = new PmsBoxVoCreator();
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order here is the wire format the Parcel constructor reads back; add or move fields in
        // both places together.
        out.writeInt(messageId);
        out.writeInt(category);
        out.writeString(title);
        out.writeString(content);
        out.writeString(sender);
        out.writeInt(status);
        out.writeString(regDate);
        out.writeString(linkUrl);
        out.writeString(imageUrl);
        out.writeString(thumbUrl);
        out.writeString(memo);
        out.writeString(attr1);
        out.writeString(attr2);
        out.writeString(attr3);
        out.writeString(subTitle);
        out.writeString(detail);
        out.writeString(attr4);
        out.writeString(attr5);
    }

    /**
     * 컨텐츠를 구분자로 나눈 두번째 부분을 추출
     * @return
     */
    public String getContentSecondPart () {
        // Returns a derived value, not the field: "" unless content has a non-empty piece after
        // the delimiter.
        return secondPart(content);
    }

    /**
     * 구분자로 나눈 두번째 부분을 추출 (없으면 빈 문자열)
     * @param content
     * @return
     */
    public static String secondPart(String content) {
        // Default result when there is no usable second piece.
        String newContent = "";
        // 구분자 문자열 복호화
        short key = (short) (LongSlotStore.value() ^ 0xffffad74);
        // The decoded delimiter has one code per character of the literal; each code is shifted
        // back by twice the key plus its index.
        int[] codes = new int[" !\"".length()];
        StringCharIterator chars = new StringCharIterator(" !\"");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharTransform transform = CharTransform.forChar(ch);
            codes[length] = transform.fromCode(transform.toCode(ch) - (key + key + length));
            length++;
        }
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // pieces; a null content throws NullPointerException.
        String[] splits = content.split(new String(codes, 0, length));
        // Only piece index 1 is taken: "A<delimiter>B<delimiter>C" gives "B", while "A" or
        // "A<delimiter>" gives "".
        if(splits != null && splits.length > 1 && !StringUtils.isEmpty(splits[1])) {
            newContent = splits[1];
        }
        return newContent;
    }

    /**
     * 구분자로 나눈 첫번째 부분을 추출 (없으면 원문)
     * @param content
     * @return
     */
    public static String firstPart(String content) {
        // Falls back to the whole input when no usable first piece exists.
        String newContent = content;
        // The delimiter here comes from ReflectHelper.decode with two 16-bit keys derived from
        // RandomSource2.value(), not from the loop used in secondPart.
        String[] splits = content.split(ReflectHelper.decode("", (short) (RandomSource2.value() ^ 0x48d2),
                (short) (RandomSource2.value() ^ 0x408b)));
        // Content starting with the delimiter yields an empty first piece, so "<delimiter>B" is
        // returned whole; "A<delimiter>B" gives "A".
        if(splits != null && splits.length > 0 && !StringUtils.isEmpty(splits[0])) {
            newContent = splits[0];
        }
        return newContent;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 컨텐츠를 구분자로 나눈 첫번째 부분을 추출
     * @return
     */
    public String getContent() {
        // Returns the first piece, not the raw field, so calling setContent and then getContent
        // can return less than was set.
        return firstPart(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String sub_title) {
        this.subTitle = sub_title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAttr4() {
        return attr4;
    }

    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    public String getAttr5() {
        return attr5;
    }

    public void setAttr5(String attr5) {
        this.attr5 = attr5;
    }
}
