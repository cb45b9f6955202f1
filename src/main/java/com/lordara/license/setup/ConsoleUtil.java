/*
 * Static console helpers used by the setup panels read and write through the shared input and
 * output handles, and wrap any I/O failure in a RuntimeException. An instance method,
 * parseLicenses, turns license text into a list of LicenseInfo objects.
 */
package com.lordara.license.setup;

import com.lordara.license.KSDateFormat;
import com.lordara.license.LicenseException;
import com.lordara.license.cons.InputHandle;
import com.lordara.license.cons.OutputHandle;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;

public class ConsoleUtil
{
	/**
	 * Both handles must be assigned before any helper runs. Being static, they are shared by all
	 * callers.
	 */
	public static InputHandle input = null;
	public static OutputHandle output = null;

	/**
	 * Returns a 0-based index. With three items, "2" returns 1, while "4", "0" or "x" return -1,
	 * because indexing list[choice-1] throws for out-of-range numbers and parseInt throws for
	 * text.
	 */
	public static int selectIndex(String[] list)
	{
		String buffer = null;
		for (int i = 0; i < list.length; i++)
		{
			buffer = "\t -> ("+(i+1)+") "+list[i];

			try
			{
				output.println(buffer);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new RuntimeException(e.toString());
			}
		}

		buffer = prompt("선택");

		try
		{
			int choice = Integer.parseInt(buffer);
		
			String selected = list[choice-1].substring(0);
			return choice-1;
		}
		catch (Exception e){	}

		return -1;
	}
	/**
	 * Asks again until the trimmed, case-insensitive reply is Y or N, so an empty reply or "yes"
	 * repeats the question.
	 */
	public static boolean confirmYesNo(String msg)
	{
		boolean bReturn = false;

		try
		{

			String question = msg + "(Y/N):";
			String buffer;

			while (true)
			{
				output.print(question);
					
				buffer = input.readLine();

				if ((buffer.trim().toUpperCase().equals("Y"))) 
				{
					bReturn = true;
					break;
				}
				else if ((buffer.trim().toUpperCase().equals("N")))
				{
					bReturn = false;
					break;
				}
			}
		}	
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}

