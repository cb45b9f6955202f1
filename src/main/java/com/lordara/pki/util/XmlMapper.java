package com.lordara.pki.util;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds objects from an XML document by rules: each rule binds an XmlAction to an element path
 * ("a/b/c"); the actions run when such an element starts and ends.
 */
public class XmlMapper {

    /**
     * Path to a List of actions in registration order; one path may carry several actions.
     */
    private final Map rules = new HashMap();

    public void addRule(String path, XmlAction action) {
        List list = (List) rules.get(path);
        if (list == null) {
            list = new ArrayList();
            rules.put(path, list);
        }
        list.add(action);
    }

    /**
     * Reads the document and returns the object made for its root element.
     */
    public Object readXml(InputStream in) throws Exception {
        final SaxContext ctx = new SaxContext();
        // A one-slot array, so the anonymous handler can set the result.
        final Object[] root = new Object[1];
        // One buffer per open element, so a child's text never runs into its parent's.
        final java.util.Stack bodies = new java.util.Stack();
        DefaultHandler handler = new DefaultHandler() {
            public void startElement(String uri, String local, String qName, Attributes atts)
                    throws org.xml.sax.SAXException {
                String p = ctx.getPath();
                // The path grows before the start actions run, so they see the element's own path,
                // e.g. "a/b" for b under a.
                ctx.setPath(p.length() == 0 ? qName : p + "/" + qName);
                ctx.setAttributes(atts);
                bodies.push(new StringBuffer());
                List list = (List) rules.get(ctx.getPath());
                try {
                    for (int i = 0; list != null && i < list.size(); i++)
                        ((XmlAction) list.get(i)).start(ctx);
                } catch (Exception e) {
                    throw new org.xml.sax.SAXException(e);
                }
                // The root is the first object ever pushed; it stays at the bottom since
                // objectCreate never pops the last object.
                if (root[0] == null && !ctx.getObjectStack().isEmpty())
                    root[0] = ctx.getObjectStack().firstElement();
            }

            public void characters(char[] ch, int start, int length) {
                if (!bodies.isEmpty())
                    ((StringBuffer) bodies.peek()).append(ch, start, length);
            }

            public void endElement(String uri, String local, String qName) throws org.xml.sax.SAXException {
                // Trimmed, so indentation and surrounding whitespace never reach a setter.
                ctx.setBody(bodies.pop().toString().trim());
                List list = (List) rules.get(ctx.getPath());
                try {
                    // Ends run in reverse registration order, and every end runs before any
                    // cleanup, so addChild still sees the object that objectCreate's cleanup pops
                    // afterwards.
                    for (int i = (list == null) ? -1 : list.size() - 1; i >= 0; i--)
                        ((XmlAction) list.get(i)).end(ctx);
                    for (int i = (list == null) ? -1 : list.size() - 1; i >= 0; i--)
                        ((XmlAction) list.get(i)).cleanup(ctx);
                } catch (Exception e) {
                    throw new org.xml.sax.SAXException(e);
                }
                String p = ctx.getPath();
                int slash = p.lastIndexOf('/');
                // The path shrinks only after the actions ran, e.g. "a/b" back to "a".
                ctx.setPath(slash < 0 ? "" : p.substring(0, slash));
            }
        };
        SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
        return root[0];
    }

    /**
     * Makes an instance of the class at the element's start and drops it at its end.
     */
    public XmlAction objectCreate(final String className) {
        return new XmlAction() {
            public void start(SaxContext ctx) throws Exception {
                // The class needs a public no-argument constructor; any failure reaches the caller
                // as a SAXException.
                ctx.getObjectStack().push(Class.forName(className).newInstance());
            }

            public void cleanup(SaxContext ctx) {
                // The last object stays, so the root survives the end of its own element.
                if (ctx.getObjectStack().size() > 1)
                    ctx.getObjectStack().pop();
            }
        };
    }

    /**
     * At the element's end, hands the current object to the method of the object below it; a
     * method name containing a dot is a static method "class.method" instead.
     */
    public XmlAction addChild(final String method, final String className) {
        return new XmlAction() {
            public void end(SaxContext ctx) throws Exception {
                Object child = ctx.currentObject();
                Class type = Class.forName(className);
                // "com.x.Y.add" splits into the class "com.x.Y" and the method "add".
                int dot = method.lastIndexOf('.');
                if (dot >= 0) {
                    Class owner = Class.forName(method.substring(0, dot));
                    owner.getMethod(method.substring(dot + 1), new Class[] {type}).invoke(null, new Object[] {child});
                } else {
                    Object parent = ctx.previousObject();
                    // getMethod matches the parameter class exactly, so className must name the
                    // declared parameter type, not a subclass.
                    parent.getClass().getMethod(method, new Class[] {type}).invoke(parent, new Object[] {child});
                }
            }
        };
    }

    /**
     * Calls the current object's method with count parameters gathered by methodParam; with
     * count 0 the method takes one parameter, the element's text.
     */
    public XmlAction methodSetter(final String method, final int count) {
        return new XmlAction() {
            public void start(SaxContext ctx) {
                // With count 0 one slot is still made, for the element's text.
                ctx.getParamStack().push(new String[Math.max(count, 1)]);
            }

            public void end(SaxContext ctx) throws Exception {
                // Pairs with the push in start; nested methodSetter elements each get their own
                // array from the shared stack.
                String[] values = (String[]) ctx.getParamStack().pop();
                if (count == 0)
                    values[0] = ctx.getBody();
                Object target = ctx.currentObject();
                // The first public method with that name and arity wins; getMethods gives no set
                // order, so overloads of equal arity are ambiguous.
                Method m = findMethod(target.getClass(), method, values.length);
                Class[] types = m.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++)
                    args[i] = convert(values[i], types[i]);
                m.invoke(target, args);
            }
        };
    }

    /**
     * Puts the value of the attribute into the given parameter of the pending method call.
     */
    public XmlAction methodParam(final int index, final String attribute) {
        return new XmlAction() {
            public void start(SaxContext ctx) {
                ((String[]) ctx.getParamStack().peek())[index] = ctx.getAttributes().getValue(attribute);
            }
        };
    }

    private static Method findMethod(Class c, String name, int count) throws NoSuchMethodException {
        Method[] methods = c.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == count)
                return methods[i];
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    /**
     * Null passes through unconverted; only int, long and boolean and their wrappers are parsed,
     * any other type gets the string as is. Boolean.valueOf yields false for anything but "true"
     * in any case.
     */
    private static Object convert(String value, Class type) {
        if (value == null || type == String.class)
            return value;
        if (type == int.class || type == Integer.class)
            return Integer.valueOf(value.trim());
        if (type == long.class || type == Long.class)
            return Long.valueOf(value.trim());
        if (type == boolean.class || type == Boolean.class)
            return Boolean.valueOf(value.trim());
        return value;
    }
}
