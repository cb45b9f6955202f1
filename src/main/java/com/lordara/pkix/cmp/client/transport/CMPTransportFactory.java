package com.lordara.pkix.cmp.client.transport;

import com.lordara.pkix.cmp.client.CMPContext;
import com.lordara.pkix.cmp.client.CMPException;
import com.lordara.pkix.cmp.client.transport.http.HTTPCMPTransportCMP1999;
import com.lordara.pkix.cmp.client.transport.tcp.TCPCMPTransport;
import com.lordara.pkix.cmp.client.util.URI;

import java.util.Enumeration;
import java.util.Hashtable;

/** 
 * 이 클래스는 <code>CMPTransport</code>객체의 팩토리 클래스이다.
 * <p>이 클래스는 Singleton Pattern에 기반하여 설계되었으며,
 * 프로토콜에 따른 <code>CMPTransport</code>객체를 반환한다.</p>
 *
 */
public class CMPTransportFactory {
	public static CMPTransportFactory instance;

	public Hashtable transports;
	public Class ctorArgTypes[];

	public CMPTransportFactory() {
		transports = null;
		ctorArgTypes = null;
		transports = new Hashtable();
		transports.put("TCP", TCPCMPTransport.class);
		transports.put("HTTPCMP1999", HTTPCMPTransportCMP1999.class);
		// Both HTTP versions map to the same class, so version 2 over HTTP uses the 1999
		// transport.
		transports.put("HTTPCMP2000", HTTPCMPTransportCMP1999.class);

		ctorArgTypes = new Class[1];
		ctorArgTypes[0] = CMPContext.class;

	}

	/**
	 * 해당 클래스 자신의 유일한 객체를 반환한다.
	 *
	 * @return <code>CMPTransportFactory</code>객체
	 */
	public static CMPTransportFactory getInstance() {
		// Lazy creation with no synchronization, so concurrent first calls may build more than one
		// factory.
		if(instance == null)
			instance = new CMPTransportFactory();
		return instance;
	}

	/**
	 * 해당 프로토콜에 기반하여 <code>CMPTransport</code>객체를 반환한다.
	 *
	 * <p>전송을 위해 요구되는 <code>URI</code>의 <code>scheme</code>에 기반하여
	 * 수행되고, 만일 지정된 <code>URI</code>의 <code>scheme</code>이
	 * <code>cmp</code>로 시작한다면 본 구현은 <code>TCPCMPTransport</code>객체를
	 * 반환하여 TCP기반에서 동작하도록 한다. 만일 <code>URI</code>의 <code>scheme</code>이
	 * <code>http</code>일 경우 본 구현은 <code>HTTPCMPTransportCMP1999</code>객체를
	 * 반환하여 HTTP기반에서 동작하도록 한다. 그 외의 경우 <code>null</code>을 반환한다.</p>
	 *
	 * @exception  <code>CMPException</code>
	 *			<code>CMPTransport</code>클래스의 객체 생성시 예외 발생한 경우
	 * @return <code>CMPTransport</code>객체
	 */
	public CMPTransport getCMPTransport( CMPContext ctx ) throws CMPException {
		// Stays null for an http scheme with a version other than 1 or 2; the lookup then yields
		// null and the reflective call fails inside the try, surfacing as CMPException.
		String subProtocol = null;
		int messageVersion = ctx.getVersion();
		URI url = ctx.getURI();

		// Any scheme starting with "cmp" selects TCP; a null scheme or URI throws
		// NullPointerException here, outside the try.
		if( url.getScheme().startsWith("cmp") ) {
			subProtocol = "TCP";
		} else if( url.getScheme().equals("http") ) {
			if(messageVersion == 1)
			{
				subProtocol = "HTTPCMP1999";
			}
			else if(messageVersion == 2)
			{
				subProtocol = "HTTPCMP2000";
			}

		} else
			return null;

		// Every transport class must have a public constructor taking exactly one CMPContext,
		// matching ctorArgTypes.
		try {
				Class transportClazz = (Class)transports.get(subProtocol);
				java.lang.reflect.Constructor ctor =
						transportClazz.getConstructor(ctorArgTypes);
				return (CMPTransport)ctor.newInstance(new Object[]{ctx});
		} catch( Exception e ) {
				// Reflection failures, including a missing mapping, all become this single
				// CMPException.
				throw new CMPException(1,
					(short) 1000,
					(short) 101,
					(short) 103,
					"fail to get transport instance[" + e.toString()+"]");
		}
	}

	/**
	 * Keys are the sub-protocol names registered in the constructor.
	 */
	public java.util.Enumeration getCMPTransportType() {
		return transports.keys();
	}
}
