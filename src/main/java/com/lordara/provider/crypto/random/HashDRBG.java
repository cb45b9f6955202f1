package com.lordara.provider.crypto.random;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.MessageDigest;
import com.lordara.cryptox.SecureRandomSpi;
import com.lordara.cryptox.Zeroizable;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.SelfTest;
import com.lordara.provider.crypto.entropy.EntropyAdapter;
import com.lordara.provider.crypto.md.SHA1;
import com.lordara.provider.crypto.md.SHA224;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.md.SHA384;
import com.lordara.provider.crypto.md.SHA512;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.ProviderException;
import java.util.Arrays;

/**
 * SP 800-90A NIST standard
 * : Hash_DRBG(Deterministic Random Bit Generator)
 * HASH_DRBG(Hash_based Deterministic Random Bit 
 * Generator) uses hash function to generate random.
 */
public class HashDRBG extends SecureRandomSpi implements Zeroizable {

	private static final long serialVersionUID = -2030696988394229401L;

	/**
	 * 0 << maxInputLength << 2^(35)
	 * use in 2^(29)
	 */
	private int maxInputLength					= 512*1024*1024;	// max_number_of_bits;

	// -----【ENCALG CONFIG INFO】-----
	private int securityStrength		= 0;				// index strength;
	int seedLength			= 0;				// seedlen in bytes
	private int digestLength			= 0; 				// digestLength;
	private String algorithmName;

	private int initialSecurityStrength			= 0;
	private int maxEntropyLength					= 0;	// max_min_entropy_input[hash index];
	private int minEntropyLength					= 0;	// max_min_entropy_input[hash index];
	private int maxNonceLength					= 0;	// max_min_nonce_input[hash index];
	private int maxPersonalizationLength			= 0;	// max_personalization_string_input[hash index];
	private int maxAdditionalInputLength			= 0;	// max_min_additional_input[hash index];
	private int maxBytesPerRequest				= 524288;	// 512 KiByte
	private int reseedInterval					= 100000000;	// 10^8
	private boolean predictionResistance			= false;			// Instantiate predictionResistanceFlag
	private int instantiateCount					= 0;		// instantiate_counter
	// -----【STATE INFO】-----
	private transient ByteBuffer stateV;
	private transient	ByteBuffer stateC;
	private int reseedCounter					= 0;
	private	int	entropyLength					= 0;
	private int requestedStrength				= 0;
	transient MessageDigest digest					= null;
	private EntropyAdapter entropyAdapter			= new EntropyAdapter();
	
	private transient Derivation derivation = null;
	private boolean instantiated			= false;
	
    private byte[] lastOutput = null;
    private int reserved = 0;
    private String instanceName = null;

	/**
	 * Creates a generator that is not yet instantiated.
	 */
	public HashDRBG() {

	}

	/**
	 * RandomGeneratorSpi(Cold Boot & Reset)
	 *  initHashDRBG(Hash, SecurityStrength...);
	 *  instantiateHashDRBG(predictionResistanceFlag, personalizationStr);
	 * @param algoName the name of the algorithm requested.
	 */
    public HashDRBG(String algoName) {

        // The instance name is the algorithm name prefixed with "HASHDRBG", which is the form
        // initHashDRBG matches against, so callers pass only the hash part, e.g. "SHA256" or
        // "SHA-256".
        StringBuffer strBuf = new StringBuffer("HASHDRBG");
        strBuf.append(algoName);

        synchronized (this) {
            // A fresh object always has a null instanceName and instantiated false, so this branch
            // always runs here; the lock keeps the init and instantiate steps together as one
            // unit.
            if (!strBuf.toString().equals(instanceName) || !instantiated) {
                instanceName = strBuf.toString();
                initHashDRBG(strBuf.toString());
                instantiateCount = 0;
                // Entropy input length is the digest length, so the entropy adapter's output must
                // cover digestLength plus digestLength / 2 bytes for the nonce.
                instantiateHashDRBG(
                    false,		// predictionResistanceFlag
                    securityStrength,	// [default]Security Strength
                    null,		// [default]Personalization String
                    digestLength, // entropy input length
                    ((LordaraProvider.isProvenMode()) ? 2
                         : 0)
                );         // Instantiate
                instantiated = true;
            }
        }
	}

