/*
 * Picks a CipherSpi for a transformation such as "AES" or "AES/CBC/PKCS5Padding" and wraps it with
 * the state that later calls depend on: provider, operation mode, requested string and an
 * initialized flag. The factory methods funnel into createCipher, which asks
 * LordaraProvider.getImplementation for ever less specific names and then pushes the missing mode
 * or padding into the chosen engine. An init overload must succeed before update, doFinal or
 * getBlockSize, and before wrap or unwrap unless this is a NullCipher; otherwise they throw
 * IllegalStateException. Each update and doFinal overload checks its arguments and then hands them
 * to the engine.
 */
package com.lordara.cryptox;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Standalone counterpart of javax.crypto.Cipher; it does not extend it. Every operation forwards
 * to a com.lordara.cryptox.CipherSpi, whose protected engine methods are reachable because both
 * classes share this package.
 */
public class Cipher {
	// //////////////////////////////////////////////////////////////////
	//
	// Public constant
	//
	// //////////////////////////////////////////////////////////////////

    public static final int ENCRYPT_MODE = 1;

    /**
     * Operation-mode values, equal to javax.crypto.Cipher's, are stored in opMode by a successful
     * init; wrap requires WRAP_MODE and unwrap requires UNWRAP_MODE.
     */
    public static final int DECRYPT_MODE = 2;

    public static final int WRAP_MODE = 3;

    public static final int UNWRAP_MODE = 4; 

    /**
     * Key-type codes 1 to 3 are the only wrappedKeyType values that unwrap accepts.
     */
    public static final int PUBLIC_KEY = 1;

    public static final int PRIVATE_KEY = 2;

    public static final int SECRET_KEY = 3;
    // //////////////////////////////////////////////////////////////////
	//
	// Public data
	//
	// //////////////////////////////////////////////////////////////////

    public static String modeName;

    /**
     * Engine that performs every operation; createCipher has already applied to it any mode or
     * padding that the lookup name lacked.
     */
    public CipherSpi cipherSpi;

    public Provider provider;

    /**
     * Operation mode from the last init that returned normally; 0 until then.
     */
    public int opMode;

    /**
     * Full requested string, mode and padding included, returned unchanged by getAlgorithm.
     */
    public String transformation;

    /**
     * Set only after the engine accepts an init call and never cleared; update, doFinal and
     * getBlockSize throw IllegalStateException while it is false.
     */
    public boolean isInit;

	// //////////////////////////////////////////////////////////////////
	//
	// Constructor
	//
	// //////////////////////////////////////////////////////////////////

	protected Cipher(CipherSpi cipherSpi, Provider provider, String transformation) {
		this.cipherSpi = cipherSpi;
		this.provider = provider;
		this.transformation = transformation;
		this.isInit = false;
	}
    // //////////////////////////////////////////////////////////////////
	//
	// Private method
	//
	// //////////////////////////////////////////////////////////////////

