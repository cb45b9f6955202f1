/*
 * Numbered single-choice list for the console: on focus it prints tooltip, name, current value and
 * options numbered from 1, reads an answer and, on a valid one, stores the item's 0-based position
 * and notifies its action listener with the item text. Outside callers use 1-based positions,
 * which the accessors convert.
 */
package com.lordara.license.cons;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Combo extends Component implements FocusListener {

    public ArrayList list = null;
    /**
     * 0-based index into list, or -1 when nothing is chosen.
     */
    public int selection = -1;
    public boolean valuePrint = true;
    /**
     * When true, a bad answer re-prompts instead of ending focusEvent.
     */
    public boolean selectLoop = false;

    public Combo(String name) {
        setName(name);
        addFocusListener(this);
    }
    
    public Combo(String name, String tooltip) {
    	setName(name);
    	setTooltip(tooltip);
    	addFocusListener(this);
    }

    public void addList(String item) {
        if (list == null) {
            list = new ArrayList();
        }
        list.add(item);
    }

    @Override
    public void focusEvent(ActionEvent e) {
    	ConsoleSystem sys = e.getSystem();
        
        try {
            if (getList() != null) {
                if (getList().size() > 0) {

                    boolean loop = true;

                    while (loop) {

                        String currentSelected = (getSelected()
                                == null ? "" : getSelected());

                        if (getTooltip() != null) {
                            sys.getOutputHandle().println (getTooltip());
                        }

                        sys.getOutputHandle().println (getName() + " : "
                             + currentSelected);

                            for (int i = 0; i < list.size(); i++) {
                                sys.getOutputHandle().println
                                 ("\t -> (" + (1 + i) + ") " + list.get(i));
                            }
                            sys.getOutputHandle().print("선택 : ");

                            String input = sys.getInputHandle().readLine();

                            try {

                                // Answer 2 gives selidx 1; a non-number makes parseInt throw and 0
                                // or a number past the end makes get throw, so selection only
                                // changes on a valid answer.
                                int selidx = Integer.parseInt(input) - 1;

                                String selectedStr = (String) list.get(selidx);

                                selection = selidx;

                                if (getActionListener() != null) {
                                    getActionListener().actionPerformed(new ActionEvent(
                                      e.getSystem(), this, selectedStr));
                                }
                                loop = false;

                            } catch (Exception ex) {
                                // Bad answer: leave the loop unless selectLoop asks for another
                                // try.
                                if (!isSelectLoop()) {
                                    break;
                                }
                            }
                        }
                }
            }
        } catch (Exception ex) {

            // Read errors from the input handle land here and are only printed.
            ex.printStackTrace();
        }
    }

    /**
     * 1-based: getList(1) returns the first item.
     */
    public String getList(int index) {
        return (String) list.get(index - 1);
    }

    public List getList() {
        return list;
    }

    public String getSelected() {
        if (selection != -1) {
            if (list != null) {
                return (String) list.get(selection);
            } else {
                return null;
            }
        }
        else {
            return null;
        }
    }
    
    public int getSelectedIndex() {
    	
    	if(selection != -1)
    		return 1 + selection;
    	else
    		return selection;
    	
    }

    public boolean isSelectLoop() {
        return selectLoop;
    }

    public boolean isValuePrint() {
        return valuePrint;
    }

    @Override
    public void print(OutputHandle out) throws IOException {
    
        out.print(isValuePrint()
                  ? getName() + " : " + (getSelected() == null ? "" : getSelected()) : getName());
    }

    public void removeList(String item) {
        if (list != null) {
            // Removes the first equal item; selection keeps its index, so it then names whatever
            // item now sits there.
            list.remove(item);
        }
    }

    public void setSelectLoop(boolean selectLoop) {
        this.selectLoop = selectLoop;
    }

    public void setSelected(int pos) {
        // pos is 1-based: setSelected(3) stores 2, and -1 clears the selection.
        selection = (pos != -1) ? (pos - 1) : pos;
    }

    public void setSelected(String item) {
    	if(list == null)
    		return;
        // First match wins; an absent item gives -1 and clears the selection.
        selection = list.indexOf(item);
    }

    public void setValuePrint(boolean valuePrint) {
        this.valuePrint = valuePrint;
    }
}
