/*
 * Container component that prints a header, one line per child, the focused child's extra output
 * and an input prompt, in that order. The decorator supplies header and prompt text; without one
 * the header is empty and the prompt is "input : ".
 */
package com.lordara.license.cons;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class Panel extends Component {

    public ArrayList components = new ArrayList();
    /**
     * Must be one of components; setFocus(Component) enforces this, while setFocus(int) picks by
     * position.
     */
    public Component focusComponent = null;
    public PanelDecor decorator = null;

    public Panel(String name) {
        setName(name);
    }

    public void addComponent(Component comp) {
        components.add(comp);
    }

    public Component getComponentAt(int index) {
        // 0-based; an index outside the list makes ArrayList.get throw IndexOutOfBoundsException.
        return (Component) components.get(index);
    }

    public int getComponentIndex(Component comp) {
        return components.indexOf(comp);
    }

    public int getComponentSize() {
        return components.size();
    }

    public PanelDecor getDecorator() {
        return decorator;
    }

    @Override
    public void print(OutputHandle out) throws IOException {

        printHeader(out);

        printComponents(out);
        
        printFocusComponent(out);
        
        printInputReady(out);

    }

    /**
     * Subclasses such as IndexPanel override this to add numbering and margins.
     */
    public void printComponents(OutputHandle out) throws IOException {
        Iterator iter = components.iterator();

        while (iter.hasNext()) {
            Component comp = (Component) iter.next();
            comp.print(out);
            out.println("");
        }
    }

    public void printFocusComponent(OutputHandle out) throws IOException {
        if (focusComponent != null) {
            focusComponent.focusPrint(out);
        }
    }
    
    public void printHeader(OutputHandle out) throws IOException {
        if (getDecorator() != null) {
            out.print((decorator.getHeadString()));
        }
    }
    
    public void printInputReady(OutputHandle out) throws IOException {
        out.print((getDecorator()!= null ? decorator.getInputReadyString() : "input : "));
    }

    public void setDecor(PanelDecor decorator) {
        this.decorator = decorator;
    }

    public void setFocus(int selindex) {
        focusComponent = getComponentAt(selindex);
    }

    public void setFocus(Component selComp) {
        // A component not added to this panel is ignored and the old focus stays.
        if (getComponentIndex(selComp) != -1) {
            focusComponent = selComp;
        }
    }
}
