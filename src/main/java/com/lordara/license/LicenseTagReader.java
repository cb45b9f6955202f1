/*
 * Forward-only line reader over an in-memory license that extracts the lines between an exact
 * begin-tag line and an exact end-tag line. Each call continues where the previous one stopped, so
 * sections must be requested in file order.
 */
package com.lordara.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LicenseTagReader {
	public InputStream stream;

	public LicenseTagReader(ByteArrayInputStream inputStream) {
		this.stream = inputStream;
	}

	public final String readTaggedText(String beginTag, String endTag) throws LicenseException, IOException {
		byte[] bytes = this.readTaggedBytes(beginTag, endTag);
		if (bytes == null){
			return null;
		}
		String content = new String(bytes);
		return content;
	}

	// '\n' 까지 한 줄을 읽는다. 빈 줄이거나 스트림의 끝이면 null 을 반환한다.
	public final byte[] readLine() throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		byte[] buffer = new byte[1];
		// Reads one byte at a time and drops the newline. A CRLF file leaves a trailing carriage
		// return, which stops tag lines from matching.
		while (this.stream.read(buffer) != -1 && buffer[0] != '\n') {
			output.write(buffer);
		}
		if (output.size() == 0) {
			return null;
		}

		byte[] bytes = output.toByteArray();

		return bytes;
	}

	public final byte[] readTaggedBytes(String beginTag, String endTag) throws LicenseException, IOException {
		String line = null;
		boolean beginTagFound = false;
		boolean endTagFound = false;

		ByteArrayOutputStream bytesBuffer = new ByteArrayOutputStream();
		byte[] bytes = null;
		// readLine returns null for a blank line as well as at end of stream, so a blank line ends
		// the search and leads to the missing-tag exception.
		while ((bytes = this.readLine()) != null) {
			line = new String(bytes);
			if (line.equals(beginTag)) {
				beginTagFound = true;
				break;
			}
		}
		if (!beginTagFound) {
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE, beginTag
					+ " 시작 태그가 없습니다(파일이 CRLF 단위로 저장되었을 수 있습니다. 라이센스 파일은 바이너리 형태로 취급되어야 합니다)");
		}

		while ((bytes = this.readLine()) != null) {
			line = new String(bytes);
			if (line.equals(endTag)) {
				endTagFound = true;
				break;
			}
			else {
				bytesBuffer.write(bytes);
				bytesBuffer.write("\n".getBytes());
			}
		}
		if (!endTagFound) {
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE, endTag + " 종료 태그가 없습니다");
		}

		return bytesBuffer.toByteArray();
	}

}
