package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * This class implements the IP address Name.
 * It is part of the GeneralNames structure.
 *
 * The ASN.1 definition for this is:
 * <pre>
 * iPAddress                   OCTET STRING
 * </pre>
 *
 * An IPv4 address with an optional subnet is written as:
 * <pre>
 * a1.a2.a3.a4/b1.b2.b3.b4
 * </pre>
 * with the mask as 4 octets in network byte order.
 *
 * An IPv6 address with an optional subnet is written with colon separated
 * hex groups followed by '/' and the prefix length in bits.
 */
public class IPAddressName implements GeneralNameInterface {

	private static final long serialVersionUID = -5268242452171833944L;

	private byte[] addressBytes;

	/*
	 * array of masks used in matching for CIDR prefix
	 */
	private static byte[] prefixMasks = { (byte)0x0,
										  (byte)0x80,
										  (byte)0xc0,
										  (byte)0xe0,
										  (byte)0xf0,
										  (byte)0xf8,
										  (byte)0xfc,
										  (byte)0xfe};

	/*
	 * Decodes a IPAddressName object
	 */
    IPAddressName(ASN1Decoder asn) throws ASN1Exception {
		decode(asn);
	}

    /**
     * Creates a IPAddressName object from the supplied string.
     */
    public IPAddressName(String name) throws IllegalArgumentException {
		parseName(name);
	}

    /**
     * Create the IPAddressName object with the supplied InetAddress
     */
    public IPAddressName(InetAddress src) {
		addressBytes = src.getAddress();
	}

	/**
	 * Create the IPAddressName object with the supplied bytes in network octets
	 * order.
	 */
	public IPAddressName(byte[] addr) throws IllegalArgumentException {
		// Null is allowed and means the root address space. The lengths are IPv4, IPv4 with mask,
		// IPv6, and IPv6 with mask.
		if (addr != null && addr.length != 4  && addr.length != 8 && addr.length != 16 && addr.length != 32)
			throw new IllegalArgumentException("Invalid IP address bytes");
		this.addressBytes = addr;
	}

	/**
	 * Parses an IPv4/IPv6 address with an optional subnet after a '/'
	 * forward slash. An IPv4 subnet is given as a dotted mask, an IPv6
	 * subnet as a prefix length from 0 to 128.
	 *
	 * Parsed output is to be converted to 4/8/16/32 bytes in the network
	 * big-endian order. IPv4 and the optional subnet are converted into
	 * 4 and 8 bytes each. IPv6 and the optional subnet are converted into 16
	 * and 32 bytes each.
	 *
	 * @param  name      the name to parse
	 *
	 * @throws  IllegalArgumentException    Invalid supplied name
	 */
	public void parseName(String name) throws IllegalArgumentException {
		if (name == null || name.length() == 0)
			throw new IllegalArgumentException("IP address name must not be null");

		// A colon marks IPv6; otherwise at least one dot is needed to treat the name as IPv4.
		if (name.indexOf(':') < 0) {
			if (name.indexOf('.') < 0)
				throw new IllegalArgumentException("Invalid IPAddressName " + name);

			// IPv4
			int slash = name.indexOf('/');
			if (slash >= 0) {
				addressBytes = new byte[4 + 4];
				byte[] a1 = parseIPv4(name.substring(0, slash));
				byte[] a2 = parseIPv4(name.substring(slash + 1));
				if (a1 == null || a2 == null)
					throw new IllegalArgumentException("Invalid IPAddressName " + name);
				System.arraycopy(a1, 0, this.addressBytes, 0, 4);
				System.arraycopy(a2, 0, this.addressBytes, 4, 4);
			} else {
				addressBytes = parseIPv4(name);
			}
		} else {
			// IPv6
			int slash = name.indexOf('/');
			if (slash >= 0) {
				addressBytes = new byte[16+16];

				byte[] a1 = parseIPv6(name.substring(0, slash));
				// An IPv6 prefix length that is not a number throws NumberFormatException, not
				// IllegalArgumentException.
				int pl = Integer.parseInt(name.substring(slash+1), 10);
				if (pl < 0 || pl > 128)
					throw new IllegalArgumentException("Invalid IPAddressName " + name);

				// fill first 16 bytes
				System.arraycopy(a1, 0, this.addressBytes, 0, 16);

				// fill last 16 bytes which is a address mask
				int paddr = pl/8;
				// Example: /36 gives paddr 4 and plen 4, so mask bytes 16 to 19 become 0xFF and
				// byte 20 becomes 0xf0; the rest stay 0.
				int plen = pl%8;

				for (int i=16; i<paddr+16; i++)
					this.addressBytes[i] = (byte)0xFF;
				// a full 128 bit prefix has no partial mask byte
				if (paddr < 16)
					this.addressBytes[paddr+16] = prefixMasks[plen];
			} else {
				addressBytes = parseIPv6(name);
			}
		}
	}

