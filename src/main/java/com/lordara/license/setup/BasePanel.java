/*
 * Console menu panels share one navigation model through these members. Each panel is its own
 * action listener and its own decor, so typed input comes back to actionPerformed and the header
 * and prompt come from getHeadString and getInputReadyString. The static panelStack records the
 * path from the main panel: pushPanel appends, popPanel drops the current panel and shows the one
 * before it, and resetPanels trims the stack back to the first panel. Letters Q, P, M and H are
 * handled here. A number selects a listed component, which goes either to its action listener (a
 * Menu) or to its focus listener.
 */
package com.lordara.license.setup;

import com.lordara.license.KSDateFormat;
import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.ActionListener;
import com.lordara.license.cons.Component;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.Menu;
import com.lordara.license.cons.OutputHandle;
import com.lordara.license.cons.Panel;
import com.lordara.license.cons.PanelDecor;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public abstract class BasePanel extends Panel implements ActionListener, PanelDecor
{
	/**
	 * Shared by every panel. Index 0 is the main panel and the last entry is the deepest one, and
	 * getHeadString prints them in that order as a breadcrumb trail.
	 */
	public static Vector panelStack = new Vector();
	/**
	 * Registering itself as listener and decor routes this panel's own input to actionPerformed
	 * and its screen text to the methods below.
	 */
	public BasePanel(String name)
	{
		super(name);

		addActionListener(this);

		StringBuffer sb = new StringBuffer();
		final int DEPTH = 2;

		// With DEPTH 2, indent becomes two spaces, and printComponents puts it in front of each
		// numbered line.
		for (int i=0; i<DEPTH; i++) sb.append(" ");

		indent = sb.toString();

		setDecor(this);
	}

	/**
	 * Field initializers run before the constructor body, so the two-space value set in the
	 * constructor replaces this empty string.
	 */
	public String indent = "";

	/**
	 * panelClass needs a no-argument constructor and must be a BasePanel subclass. The panel is
	 * added only after creation and the cast succeed, so a failure returns null and leaves the
	 * stack unchanged. The panel is not displayed here.
	 */
	public static BasePanel pushPanel(Class panelClass)
	{

		try
		{
			BasePanel bp = (BasePanel) panelClass.newInstance();
			panelStack.add(bp);
			return bp;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public void showHelp()
	{
		try
		{
			ConsoleUtil.waitForEnter("지정된 도움말이 없습니다.\nEnter 키를 입력하십시오.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public abstract void handleEvent(ActionEvent ae);

	
	/**
	 * The stack needs at least one entry. Removal runs from the top down to index 1, so a stack of
	 * four loses indexes 3, 2 and 1 and then shows the first panel.
	 */
	public void resetPanels(ConsoleSystem cs)
	{
		//최상위 패널만 남기고 나머지 패널을 스택에서 제거한다.
		BasePanel bp = (BasePanel) panelStack.get(0);
		if (panelStack.size() > 1)
		{
			for (int i=panelStack.size()-1; i>=1; i--)
			{
				panelStack.remove(i);
			}
		}

		cs.setPanel(bp);
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		// Events raised by child components go to the subclass. Only input typed at this panel's
		// own prompt is treated as a command.
		if (!ae.getSource().equals(this))
		{
			handleEvent(ae);
			return;
		}

		String command = ae.getInput();
	
		// The command is trimmed and upper-cased, so " q " also quits.
		command = command.trim().toUpperCase();

		if (command.equals("Q"))
		{
			//Quit
			System.exit(0);
		}
		else if (command.equals("P"))
		{
			popPanel(ae.getSystem());
			return;
		}
		else if (command.equals("M"))
		{
			resetPanels(ae.getSystem());
			return;
		}
		else if (command.equals("H"))
		{
			ae.getSystem();
			showHelp();
		}

		try
		{
			// A typed "3" selects component index 2, matching the 1-based numbers from
			// printComponents. Text that is not a number, or a failed lookup, ends in the empty
			// catch below, and the panel simply stays.
			int choice = Integer.parseInt(ae.getInput()) -1;
			Component comp = getComponentAt(choice);
			
			if (comp instanceof Menu)
			{
				ActionListener al = comp.getActionListener();

				if (al != null)
				{
					try
					{
						// The menu receives a new event whose source is the menu itself and whose
						// input is the original text.
						al.actionPerformed(new ActionEvent(ae.getSystem(), comp, ae.getInput()));
					}
					catch (Exception gotcha)
					{
						gotcha.printStackTrace();
					}
				}
			}
			else
			{
				try
				{
					comp = getComponentAt(choice);
					// A non-menu component receives a focus event with null input instead.
					comp.getFocusListener().focusEvent(new ActionEvent(ae.getSystem(), comp, null));
				}
				catch (Exception gotcha)
				{
					gotcha.printStackTrace();
				}
			}
		}
		catch (Exception gotcha2)
		{
		}
	}

	/**
	 * Only BasePanel screens are popped, and the main panel at index 0 never is. With the stack
	 * [A,B,C] showing C, idx is 2: C is removed and B at index 1 is shown.
	 */
	public void popPanel(ConsoleSystem cs)
	{
		if (cs.getPanel() instanceof BasePanel)
		{
			int idx = panelStack.indexOf(cs.getPanel());
			
			if (idx == 0) return;
			
			//현재의 패널을 스택에서 꺼낸다.
			panelStack.remove(idx);
			BasePanel newPanel = (BasePanel) panelStack.get(idx-1);

			cs.setPanel(newPanel);
		}

	}
	public String getHeadString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\n\n\n\n\n SAMPLECORP LicenseToolkit v1.0    ");
		Date jnow = new Date();
			
		// The pattern gives a 12-hour time with an AM/PM marker.
		KSDateFormat dateFormat = new KSDateFormat("yyyy-MM-dd a hh:mm:ss");
		sb.append(dateFormat.format(jnow));
	
		sb.append("\n -------------------------------------------------------\n (H)Help, (M)Main Menu, (P)Previous Menu, (Q)Quit\n -------------------------------------------------------\n ");
	
		for (int i = 0; i < panelStack.size(); i++)
			sb.append(" ->"+((Panel) panelStack.get(i)).getName());

		sb.append("\n -------------------------------------------------------\n");

		return sb.toString();
	}

	public String getInputReadyString()
	{
		return " 입력 : ";
	}
	/**
	 * Numbering starts at 1 so that the choice parsed in actionPerformed, minus one, is the
	 * component index.
	 */
	public void printComponents(OutputHandle pw) throws IOException
	{
		for (int i = 0; i < getComponentSize(); i++)
		{	
			pw.print(indent);

			Component comp =getComponentAt(i);

			pw.print("("+(i+1)+") ");
			comp.print(pw);

			pw.println("");
		}
		pw.println("");
	}

}
