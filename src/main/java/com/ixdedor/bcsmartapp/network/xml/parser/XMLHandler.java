/*
 * Base SAX handler for XML responses, with static helpers that parse a string or a stream into a
 * handler's result. Each public method forwards a fixed id and its arguments to one of two
 * dispatchers: an instance one for the SAX callbacks and getResult, and a static one for reading
 * and parsing. A switch on the reduced id picks the body. During a parse, the element callbacks
 * share textBuffer, text, inText and currentName, and subclasses read text in their own end
 * handling to fill result. parseStream reads the whole stream into a string; parseString runs a
 * SAX reader with the handler and then returns getResult.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.PcgRandom;
import app.ui.ShortSource;
import app.ui.CardTextResolverE;
import app.ui.ValueProvider;
import app.ui.KeyTable;

public abstract class XMLHandler<T> extends DefaultHandler {

    /**
     * Set by subclasses when their starting element opens. It is never cleared here, so a reused
     * handler keeps its old result when a later body lacks that element.
     */
    public T result;

    /**
     * Created fresh at every element start. Chunks are only appended to it while the current
     * element matches one particular name.
     */
    public StringBuffer textBuffer;

    /**
     * Holds the local name of the element that started most recently. The characters handling uses
     * it to choose between collecting all chunks and keeping a single chunk.
     */
    public String currentName;

    /**
     * Null until the first characters call. After that it is reset to empty at each element start
     * and trimmed at each element end.
     */
    public String text = null;
    /**
     * True from an element start until its end, or until one chunk has been taken for an element
     * that does not collect chunks.
     */
    public Boolean inText = false;

    public T getResult() {
        return (T) dispatchInstance(188519);
    }

    public static <T> T parseString(XMLHandler<T> handler, String data) {
        return (T) dispatchStatic(49616, handler, data);
    }

    public static <T> T parseStream(XMLHandler<T> handler, InputStream in) {
        return (T) dispatchStatic(29771, handler, in);
    }

    public static String readStream(InputStream in) throws IOException {
        return (String) dispatchStatic(148834, in);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        dispatchInstance(331659, uri, localName, qName, attributes);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        dispatchInstance(402471, ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        dispatchInstance(85296, uri, localName, qName);
    }

    /**
     * Subclasses override this to add their own cases and fall back to it for the rest.
     */
    public Object dispatch(int methodId, Object... args) {
        return dispatchInstance(methodId, args);
    }

    public Object dispatchOther(int methodId, Object... args) {
        return dispatchInstance(methodId, args);
    }

    // Operation ids are reduced modulo a runtime key before the switch.
    private Object dispatchInstance(int methodId, Object... args) {
        Object value = null;
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case MethodIds.GET_RESULT:
                value = result;
                break;
            // args are a char[], a start and a length. A SAX parser may split one element's text
            // across several calls.
            case MethodIds.CHARACTERS: {
                char[] ch = (char[]) args[0];
                int start = (Integer) args[1];
                int length = (Integer) args[2];
                if (inText) {
                    String localText = currentName;
                    short key = (short) (ValueProvider.nextInt2() ^ 0xffffbe92);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        codes[count] = transform.fromValue(transform.toValue(c) - (key + key + key + count));
                        count++;
                    }
                    // Worked case: the text arrives as "ab" then "cd". For the matching element,
                    // text becomes "ab" and then "abcd", because the buffer keeps both chunks. For
                    // any other element, text becomes "ab" and inText turns false, so "cd" is
                    // dropped.
                    if (localText.equals(new String(codes, 0, count))) {
                        text = String.valueOf(textBuffer.append(ch, start, length));
                        inText = true;
                        break;
                    }
                    text = new String(ch, start, length);
                    inText = false;
                }
                break;
            }
            case MethodIds.END_ELEMENT: {
                String uri = (String) args[0];
                String localName = (String) args[1];
                String qName = (String) args[2];
                // Trimming removes surrounding whitespace, such as newlines between tags. text
                // stays set until the next element start.
                inText = false;
                if (text != null) {
                    text = text.trim();
                }
                short key = (short) (RandomSource.nextInt() ^ 0x2174);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int c = iterator.next();
                    CharTransform transform = CharTransform.of(c);
                    codes[count] = transform.fromValue((key ^ count) + transform.toValue(c));
                    count++;
                }
                // The buffer is dropped only for one particular name; for any other name the old
                // buffer stays until the next start replaces it.
                if (localName.equals(new String(codes, 0, count))) textBuffer = null;
                break;
            }
            case MethodIds.START_ELEMENT: {
                String uri = (String) args[0];
                String localName = (String) args[1];
                String qName = (String) args[2];
                Attributes attributes = (Attributes) args[3];
                // A fresh buffer per element stops chunks from carrying across elements. text
                // stays null if no characters have been seen yet in the parse.
                textBuffer = new StringBuffer();
                inText = true;
                if (text != null) text = "";
                currentName = localName;
                break;
            }
            default:
                // Unknown ids yield null and have no effect.
                return null;
        }
        return value;
    }

    public static Object dispatchStatic(int methodId, Object... args) {
        try {
            Object result = null;
            switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {

                case MethodIds.PARSE_STRING: {
                    // args: [XMLHandler handler, String data]
                    XMLHandler<?> handler = (XMLHandler<?>) args[0];
                    String data = (String) args[1];
                    // data must be non-null: trim on null throws NullPointerException, which none
                    // of the catches below take, so it leaves through the outer rethrow.
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    try {
                        XMLReader reader = factory.newSAXParser().getXMLReader();
                        // external entities are never resolved
                        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        // The handler gets every SAX callback, and its fields persist across
                        // parses.
                        reader.setContentHandler(handler);
                        String xml = data.trim();
                        // the charset name is stripped; the executor reads the same server's bodies as UTF-8
                        ByteArrayInputStream bis = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
                        InputSource is = new InputSource(bis);
                        reader.parse(is);
                        // a body that fails to parse leaves result null, which the executor reports as a failure
                        result = handler.getResult();
                    } catch (IOException e) {
                        // IOException, SAXException and configuration errors are printed and
                        // swallowed, and result stays null.
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case MethodIds.PARSE_STREAM: {
                    // args: [XMLHandler handler, InputStream in]
                    XMLHandler<?> handler2 = (XMLHandler<?>) args[0];
                    InputStream in = (InputStream) args[1];
                    String data2;
                    try {
                        // The stream is read in full and trimmed before parsing. On IOException,
                        // data2 becomes null before parseString is called.
                        data2 = readStream(in).trim();
                    } catch (IOException e) {
                        e.printStackTrace();
                        data2 = null;
                    }
                    result = parseString(handler2, data2);
                    break;
                }

                case MethodIds.READ_STREAM: {
                    // args: [InputStream in]
                    InputStream readIn = (InputStream) args[0];
                    // A null stream yields an empty string rather than an exception.
                    if (readIn != null) {
                        StringBuilder sb = new StringBuilder();
                        // key and step drive the same key-table rule as the name check in
                        // StoreDataParser.
                        short key = (short) (ShortSource.nextShort() ^ 0xffffc71d);
                        short step = (short) (ShortSource.nextShort() ^ 0xffff9f61);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int c = iterator.next();
                            CharTransform transform = CharTransform.of(c);
                            int value = transform.toValue(c);
                            short[] keys = KeyTable.keys;
                            codes[count] = transform.fromValue(value - (keys[count % keys.length] ^ count * step + key));
                            count++;
                        }
                        String charset = new String(codes, 0, count);
                        try {
                            // the decoded charset name is stripped: UTF-8, as the executor reads the server
                            BufferedReader r = new BufferedReader(new InputStreamReader(readIn, StandardCharsets.UTF_8));
                            String line;
                            // readLine strips line terminators, and the helper-built separator is
                            // appended after every line, the last one included. For input "a\nb"
                            // the result is a, separator, b, separator.
                            while ((line = r.readLine()) != null) {
                                sb.append(line).append(ReflectionUtil.transformTextShifted("", (short) (SeededRandom.nextInt() ^ 0x437c)));
                            }
                        } catch (Exception e) {
                            // a failed read keeps whatever was read so far
                        } finally {
                            // The stream is closed even after a read failure. An IOException from
                            // close itself is rethrown unchanged.
                            readIn.close();
                        }
                        result = sb.toString();
                        break;
                    }
                    result = "";
                    break;
                }

                default:
                    return null;
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions leave without wrapping, via rethrow.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These are the labels the reduced id is compared against. The subclasses use the literals 959
     * and 4233 for their end and start branches, which equal END_ELEMENT and START_ELEMENT.
     */
    private static class MethodIds {
        private static final int READ_STREAM = 4;
        private static final int PARSE_STREAM = 5;
        private static final int PARSE_STRING = 6;
        private static final int GET_RESULT = 1;
        private static final int END_ELEMENT = 959;
        private static final int START_ELEMENT = 4233;
        private static final int CHARACTERS = 630;
    }
}