	/**
	 * Parses a dotted IPv4 address into 4 bytes.
	 */
	private static byte[] parseIPv4(String addr) throws IllegalArgumentException {
		StringTokenizer tokens = new StringTokenizer(addr, ".");
		if (tokens.countTokens() != 4)
			throw new IllegalArgumentException("Invalid IPv4 address : " + addr);
		byte[] addressBytes = new byte[4];
		for (int i=0; i<4; i++) {
			String token = tokens.nextToken();
			try {
				int n = Integer.parseInt(token, 10);
				// Only the four-part shape is checked; values are cast to byte, so 256 is stored
				// as 0.
				addressBytes[i] = (byte)n;
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Invalid IPv4 address : " + addr);
			}
		}
		return addressBytes;
	}

	/**
	 * Parses colon separated hex groups into the buffer, two bytes per group.
	 *
	 * @return the number of bytes written
	 */
	private static int parseIPv6Groups(byte[] buffer, int pos, String addr) throws IllegalArgumentException {
		int nwritten = 0;
		String rest = addr;
		while (rest.length() > 0) {
			int col = rest.indexOf(':', 0);
			// An empty group between single colons, as in "1::2:" parts, fails in parseInt. A
			// group value that is negative is not caught by the 0xFFFF check.
			int value = (col < 0) ? Integer.parseInt(rest.substring(0), 16) :
									Integer.parseInt(rest.substring(0, col), 16);
			if (value > 0xFFFF) {
				throw new IllegalArgumentException("Invalid IPv6 address : " + addr);
			}
			buffer[pos++] = (byte)(value >>> 8);
			buffer[pos++] = (byte)(value);
			nwritten += 2;
			// Running past the buffer end with too many groups throws
			// ArrayIndexOutOfBoundsException.
			rest = (col < 0) ? "" : rest.substring(col + 1);
		}
		return nwritten;
	}

	/**
	 * Parses an IPv6 address, with at most one "::", into 16 bytes.
	 */
	private static byte[] parseIPv6(String addr) throws IllegalArgumentException {
		int nwritten;
		byte[] addressBytes = new byte[16];
		int doubleColon = addr.indexOf("::");
		if (doubleColon < 0) {
			nwritten = parseIPv6Groups(addressBytes, 0, addr);
			if (nwritten != 16)
				throw new IllegalArgumentException("Invalid IPv6 address : " + addr);
		} else {
			if (addr.indexOf("::", doubleColon+2) >= 0)
				throw new IllegalArgumentException("Invalid IPv6 address : " + addr);

			nwritten = parseIPv6Groups(addressBytes, 0, addr.substring(0, doubleColon));

			// The part after "::" goes into a buffer only as large as the space left, then is
			// right aligned. Example: "1::2" writes 0001 at 0 and 0002 at 14, leaving zeros
			// between them.
			int n = 16 - nwritten;
			byte[] a = new byte[n];

			int nfound = parseIPv6Groups(a, 0, addr.substring(doubleColon+2));
			if (nfound > 0)
				System.arraycopy(a, 0, addressBytes, 16-nfound, nfound);
		}
		return addressBytes;
	}

	/**
	 * Compares the specified object with this IPAddressName for equality.
	 *
	 * @param  name    the object to be compared.
	 */
	public boolean equals(Object name) {
		if (this == name) return true;

		if (!(name instanceof IPAddressName))
			return false;

		byte[] other = ((IPAddressName)name).getBytes();

		if (other == null && this.addressBytes == null) return true;
		if (other == null || this.addressBytes == null) return false;

		// for IPv6 and IPv4 CIDR notation must be matched exactly
		// (cannot resolve addresses or DN)
		if (this.addressBytes.length != other.length)
			return false;
		if (this.addressBytes.length == 8 || this.addressBytes.length == 32) {
			int len = this.addressBytes.length;
			len /= 2;

			// test masked subsets
			byte[] mythis = new byte[len];
			byte[] myother = new byte[len];

			for (int i=0; i<len; i++) {
				mythis[i] = (byte)(this.addressBytes[i] & this.addressBytes[len+i]);
				myother[i] = (byte)(other[i] & other[len+i]);

				if (mythis[i] != myother[i])
					return false;
			}

			// test that mask patterns match
			for (int i=len; i<this.addressBytes.length; i++) {
				if (this.addressBytes[i] != other[i])
					return false;
			}
			return true;
		}
		return Arrays.equals(this.addressBytes, other);
    }

