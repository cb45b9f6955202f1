/*
 * SAX handler that records the trimmed text found inside E elements; getCurrentValue returns the
 * last text captured, or null if none was seen.
 */
package com.melvivio.nfilter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlValueHandler extends DefaultHandler{
    private boolean inValue = false;

    private String currentValue;

    @Override
    public void endDocument() throws SAXException{

    }

    /**
     * XmlTag.valueOf throws IllegalArgumentException for an element name that is not in the enum,
     * so parsed documents must use only its tag names.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException{
        switch (XmlTag.valueOf(localName)){
            case E:
                inValue = false;
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length){
        if(inValue)
            currentValue = new String(ch, start, length).trim();
    }

    public String getCurrentValue(){
        return currentValue;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
        switch (XmlTag.valueOf(localName)){
            case E:
                attributes.getValue(KeypadView.decodeString(""));
                inValue = true;
                break;
        }
    }
}
