/*
 * Wraps JCA RSA operations for keys passed as strings that Base64Codec decodes: private keys as
 * PKCS#8 bytes and public keys as X.509 bytes. generateKeyPair returns a map, and encodePublicKey
 * and encodePrivateKey turn its entries into those strings. The encrypt, decrypt, sign and verify
 * methods rebuild the key through KeyFactory on every call. The two String methods split data into
 * blocks so it can exceed one RSA block, and on failure they print the error and return null. The
 * byte methods do a single doFinal and throw.
 */
package ireader.plugin;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public abstract class RsaUtils {
	public static final String ALGORITHM_RSA = "RSA";

	/**
	 * generateKeyPair stores the two keys under these map keys, and encodePublicKey and
	 * encodePrivateKey read them back by the same keys.
	 */
	private static final String PUBLIC_KEY_MAP_KEY = "RSAPublicKey";
	private static final String PRIVATE_KEY_MAP_KEY = "RSAPrivateKey";

	public static final String SIGNATURE_ALGORITHM_MD5_RSA = "MD5withRSA";

	/**
	 * Joins all cipher blocks into one Base64Codec string, for decryptWithPublicKey with the
	 * matching public key. Uses the bare "RSA" transformation from the key factory instead of
	 * naming a padding.
	 */
	public static String encryptWithPrivateKey(String text, String base64Key) {
		try {
			byte[] key = Base64Codec.decode(base64Key);

			byte[] textBytes = text.getBytes("UTF-8");

			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
			PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
			Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
			cipher.init(Cipher.ENCRYPT_MODE, privateK);

			// the text is encrypted in 100-byte chunks, each giving a 128-byte block
			int max_len = 100;

			// Ceiling division: 250 bytes give 249/100+1 = 3 blocks of 100, 100 and 50 bytes.
			// Empty text gives -1/100+1 = 1 block of length 0.
			int max_blocks = (textBytes.length - 1) / max_len + 1;
			// Reserves 128 output bytes per block, the block size of the 1024-bit keys that
			// generateKeyPair makes, so 3 blocks take 384 bytes.
			byte[] total_dest = new byte[max_blocks * 128];

			int i = 0;
			int written_len = 0;

			int tstart = 0;
			while (i < max_blocks) {
				int tlen = (i < max_blocks - 1) ? max_len : (textBytes.length - tstart);
				// doFinal resets the cipher to its initialized state, so one cipher encrypts every
				// block in turn. written_len moves the output offset on by what each block wrote.
				written_len += cipher.doFinal(textBytes, tstart, tlen, total_dest, written_len);
				i++;
				tstart += max_len;
			}

			return new String(Base64Codec.encode(total_dest));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String encodePrivateKey(Map<String, Object> keyMap) throws Exception {
		Key key = (Key) keyMap.get(PRIVATE_KEY_MAP_KEY);
		return Base64Codec.encode(key.getEncoded());
	}

	/**
	 * Signs the raw bytes with MD5withRSA under a PKCS#8 private key. verify checks the encoded
	 * result against the matching public key.
	 */
	public static String sign(byte[] text, String privateKeyText) throws Exception {
		byte[] keyBytes = Base64Codec.decode(privateKeyText);
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM_MD5_RSA);
		signature.initSign(privateKey);
		signature.update(text);
		return Base64Codec.encode(signature.sign());
	}

	/**
	 * Makes a fresh 1024-bit pair and returns it in a two-entry map under the constants above.
	 */
	public static Map<String, Object> generateKeyPair() throws Exception {
		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(ALGORITHM_RSA);
		keyPairGen.initialize(1024);
		KeyPair keyPair = keyPairGen.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		Map<String, Object> keyMap = new HashMap<String, Object>(2);
		keyMap.put(PUBLIC_KEY_MAP_KEY, publicKey);
		keyMap.put(PRIVATE_KEY_MAP_KEY, privateKey);
		return keyMap;
	}

	/**
	 * A signature that does not match the bytes gives false. A key that fails to decode throws
	 * instead.
	 */
	public static boolean verify(byte[] text, String publicKeyText, String sign) throws Exception {
		byte[] keyBytes = Base64Codec.decode(publicKeyText);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM_MD5_RSA);
		signature.initVerify(publicKey);
		signature.update(text);
		return signature.verify(Base64Codec.decode(sign));
	}

	/**
	 * Reverses encryptWithPrivateKey by decoding the joined ciphertext and decrypting it one
	 * 128-byte block at a time with PKCS1 padding.
	 */
	public static String decryptWithPublicKey(String text, String base64PublicKey) {
		try {
			byte[] textBytes = Base64Codec.decode(text);
			byte[] keyBytes = Base64Codec.decode(base64PublicKey);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
			PublicKey publicKey = keyFactory.generatePublic(keySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, publicKey);

			// each 128-byte block is decrypted separately
			int max_len = 128;

			// Integer division: 384 bytes give 3 blocks. Input under 128 bytes gives 0 blocks, so
			// nothing is decrypted and the result is an empty string.
			int max_blocks = textBytes.length / max_len;
			byte[] total_dest = new byte[max_blocks * 128];

			int i = 0;
			int written_len = 0;

			int tstart = 0;
			while (i < max_blocks) {
				if (i < max_blocks - 1) {
					written_len += cipher.doFinal(textBytes, tstart, max_len, total_dest, written_len);
					tstart += max_len;
				} else {
					// The last block takes all remaining bytes, so a length that is not a multiple
					// of 128 ends up here.
					written_len += cipher.doFinal(textBytes, tstart, (textBytes.length - tstart), total_dest,
						written_len);
				}
				i++;
			}

			// Each block decrypts to fewer bytes than the 128 reserved for it, so the buffer ends
			// in zero bytes. trim strips them, along with any whitespace at either end of the
			// text.
			return new String(total_dest, "UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String encodePublicKey(Map<String, Object> keyMap) throws Exception {
		Key key = (Key) keyMap.get(PUBLIC_KEY_MAP_KEY);
		return Base64Codec.encode(key.getEncoded());
	}

	/**
	 * Decrypts in one doFinal with the bare "RSA" transformation, and input longer than one block
	 * is not split.
	 */
	public static byte[] decryptBytesWithPrivateKey(byte[] textBytes, String base64Key) throws Exception {
		byte[] key = Base64Codec.decode(base64Key);

		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);

		KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(textBytes);
	}

	public static byte[] decryptBytesWithPublicKey(byte[] textBytes, String base64PublicKey) throws Exception {
		byte[] keyBytes = Base64Codec.decode(base64PublicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		return cipher.doFinal(textBytes);
	}

	public static byte[] encryptBytesWithPublicKey(byte[] text, String base64PublicKey) throws Exception {
		byte[] keyBytes = Base64Codec.decode(base64PublicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(text);
	}

	public static byte[] encryptBytesWithPrivateKey(byte[] textBytes, String keyText) throws Exception {
		byte[] keyBytes = Base64Codec.decode(keyText);

		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, privateKey);
		return cipher.doFinal(textBytes);
	}
}