	/**
	 * Instantiates with prediction resistance, then generates twice with a prediction request; the
	 * first output is discarded and only the second is copied, so each call forces two reseeds.
	 */
	public HashDRBG(String algoName, int byteCount, int requestedStrength, byte[] output) {

		initHashDRBG(algoName);
		instantiateHashDRBG(
				true,										// predictionResistanceFlag
				securityStrength,				// [default]Security Strength
				null,						// [default]Personalization String
				digestLength,
				requestedStrength
				);

		generateHashDRBG(
				byteCount,
				securityStrength,
				1,
				null
				);

		// generateHashDRBG returns null when byteCount exceeds maxBytesPerRequest or the strength
		// check fails, and the copy then throws NullPointerException.
		System.arraycopy(generateHashDRBG(
						byteCount,
						securityStrength,
						1,
						null
						),0, output, 0, byteCount);
	}

	public HashDRBG(String algoName, boolean predictionFlag, int byteCount, int requestedStrength, int predictionRequest, byte[] output) {

		initHashDRBG(algoName);
		instantiateHashDRBG(
				predictionFlag,								// predictionResistanceFlag
				securityStrength,							// [default]Security Strength
				null,										// [default]Personalization String
				digestLength,
				requestedStrength
				);

		System.arraycopy(generateHashDRBG(
						byteCount,
						securityStrength,
						predictionRequest,	// 0:Prediction not Requested / 1:Prediction Requested
						null
						),0, output, 0, byteCount);
	}

    public void nextBytes(byte[] bytes) throws Exception {
        // Under self-test state 3 the SHA1 variant is refused; algorithmName is null when
        // initHashDRBG matched no name, so this call throws NullPointerException on an
        // uninstantiated object.
        if (SelfTest.getState() == 3 && algorithmName.equals("SHA1")) {
            throw new KSXRuntimeException("do not supported hashDRBG SHA1");
        }
        nextBytes(bytes, 0, bytes.length);
    }

    public void nextBytes(byte[] bytes, int offset, int length)
            throws Exception {
        synchronized (this) {

            // The request size is length, and exactly length bytes are copied to bytes starting
            // at offset.
            int totalBitsOfOutput = length;

            byte[] tmp = generateHashDRBG(
                totalBitsOfOutput,
                securityStrength,
                0,                    // NO Requested Prediction Resistance
                null                    // required NULL for internal reseed
            );

            // A second block is generated only for the comparison below, so each call advances the
            // state and reseed counter twice.
            byte[] secondValue = generateHashDRBG(
                totalBitsOfOutput,
                securityStrength,
                0,                    // NO Requested Prediction Resistance
                null                    // required NULL for internal reseed
            );

            // continuous test: two consecutive outputs must differ
            if (Arrays.equals(tmp, secondValue) ) {
                throw new KSXRuntimeException("Random value is equal with previous random");
            }

            // Both generated blocks are length bytes long; only the first block is returned.
            System.arraycopy(tmp, 0, bytes, offset, length);

        }
    }

	/**
	 * SeedGeneratorSpi
	 * @param bytes
	 * @return byte[]
	 */
	@Override
	protected byte[] _engineGenerateSeed(int bytes) {

		byte[] seedBuffer = new byte[bytes];

		try {
			nextBytes(seedBuffer);
		} catch (Exception e) {
			// Any failure, including a rejected or failed continuous test, yields null rather than
			// an exception.
			seedBuffer = null;
		}

		return seedBuffer;
	}

	@Override
	protected void _engineNextBytes(byte[] bytes) {

		try {
			nextBytes(bytes);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			// Checked exceptions are wrapped so the SPI method can stay unchecked; runtime
			// exceptions pass through unchanged.
			throw new ProviderException("Random generation failed", e);
		}
	}

	@Override
	protected void _engineSetSeed(byte[] seed) {
		// do nothing here
	}