		return bReturn;
	}

	/**
	 * A null message prints a default prompt. The line read is discarded, so any reply continues.
	 */
	public static void waitForEnter(String message)
	{
		try
		{
			if (message == null) output.print("Enter 키를 누르십시오.");
			else output.print(message);

			String buffer = input.readLine();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Prints "label : " and returns the raw line without trimming.
	 */
	public static String prompt(String lable)
	{
		String bResult = null;

		try
		{
			output.print(lable+" : ");
					
			bResult = input.readLine();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}

		return bResult;
	}

	/**
	 * A section starts at any line beginning with "[", and its id is the line minus its first and
	 * last characters, so "[ABC]" gives "ABC". Key=value lines follow until a line that is exactly
	 * "!" or the end of the text. Lines before the first "[" are ignored.
	 */
	public ArrayList parseLicenses(String l_str) throws LicenseException
	{
		ArrayList licInfoList = new ArrayList();

		LicenseInfo lic = null;
		LineNumberReader lnr = null;
		String readLine = null;
		String parseLine = null;

		try
		{
			lnr = new LineNumberReader(new StringReader(l_str));
			String key=null;
			String value=null;
	
			while ( ((readLine = lnr.readLine()) != null) )
			{
				if (!readLine.startsWith("[")) continue;
	
				lic = new LicenseInfo(readLine.substring(1, readLine.length() -1));

				while (( ((readLine = lnr.readLine()) != null)))
				{
					parseLine = readLine;

					if (parseLine.equals("!")) break;

					// The split happens at the first "=", so "grant.text = a=b" gives key
					// "grant.text" and value "a=b". Any line without "=", including a blank line,
					// rejects the whole text.
					int eqIndex = parseLine.indexOf("=");

					if (eqIndex == -1)
					{
						throw new LicenseException(LicenseException.INVALID_LICENSEFILE, parseLine);
					}

					key = parseLine.substring(0, eqIndex);
					value = parseLine.substring(eqIndex+1, parseLine.length());
					key = key.trim();
					value = value.trim();

					if (key.equals("check.period"))	
					{
						lic.setCheckPeriod(value);
					}
					else if (key.equals("check.access.level"))	
					{
						lic.setCheckAccessLevel(LicenseInfo.parseLevel(value));
					}
					else if (key.equals("check.validdate.level"))
					{
						lic.setCheckValidDateLevel(LicenseInfo.parseLevel(value));
					}
					else if (key.equals("check.ip.level"))
					{
						lic.setCheckIpLevel(LicenseInfo.parseLevel(value));
					}
					else if (key.equals("block.access.level"))
					{
						lic.setBlockAccessLevel(LicenseInfo.parseLevel(value));
					}
					else if (key.equals("grant.access"))
					{
						//value 값은 null이 아니다.
						lic.addGrantAccess(value);
					}
					else if (key.equals("block.access"))
					{
						//value 값은 null 이 아니다.
						lic.addBlockAccess(value);
					}
					else if (key.equals("grant.ipaddress"))
					{
						//value 값은 null이 아니다.
						lic.addIpAddress(value);
					}
					else if (key.equals("grant.service"))
					{
						lic.setService(value);
					}
					else if (key.equals("grant.domain"))
					{
						lic.setDomain(value);
					}
					else if (key.equals("grant.text"))
					{
						lic.setText(value);
					}
					else if (key.equals("grant.info"))
					{
						lic.setInfo(value);
					}
					else if (key.equals("issue.date"))
					{
						// The value is either one timestamp in the pattern below or two joined by
						// "|", which set the issue range start and end.
						KSDateFormat df = new KSDateFormat("yyyy.MM.dd_HH:mm:ss");
						int delim = value.indexOf("|");

						if (delim == -1)
						{
							try
							{
								lic.setIssueDate(df.parse(value));
							}
							catch (Exception iex)
							{
								throw new LicenseException(LicenseException.INVALID_LICENSEFILE, lic.getLicenseId()+".issue.date의 포맷이 잘못되었습니다.");
							}
						}
						else
						{
							try
							{
								lic.setIssueDate(df.parse(value.substring(0, delim)));
								lic.setIssueDateEnd(df.parse(value.substring(delim+1, value.length())));
							}
							catch (Exception iex)
							{
								throw new LicenseException(LicenseException.INVALID_LICENSEFILE, lic.getLicenseId()+".issue.date의 포맷이 잘못되었습니다."+iex.getMessage());
							}
						}
					}
					else if (key.equals("validdate.begin"))
					{
						KSDateFormat df = new KSDateFormat("yyyy-MM-dd");
						try
						{
							lic.setValidDateBegin(df.parse(value));
						}
						catch (Exception vdex)
						{
							throw new LicenseException(LicenseException.INVALID_LICENSEFILE, lic.getLicenseId()+".validdate.begin의 포맷이 잘못되었습니다.");
						}
					}
					else if (key.equals("validdate.end"))
					{
						KSDateFormat df = new KSDateFormat("yyyy-MM-dd");
						try
						{
							lic.setValidDateEnd(df.parse(value));
						}
						catch (Exception vdex)
						{
							throw new LicenseException(LicenseException.INVALID_LICENSEFILE, lic.getLicenseId()+".validdate.end의 포맷이 잘못되었습니다.");
						}
					}
					else
					{
						// Unknown keys are skipped without error.
						continue;
					}
				}//while

				// A section is kept even if the end of the text arrives before its "!" line.
				licInfoList.add(lic);
			}//while

			return licInfoList;
		}//try
		catch (IOException ex)
		{
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "정상적인 v20 라이센스 파일이 아닙니다");
		}


	}//end method parseLicense

}
