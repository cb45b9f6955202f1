package com.lordara.pkcs.pkcs11;

import java.io.UnsupportedEncodingException;

//------------------------------------------------------------------------------
/**
* 이 클래스는 PKCS #11 Token 객체의 정보를 정의한 클래스입니다.
* 
* @see TokenInfo
*/
public class Token
{
	public PKCS11 module;
	public long slotID;
	public boolean alwaysSensitive;


	/**
	 * 생성자
	 * @param	module	PKCS11 Module 객체
	 * @param	id		Slot ID
	 */
	public Token(PKCS11 module, long id)
	{
		this.module = module;
		slotID = id;
	}


	//--------------------------------------------------------------------------
	/**
	 * 현재 슬롯의 토큰에 열린 모든 세션들을 닫는다.
	 */
	public void closeAllSessions() throws PKCS11Exception
	{
		module.C_CloseAllSessions(slotID);
	}


	//--------------------------------------------------------------------------
	/**
	 * 현재 객체와 전달된 객체의 내용이 같은 지 비교
	 * 두 객체의 slot id가 같고 module이 같다.
	 *
	 * @param	o		Token 객체
	 */
	@Override
	public boolean equals(Object o)
	{
		if(o instanceof Token)
		{
			Token t = (Token)(o);
			// Two tokens are equal only when both the slot ID and the module match; any non-Token
			// argument, including null, gives false.
			if(slotID != t.slotID)
				return false;
			if(!module.equals(t.module))
				return false;
		}
		else
		{
			return false;
		}
		
		return true;
	}
	

	//--------------------------------------------------------------------------
	/**
	 * PKCS11 Module 객체 참조를 해제합니다.
	 * GC시에 호출됩니다.
	 */ 
	@Override
	public void finalize()
		throws Throwable
	{
		// Dropping the module reference here is the last step before collection; any method called
		// afterwards would throw NullPointerException.
		module = null;
	}
	
	
	//--------------------------------------------------------------------------
	/**
	 * 지정된 메카니즘의 정보를 반환합니다.
	 * 
	 * @param	mechanism	정보를 출력할 Mechanism 객체
	 */
	public MechanismInfo getMechanismInfo(Mechanism mechanism)
		throws PKCS11Exception
	{
		return new MechanismInfo(
			module.C_GetMechanismInfo(slotID, mechanism.getMechanismCode()));
	}
	


	//--------------------------------------------------------------------------
	/**
	 * 현재 모듈에 등록된 모든 메카니즘의 정보를 반환합니다.
	 */
	public Mechanism[] getMechanismList()
		throws PKCS11Exception
	{
		// The returned array has the same length and order as the codes the module reports; an
		// empty list yields an empty array.
		long[] mechCodes = module.C_GetMechanismList(slotID);
		Mechanism[] mechs = new Mechanism[mechCodes.length];
		for(int i = 0; i < mechCodes.length; i++)
		{
			mechs[i] = new Mechanism(mechCodes[i]);
		}
		
		return mechs;
	}


	//--------------------------------------------------------------------------
	/**
	 * 현재 Token 객체의 slot id를 반환합니다.
	 */
	public long getSlotID()
	{
		return slotID;
	}


	//--------------------------------------------------------------------------
	/**
	 * 토큰의 정보를 반환합니다.
	 *
	 * @return	Token의 정보를 담고 있는 TokenInfo 객체
	 *
	 * @see		TokenInfo
	 */
	public TokenInfo getTokenInfo()
		throws PKCS11Exception
	{
		return new TokenInfo(module.C_GetTokenInfo(slotID));
	}


	//--------------------------------------------------------------------------
	/**
	 * slot id와 module을 이용하여 현재 객체의 hashCode를 반환합니다.
	 */
	@Override
	public int hashCode()
	{
		// Adding 1 keeps slot 0 from zeroing the product; e.g. slot 2 gives 3*3*module.hashCode(),
		// truncated to int. Equal tokens share slot and module, so hashes agree with equals.
		long hc = slotID + 1;
		return (int)(hc * hc * module.hashCode());
	}
	
	
	/**
	 * 주어진 PIN과 label로 토큰을 초기화합니다.
	 */
	public void initToken(byte[] pin, String label)
		throws PKCS11Exception
	{
		try
		{
			// The label is passed to the module as UTF-8 bytes. A null label throws
			// NullPointerException before the module is called.
			module.C_InitToken(slotID, pin, label.getBytes("UTF8"));
		}
		catch(UnsupportedEncodingException e)
		{
			// this should never happen.
		}
	}


	/**
	 * 현재 토큰이 always-sensitive 상태인지 검사한다.
	 */
	public boolean isAlwaysSensitive()
	{
		return alwaysSensitive;
	}


	/**
	 * 이 토큰에 대한 세션을 시작합니다.
	 *
	 * @param	serialSession	true인 경우 serial 세션 플래그를 설정
	 * @param	readWrite		true인 경우 read-write 세션,
	 *							false인 경우 read-only 세션
	 *
	 * @return	생성된 새 세션 객체
	 */
	public Session openSession(boolean serialSession, boolean readWrite)
		throws PKCS11Exception
	{
		// Session flags are built as a bit mask: serial sets 4, read-write sets 2, so both
		// together give 6.
		long l = 0;
		if(serialSession)
			l = l | 4L;
		if(readWrite)
			l = l | 2L;
		
		// No application callback or notify function is registered, so both trailing arguments are
		// null.
		long sessionID = module.C_OpenSession(slotID, l, null, null);
		// The new session keeps both the module and this token, so the token must stay usable
		// while the session lives.
		return new Session(module, this, sessionID);
	}

	
	public void setAlwaysSensitive(boolean on)
	{
		alwaysSensitive = on;
	}
	

	/**
	 * Token 객체의 toString을 반환합니다.
	 */
	@Override
	public String toString()
	{
		return null;
	}
}