	/**
	 * Initialize SP 800-90A::HASH_DRBG
	 * 
	 * @param algoName
	 */
	protected final void initHashDRBG(
		String algoName		// String DRBG type(max_security_strength)
	) {
		try {
			// 'Hash Algorithm' Load on argument name
            if (algoName.equals("HASHDRBGSHA1")
                || algoName.equals("HASHDRBGSHA-1")) {
				// Strength values here are in bytes, e.g. 16 for SHA-256 means 128 bits.
				this.securityStrength = 10;
				// seedLength is seedlen in bytes: 55 bytes (440 bits) for SHA-1/224/256 and 111
				// bytes (888 bits) for SHA-384/512.
				this.seedLength	= 55;
				this.digestLength	= 20;						// outlen bytes
				this.algorithmName  = "SHA1";
				this.digest = new SHA1();

            } else if (algoName.equals("HASHDRBGSHA224")
                    || algoName.equals("HASHDRBGSHA-224")) {
				this.securityStrength = 14;
				this.seedLength	= 55;
				this.digestLength	= 28;						// outlen bytes
				this.algorithmName  = "SHA224";
				this.digest = new SHA224();

            } else if (algoName.equals("HASHDRBGSHA256")
                    || algoName.equals("HASHDRBGSHA-256")) {
				this.securityStrength = 16;
				this.seedLength	= 55;
				this.digestLength	= 32;						// outlen bytes
				this.algorithmName  = "SHA256";
				this.digest = new SHA256();

            } else if (algoName.equals("HASHDRBGSHA384")
                    || algoName.equals("HASHDRBGSHA-384")) {
				this.securityStrength = 24;
				this.seedLength	= 111;
				this.digestLength	= 48;						// outlen bytes
				this.algorithmName  = "SHA384";
				this.digest = new SHA384();

            } else if (algoName.equals("HASHDRBGSHA512")
                    || algoName.equals("HASHDRBGSHA-512")) {
				this.securityStrength = 32;
				this.seedLength	= 111;
				this.digestLength	= 64;						// outlen bytes
				this.algorithmName  = "SHA512";
				this.digest = new SHA512();
			}

			// Hash Algorithm
			this.initialSecurityStrength		= this.securityStrength;

			// Boundary Conditions 
			// 0 < ( min / max / len / interval ) < (2^29)
			this.maxEntropyLength			= this.maxInputLength;
			// Half the security strength, e.g. 8 bytes for SHA-256.
			this.minEntropyLength			= this.securityStrength / 2;
			this.maxNonceLength				= this.maxInputLength;
			this.maxPersonalizationLength	= this.maxInputLength;
			this.maxAdditionalInputLength	= this.maxInputLength;

		} catch (Exception eX) {
			// do nothing
		}

	}

    public final void unInstantiateHashDRBG() {
        zeroize();
        // Replacing the buffers with empty ones means any generate before the next instantiate
        // fails on the state arithmetic.
        stateV = ByteBuffer.allocate(0);
        stateC = ByteBuffer.allocate(0);
        reseedCounter		= 0;
    }

    /**
     * Instantiate SP 800-90A::HASH_DRBG
     *      1. seedMaterial = entropyInput + nonce + personalizationStr
     * @param predictionRes    predictionResistanceFlag(Boolean)
     * @param requestSecStrength RequestedSecurityStrength
     * @param personalizationStr    personalizationString(ByteBuffer)
     * @param digestLen entropy input length in bytes
     * @param req requested strength
     * @return "Success" or an error message
     */
    protected final String instantiateHashDRBG(boolean predictionRes, int requestSecStrength,
            ByteBuffer personalizationStr, int digestLen, int req) {

        String result = "Success";

        try {

            this.predictionResistance = predictionRes;

            // Uses the field digestLength, not the digestLen argument; the two agree for every
            // caller in this class.
            this.entropyLength = digestLength;
            this.requestedStrength = req;

            this.derivation = new Derivation(this);

            byte[] entropyInput;
            byte[] nonce;

            ByteBuffer seedMaterial;

            int personalizationStrLen;

            // 1. collect entropy input and nonce: digestLen + digestLen / 2 bytes
            ByteBuffer temp = ByteBuffer.allocate(
                digestLen + digestLen / 2);
            // put throws BufferOverflowException if the adapter returns more than digestLen * 3 /
            // 2 bytes; that is caught below and rethrown as a ProviderException.
            temp.put(this.entropyAdapter.collection(algorithmName));
            temp.rewind();

            entropyInput = new byte[this.entropyLength];
            temp.get(entropyInput, 0, entropyInput.length);
            nonce = new byte[this.entropyLength / 2];
            temp.get(nonce, 0, nonce.length);

            // personalizationStr null check
            if (personalizationStr == null) {
                personalizationStrLen = 0;
            } else {
                // rewind makes the whole buffer count regardless of the caller's position.
                personalizationStr.rewind();
                personalizationStrLen = personalizationStr.remaining();
                if (personalizationStrLen > maxPersonalizationLength) {
                    result = "personalization String too long";
                    return result;
                }
            }

            // 2. seedMaterial = entropyInput + nonce + personalizationStr
            seedMaterial = ByteBuffer.allocate(nonce.length + entropyInput.length + personalizationStrLen);

            if (personalizationStrLen == 0) {
                seedMaterial.put(entropyInput);
                seedMaterial.put(nonce);

            } else {
                seedMaterial.put(entropyInput);
                seedMaterial.put(nonce);
                seedMaterial.put(personalizationStr);
            }

            seedMaterial.rewind();

            // The new V and C replace the state and the reseed counter restarts at 1.
            instantiateReseedVCEngine(seedMaterial);

            // seedMaterial Memory Zeroize
            temp = ByteBuffer.allocate(nonce.length
                + entropyInput.length + personalizationStrLen);
            temp.clear();
            for (int i = 0; i < entropyInput.length; i++) {
                entropyInput[i] = 0;
            }

        } catch (Exception e) {
            throw new ProviderException("Instantiate failed", e);
        } finally {
        	// Resets the derivation counter even on early return or failure; derivation was set
        	// first so it is never null here.
        	this.derivation.reset();
        }

        return result;
	}