    private final static Cipher createCipher(String transformation, Provider provider) throws NoSuchAlgorithmException,
    		NoSuchPaddingException
    {
		CipherSpi imple;

		Cipher cipher;
		// Holds the algorithm, mode and padding parts; the entries stay null when the
		// transformation has no slash.
		String options[] = new String[3];
		int index;
		int rindex;

		// These flags mark which parts the matched implementation name did not include, so those
		// parts are pushed into the engine after construction.
		boolean setPadding = false;
		boolean setMode = false;

		// A null transformation is rejected up front, as NoSuchPaddingException, before indexOf
		// would dereference it.
		if (transformation == null) throw new NoSuchPaddingException("No transform given");

		index = transformation.indexOf('/');
		rindex = transformation.lastIndexOf('/');

		// With no slash, the whole string is the lookup name and nothing is applied afterwards.
		if (index == -1) {
			// xxxx
			imple = (CipherSpi) com.lordara.provider.crypto.LordaraProvider.getImplementation(transformation, "Cipher",
					provider);
			setPadding = false;
			setMode = false;

		} else if (rindex == -1) {
			throw new NoSuchAlgorithmException("Wrong transformation format");
		} else {
			// xxxx/yyyy/pppp

			options[0] = transformation.substring(0, index);

			// Example: "AES/CBC/PKCS5Padding" gives index 3 and rindex 7, so the parts are "AES",
			// "CBC" and "PKCS5Padding"; with a single slash, as in "AES/CBC", index equals rindex,
			// the mode becomes empty and "CBC" lands in the padding slot.
			if (index + 1 <= rindex) {
				// yyyy exist
				options[1] = transformation.substring(index + 1, rindex);
			} else {
				options[1] = "";
			}
			// This test always holds, so the padding part is whatever follows the last slash,
			// which is empty for a trailing slash such as "AES/CBC/".
			if (rindex + 1 <= transformation.length()) {
				// pppp exist
				options[2] = transformation.substring(rindex + 1, transformation.length());
			} else {
				options[2] = "";
			}
			// check xxxx/yyyy/pppp
			try {
				// Lookups go from most to least specific: the full string, then algorithm/mode
				// with padding applied later, then algorithm//padding with the mode applied later,
				// then the bare algorithm with both applied; the first that succeeds wins.
				imple = (CipherSpi) com.lordara.provider.crypto.LordaraProvider.getImplementation(transformation,
						"Cipher", provider);
				setPadding = false;
				setMode = false;
			} catch (NoSuchAlgorithmException e) {
				{
					try {
						imple = (CipherSpi) com.lordara.provider.crypto.LordaraProvider.getImplementation(options[0]
								+ "/" + options[1], "Cipher", provider);
						setPadding = true;
						setMode = false;
					} catch (NoSuchAlgorithmException e2) {
						try {
							imple = (CipherSpi) com.lordara.provider.crypto.LordaraProvider.getImplementation(options[0]
									+ "//" + options[2], "Cipher", provider);
							setPadding = false;
							setMode = true;
						} catch (NoSuchAlgorithmException e3) {
							// The last fallback is not caught, so its NoSuchAlgorithmException
							// goes to the caller.
							imple = (CipherSpi) com.lordara.provider.crypto.LordaraProvider.getImplementation(options[0],
									"Cipher", provider);
							setPadding = true;
							setMode = true;
						}
					}
				}
			}
		}
		cipher = new Cipher(imple, provider, transformation);
		// Mode is set before padding; either engine call may still throw and abort creation.
		if (setMode) {
			cipher.cipherSpi.engineSetMode(options[1]);
		}
		if (setPadding) {
			cipher.cipherSpi.engineSetPadding(options[2]);
		}
		// modeName is static, so every createCipher call overwrites it for all instances; it
		// becomes null when the transformation had no slash and empty in the single-slash case.
		modeName = options[1];
		return cipher;
	}

	// //////////////////////////////////////////////////////////////////
	//
	// Cipher factory methods
	//
	// //////////////////////////////////////////////////////////////////

    public final static Cipher getInstance(String transform) throws NoSuchAlgorithmException, NoSuchPaddingException {
		Provider[] providers;
		// Providers are tried in the order Security returns them; any exception, not only a
		// missing algorithm, just moves on to the next provider.
		providers = Security.getProviders();

		for (int i = 0; i < providers.length; i++) {

			try {
				return createCipher(transform, providers[i]);
			} catch (Exception e) {
				// try the next provider
			}
		}
		// Reached only when every provider failed or none are installed; the individual causes are
		// not kept.
		throw new NoSuchAlgorithmException(transform);
	}

    public final static Cipher getInstance(String transform, String providername) throws NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException
    {
		Provider provider;
		// The named provider comes from LordaraProvider.checkProviderObject; a null result is
		// reported as NoSuchProviderException.
		if ((provider = com.lordara.provider.crypto.LordaraProvider.checkProviderObject(providername)) == null)
			throw new NoSuchProviderException(transform + " for " + providername);
		return createCipher(transform, provider);
	}

    public final String getAlgorithm() {
		return transformation;
	}

    public final int getBlockSize() throws IllegalStateException {
		// Only this getter demands init; getIV, getOutputSize and getParameters forward to the
		// engine in any state.
		if (!isInit) throw new IllegalStateException();
		return cipherSpi.engineGetBlockSize();
	}

