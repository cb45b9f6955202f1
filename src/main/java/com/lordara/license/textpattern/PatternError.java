package com.lordara.license.textpattern;

/**
 * 패턴 분석 오류를 나타내는 예외 클래스이다.
 */
public final class PatternError extends IllegalArgumentException
{
	/** 오류 메시지 */
	final public String message;
	/** 오류의 소스가 되는 패턴 */
	final public String source;
	/** 오류가 발생된 분석 위치 */
	final public int index;
	/**
	 * PatternError 생성자.
	 * @param message 오류메세지
	 * @param source 오류를 발생시킨 패턴
	 * @param index 분석 위치
	 */
    public PatternError(String message, String source, int index)
    {
		this.message = message;
		this.source = source;
		this.index = index;
    }

	/**
	 * 오류에 대한 Text 변환
	 * @return 오류에 대한 Text 메세지
	 */
	@Override
	final public String getMessage()
	{
		String nl = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		sb.append(message);
		// A negative index means no position: the "near index" text and the caret line are both
		// left out.
		if(index >= 0)
		{
		    sb.append(" near index ");
		    sb.append(index);
		}
		sb.append(nl); 
		sb.append(source);
		if(index >= 0)
		{
		    sb.append(nl);
		    // One space per source character puts the caret under the character at index.
		    for(int i=0; i<index; i++)
		    {
				sb.append(' ');
		    }
		    sb.append('^');
		}
		return sb.toString();
    }
}
