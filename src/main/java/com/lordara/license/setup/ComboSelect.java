/*
 * Implements a console selection field: the options are listed with numbers and the user picks one
 * by typing its number. An option added with a message then asks for a free-text value, which is
 * stored per option in enteredValues. An option without a message is selected directly, with no
 * value. After a successful choice the action listener receives the typed value, or null. print
 * shows the field's name, the selected option and its stored value.
 */
package com.lordara.license.setup;

import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Combo;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.OutputHandle;

import java.io.IOException;
import java.util.HashMap;

public final class ComboSelect extends Combo
{
	/**
	 * Maps option text to the last trimmed value typed for it.
	 */
	public HashMap enteredValues = null;
	/**
	 * Maps option text to its prompt message. Options missing here take no value.
	 */
	public HashMap optionMessages = null;
	/**
	 * Choosing this option, when it has no message, clears the selection with setSelected(-1) and
	 * fires no event.
	 */
	public String cancelOption = null;
	
	/**
	 * When true, pressing Enter at a value prompt leaves without selecting, storing or firing
	 * anything.
	 */
	public boolean emptyExitAllowed = false;
	
	public ComboSelect(String name)
	{
		super(name);
		enteredValues = new HashMap();
		optionMessages = new HashMap();
	}

	public ComboSelect(String name, String tooltip)
	{
		this(name);
		setTooltip(tooltip);
	}

	public final void addOption(String option, String message)
	{
		super.addList(option);
		optionMessages.put(option, message);
	}
	public final void focusEvent(ActionEvent ae)
	{
		ConsoleSystem cs = ae.getSystem();
		String buffer = null;
		int choice = 0;
		try
		{
			if (getList() == null || getList().size()<=0) return;

			loop:while (true)
			{
				// The status line shows name, selection and stored value, for example "Mode : B :
				// 8080", or "Mode : " when nothing is selected.
				buffer = getSelected() == null ? "" : getSelected();
				String key = getSelected();
				String value = key==null ? null : (String) enteredValues.get(key);
				buffer = getName() + " : "+buffer;
				if (value != null) buffer += " : "+value;

				if (getTooltip() != null)
				{
					cs.getOutputHandle().println(getTooltip());
				}
				cs.getOutputHandle().println(buffer);

				for (int i = 0; i < getList().size(); i++)
				{
					cs.getOutputHandle().println("\t -> ("+(i+1)+") "+getList().get(i));
				}

				cs.getOutputHandle().print("선택 : ");

				buffer = cs.getInputHandle().readLine();
				boolean action = false;

				//사용자가 입력을 마친 경우
				try
				{
					// This inner loop runs at most once, because each path returns, breaks or
					// throws. Input that is not a number, or a number outside 1..size, throws and
					// is swallowed at the empty catch, which leaves action false.
					loop2: while (true)
					{
						choice = Integer.parseInt(buffer);

						String selected = (String) getList().get(choice-1);
						String message = (String) optionMessages.get(selected);

						if (message == null)
						{
							
							if (cancelOption != null && selected.equals(cancelOption))
							{
								setSelected(-1);
								return;
							}
						
							setSelected(choice);

							// 메시지가 없는 항목은 입력값 없이 이벤트를 전달한다.
							buffer = null;
							action = true;
		
							break loop2;
						}
		
						cs.getOutputHandle().println(message);
						cs.getOutputHandle().print(selected+" : ");

						buffer = cs.getInputHandle().readLine();

						// With emptyExitAllowed false, an empty reply is stored as "" for the
						// option.
						String trimmedStr = buffer.trim();
						//cr을 누른 경우에 대한 처리
						if (trimmedStr.equals("") && emptyExitAllowed)
						{
							return;
						}
		
						setSelected(choice);
		
						String key2 = getSelected();
						if (key2 != null)
						{
							enteredValues.put(key2, trimmedStr);
						}
					
						action = true;

						break loop2;
					}
				}
				catch (Exception e){}

				if (action)
				{
					try
					{
						// The event carries the untrimmed reply for options with a message, and
						// null for the others.
						if (getActionListener() != null)
							getActionListener().actionPerformed(new ActionEvent(ae.getSystem(), this, buffer));

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break loop;
				}

				// After invalid input the prompt repeats only while isSelectLoop() is true.
				// Otherwise the method returns with the selection unchanged.
				if (!isSelectLoop()) break loop;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * In value-print mode it writes "name : selected : value", leaving out the value when none is
	 * stored. Otherwise the Combo format is used.
	 */
	public final void print(OutputHandle out) throws IOException
	{
		if (isValuePrint())
		{
			out.print(getName()+" : "+(getSelected() == null ? "" : getSelected()));
	
			String key = getSelected();
			String value = key==null ? null : (String) enteredValues.get(key);
			if (value != null)
			{
				key = getSelected();
				out.print(" : "+(key==null ? null : (String) enteredValues.get(key)));
			}
		}
		else super.print(out);
	}
}
