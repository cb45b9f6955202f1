package com.lordara.cpv.vfsvf;

/**
 * VFSVRException는 VFSVR 수행중에 예외 상황이 발생시 에러코드와 메시지를 갖는 예외 클래스이다.
 */
public class VFSVRException extends Exception
{
	
	/** The err code. */
	public String	errCode;
	
	/** The err msg. */
	public String	errMsg;
	
	/**
	 * Instantiates a new VFSVR exception.
	 */
	public VFSVRException()
	{
		super();
		errCode = "000";
		errMsg = "";
	}

	/**
	 * Instantiates a new VFSVR exception.
	 *
	 * @param errMsg
	 */
	public VFSVRException(String errMsg)
	{
		// The code is "000" and errMsg is empty. The text is available only through getMessage().
		super(errMsg);
		this.errCode = "000";
		this.errMsg = "";
	}

	/**
	 * Instantiates a new VFSVR exception.
	 *
	 * @param errCode
	 * @param errMsg
	 */
	public VFSVRException(String errCode, String errMsg)
	{
		// getMessage() carries an "ErrorCode(code): " prefix, while errMsg keeps the plain text.
		super("ErrorCode("+errCode+"): "+errMsg);

		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	/**
	 * Gets the err code.
	 *
	 * @return the err code
	 */
	public String getErrCode() {
		return errCode;
	}

	/**
	 * Gets the err msg.
	 *
	 * @return the err msg
	 */
	public String getErrMsg() {
		return errMsg;
	}
}
