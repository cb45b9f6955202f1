package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_TOKEN_INFO;
import com.lordara.pkcs.pkcs11.data.CK_VERSION;

import java.io.UnsupportedEncodingException;
import java.util.Date;

//--------------------------------------------------------------------------
/**
 * Token에 대한 정보 객체
 *
 * @see Token
 */
public class TokenInfo
{
	/**
	 * utcTime is never set by the constructor, so getUTCTime returns null unless a caller assigns
	 * it.
	 */
	public Date utcTime;

	public String label;
	public String manufacturerID;
	public String model;
	public String serialNumber;

	public long flags;

	public long maxSessionCount;

	public long sessionCount;

	public long maxRwSessionCount;

	public long rwSessionCount;

	public long maxPinLen;

	public long minPinLen;

	public long totalPublicMemory;

	public long freePublicMemory;

	public long totalPrivateMemory;

	public long freePrivateMemory;

	public CK_VERSION hardwareVersion;

	public CK_VERSION firmwareVersion;


	/**
	 * Token Info 객체 생성자
	 */
	public TokenInfo(CK_TOKEN_INFO ti)
	{
		// Each text field is decoded only when present and trimmed, because the token pads these
		// fixed-length fields with spaces; an absent field stays null.
		if(ti.label != null)
		{
			try
			{
				label = new String(ti.label, "UTF8").trim();
			}
			catch(UnsupportedEncodingException e)
			{}
		}
		if(ti.manufacturerID != null)
		{
			try
			{
				manufacturerID = new String(ti.manufacturerID, "UTF8").trim();
			}
			catch(UnsupportedEncodingException e)
			{}
		}
		if(ti.model != null)
		{
			try
			{
				model = new String(ti.model, "UTF8").trim();
			}
			catch(UnsupportedEncodingException e)
			{}
		}
		if(ti.serialNumber != null)
		{
			try
			{
				serialNumber = new String(ti.serialNumber, "UTF8").trim();
			}
			catch(UnsupportedEncodingException e)
			{}
		}

		// Counts, lengths and memory sizes are copied unchanged from the token structure; no range
		// check is applied.
		flags = ti.flags;
		maxSessionCount = ti.ulMaxSessionCount;
		sessionCount = ti.ulSessionCount;
		maxRwSessionCount = ti.ulMaxRwSessionCount;
		rwSessionCount = ti.ulRwSessionCount;
		maxPinLen = ti.ulMaxPinLen;
		minPinLen = ti.ulMinPinLen;
		totalPublicMemory = ti.ulTotalPublicMemory;
		freePublicMemory = ti.ulFreePublicMemory;
		totalPrivateMemory = ti.ulTotalPrivateMemory;
		freePrivateMemory = ti.ulFreePrivateMemory;
		// The version objects are shared with the source structure, not copied.
		hardwareVersion = ti.hardwareVersion;
		firmwareVersion = ti.firmwareVersion;
	}


	/**
	 * flag의 정의된 토큰 플래그의 설정 여부를 반환합니다.
	 *
	 * @param	flag	테스트 할 토큰 플래그.
	 * @return	true		설정됨
	 *			false	해제됨
	 */
	public boolean getFlag(long flag)
	{
		// True when any bit of the given mask is set, so passing several flags at once tests
		// whether any of them is set, not all.
		return (flag & flags) != 0L;
	}


	/**
	 * 사용가능한 private 메모리 크기(바이트)를 반환합니다.
	 */
	public long getFreePrivateMemory()
	{
		return freePrivateMemory;
	}


	/**
	 * 사용가능한 public 메모리 크기(바이트)를 반환합니다.
	 */
	public long getFreePublicMemory()
	{
		return freePublicMemory;
	}


	/**
	 * Token object에 대한 label을 반환합니다.
	 */
	public String getLabel()
	{
		return label;
	}


	/**
	 * 이 Token을 제조한 제조자의 ID를 반환합니다.
	 */
	public String getManufacturerID()
	{
		return manufacturerID;
	}


	/**
	 * 토큰의 최대 PIN 길이를 반환합니다.
	 */
	public long getMaxPINLen()
	{
		return maxPinLen;
	}


	/**
	 * 토큰에서 허용된 최대 읽기/쓰기 세션 수를 반환합니다.
	 */
	public long getMaxRWSessionCount()
	{
		return maxRwSessionCount;
	}


	/**
	 * 토큰에서 허용된 최대 세션 수를 반환합니다.
	 */
	public long getMaxSessionCount()
	{
		return maxSessionCount;
	}


	/**
	 * 토큰의 최소 PIN 길이를 반환합니다.
	 */
	public long getMinPINLen()
	{
		return minPinLen;
	}


	/**
	 * 토큰에 대한 Model 이름을 반환합니다.
	 */
	public String getModel()
	{
		return model;
	}


	/**
	 * 토큰에서 사용하는 읽기/쓰기 세션 수를 반환합니다.
	 */
	public long getRWSessionCount()
	{
		return rwSessionCount;
	}


	/**
	 * 토큰에 대한 serial number를 반환합니다.
	 */
	public String getSerialNumber()
	{
		return serialNumber;
	}


	/**
	 * 토큰에 열린 세션 수를 반환합니다.
	 */
	public long getSessionCount()
	{
		return sessionCount;
	}


	/**
	 * private 메모리의 총 크기(바이트)를 반환합니다.
	 */
	public long getTotalPrivateMemory()
	{
		return totalPrivateMemory;
	}


	/**
	 * public 메모리의 총 크기(바이트)를 반환합니다.
	 */
	public long getTotalPublicMemory()
	{
		return totalPublicMemory;
	}


	/**
	 * 토큰의 UTC 시간을 반환합니다.
	 */
	public Date getUTCTime()
	{
		return utcTime;
	}


	/**
	 * Token info 출력
	 */
	@Override
	public String toString()
	{
		// Null text fields print as "null"; flags are printed in hex.
		StringBuffer sb = 
			new StringBuffer()
				.append("Label : ")
				.append(label)
				.append("\nManufacturer ID : ")
				.append(manufacturerID)
				.append("\nModel : ")
				.append(model)
				.append("\nSerial Number : ")
				.append(serialNumber)
				.append("\nFlags : 0x")
				.append(Long.toString(flags, 16))
				.append("\nSession Count : ")
				.append(sessionCount)
				.append('/')
				.append(maxSessionCount)
				.append("\nR/W Session Count : ")
				.append(rwSessionCount)
				.append('/')
				.append(maxRwSessionCount)
				.append("\nPIN Length : ")
				.append(minPinLen)
				.append(" - ")
				.append(maxPinLen)
				.append(" characters")
				.append("\nPublic Memory : ")
				.append(freePublicMemory)
				.append(" Bytes of ")
				.append(totalPublicMemory)
				.append(" Bytes Available")
				.append("\nPrivate Memory : ")
				.append(freePrivateMemory)
				.append(" Bytes of ")
				.append(totalPrivateMemory)
				.append(" Bytes Available")
				.append("\nHardware Version : ")
				.append(hardwareVersion)
				.append("\nFirmware Version : ")
				.append(firmwareVersion)
				.append('\n');
		
		return new String(sb);
	}
}
