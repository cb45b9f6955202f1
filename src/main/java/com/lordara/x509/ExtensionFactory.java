package com.lordara.x509;

import com.lordara.asn1.OIDDictionary;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.x509.extensions.MultiValueExtension;
import com.lordara.x509.extensions.SettableExtension;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Extension Factory generates an Extensions object 
 * containing all of the extensions specified in a given properties file.
 */
public class ExtensionFactory {

	/**
	 * Hashtable of supported certificate extension classes.
	 */
	private static Hashtable certSupported = new Hashtable();

	/**
	 * Hashtable of supported crl extension classes.
	 */
	private static Hashtable crlSupported = new Hashtable();


	static{
		// Any failure while loading a resource is swallowed. Either table may stay empty, and then
		// no extensions of that kind are produced.
		try {
			loadExtensionClasses("exts.cert.supported", ExtensionFactory.certSupported);
			loadExtensionClasses("exts.crl.supported", ExtensionFactory.crlSupported);
		} catch (Exception e) {}
	}

	private Extensions certExtensions  = new Extensions();
	private Extensions crlExtensions  = new Extensions();

	private Properties properties;
	private X509Certificate certificate;

	/**
	 * Constructs an ExtensionFactory which contains all of the extensions
	 * specified in the given properties file path.
	 * @param String propfile_url - path of the properties file to load up.
	 * @param X509Certificate cert - certificate object to load up extensions into.
	 *
	 * @exception IOException - thrown if error occurs reading the properties file.
	 * @exception FileNotFoundException - thrown if the file specified by file_url cannot be found.
	 */
	public ExtensionFactory(String propfile_url, X509Certificate cert)throws IOException{
		properties = new Properties();
		FileInputStream propFile = null;
		try {
			propFile = new FileInputStream(propfile_url);
			properties.load(propFile);
		} finally {
			if (propFile != null) {
				try {
					propFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		certificate = cert;
		// The certificate must be assigned before this call, because extensions read it while
		// loading.
		loadExtensions("certificate.extension.", ExtensionFactory.certSupported, this.certExtensions);
		loadExtensions("crl.extension.", ExtensionFactory.crlSupported, this.crlExtensions);
	}

	/**
	 * Constructs an ExtensionFactory which contains all of the extensions
	 * specified in the given properties object.
	 * @param Properties props  - properties object to pull the certificate extensions from.
	 * @param X509Certificate cert - certificate object to load up extensions into.
	 */
	public ExtensionFactory(Properties props, X509Certificate cert){
		properties = props;
		certificate = cert;
		loadExtensions("certificate.extension.", ExtensionFactory.certSupported, this.certExtensions);
		loadExtensions("crl.extension.", ExtensionFactory.crlSupported, this.crlExtensions);
	}

	private static void loadExtensionClasses(String file, Hashtable supported) throws IOException {

		String classBase = "com.lordara.x509.extensions";

		Properties p = new Properties();
		InputStream in = null;
		try {
			in = ExtensionFactory.class.getResourceAsStream("/com/lordara/x509/"+file);
			p.load(in);
		} finally {
			if (in != null) try { in.close(); } catch(IOException e) { e.printStackTrace(); }
		}

		// A classBase entry in the resource overrides the default package. It is skipped as an
		// extension key below.
		classBase = p.getProperty("classBase", classBase);

		for (Enumeration<?> e = p.propertyNames(); e.hasMoreElements();) {
			String key = (String)e.nextElement();
			if (key.equals("classBase")) continue;
			String value = p.getProperty(key);
			if (value == null)
				continue;
			Class<?> c = null;
			String c_str = classBase + "." + value;
			try {
				// Entries whose class cannot be loaded are dropped silently.
				c = Class.forName(c_str);
			} catch (ClassNotFoundException try_parent) {
				try {
					c = Class.forName(c_str);
				} catch (Exception ce) {}
			}
			if (c == null)
				continue;
			supported.put(key, c);
		}
	}


	private void loadExtensions(String base_name, Hashtable support_table, Extensions ext_store){

		Enumeration ext_list = support_table.keys();
		while (ext_list.hasMoreElements()) {

			String ext_name = (String)ext_list.nextElement();

			// Keys are OIDs, but properties are looked up by the dictionary name when there is
			// one. For example, a key mapped to "basicConstraints" is read from
			// "certificate.extension.basicConstraints".
			String user_ext_name = OIDDictionary.getNamebyOID(ext_name);
			if (user_ext_name == null)
				user_ext_name = ext_name;

			String ext_value = properties.getProperty(base_name+user_ext_name);
			// Extensions with no property or an empty value are not created.
			if (ext_value == null || ext_value.length() <= 0) continue;

			Class ext_class = (Class)support_table.get(ext_name);

			Extension ext = null;
			try {
				ext = (Extension)ext_class.newInstance();
			} catch (Exception e) {
				continue;
			}

			boolean crit = false;
			ext_value = ext_value.trim();
			// "critical:" is checked before "critical", so the colon and any spaces after it are
			// removed as well. The bare "critical" form keeps whatever follows the word,
			// untrimmed.
			if (ext_value.startsWith("critical:")) {
				crit = true;
				ext_value = ext_value.substring(9).trim();
			} else if (ext_value.startsWith("critical")) {
				crit = true;
				try {
					ext_value = ext_value.substring(8);
				} catch (Exception e) {
					ext_value = null;
				}
			} else {
				crit = false;
			}

			// Multi-value extensions get the key prefix plus "." so they can read sub-properties.
			// For example, "certificate.extension.name." is passed for extension "name".
			if (ext instanceof MultiValueExtension) {
				MultiValueExtension mvext = (MultiValueExtension)ext;

				String prop_prefix = base_name + user_ext_name + ".";

				// An extension is stored only when its loadExtension reports success.
				if (mvext.loadExtension(crit, ext_value, certificate, prop_prefix, properties)) {
					ext_store.add(ext);
				}
			} else if (ext instanceof SettableExtension) {
				SettableExtension sext = (SettableExtension) ext;
				if (sext.loadExtension(crit, ext_value, certificate)) 
					ext_store.add(ext);
			}
		}
	}

	/**
	 * Adds all of this ExtensionFactory's extensions to a specified
	 * Extensions object.
	 *
	 * @param exts Extensions - The extensions object to add extensions to.
	 */
	public void setExtensions(Extensions exts){

		// Only the certificate extensions are copied here. The CRL extensions go in through
		// setExtensions(X509CRL).
		Enumeration ext_list = this.certExtensions.elements();
		while(ext_list.hasMoreElements()){
			Extension ext = (Extension)ext_list.nextElement();
			exts.add(ext);
		}
	}

	/**
	 * Sets all of this ExtensionFactory's extensions to a specified
	 * X509Certificate object.
	 *
	 * @param cert X509Certificate - The X509Certificate object to add extensions to.
	 */
	public void setExtensions(X509Certificate cert){

		// Certificates of other implementation classes are silently left unchanged.
		if (cert instanceof com.lordara.x509.X509CertImpl) {
			X509CertImpl certImpl = (X509CertImpl)cert;
			Enumeration ext_list = this.certExtensions.elements();
			while(ext_list.hasMoreElements()){
				Extension ext = (Extension)ext_list.nextElement();
				certImpl.addExtension(ext);
			}
		}
	}

	/**
	 * Sets all of this ExtensionFactory's extensions to a specified
	 * X509CRL object.
	 *
	 * @param crl X509CRL - The X509CRL object to add extensions to.
	 */
	public void setExtensions(X509CRL crl){

		if (crl instanceof com.lordara.x509.X509CRLImpl) {
			X509CRLImpl crlImpl = (X509CRLImpl)crl;
			Enumeration ext_list = this.crlExtensions.elements();
			while(ext_list.hasMoreElements()){
				Extension ext = (Extension)ext_list.nextElement();
				crlImpl.addExtension(ext);
			}
		}
	}
}
