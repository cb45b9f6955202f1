/*
 * Records the class and method name of a calling frame. On Java 1.4 and later it uses
 * getStackTrace, and otherwise it parses the printed trace text.
 */
package com.lordara.license;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Description: Java 버전에 따라 값을 구분하여 얻는다.<br>     
 * 
 */

public class StackTrace
{
    public String className;
    public String methodName;
    public static int callerOffset = -1;

    public StackTrace()
    {
        String[] stackInfo = null;
        if(LocalSystem.getJavaVersion() >= 1.4f)
        {
            // Index 0 is this constructor, so index 4 is the frame four calls above it.
            StackTraceElement[] stackElements = new Throwable().getStackTrace(); //1.4에 새로 만들어졌다(1.3이하는 parsing해야한다)
    
            // 스택의 4번 인덱스 프레임의 클래스명과 메소드명을 사용한다.
            stackInfo = new String[]{stackElements[4].getClassName(), stackElements[4].getMethodName()};
        }
        else //1.4버전 미만...
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            new Throwable().printStackTrace(pw);
            
            // callerOffset is a character position in the first trace text parsed, and later
            // traces are cut at that same position.
            String stackMessage = sw.toString();
            // 처음 한 번만 doVerify 다음 프레임의 위치를 찾아 저장해 둔다.
            if(callerOffset == -1 && (callerOffset = stackMessage.indexOf("at ", stackMessage.indexOf(" com.lordara.license.v2x.LicenseVerifier_v203.doVerify")) + 3) == -1)
            {
                stackInfo = null;
            }
            else
            {
                int index2 = stackMessage.indexOf("(", callerOffset);
                // For frame text such as "a.b.C.m(C.java:10)", the last dot before the parenthesis
                // splits class "a.b.C" from method "m".
                int index1 = stackMessage.lastIndexOf(".", index2);
    
                stackInfo = new String[]{stackMessage.substring(callerOffset, index1), stackMessage.substring(index1+1, index2)};
            }
        }
        
        // If no frame was found, both fields stay null.
        if(stackInfo != null)
        {
            className = stackInfo[0];
            methodName = stackInfo[1];
        }
    }

    public String getClassName()
    {
        return className;
    }

    public String getMethodName()
    {
        return methodName;
    }
}