	/**
	 * Gets the raw ip address bytes.
	 *
	 * @return the name byte array.
	 */
	public byte[] getBytes() {
		return this.addressBytes;
	}

	/**
	 * Returns the String form of an IP address name.
	 */
	public String getName() {
		if (this.addressBytes == null) {
			return "<root ip address space>";
		} else if (this.addressBytes.length == 4 || this.addressBytes.length == 8) {
			// IPv4
			String name = (this.addressBytes[0] & 0x0FF) + "." +
						  (this.addressBytes[1] & 0x0FF) + "." +
						  (this.addressBytes[2] & 0x0FF) + "." +
						  (this.addressBytes[3] & 0x0FF);
			if (this.addressBytes.length == 8) {
				name += "/" + (this.addressBytes[4] & 0x0FF) + "." +
							  (this.addressBytes[5] & 0x0FF) + "." +
							  (this.addressBytes[6] & 0x0FF) + "." +
							  (this.addressBytes[7] & 0x0FF);
			}
			return name;
		} else if (this.addressBytes.length == 16 || this.addressBytes.length == 32) {
			// IPv6
			int nbytes = this.addressBytes.length;

			String name = "";
			for (int i=0; i<8; i++) {
				int n = (this.addressBytes[i*2+0] & 0x0FF) *256 +
						(this.addressBytes[i*2+1] & 0x0FF);
				String a = Integer.toHexString(n);
				if (a.length() > 4)
					a = a.substring(a.length()-4, a.length());
				if (i != 7)
					name += a + ":";
				else
					name += a + ((nbytes == 16) ? "" : "/");
			}

			if (nbytes == 16) return name;

			// prefix length from the mask bytes
			int pl=0;
			// Counts 0xFF bytes, then adds the bits of the first partial byte. A mask that is not
			// a contiguous prefix gives only the length of its leading run.
			for (int i=16; i<32; i++) {
				if (this.addressBytes[i] == (byte)0xFF) {
					pl += 8;
				} else {
					for (int j=0; j<8; j++) {
						if (this.addressBytes[i] == prefixMasks[j]) {
							pl += j;
							break;
						}
					}
					break;
				}
			}
			name += pl;
			return name;
		} else {
			throw new IllegalArgumentException("Invalid length " + this.addressBytes.length);
		}
	}

	/**
	 * Gets a hash code value for the object.
	 *
	 * @return  the integer hash code.
	 */
    public int hashCode() {
		if (this.addressBytes == null) return 0;
		int hash = 0;
		for (int i=0; i<this.addressBytes.length; i++) {
			// Byte index 0 is multiplied by 0, so the first byte never affects the hash. Equal
			// masked subnets with different host bits can hash differently although equals treats
			// them as equal.
			hash += this.addressBytes[i] * i;
		}
		return hash;
	}

