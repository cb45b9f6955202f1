/*
 * Enforces a license policy against the code that invoked it. doVerify warns about host addresses,
 * checks the current time against the validity window, then calls checkAccess, which takes the
 * calling class and method from the stack and matches them against block and grant lists. Each
 * check's level decides the outcome: 1 prints to out, 2 throws LicenseException, and other
 * positive values throw an invalid-license-file error. The UsageRule decides per key whether a
 * check runs again, and keys are marked used after a passing check.
 */
package com.lordara.license.setup;

import com.lordara.license.KSDateFormat;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseVerifier;
import com.lordara.license.LocalSystem;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public final class LicenseChecker implements LicenseVerifier 
{
	public UsageRule			usage;
	public LicenseInfo			license;
	/**
	 * Destination for level 1 warnings; it is System.out unless setOut replaces it.
	 */
	public PrintStream 		out = null;
	/**
	 * Cached offset into a printed stack trace, shared by all instances; -1 until first computed.
	 */
	public static int stackOffset = -1;
	
	public LicenseChecker(LicenseInfo license, UsageRule usage)
	{
		this.license = license;
		this.usage   = usage;
		this.out = System.out;
	}

	/**
	 * Reads the class and method at frame 4 of a fresh stack. Frames 0 to 3 are this method,
	 * findCaller, checkAccess and checkAccess's caller, so when called through doVerify it names
	 * whoever called doVerify. A stack of fewer than five frames throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String [] currentCaller() 
	{
		StackTraceElement [] stacks = new Throwable().getStackTrace();		
	    
		return new String [] 
	    {
			stacks [4].getClassName(), 
			stacks [4].getMethodName()
		};
	}
	public final void checkAccess() throws LicenseException 
	{		
		// 클래스 차단
		String caller_class=null, caller_method=null, key=null;
		boolean found = false;
		// Block phase. The key carries a "!" prefix, so its usage history is kept apart from the
		// grant key.
		if(license.getBlockAccessLevel() > 0)
		{
		    String caller [] = findCaller();
		    caller_class=caller[0];
		    caller_method=caller[1];
			// If usage says this key need not be checked, the method returns at once and skips the
			// grant phase too.
			key = "!"+caller_class+"."+caller_method;			
			
			// 사용 규칙 확인
			if(usage.isAllowed(key) == false) return;
			
			// find
			List block_list = license.getBlockAccess();
			if(block_list != null)
			{
				for(int i=0;i<block_list.size();i++)
				{
					String classn = (String)block_list.get(i);
					
					// Entries are "pkg.Cls" to match every method or "pkg.Cls{m1|m2}" to match
					// only the listed methods. A "{" without a later "}" makes substring throw.
					int post=classn.indexOf("{");
					int postend=classn.indexOf("}");
					String methods=null;
					if(post != -1)
					{
						methods=classn.substring(post+1,postend);
						classn=classn.substring(0,post);
					}
				
					if(classn.equals(caller_class) == true)
					{
						if(methods != null)
						{
							StringTokenizer st = new StringTokenizer(methods,"|");
							while(st.hasMoreTokens() == true)
							{								
								String method = st.nextToken();
										
								if(caller_method.trim().equals(method.trim()))
								{
									found = true;
								}
							}
						}
						else
						{
							found = true;
						}
					}
				}
			}
			
			// Level 1 only warns and returns, so a blocked caller also skips the grant phase.
			if(found == true)
			{
				if(license.getBlockAccessLevel() == 1)
				{
				    out.println(caller_class+"."+caller_method+" 접근은 라이센스 정책에 유효하지 않습니다..");
				    return;
				}
				else if(license.getBlockAccessLevel() == 2)
				{
				    throw new LicenseException(LicenseException.NOT_GRANTED_ACCESS, "!"+caller_class+"{"+caller_method+"}");
				}
				else
				    throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "invalid block.access.level="+license.getBlockAccessLevel());    
			}
			else
			{
				// 사용 기록
				usage.markUsed(caller_class+"."+caller_method);
			}
		}
		else
		{
	        caller_class = null;
	        caller_method = null;
	        key = null;
		}
		
		// 클래스 접근허용
		if(license.getCheckAccessLevel() <= 0) return;

	    // Reuses the caller found in the block phase, so the stack is walked at most once per
	    // call.
	    if (caller_class == null)
	    {   
    	    String caller [] = findCaller();
    	    caller_class=caller[0];
    	    caller_method=caller[1];
        }
	    key = caller_class + "." + caller_method;

		// A passing block phase marked this same unprefixed key, so whether the grant phase runs
		// now depends on the rule's mode for an already used key.
		if(usage.isAllowed(key) == false) return;
		
		// find
		List grant_list = license.getGrantAccess();
		if(grant_list == null) return;
		// A matching entry marks the key and returns; leaving the loop means the caller is not
		// granted.
		for(int i=0;i<grant_list.size();i++)
		{
			String classn = (String)grant_list.get(i);
			
			int post=classn.indexOf("{");
			int postend=classn.indexOf("}");
			String methods=null;
			if(post != -1)
			{
				methods=classn.substring(post+1,postend);
				classn=classn.substring(0,post);
			}
		
			if(classn.equals(caller_class) == true)
			{
				if(methods != null)
				{
					StringTokenizer st = new StringTokenizer(methods,"|");
					while(st.hasMoreTokens() == true)
					{
						String method = st.nextToken();
								
						if(caller_method.trim().equals(method.trim()))
						{
						    usage.markUsed(key);
						    return;
						}
					}
				}
				else
				{
                    usage.markUsed(key);
					return;
				}
			}
		}
		
		if(license.getCheckAccessLevel() == 1)
		{
		    out.println(caller_class+"."+caller_method+" 접근은 라이센스 정책에 유효하지 않습니다.");
		}
		else if(license.getCheckAccessLevel() == 2)
		{
		    throw new LicenseException(LicenseException.NOT_GRANTED_ACCESS, caller_class + '{' + caller_method + '}');
		}
		else
		    throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "invalid check.access.level="+license.getCheckAccessLevel());
	}
	
	public final String [] findCaller()
	{
		if(LocalSystem.getJavaVersion() >= 1.4f)
		{
		    return currentCaller();
		}
		else
		{
		    StringWriter sw = new StringWriter();
		    PrintWriter pw = new PrintWriter(sw);
		    Throwable th = new Throwable();
		    th.printStackTrace(pw);
		    String strStack = sw.toString();
			
			// The offset is computed once and stored statically, so later traces are assumed to
			// have the same text before the frame after the doVerify line.
			if(stackOffset == -1)
			{
				stackOffset = 
					strStack.indexOf("at ",
						strStack.indexOf(" com.lordara.license.v2x.LicenseVerifier_v203.doVerify"))+3;
				
				if(stackOffset == -1)
					System.out.println("Can't find com.lordara.license.v2x.LicenseVerifier_v203.class stack. \n\t -> Except this class from obfuscate list.");
			}
			
			// find class
			int startPos = stackOffset;
			// E.g. "com.x.Foo.bar(Foo.java:10)" gives class "com.x.Foo" and method "bar", split at
			// the last "." before "(".
			int endPos	= strStack.indexOf("(",startPos);
			int midPos	= strStack.lastIndexOf(".",endPos);	
		return new String [] {strStack.substring(startPos,midPos), strStack.substring(midPos+1,endPos)};
		}		
	}
	
	@Override
	public final void doVerify()
		throws LicenseException 
	{
        // 허용 호스트 확인
		if(license.getCheckIpLevel() == 1) {
    		// Host mismatch only produces a warning; no exception is thrown.
    		if(license.getIpAddresses() == null)
    		    out.println(license.getLicenseId()+" (은)는 본 호스트에 허용된 라이센스 제품이 아닙니다.");
        }
		
		// 기간 확인
		if(license.getCheckValidDateLevel() > 0 && usage.isAllowed("validate")) {   
	
	  	    Date begin = license.getValidDateBegin();
    		Date end = license.getValidDateEnd();
	    	// With either date missing, the window check is skipped and "validate" is marked as
	    	// used.
	    	if (begin != null && end != null)
		    { 
			    SimpleDateFormat df = new KSDateFormat("yyyy.MM.dd-HH:mm:ss");
			    Date now = new java.util.Date();

				    // Both ends are inclusive: a current time equal to begin or end passes.
				    if(now.compareTo(begin) < 0 || now.compareTo(end) > 0)
				    {
					    if(license.getCheckValidDateLevel() == 1)
					    {
						    out.println(license.getLicenseId()+" (은)는 라이센스 기간에 유효하지 않습니다. (시작일:"+df.format(begin)+", 만료일:"+df.format(end)+")");
					    }
					    else if(license.getCheckValidDateLevel() == 2)
					    {
		    				throw new LicenseException(LicenseException.NOT_VALID_DATE, df.format(begin)+"~"+df.format(end));
					    }
					    else
					        throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "invalid check.validdate.level="+license.getCheckValidDateLevel());
			    	}
				    else
				    {
					    // 사용 기록
					    usage.markUsed("validate");
			    	}
		    	}
			    else
			    {
			    	// 사용 기록
				    usage.markUsed("validate");
			    }
    	}	    
		// Runs only if no date exception was thrown, and its frame-4 caller lookup relies on being
		// called from here.
		checkAccess();		
	}
	
	@Override
	public final void setOut(OutputStream os)
	{
	    // Any other stream is wrapped in a new PrintStream.
	    if (os instanceof PrintStream)
	        this.out = (PrintStream)os;
	    else
	    	out = new PrintStream(os);
	}

}
