/*
 * Runs an HTTP request through the inherited execute, removes a computed substring from the
 * response text, and splits what remains on a computed delimiter set into a TextCollector. The
 * collector's value is the first token and its items are the rest. parse and the overridden invoke
 * both go through the private handle. handle reduces the action code, does the parsing in case 5
 * and hands other codes to the parent's invoke. Any throwable from the request or the parsing
 * reaches the caller unchanged through rethrow.
 */
package app.ui;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.StringTokenizer;

public class DelimitedResponseRequest extends HttpFormClient {
	public DelimitedResponseRequest(String urlStr) throws MalformedURLException {
		super(urlStr);
	}

	/**
	 * The divisor of the modulo comes from DispatchKey at run time, so a case runs only when a
	 * caller's fixed code reduces to it.
	 */
	private Object handle(int action, Object... args) {
		try {
			int reduced = action % (0x5a775ccf ^ DispatchKey.value());
			switch (reduced) {
				case 5: {
					TextCollector result = new TextCollector();

					// The response body comes from the parent's execute, so an IOException it
					// throws leaves through the catch block below.
					String responseData = super.execute();

					short removeKey = (short) (ShiftSeed.value() ^ 0x1552);
					int[] removeCodes = new int["".length()];
					CodePointReader removeReader = new CodePointReader("");
					int removeLength = 0;
					// Each code point is shifted back by three times the key plus its index, so
					// one character maps differently at each position; every occurrence of the
					// result is removed from the response before tokenizing.
					while (removeReader.hasNext()) {
						int c = removeReader.next();
						CharCodec codec = CharCodec.of(c);
						removeCodes[removeLength] = codec.fromCode(codec.toCode(c) - (removeKey + removeKey + removeKey + removeLength));
						removeLength++;
					}
					responseData = responseData.replace(new String(removeCodes, 0, removeLength), "");

					String prefix = OffsetDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffdb18));
					new StringBuilder(prefix).append(responseData).toString();
					StringMasker.decodeMixed("", (short) (TokenSeed.value() ^ 0xffffd382));

					short delimiterBase = (short) (DispatchKey.value() ^ 0x739);
					short delimiterOffset = (short) (DispatchKey.value() ^ 0x1415);
					int[] delimiterCodes = new int["".length()];
					CodePointReader delimiterReader = new CodePointReader("");
					int delimiterLength = 0;
					while (delimiterReader.hasNext()) {
						int c = delimiterReader.next();
						CharCodec codec = CharCodec.of(c);
						delimiterCodes[delimiterLength] = codec.fromCode(delimiterBase + delimiterLength + codec.toCode(c) - delimiterOffset);
						delimiterLength++;
					}
					String baseToken = new String(delimiterCodes, 0, delimiterLength);
					// StringTokenizer treats each character of baseToken as a separate delimiter
					// and skips empty tokens, so "a||b" split on "|" yields a, then b.
					StringTokenizer st = new StringTokenizer(responseData, baseToken);

					// nextToken throws NoSuchElementException when the response holds no tokens,
					// and the catch block passes it on to the caller.
					String code = st.nextToken();

					// The normal path below runs when the first token equals either of two
					// computed codes, or when more tokens follow. Only a lone token that matches
					// neither becomes an alert result.
					if (!code.equals(DualDecoder.decode("", (short) (TokenSeed.value() ^ 0xfffffdfc), (short) (TokenSeed.value() ^ 0xffffc783)))) {
						short codeBase = (short) (FieldSeed.value() ^ 0x749a);
						short codeStep = (short) (FieldSeed.value() ^ 0x6b1);
						int[] codeCodes = new int["".length()];
						CodePointReader codeReader = new CodePointReader("");
						int codeLength = 0;
						while (codeReader.hasNext()) {
							int c = codeReader.next();
							CharCodec codec = CharCodec.of(c);
							codeCodes[codeLength] = codec.fromCode((codeLength * codeStep ^ codeBase) + codec.toCode(c));
							codeLength++;
						}
						if (!code.equals(new String(codeCodes, 0, codeLength)) && !st.hasMoreTokens()) {
							short alertKey = (short) (SeedGenerator.getIntSeed() ^ 0x104);
							int[] alertCodes = new int["".length()];
							CodePointReader alertReader = new CodePointReader("");
							int alertLength = 0;
							while (alertReader.hasNext()) {
								int c = alertReader.next();
								CharCodec codec = CharCodec.of(c);
								alertCodes[alertLength] = codec.fromCode(codec.toCode(c) - (alertKey + alertLength));
								alertLength++;
							}
							String showAlert = new String(alertCodes, 0, alertLength);
							// The alert text becomes the value, and the unexpected code is kept as
							// the only item so the caller can still read it.
							result.setValue(showAlert);
							result.addItem(code);
							return result;
						}
					}

					// Example: tokens "0", "x", "y" give value "0" and items x then y, in response
					// order.
					result.setValue(code);
					while(st.hasMoreTokens()) {
						result.addItem(st.nextToken());
					}

					return result;
				}
				default:
					// Codes that match no case go to the parent as the already reduced value, not
					// the original action.
					return super.invoke(reduced, args);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public Object invoke(int action, Object... args) {
		return handle(action, args);
	}

	/**
	 * parse expects 262938 to reduce to case 5, since it casts the result to TextCollector; an
	 * IOException from execute still reaches callers through rethrow.
	 */
	public TextCollector parse() throws IOException {
		return (TextCollector) handle(262938);
	}

	// Rethrows checked exceptions unchanged without declaring them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The generic cast is erased, so the original throwable is thrown as it is; the
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
