/*
 * Describes an ASN.1 tag by number, class and display name, and provides shared instances for the
 * universal types plus two context-specific ones. On class loading the constant instances are
 * created first. The static block then loads the ASN1 base class, creates the ASN1Factory registry
 * and calls init, which registers an implementation class for eleven tags under that base class.
 * createAsn1 uses the registry to build a new ASN1 object for a tag. Equality and hashing use only
 * the tag number and class, never the name.
 */
package com.lordara.license.crypto.asn1;

public class ASN1Type implements ASN1Constant, Cloneable {
   public static final ASN1Type Unknown = new ASN1Type(0, "UNKNOWN", 0);
   public static final ASN1Type Boolean = new ASN1Type(1, "BOOLEAN", 0);
   public static final ASN1Type Integer = new ASN1Type(2, "INTEGER", 0);
   public static final ASN1Type BitString = new ASN1Type(3, "BIT STRING", 0);
   public static final ASN1Type OctetString = new ASN1Type(4, "OCTET STRING", 0);
   public static final ASN1Type Null = new ASN1Type(5, "NULL", 0);
   public static final ASN1Type OID = new ASN1Type(6, "OBJECT IDENTIFIER", 0);
   public static final ASN1Type Enumerated = new ASN1Type(10, "ENUMERATED", 0);
   public static final ASN1Type Sequence = new ASN1Type(16, "SEQUENCE", 0);
   public static final ASN1Type Set = new ASN1Type(17, "SET", 0);
   public static final ASN1Type UTF8String = new ASN1Type(12, "UTF8String", 0);
   public static final ASN1Type NumericString = new ASN1Type(18, "NumericString", 0);
   public static final ASN1Type PrintableString = new ASN1Type(19, "PrintableString", 0);
   public static final ASN1Type T61String = new ASN1Type(20, "T61String", 0);
   public static final ASN1Type IA5String = new ASN1Type(22, "IA5String", 0);
   public static final ASN1Type UTCTime = new ASN1Type(23, "UTCTime", 0);
   public static final ASN1Type GeneralizedTime = new ASN1Type(24, "GeneralizedTime", 0);
   public static final ASN1Type VisibleString = new ASN1Type(26, "VisibleString", 0);
   public static final ASN1Type GeneralString = new ASN1Type(27, "GeneralString", 0);
   public static final ASN1Type UniString = new ASN1Type(30, "UNIString", 0);
   public static final ASN1Type ConSpec = new ASN1Type(128, "CONTEXT-SPECIFIC", 128);
   public static final ASN1Type contextSpecificTag = new ASN1Type(0, "CONTEXT-SPECIFIC", 128);
   /**
    * Caches of the loaded implementation classes; init fills each one the first time it loads it.
    */
   public static Class conSpecClass;
   public static Class sequenceClass;
   public static Class setClass;
   public static Class booleanClass;
   public static Class integerClass;
   public static Class nullClass;
   public static Class octetStringClass;
   public static Class bitStringClass;
   public static Class objectIdClass;
   public static Class utcTimeClass;
   public static Class generalizedTimeClass;
   /**
    * Key shared by every registration in init and every lookup in createAsn1.
    */
   public static final Class asn1Class ;
   public static final ASN1Factory registry;
   public static Class asn1ClassCache;
   public int TagNo;
   public int TagClass;
   public String TypeName;
   
   static {
   	// Static initialisers run in text order, so the constant instances above already exist here,
   	// and the registry is created before init registers into it.
   	Class cls; 
   	if(asn1ClassCache != null) {         
		cls = asn1ClassCache;
   	} else {
   		cls = loadClass("com.lordara.license.crypto.asn1.ASN1");
   		asn1ClassCache=cls;
   	}
   	
   	asn1Class = cls;
   	
   	registry = new ASN1Factory();
   	init();
   }
   
   public ASN1Type(int tag_no, String name, int class0) {
      this.TagNo = tag_no;
      this.TypeName = name;
      this.TagClass = class0;
   }

   /**
    * Builds a new ASN1 object for tag through the registry, with null falling back to NULL. Any
    * context-specific tag is built from the class registered under contextSpecificTag and is then
    * given the requested number; for example, tag [3] yields an object whose TYPE.TagNo is 3.
    */
   public static ASN1 createAsn1(ASN1Type tag) throws InstantiationException {
      if(tag == null) {
         tag = Null;
      }

      ASN1 asn1;
      if(tag.TagClass == 128) {
         asn1 = (ASN1)registry.create(asn1Class, contextSpecificTag, false);
         if(asn1 == null) {
            throw new InstantiationException("asn1 is null");
         }

         asn1.TYPE.TagNo = tag.TagNo;
      } else {
         asn1 = (ASN1)registry.create(asn1Class, tag, false);
      }

      return asn1;
   }
   
   /**
    * A missing class is rethrown as NoClassDefFoundError, so a failure inside the static
    * initialiser surfaces as an Error rather than a checked exception.
    */
   public static Class loadClass(String className) {
      Class clz = null;

      try {
         clz =  Class.forName(className);
      } catch (ClassNotFoundException e) {
    	  throw new NoClassDefFoundError(e.getMessage()) ; 
      }

      return clz;
   }