	/**
	 * Return type of constraint inputName places on this name:<br>
     *   -1 different type <br>
     *    0 match          <br>
     *    1 narrows        <br>
     *    2 widens         <br>
     *    3 same type      <br>
     *
	 * @param   inputName    GeneralNameInterface
	 *
	 * @return constraint type above
     */
	public int constrains(GeneralNameInterface inputName) throws UnsupportedOperationException {
		int constraintType;
		if (inputName == null) {
			constraintType = -1;
		} else if (inputName.getType() != 7) {
			constraintType = -1;
		} else if (this.equals(inputName)) {
			constraintType = 0;
		} else {
			byte[] otherip = ((IPAddressName)inputName).getBytes();

			// A null address is the root of the address space, so it widens any address compared
			// with it.
			if (otherip == null) {
				constraintType = 2;
			} else if (this.addressBytes == null) {
				constraintType = 1;
			} else if (otherip.length == 4 && this.addressBytes.length == 4) {
				constraintType = 3;
			} else if ((otherip.length == 8 && this.addressBytes.length == 8) ||
					   (otherip.length == 32 && this.addressBytes.length == 32)) {
				int len = this.addressBytes.length;
				len /= 2;

				// test masked subsets
				boolean mythisChanges = false;
				boolean myotherChanges = false;
				boolean myThisWidens = true;
				boolean myOtherWidens = true;

				// For each byte, "changes" means the mask clears some address bit. "Widens" means
				// one mask is a subset of the other and both addresses agree under it.
				for (int i=0; i<len; i++) {
					byte mythis1 = this.addressBytes[len+i];
					byte mythis2 = this.addressBytes[i];
					byte myother1 = otherip[len+i];
					byte myother2 = otherip[i];

					byte mythis = (byte)(mythis2 & mythis1);
					byte myother = (byte)(myother2 & myother1);

					byte maother = (byte)(mythis2 & myother1);
					byte orthis = (byte)(myother2 & mythis1);

					byte dmath = (byte)(mythis1 & myother1);

					if (mythis != mythis2) mythisChanges = true;
					if (myother != myother2) myotherChanges = true;

					if (dmath != mythis1 || mythis != orthis) myOtherWidens = false;
					if (dmath != myother1 || myother != maother) myThisWidens = false;
				}

				if (!mythisChanges && !myotherChanges) {
					if (myOtherWidens) constraintType = 1;
					else if (myThisWidens) constraintType = 2;
					else constraintType = 3;
				} else if (mythisChanges && myotherChanges) {
					constraintType = 0;
				} else if (mythisChanges) constraintType = 2;
				else constraintType = 1;
			} else if (otherip.length == 8 || otherip.length == 32) {
				// input is a subnet: test whether this address lies inside it
				int len = otherip.length / 2;
				int i;
				// The input is a subnet and this one is a single address: if every masked byte
				// matches, the input widens this name.
				for (i=0; i<len && this.addressBytes.length == len && (this.addressBytes[i] & otherip[len+i]) == otherip[i]; i++) {}
				constraintType = (i == len) ? 2 : 3;
			} else if (this.addressBytes.length == 8 || this.addressBytes.length == 32) {
				// this is a subnet: test whether the input address lies inside it
				int len = this.addressBytes.length / 2;
				int i;
				for (i=0; i<len && otherip.length == len; i++) {
					if ((otherip[i] & this.addressBytes[len+i]) != this.addressBytes[i])
						break;
				}
				constraintType = (i == len) ? 1 : 3;
			} else {
				constraintType = 3;
			}
		}
		return constraintType;
	}

	/**
	 * Not supported for IP address names.
	 *
	 * @throws  UnsupportedOperationException always
	 */
	public int subtreeDepth() throws UnsupportedOperationException {
		// IPAddressName.equals in GeneralName catches this exception and returns false.
		throw new UnsupportedOperationException("subtreeDepth() not defined for IPAddressName");
	}

	/**
	 * Returns a String based representation of the parsed IPAddress.
	 *
	 * @return a printer-friendly String based representation.
	 */
	public String toString() {
		return toString(false, false);
	}
	/**
	 * Returns a String based representation of the parsed IPAddress.
	 *
	 * @return a printer-friendly String based representation.
	 */
	public String toString(boolean brief) {
		return toString(brief, false);
	}

	/**
	 * Returns a String based representation of the parsed IPAddress.
	 *
	 * @return a printer-friendly String based representation.
	 */
	public String toString(boolean brief, boolean withLabel) {
		String arep = getName();
		if (withLabel)
			return "IP: " + arep;
		return arep;
	}

	/**
	 * Encode ASN.1
	 *
	 * @param   enc     ASN1Encoder instance
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeOctetString(this.addressBytes);
	}

	/**
	 * Decode ASN.1
	 *
	 * @param   dec     ASN1Decoder instance
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		this.addressBytes = dec.decodeOctetString();
		// Checked after assignment, so a rejected length leaves the bad bytes in this object
		// before throwing.
		if (addressBytes.length != 4  && addressBytes.length != 8 &&
			addressBytes.length != 16 && addressBytes.length != 32)
			throw new IllegalArgumentException("Invalid IP address bytes");
	}

	/**
	 * Return the type of the GeneralName, 7 for an IP address
	 */
	public int getType() { return 7; }
}
