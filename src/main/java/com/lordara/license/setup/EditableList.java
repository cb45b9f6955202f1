/*
 * A console list editor. When it gains focus it shows its entries numbered from 1 and keeps
 * reading lines until it gets a blank one. A valid number opens a delete/edit prompt for that
 * entry; any other text is appended and reported to the action listener. The component registers
 * itself as its own focus listener, and print writes the current entries.
 */
package com.lordara.license.setup;

import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Component;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.FocusListener;
import com.lordara.license.cons.InputHandle;
import com.lordara.license.cons.OutputHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EditableList extends Component implements FocusListener 
{
	/**
	 * Entries are held as strings, kept in list order and numbered from 1 on screen.
	 */
	public ArrayList items = new ArrayList();
	
	public EditableList(String name, String tooltip)
	{
		setName(name);
		setTooltip(tooltip);
		addFocusListener(this);
	}
	
	/**
	 * Clears first, then stores each element's toString, so a null element throws
	 * NullPointerException.
	 */
	public final void setItems(List items)
	{
		this.items.clear();
		for(int i=0;i<items.size();i++) {
			this.items.add(items.get(i).toString());
		}  
	}
	
	@Override
	public final void focusEvent(ActionEvent event)
	{
		ConsoleSystem 	system  = event.getSystem();
		InputHandle		ih		= system.getInputHandle();
		OutputHandle	oh		= system.getOutputHandle();
		
		try
		{
			for(;;)
			{
				if(getTooltip() != null)
				    oh.println("\t"+getTooltip());
				oh.println("\t"+getName());
				for(int i=0;i<items.size();i++)
				{
					oh.println("\t\t ->("+(i+1)+")"+items.get(i));
				}
				oh.print("\t\t ->");
				String item = ih.readLine();
				// A blank line ends editing. A null line at end of input throws here, and the
				// outer handler catches it, which also ends the loop.
				if(item.trim().equals("")) return;

				// 번호 입력이면 항목 편집, 아니면 새 항목 추가
				try
				{
				    int selidx = Integer.parseInt(item);
                    String selected = (String)items.get(selidx - 1);
	
					oh.print("삭제(D), 편집(E), 취소(입력없이Enter):");
					String command = ih.readLine().trim().toUpperCase();
					
					if(command.equals("D"))
					{
						// Removes by value, so with duplicate entries the first equal one is
						// removed, which may not be the numbered one.
						items.remove(selected);
					}
					else if(command.equals("E"))
					{
						oh.print("\t\t ->");
						item = ih.readLine();
						if(item.trim().equals("")) continue;
						items.set(selidx - 1,item);
					}
					else
					{
						continue;
					}
					
				}
				catch (Exception e)
				{
					// Reached for non-numeric input, for numbers outside 1..size (e.g. 0 or 4 with
					// three entries) and for any failure while reading the command. In each case
					// the typed line is appended.
					items.add(item);
					
					if (getActionListener() != null)
					{
						getActionListener().actionPerformed(new ActionEvent(event.getSystem(), this, item));
					}
				}
		    }
		}
		catch(Exception e)
		{
			e.printStackTrace();
			//ignore
		}
	}
	@Override
	public final void print(OutputHandle oh) throws IOException {
		// Writes the name, then each entry on its own line after "->", with no trailing newline.
		oh.print(getName());
        int size = items.size();
        String tmpArry[] = new String[size];
        items.toArray(tmpArry);
		for(int i=0;i<size;i++) {
			oh.print("\n\t-> "+tmpArry[i]);
		}   
	}
}
