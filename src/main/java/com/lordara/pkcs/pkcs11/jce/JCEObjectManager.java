/*
 * Maps long handles to PKCS#11 attribute arrays built from the entries of a KeyStore, so
 * certificates and keys can be addressed by handle. init must run first: it stores the KeyStore
 * and walks its aliases, giving each certificate entry one handle, and each key entry one handle
 * per chain certificate followed by one handle for the key. The key takes its ID and subject from
 * the first chain certificate. createObject adds a certificate to that same KeyStore and registers
 * a new handle for it. The getters only read the shared handle table.
 */
package com.lordara.pkcs.pkcs11.jce;

import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.PrivateKey;
import com.lordara.pkcs.pkcs11.objects.PublicKey;
import com.lordara.pkcs.pkcs11.objects.Storage;
import com.lordara.pki.util.Hex;
import com.lordara.x509.X509CertImpl;

import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//--------------------------------------------------------------------------
/**
 * KeyStore의 인증서와 키를 PKCS#11 객체 handle로 관리하는 클래스
 */
public class JCEObjectManager implements PKCS11Constants
{
	/**
	 * Keyed by Long handle with ObjectEntry values; init and createObject fill it, and the getters
	 * read it.
	 */
	public Hashtable objects;
	/**
	 * Starts at 1, so 0 is never handed out, while createObject returns -1 for input it rejects.
	 */
	public long nextHandle;
	/**
	 * Assigned by init; calling createObject before init fails on the null KeyStore, and that
	 * failure is rethrown as a PKCS11Exception.
	 */
	public KeyStore keyStore;

	//--------------------------------------------------------------------------
	/**
	 * handle에 등록된 속성 목록과 KeyStore alias
	 */
	public class ObjectEntry
	{
		public CK_ATTRIBUTE attributes[];
		public String alias;

		/**
		 * The handle argument is not stored; an entry is reached only through its key in objects.
		 */
		public ObjectEntry(long handle, CK_ATTRIBUTE attributes[], String alias)
		{
			this.attributes = attributes;
			this.alias = alias;
		}
		
		/**
		 * Linear search that returns the first attribute of the given type, or null if there is
		 * none.
		 */
		public CK_ATTRIBUTE findAttribute(long type)
		{
			for(int i = 0; i < attributes.length; i++)
			{
				if(attributes[i].type == type)
					return attributes[i];
			}

			return null;
		}
	}


	//--------------------------------------------------------------------------
	/**
	 * 생성자
	 */
	public JCEObjectManager()
	{
		objects = new Hashtable();
		nextHandle = 1;
	}

	public synchronized long createObject(CK_ATTRIBUTE[] attributes)
		throws PKCS11Exception
	{
		try 
		{
			// The first attribute must hold the object class as a Long; any other value type, or
			// an empty array, throws and is rethrown as a PKCS11Exception.
			if(attributes[0].getLong() == CKO_CERTIFICATE)
			{
				byte[] value = null;
				for(int i = 0; i < attributes.length; i++)
				{
					if(attributes[i].type == CKA_VALUE)
					{
						value = (byte[])attributes[i].value;
						break;
					}
				}

				// Without a CKA_VALUE there are no certificate bytes, so nothing is stored.
				if(value == null)
					return -1;

				if(nextHandle >= Long.MAX_VALUE)
					nextHandle = 1;
			
				// find an unused handle
				while(objects.get(new Long(nextHandle)) != null)
				{
					// Skips handles already in use and wraps back to 1 so handles stay positive.
					++nextHandle;
					if(nextHandle >= Long.MAX_VALUE)
						nextHandle = 1;
				}

				// The alias is the hex dump of the encoding, so adding the same certificate twice
				// replaces the KeyStore entry but still takes a new handle.
				String alias = Hex.dumpHex(value);

				X509CertImpl x509Cert = new X509CertImpl(value);
				keyStore.setCertificateEntry(alias, x509Cert);

				objects.put(
					new Long(nextHandle),
					new ObjectEntry(nextHandle, attributes, alias));

				// Returns the handle just used, then advances the counter for the next call.
				return nextHandle++;
			}

			return -1;
		}
		catch(Exception e)
		{
			throw new PKCS11Exception(e.toString());
		}
	}

	public String getAlias(long handle)
	{
		ObjectEntry o = (ObjectEntry)objects.get(new Long(handle));
		if(o != null)
			return o.alias;

		return null;
	}

	public CK_ATTRIBUTE[] getAttribute(long handle)
	{
		ObjectEntry o = (ObjectEntry)objects.get(new Long(handle));
		if(o != null)
			return o.attributes;

		return null;
	}

	/**
	 * One slot per requested type, in the same order, with null where the attribute is missing; an
	 * unknown handle gives an empty array.
	 */
	public CK_ATTRIBUTE[] getAttribute(long handle, long[] types)
	{
		ObjectEntry o = (ObjectEntry)objects.get(new Long(handle));

		Vector attrs = new Vector();

		if(o != null)
		{
			for(int i = 0; i < types.length; i++)
			{
				CK_ATTRIBUTE attr = o.findAttribute(types[i]);
				attrs.add(attr);
			}
		}

		return (CK_ATTRIBUTE[])attrs.toArray(
			new CK_ATTRIBUTE[attrs.size()]);
	}

	public Enumeration getObjectEnum()
	{
		return objects.keys();
	}