	/**
	 * Instantiate SP 800-90A::HASH_DRBG with caller-supplied entropy, nonce
	 * and personalization string (for testing)
	 */
    protected final String instantiateHashDRBG(boolean predictionRes,
            int testEntropyLen, ByteBuffer testEntropy, int testNonceLen,
            ByteBuffer testNonce, int personalizationStrLen,
            ByteBuffer testPsensingStr) {

        String result = "Success";

        try {
            this.derivation = new Derivation(this);

            ByteBuffer seedMaterial;
            this.predictionResistance = predictionRes;

            int psensingStrLen;

            // 1. seedMaterial
            // 1. get&create{testEntropyLen + testNonceLen}

            // personalizationStr length check
            if (personalizationStrLen == 0) {
                psensingStrLen = 0;
            } else {
                testPsensingStr.rewind();
                psensingStrLen = testPsensingStr.remaining();
                if (psensingStrLen > maxPersonalizationLength) {
                    result = "personalization String too long";
                    return result;
                }
            }

            // 2. seedMaterial = entropy + nonce + personalizationStr
            seedMaterial = ByteBuffer.allocate(testEntropyLen + testNonceLen
                + psensingStrLen);

            testEntropy.rewind();
            testNonce.rewind();

            if (psensingStrLen == 0) {
                seedMaterial.put(testEntropy);
                seedMaterial.put(testNonce);

            } else {
                seedMaterial.put(testEntropy);
                seedMaterial.put(testNonce);
                seedMaterial.put(testPsensingStr);
            }

            seedMaterial.rewind();

            instantiateReseedVCEngine(seedMaterial);

            seedMaterial.clear();

        } finally {
            this.derivation.reset();
        }

        return result;
    }

	protected void instantiateReseedVCEngine(ByteBuffer seedMaterial) {

		this.derivation.reset();

		// V = Hash_df(seed material, seedlen); Derivation fills exactly seedLength bytes, so the
		// put fits.
		this.stateV = ByteBuffer.allocate(this.seedLength);
		this.stateV.put(derivation.deriveBytes(seedMaterial));
		this.stateV.rewind();

		// 3. stateC = Hash_df(0x00 + stateV, seedlen)
		this.derivation.reset();

		// C derives from 0x00 || V, e.g. 56 bytes of input for a 55-byte seedlen.
		ByteBuffer tmp = ByteBuffer.allocate(this.seedLength + 1);
		tmp.put((byte)0x00).put(this.stateV);

		this.stateC = ByteBuffer.allocate(this.seedLength);
		this.stateC.put(this.derivation.deriveBytes(tmp));

		// Instantiate & Init Reseed
		this.reseedCounter	= 1;
	}

	/**
	 * Reseed SP 800-90A::Hash_DRBG
	 * {X} If a validation test has failed originally described Entropy Failure
	 * {O} Strength of the NIST ENS must not be less than the strength of the DRBG
	 * @param additionalInputStr
	 * @return "Success" or a message that the additional input is too long
	 */
    protected final String reseedHashDRBG(ByteBuffer additionalInputStr) {

        int additionalInputLen;
        String result = "Success";

        try {

            // Hash
            ByteBuffer entropyInput;
            ByteBuffer seedMaterial;

            // additionalInputStr null check
            if (additionalInputStr != null) {
                additionalInputStr.rewind();
                additionalInputLen = additionalInputStr.remaining();

                if (additionalInputStr.remaining() > maxAdditionalInputLength) {
                    result = "The additional_input too long.";
                    return result;
                }
            } else {
                additionalInputLen = 0;
            }

            byte[] temp;

            temp = this.entropyAdapter.collection(algorithmName);

            // The adapter must return at most entropyLength bytes, or put overflows; fewer bytes
            // leave zero padding at the end.
            entropyInput = ByteBuffer.allocate(this.entropyLength);
            entropyInput.put(temp);

            entropyInput.rewind();

            // Reseed material is 0x01 || V || entropy || additional input, then derived again into
            // V and C.
            seedMaterial = ByteBuffer.allocate(1 + this.seedLength
                    + entropyInput.remaining() + additionalInputLen);

            if (additionalInputLen == 0) {
                // stateV.array() is the full backing array, so its position does not matter here.
                seedMaterial.put((byte) 0x01).put(this.stateV.array())
                        .put(entropyInput);
            } else {
                seedMaterial.put((byte) 0x01).put(this.stateV.array())
                        .put(entropyInput).put(additionalInputStr);
            }
            instantiateReseedVCEngine(seedMaterial);

            this.reseedCounter = 1;

        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ProviderException("Reseed failed", e);
        } catch (Throwable e) {
            throw e;
        }

        return result;
	}