    public final byte[] getIV() {
        return cipherSpi.engineGetIV();
    }

    public final int getOutputSize(int inputLength) {
		return cipherSpi.engineGetOutputSize(inputLength);
	}

    public final AlgorithmParameters getParameters() {
		return cipherSpi.engineGetParameters();
	}

    public final Provider getProvider() {
		return provider;
	}

    public final void init(int opmode, Key key) throws InvalidKeyException {
		try {
			// Each overload without a SecureRandom creates a fresh one per call.
			cipherSpi.engineInit(opmode, key, new java.security.SecureRandom());
		} catch (InvalidKeyException e) {
			throw e;
		}
		// State is recorded only after the engine returns, so a rejected key leaves the earlier
		// opMode and isInit untouched.
		opMode = opmode;
		isInit = true;
	}

    public final void init(int opmode, Key key, SecureRandom srd) throws InvalidKeyException {
		try {
			cipherSpi.engineInit(opmode, key, srd);
		} catch (InvalidKeyException e) {
			throw e;
		}
		opMode = opmode;
		isInit = true;
	}

    public final void init(int opmode, Key key, AlgorithmParameterSpec params) throws InvalidKeyException,
            InvalidAlgorithmParameterException
    {
		try {
			cipherSpi.engineInit(opmode, key, params, new java.security.SecureRandom());
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		}

		opMode = opmode;
		isInit = true;
	}

