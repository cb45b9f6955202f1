package com.ixdedor.bcsmartapp.network.http;

import com.ixdedor.bcsmartapp.network.xml.parser.XMLHandler;

import org.xml.sax.SAXException;

/**
 * The handler of the JSON requests: the answer is an element whose text is the JSON document, and
 * the result is that text, which the completion listeners read as a String or parse with
 * BCJsonParser or JSONObject.
 */
public class JsonMapParser extends XMLHandler<String> {

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Set at each closing tag, so the last element to close decides the result.
		result = text;
	}
}
