/*
 * Represents a context-specific tag [n] that either explicitly wraps one component or stands for
 * an implicitly tagged value. On decode, constructed content becomes components, while primitive
 * content stays as raw bytes because its real type is not yet known. setImplicitTag later supplies
 * that type and turns the raw bytes, or the existing components, into one component of it. encode
 * writes the raw bytes if present, and otherwise encodes the components through DERCoder.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConSpec extends Constructed {

    public boolean implicit = false;

    public byte[] rawValue;

    public ConSpec() {
        super();

        // Uses a clone so that setting TagNo here leaves the shared ASN1Type.ConSpec unchanged.
        TYPE = (ASN1Type)(ASN1Type.ConSpec).clone();
    }

    public ConSpec(int tagNo, ASN1 implicitComponent) {
        this(tagNo, implicitComponent, false);
    }

    public ConSpec(int tagNo, ASN1 implicitComponent, boolean implicit) {
        this();

        addComponent(implicitComponent);
        TYPE.TagNo = tagNo;

        this.implicit = implicit;

        // An explicit tag always has a constructed encoding, while an implicit one takes the inner
        // component's form.
        constructed = (implicit) ? implicitComponent.constructed : true;

        indefinite = implicitComponent.indefinite;
    }
    
    public void decode(InputStream in, int contentLen) throws IOException, ASN1Exception {
        if (constructed) {
            super.decode(in, contentLen);
        } else {
            if (contentLen < 0) {
                throw new ASN1Exception("길이가 잘못되었습니다: " + contentLen);
            }
            rawValue = new byte[contentLen];
            ASN1Util.fillArray(rawValue, in);

            // Explicit tagging is always constructed, so primitive content is recorded as implicit
            // until setImplicitTag decodes it.
            implicit = true;
        }
    }

    public void encode(OutputStream out) throws IOException {
        if (rawValue != null) {
            if (constructed) {
                throw new IOException("구조형(Constructed)이며 그 값은 null이 아닙니다.");
            } else {
                out.write(rawValue);
            }

            return;
        }

        if (encodeFlag == false) {
            for (int i = componentCount-1; i >= 0; i--) {
                (new DERCoder()).encodeElement(components[i], out, implicit);
            }
        } else {
            for (int i = 0; i < componentCount; i++) {
                (new DERCoder()).encodeTo(components[i], out, implicit);
            }
        }
    }

    public Object getValue() {
        switch (componentCount) {
            case 1:
                return components[0];
            case 0:
                return rawValue;
        }

        return components;
    }

    public boolean hasImplicit() {
        return implicit;
    }

    public void setImplicitTag(ASN1Type tag) throws ASN1Exception {
        // Already resolved, since an implicit value with no raw bytes left already has its
        // component.
        if ((implicit == true) && (rawValue == null)) {
            return;
        }

        ASN1 implicitComponent;
        try {
            implicitComponent = ASN1Type.createAsn1(tag);
        } catch (Exception e) {
            throw new ASN1Exception("타입의 인스턴스 생성 중 오류 발생!");
        }


        if (implicit == true) {
            try {
                if (implicitComponent == null) {
                    throw new ASN1Exception("implicitComponent is null");
                }
                implicitComponent.decode(new ByteArrayInputStream(rawValue), rawValue.length);
            } catch (IOException e) {
                throw new RuntimeException("ByteArrayInputStream 생성 중 오류 발생!");
            }

            addComponent(implicitComponent);

            constructed = implicitComponent.constructed;

            rawValue = null;
        } else if (implicitComponent != null) {
            // Under an implicit tag, the components decoded so far belong to the tagged type. They
            // move into the new instance, which becomes the only component, and the cast requires
            // the tag to name a Constructed type.
            Constructed fromComponent = (Constructed)implicitComponent;

            fromComponent.components = components;
            fromComponent.componentCount = componentCount;

            implicitComponent.constructed = true;
            components = new ASN1[1];
            components[0] = implicitComponent;
            componentCount = 1;
            constructed = true;
            implicit = true;
        }
    }

    public String toString() {
        return super.toString() + '['+TYPE.TagNo+"] " + (implicit ? "IMPLICIT" : "EXPLICIT");
    }
}
