package com.lordara.pkcs.pkcs11.jce;

import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.data.CK_MECHANISM;
import com.lordara.pki.INISAFEPKI;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 	<P>JCEMechanismDictionary. Mechanism의 이름, 기능 플래그, 키 길이 범위를 관리하는 Util class 이다.</P>
 	<P><code>JCEMechanismDictionary.properties</code> 파일을 읽어서 Mechanism 정보들을 저장한다.</P>
 */

public class JCEMechanismDictionary implements PKCS11Constants
{
	/* Mechanism Name -> Mechanism ID Hash */
	public static Hashtable nameToId = new Hashtable();
	
	/* Mechanism ID -> Mechanism Name Hash */
	public static Hashtable idToName = new Hashtable();
	
	/* Functionality Flag Hash */
	public static Hashtable functionalityById = new Hashtable();
	
	/* Key Range Hash */
	public static Hashtable keyRangeById = new Hashtable();
	
	/* Mechanism ID Array */
	public static long[] idList = null;

	public static class MechanismRange
	{
		public long minKey;
		public long maxKey;

		public MechanismRange(long n1, long n2)
		{
			minKey = n1;
			maxKey = n2;
		}
	}

	/**
	 * The default dictionary is read once, when the class loads; a failure only prints a message
	 * and leaves the tables empty.
	 */
	static
	{
		try
		{
			loadDictionary("JCEMechanismDictionary.properties");
		} catch (Exception e)
		{
			System.err.println("Failed to load default Mechanism Dictionary");
		}
	}

	/**
		생성자
	 */
	public JCEMechanismDictionary()
	{
	}

	/**
		아무 작업도 하지 않는다. 기본 사전은 클래스 로딩 시 읽힌다.
	 */
	public static void load()
	{
	}

	/**
		Mechanism ID 값의 Functionality Flag를 리턴한다. 없으면 -1을 리턴한다.
	 	
	 	@param mechanism_id Mechanism ID
	 */
	public static long getFunctionality(long mechanism_id)
	{
		// -1 has every bit set, so an unknown ID passed to hasFunctionality matches any flag.
		Long l = (Long)functionalityById.get(new Long(mechanism_id));
		if (l == null)
			return -1;
		else
			return l.longValue();
	}

	/**
	 	load된 Mechanism ID 값을 배열로 읽는다.
	 
	 	@return load된 Mechanism ID 값을 배열로 리턴
	 */
	public static long[] getIDList()
	{
		return idList;
	}

	/**
		Mechanism ID 값의 최대 키 값을 리턴한다.
	 	
	 	@param mechanism_id Mechanism ID
	 */
	public static long getMaxKey(long mechanism_id)
	{
		MechanismRange mr =
			(MechanismRange)keyRangeById.get(new Long(mechanism_id));
		if (mr == null)
		{
			if (INISAFEPKI.getInstance().isPrint)
			{
				System.out.println("getMaxKey:" + mechanism_id);
			}
			return -1;
		} else
		{
			return mr.maxKey;
		}
	}

	/**
	 	Mechanism ID 값의 최소 키 값을 리턴한다.
	 	
	 	@param mechanism_id Mechanism ID
		 
	 */
	public static long getMinKey(long mechanism_id)
	{
		MechanismRange mr =
			(MechanismRange)keyRangeById.get(new Long(mechanism_id));
		if (mr == null)
		{
			if (INISAFEPKI.getInstance().isPrint)
			{
				System.out.println("getMinKey:" + mechanism_id);
			}
			return -1;
		} else
			return mr.minKey;

	}

	/**
	 	Mechanism ID 값의 Name을 리턴한다.
	 	
	 	@param id Mechanism ID
		 
	 	@return Mechanism Name을 리턴
	 	
	 */
	public static String getNamebyID(long id)
	{
		return (String)(idToName.get(new Long(id)));
	}

	/**
		CK_MECHANISM의 type에 해당하는 Mechanism Name을 리턴한다.
	 */
	public static String getNamebyMechanism(CK_MECHANISM m)
	{
		return getNamebyID(m.type);
	}

	/**
		Mechanism ID가 주어진 Functionality Flag를 가지는지 검사한다.
	 */
	public static boolean hasFunctionality(long mechanism_id, long flag)
	{
		return (getFunctionality(mechanism_id) & flag) != 0;
	}

