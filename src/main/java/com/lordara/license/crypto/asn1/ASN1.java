/*
 * Abstract base for ASN.1 values: each subclass holds its tag in TYPE and flags for constructed
 * and indefinite-length form, and implements decode, encode, getValue and setValue. Component
 * access throws ASN1Exception here, so a type acts as a container only if its subclass overrides
 * those methods. encodeTo is the entry point for writing: it runs any registered notifiers,
 * records the flag and then delegates to encode.
 */
package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

public abstract class ASN1 {
   public ASN1Type TYPE;
   public boolean indefinite = false;
   public boolean constructed = false;
   public boolean encodeFlag = false;
   public ASN1Notifier[] notifiers;
   public int notifyArg;

   public void addComponent(ASN1 comp) throws ASN1Exception {
      throw new ASN1Exception(this.TYPE.getName() + "은(는) addComponent()를 지원하지 않습니다.");
   }

   /**
    * Every call replaces notifyArg, so all notifiers receive the argument given last. The array
    * grows by one element per call and keeps earlier notifiers in order.
    */
   public void addNotifier(ASN1Notifier notifier, int arg) {
      this.notifyArg = arg;
      if(this.notifiers == null) {
         this.notifiers = new ASN1Notifier[]{notifier};
      } else {
         Object[] notifiers1 = (Object[]) Array.newInstance(this.notifiers.getClass().getComponentType(), this.notifiers.length + 1);
         System.arraycopy(this.notifiers, 0, notifiers1, 0, Math.min(notifiers1.length, this.notifiers.length));
         this.notifiers = (ASN1Notifier[])notifiers1;
         this.notifiers[this.notifiers.length - 1] = notifier;
      }
   }

   public int countComponents() throws ASN1Exception {
      throw new ASN1Exception(this.TYPE.getName() + "은(는) countComponents()를 지원하지 않습니다.");
   }

   public abstract void decode(InputStream in, int length) throws ASN1Exception, IOException;

   public abstract void encode(OutputStream out) throws IOException;

   public void encodeTo(OutputStream stream, boolean encodeFlag) throws IOException {
      if(this.notifiers != null) {
         try {
            // Notifiers run in registration order before any bytes are written; an ASN1Exception
            // from one stops the rest and is rethrown as IOException.
            for(int i = 0; i < this.notifiers.length; ++i) {
               this.notifiers[i].callNotified(this, this.notifyArg);
            }
         } catch (ASN1Exception exception) {
            throw new IOException("ASN1Notifier 오류 발생: " + exception.toString());
         }
      }

      // Stored before encode runs so that a subclass's encode can read the flag the caller passed.
      this.encodeFlag = encodeFlag;
      this.encode(stream);
   }

   public ASN1Type getAsn1Type() {
      return this.TYPE;
   }

   public ASN1 getComponentAt(int index) throws ASN1Exception {
      throw new ASN1Exception(this.TYPE.getName() + "은(는) getComponentAt(int)를 지원하지 않습니다.");
   }

   public abstract Object getValue();

   public boolean instanceOf(ASN1Type tag) {
      // ConSpec is matched by Java class rather than by tag, because a context-specific object
      // carries its own tag number and would fail the TagNo and TagClass comparison.
      if(tag.equals(ASN1Type.ConSpec)) {
         return this instanceof ConSpec;
      } else {
         return this.TYPE.equals(tag);
      }
   }

   public boolean isConstructed() {
      return this.constructed;
   }

   public boolean isIndefinite() {
      return this.indefinite;
   }

   public void setIndefinite(boolean indefinite) {
      this.indefinite = indefinite;
   }

   public abstract void setValue(Object value);

   /**
    * For example, a constructed SEQUENCE gives "SEQUENCE<constructed> = ".
    */
   public String toString() {
      StringBuffer strbuf = new StringBuffer();
      strbuf.append(this.TYPE.getName());
      if(this.constructed) {
         strbuf.append("<constructed>");
      }

      if(this.indefinite) {
         strbuf.append("<indefinite>");
      }

      strbuf.append(" = ");
      return strbuf.toString();
   }
}
