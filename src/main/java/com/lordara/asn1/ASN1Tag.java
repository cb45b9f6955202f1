package com.lordara.asn1;

/**
 *
 * 이 클래스는 ASN.1에서 사용하는 태그를 표현하는 클래스이다. ASN.1 태그를 세 부분으로 구성되는데, Universal,
 * Context-specific, Application, private와 같은 tag class들과 PrimitiveOrConstructed와
 * tag number로 구성된다.
 *
 */
public abstract class ASN1Tag {

    /**
     *  Length value that indicates an indefinite length.
     */
    public static final int INDEF_LEN             = -1;

    //tag class
    public static final int TAG_CLASS_MASK        = 0xC0;

    /**
     * Tag class lives in the top two bits of the identifier octet; every class constant must stay
     * within TAG_CLASS_MASK so getTagClass and changeTagClass can isolate it.
     */
    public static final int UNIVERSAL_TAG_CLASS = 0x00;
    public static final int CONTEXT_TAG_CLASS     = 0x80;
    public static final int APPLICATION_TAG_CLASS = 0x40;
    public static final int PRIVATE_TAG_CLASS     = 0xC0;


    // tag numbers for universal types
    public static final int ANY                 = 0;// matches any tag. This is not a real ASN.1 type.
    public static final int BOOLEAN             = 1;
    public static final int INTEGER             = 2;
    public static final int BITSTRING           = 3;
    public static final int OCTETSTRING         = 4;
    public static final int NULL                = 5;
    public static final int OID                 = 6;
    public static final int ENUMERATION         = 10;
    public static final int UTF8STRING          = 12;
    public static final int SEQUENCE            = 16;
    public static final int SET                 = 17;
    public static final int NUMERICSTRING       = 18;
    public static final int PRINTABLESTRING     = 19;
    public static final int T61STRING           = 20;

    public static final int IA5STRING           = 22;
    public static final int UTCTIME             = 23;
    public static final int GENERALIZEDTIME     = 24;
    public static final int VISIBLESTRING       = 26;
    public static final int BMPSTRING           = 30;

    // the same tag numbers under the names the encoders use
    public static final int BIT_STRING          = BITSTRING;
    public static final int OCTET_STRING        = OCTETSTRING;
    public static final int OBJECT_IDENTIFIER   = OID;
    public static final int ENUMERATED          = ENUMERATION;
    public static final int UTF8String          = UTF8STRING;
    public static final int NumericString       = NUMERICSTRING;
    public static final int PrintableString     = PRINTABLESTRING;
    public static final int T61String           = T61STRING;
    public static final int IA5Strnig           = IA5STRING;
    public static final int UTCTime             = UTCTIME;
    public static final int GeneralizedTime     = GENERALIZEDTIME;
    public static final int VisibleString       = VISIBLESTRING;

    //tag contents in BER
    public static final int TAG_PRIMITIVE       = 0x00;
    public static final int TAG_CONSTRUCTED     = 0x20;

    /**
     * invalid tag. The value zero is used as an invalid value for a tag.
     */
    public static final int INVALID = 0;

    /**
     * Low five bits hold the tag number, so only numbers 0..30 fit in one octet; nothing here
     * builds the multi-octet high-tag form, and larger numbers passed to makeTag bleed into the
     * class and constructed bits.
     */
    public static final int TAG_NUMBER_MASK = 0x1F;


    /**
     *  Make a universal tag.
     *
     */
    public static int makeUniversalTag(int tagnum) {
        // Universal class is zero, so the result equals tagnum; e.g. INTEGER stays 0x02.
        return makeTag(UNIVERSAL_TAG_CLASS, tagnum);
    }


    /**
     *  Make a explicit tag changing the tag class of base tag.
     *
     */
    public static int makeExplicitTag(int tagClass, int tagnum) {
        // Sets the constructed bit because an explicit tag always wraps an inner TLV; e.g. context
        // class with number 1 gives 0x80 | 0x21 = 0xA1.
        return makeTag(tagClass, tagnum | TAG_CONSTRUCTED);
    }

    /**
     *  Make an explicit context-specific tag.
     *
     */
    public static int makeExplicitTag(int tagnum) {
        // Context explicit [0] yields 0xA0.
        return makeContextTag(tagnum | TAG_CONSTRUCTED);
    }

    /**
     *  Make a context-specific tag.
     *
     */
    public static int makeContextTag(int tagnum) {
        return makeTag(CONTEXT_TAG_CLASS, tagnum);
    }

    /**
     *  Make an application tag.
     *
     */
    public static int makeApplicationTag(int tagnum) {
        return makeTag(APPLICATION_TAG_CLASS, tagnum);
    }

    /**
     *  Make a private tag.
     *
     */
    public static int makePrivateTag(int tagnum) {
        return makeTag(PRIVATE_TAG_CLASS, tagnum);
    }


    /**
     *  Make a tag with the tag class and tag number.
     */
    public static int makeTag(int tagClass, int tagNumber) {
        // Plain OR with no masking: the caller must pass a class already in the top two bits and a
        // number that does not overlap it.
        return tagClass | tagNumber;
    }



    /**
     * 주어진 태그가 universal tag인지 검사한다. 이름은 빈 문자열로 리턴된다.
     * @param tag  기본태입(universal tag type)에 대한 태그
     * @return 빈 문자열
     */
    public static String universalTagNumberToString(int tag) throws IllegalArgumentException {
        String name;

        // Only the class bits are tested, so a constructed universal tag such as 0x30 is accepted.
        if ((tag & TAG_CLASS_MASK) != UNIVERSAL_TAG_CLASS) {
            throw new IllegalArgumentException("not universal tag");
        }
        name = "";
        return name;
    }


    /**
     *  Change the tag class for the given tag.
     *
     */
    public static int changeTagClass(int tag, int newClass) {
        // Clears both class bits before OR-ing, so the tag number and constructed bit survive;
        // e.g. changing 0x30 to CONTEXT_TAG_CLASS gives 0xB0.
        return (tag & ~TAG_CLASS_MASK) | newClass;
    }

    public static int getTagClass(int tag) {
        return (tag & TAG_CLASS_MASK);
    }


    /**
     *  Obtain the tag number for the given tag.
     * @param tag ASN.1 tag
     * @return The tag number for the given tag. The tag class is out of scope.
     */
    public static int getTagNumber(int tag) {
        return (tag & TAG_NUMBER_MASK);
    }


    /**
     * 주어진 태그의 tag class 이름을 리턴한다.
     *
     * @param tag 태그
     */
    public static String tagClassToString(int tag) {
        String name;
        // The four cases cover every value of the two masked bits, so the default branch cannot be
        // reached.
        switch (tag & TAG_CLASS_MASK) {
        case UNIVERSAL_TAG_CLASS:
            name = "UNIVERSAL";
            break;
        case CONTEXT_TAG_CLASS:
            name = "CONTEXT SPECIFIC";
            break;
        case APPLICATION_TAG_CLASS:
            name = "APPLICATION";
            break;
        case PRIVATE_TAG_CLASS:
            name = "PRIVATE";
            break;
        default:
            name = "UNKNOWN";
        }
        return name;
    }


    /**
     *  ASN.1 tag를 설명하는 문자열을 리턴한다. 현재는 빈 문자열을 리턴한다.
     *  @param tag 태그
     */
    public static String tagToString(int tag) {
        return "";
    }

}
