/*
 * The top console menu. Four Menu items are added to the panel with this panel as their action
 * listener, and handleEvent dispatches on the event source. One item loads a license file and
 * prints its content, one pushes the policy file manager panel, one prints JVM, OS and local
 * address details, and one exits the process. Output mostly goes through ConsoleUtil.output, and a
 * failed print is rethrown as a RuntimeException built from the exception's text.
 */
package com.lordara.license.setup;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseFileLoader;
import com.lordara.license.LocalSystem;
import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Menu;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class MainMenu extends BasePanel
{
	/**
	 * The labels are shown to the user, and the public fields are also the identities handleEvent
	 * compares event sources against.
	 */
	public Menu	infoMenu	= new Menu("라이센스 정보 출력");
	public Menu	policyMenu	= new Menu("라이센스 정책 파일 관리");
	public Menu	systemMenu	= new Menu("시스템 정보 보기");
	public Menu	exitMenu	= new Menu("관리툴 종료");

	public MainMenu()
	{
		super("메인");
		
		addComponent(infoMenu);
		addComponent(policyMenu);
		addComponent(systemMenu);
		addComponent(exitMenu);

		// Every item reports to this same panel, so handleEvent must tell them apart by source.
		infoMenu.addActionListener(this);
		policyMenu.addActionListener(this);
		systemMenu.addActionListener(this);
		exitMenu.addActionListener(this);
	}
	
	@Override
	public final void showHelp()
	{	    
        try
        {
            // Any failure while printing is converted to a RuntimeException, so showHelp throws
            // only unchecked exceptions.
            ConsoleUtil.output.println(
    					"\n\n\n\t(1) 라이센스 정보 출력"+
    					"\n\t\t- 라이센스 정보를 출력합니다." + 
					    "\n\t(2) 라이센스 정책 파일 관리"+
					    "\n\t\t- 라이센스 파일을 생성합니다." + 
					    "\n\t(3) 관리툴 종료"+
					    "\n\t\t- 프로그램을 종료합니다."+
					    "\n");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }

        // Pauses until Enter is pressed before returning.
        ConsoleUtil.waitForEnter(null);
	}

	@Override
	public final void handleEvent(ActionEvent event)
	{
	    // Sources are compared with equals against the menu fields, and an event from none of them
	    // does nothing.
	    if (event.getSource().equals(infoMenu))
	    {	    
			// A fresh loader per request, so no content carries over from a previously loaded
			// file.
			LicenseFileLoader loader = new LicenseFileLoader();
			
			InputStream is = null;
			String  fileName = null;			
			
	        try
	        {
	            ConsoleUtil.output.println("라이센스 파일경로를 입력하십시오.");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        
	        fileName = ConsoleUtil.prompt("파일 경로");
	        
	        try
	        {
	            // Blank input falls back to "lordara.lic", resolved against the working directory.
	            if(fileName.trim().equals("")) fileName = "lordara.lic";
				File f = new File(fileName);
				
				// A missing path and a directory both stop here with a message, and nothing is
				// opened.
				if(f.isFile() == false) {
	                ConsoleUtil.waitForEnter("("+fileName+") 파일이 존재하지 않습니다.");
					return;
				}
	
				if(f.canRead() == false) {
	                ConsoleUtil.waitForEnter("("+fileName+") 파일을 읽을 수 없습니다. 권한을 확인하여 보십시오.");
					return;
				}
	        
	            is = new FileInputStream(fileName);
	            // The stream is closed in the outer finally, including on the early return below.
	            try
	            {
	                loader.load(is);
	            }
	            catch (LicenseException licenseEx)
	            {
	                // Only a bad signature asks whether to continue. Any other LicenseException is
	                // printed and the content is still shown, whatever the loader holds after the
	                // failed load.
	                if (licenseEx.getErrorCode() == LicenseException.INVALID_SIGN)
	                {
	                	if(ConsoleUtil.confirmYesNo("전자서명이 올바르지 않습니다. 계속 읽으시겠습니까?") == false) return;
	                }
	                else
	                {
	                    licenseEx.printStackTrace();
	                }
	            }
	            // Printed through the event's system output handle rather than ConsoleUtil.output.
	            event.getSystem().getOutputHandle().println(loader.getContent().toString() + "\n\n");
	            
	            ConsoleUtil.waitForEnter(null);
	        }
	        catch (Exception e)
	        {
	            // Any other failure, such as an I/O error, is printed and the action returns
	            // without waiting for Enter.
	            e.printStackTrace();
	        }
	        finally
	        {
	            // Errors while closing are ignored.
	            if(is != null) try{is.close();}catch(Exception e) {};
	        }
	    }
	    else if (event.getSource().equals(policyMenu))
        {	    	
	    	// The panel that pushPanel returns for LicenseFileManager becomes the system's current
	    	// panel.
	    	event.getSystem().setPanel(BasePanel.pushPanel(LicenseFileManager.class));
        }	    
	    else if (event.getSource().equals(systemMenu))
	    {
	    	// A property absent on this JVM prints as "null" because of string concatenation.
	    	Properties systemProperties = System.getProperties();
	        try
	        {
	            ConsoleUtil.output.println("*-------------------------------------------");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            ConsoleUtil.output.println("** Java Info ");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            ConsoleUtil.output.println("*-------------------------------------------");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* version : " + systemProperties.getProperty("java.vm.version");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* vendor : " + systemProperties.getProperty("java.vm.vendor");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        
	        try
	        {
	            String toWrite = "* vendor(specification) : " + systemProperties.getProperty("java.vm.vendor");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        
	        try
	        {
	            String toWrite = "* IO Temporary path : " + systemProperties.getProperty("java.vm.specification.vendor");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        
	        try
	        {
	            String toWrite = "* home : " + systemProperties.getProperty("java.home");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        
	        try
	        {
	            // java.ext.dirs is not set on newer JVMs, so this line can show "null".
	            String toWrite = "* extension library path : " + systemProperties.getProperty("java.ext.dirs");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }

	        try
	        {
	            ConsoleUtil.output.println("*-------------------------------------------");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            ConsoleUtil.output.println("** System Info ");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            ConsoleUtil.output.println("*-------------------------------------------");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* architecture : " + systemProperties.getProperty("os.arch");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* OS : " + systemProperties.getProperty("os.name");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* OS Version : " + systemProperties.getProperty("os.version");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* File encoding : " + systemProperties.getProperty("file.encoding");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* User name : " + systemProperties.getProperty("user.name");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            String toWrite = "* User lang : " + systemProperties.getProperty("user.language");
	            ConsoleUtil.output.println(toWrite);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        
	        try
	        {
	            ConsoleUtil.output.println("*-------------------------------------------");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            ConsoleUtil.output.println("** IP Address ");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        try
	        {
	            ConsoleUtil.output.println("*-------------------------------------------");
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new RuntimeException(e.toString());
	        }
	        
	        // A null or empty address list prints only the section header.
	        String [] ipAddrList = LocalSystem.getLocalHostAddress();
	        if(ipAddrList != null && ipAddrList.length > 0)
	        {	            
	            for(int i=0;i<ipAddrList.length;i++)
	            {	            
		            // Addresses go straight to System.out rather than ConsoleUtil.output, each in
		            // double quotes.
		            System.out.println("* \""+ipAddrList[i]+"\"");
	            }
	        }
	        
	        ConsoleUtil.waitForEnter(null);
	    }
	    else if (event.getSource().equals(exitMenu))
        {
	        // Terminates the JVM immediately with status 0.
	        System.exit(0);
        }
	}	
}
