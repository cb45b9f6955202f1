/*
 * Console input field that, when it already holds a non-blank value, asks whether to delete, edit
 * or keep it. Delete clears the value and notifies any listener, while edit or an empty field
 * falls through to the parent's normal input. The getter and setter both map whitespace-only
 * strings to null.
 */
package com.lordara.license.setup;

import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.Input;

/**
 * 값이 있으면 삭제/편집/취소를 묻는 입력 항목. 공백뿐인 값은 null로 다룬다.
 */
public final class DeletableInput extends Input {

    public DeletableInput(String title, String input) {
        super(title, input);
    }

    @Override
    public final void focusEvent(ActionEvent ae) {
        ConsoleSystem system = ae.getSystem();
        try{
            String data = getInput();
            if (data != null && !data.trim().equals("")){
                system.getOutputHandle().print("삭제(D), 편집(E), 취소(입력없이Enter):");
                String resp = system.getInputHandle().readLine().trim().toUpperCase();
                // The reply is trimmed and uppercased, so "d" also deletes; any other reply,
                // including a bare Enter, keeps the value and notifies nobody.
                if (resp.equals("D")) {
                    setInput(null);
                    if (getActionListener() != null){
                        getActionListener().
                        actionPerformed(new ActionEvent(ae.getSystem(), this, ""));
                    }
                }
                else if (resp.equals("E")){
                    super.focusEvent(ae);
                }
            } else {
                super.focusEvent(ae);
            }
        } catch (Exception e){ e.printStackTrace(); }
    }

    @Override
    public final String getInput(){
        String rtnval = super.getInput();
        if (rtnval != null && rtnval.trim().equals("")) rtnval = null;
        return rtnval;
    }

    @Override
    public final void setInput(String data){
        if (data != null && data.trim().equals("")) data = null;
        super.setInput(data);
    }
}