	/**
	 * Re-Seed SP 800-90A::Hash_DRBG
	 * {X} If a validation test has failed originally described Entropy Failure
	 * {O} Strength of the NIST ENS must not be less than the strength of the DRBG
	 * @param entropyInputStr
	 * @param additionalInputStr
	 * @return "Success" or a message naming the input that is too long
	 */
    protected final String reseedHashDRBG(ByteBuffer entropyInputStr,
            ByteBuffer additionalInputStr) {

        int entropyInputLen = 0;
        int additionalInputLen = 0;
        String result = "Success";

        try {

            // Hash
            ByteBuffer seedMaterial;

            // entropyInputStr null check
            if (entropyInputStr != null) {
                entropyInputStr.rewind();
                entropyInputLen = entropyInputStr.remaining();
                if (entropyInputLen > maxEntropyLength) {
                    result = "The entropy_input too long.";
                    return result;
                }
            }

            // additionalInputStr null check
            if (additionalInputStr != null) {
                additionalInputStr.rewind();
                additionalInputLen = additionalInputStr.remaining();
                if (additionalInputLen > maxAdditionalInputLength) {
                    result = "The additional_input too long.";
                    return result;
                }
            }

            seedMaterial = ByteBuffer.allocate(1 + this.seedLength
                    + entropyInputLen + additionalInputLen);

            // With neither input present the material is only zeros after allocation; nothing is
            // written and V is not mixed in.
            if (entropyInputLen == 0 && additionalInputLen != 0) {
                seedMaterial.put((byte) 0x01).put(this.stateV.array())
                        .put(additionalInputStr);
            }

            if (entropyInputLen != 0 && additionalInputLen == 0) {
                seedMaterial.put((byte) 0x01).put(this.stateV.array())
                        .put(entropyInputStr);
            }

            if (entropyInputLen != 0 && additionalInputLen != 0) {
                seedMaterial.put((byte) 0x01).put(this.stateV.array())
                        .put(entropyInputStr).put(additionalInputStr);
            }

            instantiateReseedVCEngine(seedMaterial);

            this.reseedCounter = 1;

        } catch (Throwable e) {
            throw e;
        }

        return result;
	}