   /**
    * Each step follows one pattern: take the cached class, or load it by name and cache it, then
    * register it for the tag under asn1Class. The order is BitString, BOOLEAN, ObjectID, INTEGER,
    * NULL, OctetString, UTCTime, GeneralizedTime, SEQUENCE, SET and ConSpec.
    */
   public static void init() {
      Class c1 = asn1Class;
      ASN1Type tag = BitString;
      Class c2 = bitStringClass;
      if(c2==null) {
   	    c2 = loadClass("com.lordara.license.crypto.asn1.BitString");
   	    bitStringClass = c2;
      }
          
      ASN1Factory.register(c1, tag, c2);
      tag = Boolean;
      c2 = booleanClass;
      if(c2==null) {
    	c2 = loadClass("com.lordara.license.crypto.asn1.BOOLEAN");
    	booleanClass = c2;
      }
      
      ASN1Factory.register(c1, tag, c2);
      tag = OID;
      c2 = objectIdClass;
      if(c2==null) {
    	c2 = loadClass("com.lordara.license.crypto.asn1.ObjectID");
    	objectIdClass = c2;
      }
      
      ASN1Factory.register(c1, tag, c2);
      tag = Integer;
      c2 = integerClass;
      if(c2==null) {
   	    c2 = loadClass("com.lordara.license.crypto.asn1.INTEGER");
   	    integerClass = c2;
      }
      
      ASN1Factory.register(c1, tag, c2);
      tag = Null;
      c2 = nullClass;
      if(c2==null)   {
    	c2 = loadClass("com.lordara.license.crypto.asn1.NULL");
    	nullClass = c2;
      }
            
      ASN1Factory.register(c1, tag, c2);
      tag = OctetString;
      c2 = octetStringClass;
      if(c2==null) {
    	c2 = loadClass("com.lordara.license.crypto.asn1.OctetString");
    	octetStringClass = c2;
      }
      
      ASN1Factory.register(c1, tag, c2);
      tag = UTCTime;
      c2 = utcTimeClass;  
      if(c2==null) {
    	c2 = loadClass("com.lordara.license.crypto.asn1.UTCTime");
    	utcTimeClass = c2;
      }
      
      ASN1Factory.register(c1, tag, c2);
      tag = GeneralizedTime;
      c2 = generalizedTimeClass;
      if(c2 == null) {
    		c2 = loadClass("com.lordara.license.crypto.asn1.GeneralizedTime");
    		generalizedTimeClass = c2;
    	}
      ASN1Factory.register(c1, tag, c2);
      tag = Sequence;
      c2 = sequenceClass;
      if(c2 == null) {
    		c2 = loadClass("com.lordara.license.crypto.asn1.SEQUENCE");
    		sequenceClass = c2;
    	}
      ASN1Factory.register(c1, tag, c2);
      tag = Set;
      c2 = setClass;
      if(c2 == null) {
   		c2 = loadClass("com.lordara.license.crypto.asn1.SET");
   		setClass = c2;
   	  }
      ASN1Factory.register(c1, tag, c2);
      // Context-specific values are registered under tag number 0 with class 128, which is the key
      // createAsn1 looks up for every context-specific tag.
      tag = contextSpecificTag;
      c2 = conSpecClass;
      if(c2 == null) {
    		c2 = loadClass("com.lordara.license.crypto.asn1.ConSpec");
    		conSpecClass = c2;
    	}

      ASN1Factory.register(c1, tag, c2);
   }

   /**
    * Builds a fresh instance, so changing the copy's TagNo leaves the original untouched.
    */
   public Object clone() {
      return new ASN1Type(this.TagNo, this.TypeName, this.TagClass);
   }

   /**
    * The name is ignored: ConSpec (128, class 128) and contextSpecificTag (0, class 128) differ,
    * while Unknown (0, class 0) equals any other universal tag numbered 0.
    */
   public boolean equals(Object obj) {
	   if(obj instanceof ASN1Type) {
	         ASN1Type tag = (ASN1Type)obj;	         
	         return this.TagNo == tag.TagNo && this.TagClass == tag.TagClass;
	   } else {
         return false;
      }

   }

   public String getName() {
      return this.TypeName;
   }

   public int getTagClass() {
      return this.TagClass;
   }

   public int getTagNumber() {
      return this.TagNo;
   }

   /**
    * Matches equals by combining only number and class: SEQUENCE gives 16, and ConSpec gives 128 |
    * 128 << 24 = 0x80000080.
    */
   public int hashCode() {
      return this.TagNo | this.TagClass << 24;
   }

   public String toString() {
      StringBuffer strbuf = new StringBuffer();
      strbuf.append("ASN.1 ");
      // Any class value other than 64, 128 or 192, including 0, prints as UNIVERSAL.
      switch(this.TagClass) {
      case 64:
         strbuf.append("APPLICATION");
         break;
      case 128:
         strbuf.append("CONTEXT-SPECIFIC");
         break;
      case 192:
         strbuf.append("PRIVATE");
         break;
      default:
         strbuf.append("UNIVERSAL");
      }

      strbuf.append(" 클래스 [타입명 = " + this.TypeName + " | 태그 번호 = " + this.TagNo + "]");
      return strbuf.toString();
   }
}
