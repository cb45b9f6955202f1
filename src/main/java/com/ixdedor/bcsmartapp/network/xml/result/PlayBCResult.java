/*
 * Models a play section with a title, a description, a code, an image URL and a list of PlayBCData
 * items, using plain getters and setters plus a dispatch method. dispatch reduces an operation
 * code modulo a runtime value, then reads a field, writes args[0] into it, or returns toString.
 * toString renders only the image URL and the list between generated texts, leaving out the title,
 * description and code.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;

import java.util.List;

import app.ui.CharTransform;
import app.ui.CodePointIterator;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;

public class PlayBCResult {

    public String playTitle;
    
    public String playDescription;

    /**
     * No list is created here, so it stays null until set through setPlayList or dispatch.
     */
    public List<PlayBCData> playList;

    public String playCode;
    
    public String playImageUrl;
    
	public String getPlayTitle() {
		return playTitle;
	}

	public void setPlayCode(final String playCode) {
		this.playCode = playCode;
	}

	public String getPlayCode() {
		return playCode;
	}

	public String getPlayDescription() {
		return playDescription;
	}

	public List<PlayBCData> getPlayList() {
		return playList;
	}

	public void setPlayTitle(final String playTitle) {
		this.playTitle = playTitle;
	}

	public void setPlayDescription(final String playDescription) {
		this.playDescription = playDescription;
	}

	public void setPlayList(final List<PlayBCData> playList) {
		this.playList = playList;
	}

	public void setPlayImageUrl(final String imgUrl) {
		this.playImageUrl = imgUrl;
	}
	
	public String getPlayImageUrl() {
		return playImageUrl;
	}

	// Routes an operation code to the matching accessor.
	public Object dispatch(int code, Object... args) {
		// Codes 1 to 5 read a field, and codes 6 to 10 write the same field at five higher: 1 and
		// 6 are the description, 2 and 7 the list, and 5 and 10 the image URL. Writes need at
		// least one argument and return null, and a zero divisor throws ArithmeticException.
		switch (code % (0x5a775ccf ^ RandomSource2.value())) {
			case 1:
				return playDescription;
			case 2:
				return playList;
			case 3:
				return playTitle;
			case 4:
				return playCode;
			case 5:
				return playImageUrl;
			case 6:
				playDescription = (String) args[0];
				return null;
			case 7:
				// The raw List cast accepts any list without checking its element type, so a wrong
				// element type only fails later, when items are read as PlayBCData.
				playList = (List) args[0];
				return null;
			case 8:
				playTitle = (String) args[0];
				return null;
			case 9:
				playCode = (String) args[0];
				return null;
			case 10:
				playImageUrl = (String) args[0];
				return null;
			case 4352:
				return toString();
			default:
				return null;
		}
	}
	
	 @Override
	    public String toString() {
			
	        // Builds three texts in sequence, each shifting characters up by the key taken once,
	        // twice or three times, plus the character's position.
	        final StringBuilder sb = new StringBuilder();
	        // Each separator is decoded from an encoded string at runtime.
	        {
	            short key = (short) (RandomSource3.value() ^ 0xffffb349);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                chars[length] = transform.fromValue(key + length + transform.toValue(codePoint));
	                length++;
	            }
	            sb.append(new String(chars, 0, length)).append(playImageUrl);
	        }
	        {
	            short key = (short) (SeedGenerator.value() ^ 0xffffefef);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                chars[length] = transform.fromValue(key + key + length + transform.toValue(codePoint));
	                length++;
	            }
	            // Calls toString on playList directly, so a null list throws NullPointerException
	            // here, while a null image URL above prints as null.
	            sb.append(new String(chars, 0, length)).append(playList.toString());
	        }
	        {
	            short key = (short) (SeededRandom.value() ^ 0x4f4d);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                chars[length] = transform.fromValue(key + key + key + length + transform.toValue(codePoint));
	                length++;
	            }
	            sb.append(new String(chars, 0, length));
	        }
	
	        return sb.toString();
	    }
}