	/**
	 * Generate SP 800-90A::Hash_DRBG
	 * {X} If a validation test has failed or reseed counter has exceeded
	 * description Instantiate Request required(reseed counter reset)
	 * {O} check PredictionResistance or EntropyFail or reseedRequest counter
	 * @param totalBitsOfOutput : number of bytes requested
	 * @param			 secStrength : Request Security Strength
	 * @param			 PR                  :  SP 800-90A::Hash_DRBG-ReqPredictionResistance
	 * @param			 inputData           : additional input, may be null
	 * @return generated bytes, or null if the request is rejected
	 */
	protected synchronized byte[] generateHashDRBG(
		int totalBitsOfOutput,
		int secStrength,
		int PR,
		ByteBuffer		inputData
		) {

		// The limit is in bytes (512 KiB); larger requests return null instead of throwing.
		if(totalBitsOfOutput  > this.maxBytesPerRequest) {
			System.out.println("Too many bytes requested(>= 2^19bits).");
			return null;
		}
		byte[]  outOfBytes = new byte[totalBitsOfOutput];

		if(secStrength  > this.securityStrength) {
			System.out.println("Invalid requested security strength");
			return null;
		}

		// Prediction Resistance Request Check
		if(PR == 1 && this.predictionResistance == false) {
			System.out.println("Prediction Resistance capability not instantiated");
			return null;
		}

		try {

			// Reseeding consumes the additional input, so it is cleared and not mixed into V again
			// below.
			if( this.reseedCounter > this.reseedInterval || PR == 1) {
				reseedHashDRBG(inputData);
				inputData = null;
			}

			// 2. Code Start - Hash_DRBG

			// * (1) dataTemp = stateV + Input(for additional_input)
			// * (2) w = hash(dataTemp) // H=0x02
			// * (3) stateV = stateV + w

			// * modulus 2^(seedlen * 8)
			ByteBuffer item;
			BigInteger temp = BigInteger.valueOf(2);

			// Modulus 2^(seedlen*8) keeps sums within seedlen bytes, e.g. 2^440 for SHA-256.
			BigInteger temp0	= temp.pow(this.seedLength << 3);
			BigInteger temp1	= null;				// hash(dataTemp)
			byte[] temp1Byte	= null;

			// additional input given
			if (inputData != null) {

				inputData.rewind();
				int inputLen = inputData.remaining();

				// An over-length input is only logged; generation continues with it.
				if (inputLen > this.maxAdditionalInputLength) {
					System.out.println("[GenerateDRBG] Additional InputLen is too long Size.");
				}

				item = ByteBuffer.allocate( 1 + this.seedLength + inputLen);

				// V is rewound first, so the hash covers 0x02, the full seedLength bytes of V and
				// the input.
				this.stateV.rewind();
				item.put((byte) 0x02).put(this.stateV).put(inputData);
				temp1Byte = digest.digest(item.array());

				// stateV + w_temp1  (stateV + temp1)
				temp1 = new BigInteger(1,this.stateV.array()).add(new BigInteger(1, temp1Byte)).remainder(temp0);

				// fit the result into seedLength bytes
				this.stateV = ByteBuffer.allocate(this.seedLength);
				this.stateV.rewind();

				// toByteArray adds a leading sign byte when the top bit is set, so one extra byte
				// is skipped; shorter results are left-padded with zeros to keep V exactly
				// seedLength bytes.
				if (temp1.toByteArray().length > this.seedLength) {
					this.stateV.put(temp1.toByteArray(),1, this.seedLength);

				} else if (temp1.toByteArray().length == this.seedLength) {
					this.stateV.put(temp1.toByteArray(),0, this.seedLength);

				} else if (temp1.toByteArray().length < this.seedLength) {

					int paddingNum = this.seedLength - temp1.toByteArray().length;

					for (int i = 0; i < paddingNum; i++) {
						this.stateV.put((byte) 0x00);
					}

					this.stateV.put(temp1.toByteArray(), 0, this.seedLength - paddingNum);

				}

			} //*** Check for null

			// (*) prepare "data byte[](OutOfByte)" | Output stateV into "data[outOfByte]"
			outOfBytes = hashGen(totalBitsOfOutput, this.stateV, temp0);

			// Generate & Reseed
			item = ByteBuffer.allocate(this.seedLength + 1);

			this.stateV.rewind();
			// V was rewound, so H = Hash(0x03 || V) hashes the full seedlen-byte value.
			item.put((byte) 0x03).put(this.stateV);

			temp1Byte = digest.digest(item.array());
			{
				this.stateV.rewind();
				this.stateC.rewind();
			}

			BigInteger temp2 = new BigInteger(1, this.stateV.array());				// stateV
			BigInteger temp3 = new BigInteger(1, temp1Byte);										// hash(dataTemp)
			BigInteger temp4 = new BigInteger(1, this.stateC.array());			//stateC

			BigInteger intCounter = new BigInteger(String.valueOf(this.reseedCounter));

			// temp2(stateV) + temp3(hash(dataTemp[03+stateV])) + temp4(stateC) + intCounter(this.reseedCounter)
			temp1 = temp2.add(temp3).add(temp4).add(intCounter).remainder(temp0);

			this.stateV = ByteBuffer.allocate(this.seedLength);
			this.stateV.rewind();

			if (temp1.toByteArray().length > this.seedLength) {
				this.stateV.put(temp1.toByteArray(), 1, this.seedLength);

			} else if (temp1.toByteArray().length == this.seedLength) {
				this.stateV.put(temp1.toByteArray(), 0, this.seedLength);

			} else if (temp1.toByteArray().length < this.seedLength) {

				int paddingNum = this.seedLength - temp1.toByteArray().length;

				for (int i = 0; i < paddingNum; i++) {
					this.stateV.put((byte) 0x00);
				}

				this.stateV.put(temp1.toByteArray(), 0, this.seedLength - paddingNum);
			}

			// 3. reseed counter ++
			this.reseedCounter++;

		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ProviderException("Random generation failed", e);
		}

		// 4. return outOfBytes(generated Data)
		return outOfBytes;
	}