	public void init(KeyStore keyStore, char[] passwd)
		throws com.lordara.pkcs.pkcs11.PKCS11Exception
	{
		try {
		this.keyStore = keyStore;

		for(Enumeration e = keyStore.aliases();
			e.hasMoreElements(); )
		{
			String alias = (String)e.nextElement();
			boolean bSuccess = true;
            Storage p11Obj;
			
			if(keyStore.isCertificateEntry(alias) == true)
			{
				// The loop body runs only once; break is used to leave it on either outcome.
				for ( ; ; )
				{
	                p11Obj = (Storage) PKCS11Object.getInstance(keyStore.getCertificate(alias));
	                if(p11Obj == null)
	                {
	                	bSuccess = false;
	                	break;
	                }
	
					p11Obj.setTokenObject(true);
					p11Obj.setPrivateObject(false);
					p11Obj.setLabel(alias);
					p11Obj.setModifiable(true);
					break;
				}
				
				if (bSuccess != true) throw new PKCS11Exception("Storage 객체 생성 중 에러 발생");
					
				CK_ATTRIBUTE[] attributes = PKCS11Object.getCkAttributes( p11Obj );
				
				objects.put(
					new Long(nextHandle),
					new ObjectEntry(nextHandle, attributes, alias));

				++nextHandle;
			}
			else if(keyStore.isKeyEntry(alias) == true)
			{
				Certificate[] ckChain =	keyStore.getCertificateChain(alias);
				// Records the handle of the first chain certificate, whose entry later supplies
				// the key's ID and subject.
				int keyHandle = (int)nextHandle;

				if(ckChain != null)
				{
					for(int i = 0; i < ckChain.length; i++)
					{
						p11Obj = (Storage)PKCS11Object.getInstance(ckChain[i]);
						if ( p11Obj == null )
							throw new PKCS11Exception("p11obj is null");

						p11Obj.setTokenObject(true);
						p11Obj.setPrivateObject(false);
						p11Obj.setLabel(alias);
						p11Obj.setModifiable(true);
						CK_ATTRIBUTE[] attributes = PKCS11Object.getCkAttributes( p11Obj );
	
						objects.put(
							new Long(nextHandle),
							new ObjectEntry(nextHandle, attributes, alias));
	
						++nextHandle;
					}
				}

				// key가 있는 곳에 공개키 등을 함께 저장하고 있다.

				Key key = keyStore.getKey(alias, passwd);

				ObjectEntry oe =
					(ObjectEntry)objects.get(new Long(keyHandle));

				// A null or empty chain leaves nothing at keyHandle, so the key entry cannot be
				// built.
				if(oe == null)
					throw new PKCS11Exception("JCSPKCS11Object 객체 생성 중 에러 발생");

				CK_ATTRIBUTE subj = oe.findAttribute(CKA_SUBJECT);
				CK_ATTRIBUTE id = oe.findAttribute(CKA_ID);

				if(id == null)
					throw new PKCS11Exception("id is null");

				com.lordara.pkcs.pkcs11.objects.Key p11Key =
					(com.lordara.pkcs.pkcs11.objects.Key)PKCS11Object.getInstance(key);

				if(p11Key == null)
					throw new PKCS11Exception("Key 객체 생성 중 에러 발생");

				p11Key.setTokenObject(true);
				p11Key.setPrivateObject(false);
				p11Key.setLabel(alias);
				p11Key.setModifiable(true);
				// Copying the certificate's CKA_ID gives the key and its certificate the same ID.
				p11Key.setKeyID((byte[])id.value);
				p11Key.setStartDate(new Date());
				p11Key.setEndDate(new Date());
				p11Key.setCanDerive(false);
				p11Key.setLocal(true);

				if(p11Key instanceof PrivateKey)
				{
					PrivateKey rsaPrivKey = (PrivateKey)p11Key;
					if(subj == null)
						throw new PKCS11Exception("subj is null");

					rsaPrivKey.setSubject((byte[])subj.value);
					rsaPrivKey.setSensitive(false);
					rsaPrivKey.setSecondaryAuth(false);
					rsaPrivKey.setAuthPINFlags(0L);
					rsaPrivKey.setDecrypt(true);
					rsaPrivKey.setSign(true);
					rsaPrivKey.setSignRecover(true);
					rsaPrivKey.setUnwrap(true);
					rsaPrivKey.setExtractable(true);
					rsaPrivKey.setAlwaysSensitive(false);
					rsaPrivKey.setNeverExtractable(false);
				}
				else if(p11Key instanceof PublicKey)
				{
					PublicKey rsaPubKey = (PublicKey)p11Key;
					if(subj == null)
						throw new PKCS11Exception("subj is null");

					rsaPubKey.setSubject((byte[])subj.value);
					rsaPubKey.setEncrypt(true);
					rsaPubKey.setVerify(true);
					rsaPubKey.setVerifyRecover(true);
					rsaPubKey.setWrap(true);
				}

				CK_ATTRIBUTE[] attributes = PKCS11Object.getCkAttributes( p11Key );

				// The key's handle follows its chain; with a two-certificate chain starting at
				// handle 5, the certificates get 5 and 6, the key gets 7, and nextHandle becomes
				// 8.
				objects.put(
					new Long(nextHandle),
					new ObjectEntry(nextHandle, attributes, alias));

				++nextHandle;
			}
		}

		}catch(Exception e) {
			// Entries added before a failure stay in objects; the cause survives only as the
			// message text.
			throw new PKCS11Exception(e.toString());
		}
	}
}