	public static void loadDictionary(String propertyFile) throws Exception
	{
		loadDictionary(JCEMechanismDictionary.class, propertyFile);
	}

	/**
	 	Properties 파일을 읽어서 Mechanism 정보를 Load한다.
	 	
	 	@param res_caller 리소스를 읽어 올 기준 클래스
	 	@param properties_file_name 읽어 올 Properties 파일의 이름
	 */
	public static synchronized void loadDictionary(Class res_caller,
												   String properties_file_name)
		throws Exception
	{
		// A missing resource is not an error: the properties stay empty and nothing is added.
		InputStream rfis =
			res_caller.getResourceAsStream(properties_file_name);
		try
		{
			Properties p = new Properties();
			try
			{
				if (rfis != null)
					p.load(rfis);
			} catch (Exception ex)
			{
			}

			for (Enumeration e = p.propertyNames(); e.hasMoreElements();)
			{
				String key = (String)(e.nextElement());
				String value = p.getProperty(key);
				long functionality = 0;
				// Each value reads name:FLAG:FLAG:...; the name comes first, and tokens such as EN
				// or DE each OR one capability bit into the mask.
				StringTokenizer st = new StringTokenizer(value, ":");
				if (st.hasMoreTokens())
				{
					String name = st.nextToken();
					// An entry named "none" is skipped entirely, so it gets no name, no flags and
					// no key range.
					if (name.equals("none"))
						continue;
					// Keys are hexadecimal mechanism IDs; a key that is not valid hex throws
					// NumberFormatException and stops the load.
					idToName.put(Long.valueOf(key, 16), name);
					nameToId.put(name, Long.valueOf(key, 16));
				}
				while (st.hasMoreTokens())
				{
					String token = st.nextToken();
					if (token.equals("EN"))
						functionality |= CKF_ENCRYPT;
					else if (token.equals("DE"))
						functionality |= CKF_DECRYPT;
					else if (token.equals("DI"))
						functionality |= CKF_DIGEST;
					else if (token.equals("SI"))
						functionality |= CKF_SIGN;
					else if (token.equals("SR"))
						functionality |= CKF_SIGN_RECOVER;
					else if (token.equals("VE"))
						functionality |= CKF_VERIFY;
					else if (token.equals("VR"))
						functionality |= CKF_VERIFY_RECOVER;
					else if (token.equals("GE"))
						functionality |= CKF_GENERATE;
					else if (token.equals("GK"))
						functionality |= CKF_GENERATE_KEY_PAIR;
					else if (token.equals("WR"))
						functionality |= CKF_WRAP;
					else if (token.equals("UW"))
						functionality |= CKF_UNWRAP;
					else if (token.equals("DR"))
						functionality |= CKF_DERIVE;
					else if (token.charAt(0) == '<')
					{
						// key length range written as <min,max>
						int comma = token.indexOf(',');
						// A range token such as <512,2048> gives min 512 and max 2048; a token
						// with no comma is ignored.
						if (comma > 0)
						{
							long minKey = Long.parseLong(token.substring(1, comma));
							long maxKey = Long.parseLong(token.substring(++comma, token.indexOf('>')));
							keyRangeById.put(Long.valueOf(key, 16), new MechanismRange(minKey, maxKey));
						}
					}
				}
				// The flag mask is stored even when it is 0, for every entry not named "none".
				functionalityById.put(Long.valueOf(key, 16),
									  new Long(functionality));
			}

			Enumeration e = idToName.keys();
			int i = 0;
			if(idList == null)
			{
				idList = new long[idToName.size()];
			}
			else
			{
				// A later load makes the array longer by the full current size of the name table,
				// then copies every ID in again after the old ones, so IDs loaded earlier appear
				// more than once.
				int offset = idToName.size();
				long[] tempIDList = idList;
				idList = new long[offset + idList.length];
				System.arraycopy(tempIDList, 0, idList, 0, tempIDList.length);
				i = tempIDList.length;
			}
			
			while (e.hasMoreElements())
			{
				idList[i++] = ((Long)(e.nextElement())).longValue();
			}
		} finally
		{
			if (rfis != null)
				rfis.close();
		}
	}
}