	/**
	 * Generate SP 800-90A::Hash_DRBG with caller-supplied inputs (for testing)
	 * {X} If a validation test has failed or reseed counter has exceeded
	 * description Instantiate Request required(reseed counter reset)
	 * {O} check PredictionResistance or EntropyFail or reseedRequest counter
	 * @param			 testEntropy         : entropy input for reseeding
	 * @param			 testAdditionalInput : additional input, may be null
	 * @return digestLength generated bytes
	 */
	protected byte[] generateHashDRBG(
		ByteBuffer		testEntropy,
		ByteBuffer		testAdditionalInput
		) {

		byte[] out = null;

		// The digest length serves as the reseed limit here, e.g. more than 32 generates for
		// SHA-256, and prediction resistance reseeds every call.
		if( this.reseedCounter > this.digestLength || this.predictionResistance ) {

            reseedHashDRBG(testEntropy, testAdditionalInput);
            testAdditionalInput = null;

		}

		this.stateV.rewind();
		this.stateC.rewind();

		// 2. Code Start - Hash_DRBG
		// * (1) dataTemp = stateV + Input(for additional_input)
		// * (2) w = hash(dataTemp) // H=0x02
		// * (3) stateV = stateV + w

		ByteBuffer dataTemp;
		BigInteger temp0;
		BigInteger temp1;
		byte[] tempHash = null; // '0x03' -> hash(V'other' //3+stateV)

		// * modulus 2^(seedlen * 8)
		BigInteger temp = BigInteger.valueOf(2);
		temp0	= temp.pow(this.seedLength << 3);
		temp1	= null;				// hash(dataTemp)

		if ( testAdditionalInput != null) {

			testAdditionalInput.rewind();
			int inputLen = testAdditionalInput.remaining();

			if (inputLen > this.maxAdditionalInputLength ) {
				System.out.println("[GenerateDRBG] Additional InputLen is too long Size.");
			}

			dataTemp = ByteBuffer.allocate( 1 + this.seedLength + inputLen);

			// ByteBuffer to byte
			dataTemp.put((byte) 0x02).put(this.stateV).put(testAdditionalInput);
			dataTemp.rewind();
			tempHash = this.digest.digest(dataTemp.array());

			// stateV + w_temp1  (stateV + temp1)
			temp1 = new BigInteger(1,this.stateV.array()).add(new BigInteger(1, tempHash)).remainder(temp0);

			// fit the result into seedLength bytes
			this.stateV	= ByteBuffer.allocate(this.seedLength);
			this.stateV.rewind();

			if ( temp1.toByteArray().length > this.seedLength) {
				this.stateV.put(temp1.toByteArray(),1, this.seedLength);

			} else if ( temp1.toByteArray().length == this.seedLength) {
				this.stateV.put(temp1.toByteArray(),0, this.seedLength);

			} else if(temp1.toByteArray().length < this.seedLength) {

				int paddingNum = this.seedLength - temp1.toByteArray().length;

				for(int i = 0 ; i < paddingNum ; i++) {
					this.stateV.put((byte) 0x00);
				}

				this.stateV.put( temp1.toByteArray(), 0, this.seedLength - paddingNum);

			}

		} // Check
		// Always returns digestLength bytes, one hashGen block.
		out = hashGen(this.digestLength, this.stateV, temp0);

		dataTemp = ByteBuffer.allocate(this.seedLength + 1);
		this.stateV.rewind();
		dataTemp.put((byte) 0x03).put(this.stateV);

		tempHash = this.digest.digest(dataTemp.array());
		{
			this.stateV.rewind();
			this.stateC.rewind();
		}

		BigInteger temp2	= new BigInteger(1, this.stateV.array());				// stateV
		BigInteger temp3	= new BigInteger(1, tempHash);										// hash(dataTemp)
		BigInteger temp4	= new BigInteger(1, this.stateC.array());			//stateC

		BigInteger intCounter = new BigInteger(String.valueOf(this.reseedCounter));

		// temp2(stateV) + temp3(hash(dataTemp[03+stateV])) + temp4(stateC) + intCounter(this.reseedCounter)
		temp1				= temp2.add(temp3).add(temp4).add(intCounter).remainder(temp0);

		this.stateV	= ByteBuffer.allocate(this.seedLength);
		this.stateV.rewind();

		if ( temp1.toByteArray().length > this.seedLength) {
			this.stateV.put( temp1.toByteArray(), 1, this.seedLength);

		} else if ( temp1.toByteArray().length == this.seedLength) {
			this.stateV.put( temp1.toByteArray(), 0, this.seedLength);

		} else if( temp1.toByteArray().length < this.seedLength) {

			int paddingNum = this.seedLength - temp1.toByteArray().length;

			for(int i = 0 ; i < paddingNum ; i++) {
				this.stateV.put((byte) 0x00);
			}

			this.stateV.put( temp1.toByteArray(), 0, this.seedLength - paddingNum);
		}

		// 2-3. reseed counter ++
		this.reseedCounter++;

		// return out(generated Data)
		return out;
	}