    public final void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom srd)
    		throws InvalidKeyException, InvalidAlgorithmParameterException
    {
		try {
			cipherSpi.engineInit(opmode, key, params, srd);
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		}

		opMode = opmode;
		isInit = true;
	}

    public final void init(int opmode, Key key, AlgorithmParameters params) throws InvalidKeyException,
            InvalidAlgorithmParameterException
    {
		// Same order as above: the engine must accept the key and parameters before opMode and
		// isInit change.
		cipherSpi.engineInit(opmode, key, params, new java.security.SecureRandom());
		opMode = opmode;
		isInit = true;
	}

    public final void init(int opmode, Key key, AlgorithmParameters params, SecureRandom srd) throws InvalidKeyException,
            InvalidAlgorithmParameterException
    {
		cipherSpi.engineInit(opmode, key, params, srd);
		opMode = opmode;
		isInit = true;
	}

    public final byte[] update(byte[] input) throws IllegalStateException {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");

		return cipherSpi.engineUpdate(input, 0, input.length);
	}

    public final byte[] update(byte[] input, int inputOffset, int inputLength) throws IllegalStateException {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");
		if (inputOffset < 0) throw new IllegalArgumentException("input offset is negative");
		// The range must fit inside input; for example, a 10-byte array with offset 8 and length 4
		// is rejected because 12 exceeds 10.
		if (inputOffset + inputLength > input.length) throw new IllegalArgumentException("inputLength is too big");

		return cipherSpi.engineUpdate(input, inputOffset, inputLength);
	}

    public final int update(byte[] input, int inputOffset, int inputLength, byte[] output)
    		throws IllegalArgumentException, javax.crypto.ShortBufferException
    {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");
		if (inputOffset < 0) throw new IllegalArgumentException("input offset is negative");
		if (inputOffset + inputLength > input.length) throw new IllegalArgumentException("inputLength is too big");

		// Output is written from index 0 of the caller's array, and the returned count is the
		// number of bytes written.
		return cipherSpi.engineUpdate(input, inputOffset, inputLength, output, 0);
	}

    public final int update(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
    		throws IllegalArgumentException, javax.crypto.ShortBufferException
    {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");
		if (inputOffset < 0) throw new IllegalArgumentException("input offset is negative");
		if (inputOffset + inputLength > input.length) throw new IllegalArgumentException("inputLength is too big");
		if (outputOffset < 0) throw new IllegalArgumentException("update2:output offset is negative");

		int neededSize = getOutputSize(inputLength);

		return cipherSpi.engineUpdate(input, inputOffset, inputLength, output, outputOffset);
	}

    // //////////////////////////////////////////////////////////////////
	//
	// DoFinal method
	//
	// //////////////////////////////////////////////////////////////////

    public final byte[] doFinal() throws IllegalStateException, IllegalBlockSizeException, BadPaddingException {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");

		// Passes null input of length zero, so only data the engine buffered from earlier updates
		// is finished.
		return cipherSpi.engineDoFinal(null, 0, 0);
	}

    public final int doFinal(byte[] output, int outputOffset) throws IllegalStateException, BadPaddingException,
            javax.crypto.ShortBufferException, IllegalBlockSizeException {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (outputOffset < 0) throw new IllegalArgumentException("output offset is negative");

		// Same flush-only finish, writing the result into output from outputOffset and returning
		// its length.
		return cipherSpi.engineDoFinal(null, 0, 0, output, outputOffset);
	}

    public final byte[] doFinal(byte[] input) throws IllegalStateException, BadPaddingException,
    		IllegalBlockSizeException
    {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");

		return cipherSpi.engineDoFinal(input, 0, input.length);
	}

    public final byte[] doFinal(byte[] input, int inputOffset, int inputLength) throws IllegalStateException,
            BadPaddingException, IllegalBlockSizeException
    {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");
		if (inputOffset < 0) throw new IllegalArgumentException("input offset is negative");
		if (inputOffset + inputLength > input.length) throw new IllegalArgumentException("inputLength is too big");

		return cipherSpi.engineDoFinal(input, inputOffset, inputLength);
	}

    public final int doFinal(byte[] input, int inputOffset, int inputLength, byte[] output)
    		throws IllegalArgumentException, javax.crypto.ShortBufferException, IllegalBlockSizeException, BadPaddingException
    {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");
		if (inputOffset < 0) throw new IllegalArgumentException("input offset is negative");
		if (inputOffset + inputLength > input.length) throw new IllegalArgumentException("inputLength is too big");

		// As with the matching update overload, results start at index 0 of output.
		return cipherSpi.engineDoFinal(input, inputOffset, inputLength, output, 0);
	}

    public final int doFinal(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
    		throws IllegalArgumentException, javax.crypto.ShortBufferException, IllegalBlockSizeException, BadPaddingException
    {
		if (!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (input == null) throw new IllegalArgumentException("input is null");
		if (inputOffset < 0) throw new IllegalArgumentException("input offset is negative");
		if (inputOffset + inputLength > input.length) throw new IllegalArgumentException("inputLength is too big");
		if (outputOffset < 0) throw new IllegalArgumentException("output offset is negative");

		return cipherSpi.engineDoFinal(input, inputOffset, inputLength, output, outputOffset);
	}

    public final byte[] wrap(Key key) throws IllegalBlockSizeException, IllegalStateException, InvalidKeyException,
            NoSuchAlgorithmException
    {
		// A NullCipher skips the init check, but opMode must still equal WRAP_MODE before the
		// engine is asked to wrap.
		if (!isInit && !(this instanceof com.lordara.cryptox.NullCipher)) throw new IllegalStateException(
				"Cipher not initialized");
		if (opMode != Cipher.WRAP_MODE) throw new IllegalStateException("Cipher not initiailzed for wrapping keys");
		return cipherSpi.engineWrap(key);
	}

    public final Key unwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
    		throws IllegalStateException, InvalidKeyException, NoSuchAlgorithmException
    {
		if (!isInit && !(this instanceof com.lordara.cryptox.NullCipher)) throw new IllegalStateException(
				"Cipher not initialized");

		if (opMode != Cipher.UNWRAP_MODE) throw new IllegalStateException("Cipher not initiailzed for unwrapping keys");

		// wrappedKeyType must be one of the three key-type codes; InvalidParameterException is
		// unchecked, so it is absent from the throws clause.
		if (wrappedKeyType != Cipher.SECRET_KEY && wrappedKeyType != Cipher.PRIVATE_KEY
				&& wrappedKeyType != Cipher.PUBLIC_KEY) throw new InvalidParameterException("Invalid key type");

		return cipherSpi.engineUnwrap(wrappedKey, wrappedKeyAlgorithm, wrappedKeyType);
	}

	
}