	/**
	 * Hashgen: hashes successive counter values starting at initValue
	 * @param totalBitsOfOutput number of bytes to output
	 * @param initValue         start value (stateV)
	 * @param maxInputLength    modulus for the counter, 2^(seedlen * 8)
	 *
	 * @return		byte(Final Generated Bytes)
	 */
	protected byte[] hashGen(
		int totalBitsOfOutput,		// number of bytes to output
		ByteBuffer initValue, 	// initValue stateV(this.seedLen)
		BigInteger maxInputLength   //
		) {

		byte[] bytesOfOutput	= new byte[this.digestLength];
		byte[] data					= null;

		try {

            // Start values
            if (lastOutput == null) {
                // lastOutput starts all zeros, matching the zero bytesOfOutput, so the first block
                // is stored instead of compared.
                this.lastOutput = new byte[digestLength];
            } else if (this.lastOutput.length != this.digestLength) {
                this.lastOutput = new byte[digestLength];
            }

            // Block count rounds up, e.g. 100 bytes at 32-byte digests is 4 blocks (128 bytes) and
            // the extra 28 are dropped.
            int outOfByteLen = (int) Math.ceil((float) totalBitsOfOutput
                    / this.digestLength);

			ByteBuffer output = ByteBuffer.allocate(this.digestLength
					* outOfByteLen);
			ByteBuffer data_m	= ByteBuffer.allocate(this.seedLength); // init dataTemp into Vdata[this.seedLen]
			byte[] byteTemp			= null;
			BigInteger value			= null;

			// Init Counter Data...
			initValue.rewind();
			data_m.put(initValue); // this.seedLen

			for (int index = 0; index < outOfByteLen; index++) {
				data_m.rewind(); //Reset
				byteTemp = this.digest.digest(data_m.array());

                // continuous test: a block must differ from the previous one
                if (java.util.Arrays.equals(lastOutput, bytesOfOutput)) {
                    System.arraycopy(byteTemp, 0, lastOutput, 0, byteTemp.length);
                } else {
                    if (java.util.Arrays.equals(byteTemp, lastOutput)) {
                        throw new KSXRuntimeException(
                            " drbg condition test error");
                    } else {
                        System.arraycopy(byteTemp, 0, lastOutput, 0,
                            byteTemp.length);
                    }
                }

				output.put(byteTemp);
				// data = (data + 1) mod 2^(seedlen*8); at V = 2^(seedlen*8) - 1 it wraps to zero.
				value = new BigInteger(1, data_m.array());
				value = value.add(BigInteger.ONE).remainder(maxInputLength);

				{// next counter value, fitted into seedLength bytes
					data_m = ByteBuffer.allocate(this.seedLength);
					data_m.rewind();

					 if (value.toByteArray().length > this.seedLength) {
						 data_m.put(value.toByteArray(), 1, this.seedLength);

					 } else if (value.toByteArray().length == this.seedLength) {
						 data_m.put(value.toByteArray(), 0, this.seedLength);

					 } else if (value.toByteArray().length < this.seedLength) {

						 int paddingNum = this.seedLength - value.toByteArray().length;
						 for (int i = 0; i < paddingNum; i++) {
							 data_m.put((byte) 0x00);
						 }
						 data_m.put(value.toByteArray(), 0, this.seedLength - paddingNum);
					 }

				}

			}

			data = new byte[totalBitsOfOutput];

			output.rewind();

			output.get(data, 0, totalBitsOfOutput);

		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ProviderException("Random generation failed", e);
		}

		return data;
	}

	@Override
	public final void zeroize() {

		if (this.stateV != null) {
			Arrays.fill(this.stateV.array(), (byte) 0);
		}
		if (this.stateC != null) {
			Arrays.fill(this.stateC.array(), (byte) 0);
		}
		if (this.lastOutput != null) {
			Arrays.fill(this.lastOutput, (byte) 0);
		}
		this.stateV				= ByteBuffer.allocate(this.seedLength);
		this.stateC				= ByteBuffer.allocate(this.seedLength);
		this.reseedCounter	= 0;
	}
}
