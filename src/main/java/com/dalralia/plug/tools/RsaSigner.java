/*
 * Produces Base64 SHA1withRSA signatures from a Base64-encoded PKCS#8 RSA private key; signRequest
 * signs a fixed query string built from a platform and a user id.
 */
package com.dalralia.plug.tools;

import android.text.TextUtils;

import ireader.plugin.Base64Codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	/**
	 * 获取签名
	 * @param privateKey PKCS8格式私钥（直接用于RSA算法）
	 * @param content 签名内容
	 * @return
	 */
	public static String sign(String privateKey, String content) {
		Signature signature;
		String result = "";
		// Throwable is caught, so any failure, including a bad key or an encoding error, leaves
		// result as the empty string.
		try {
			KeyFactory keyFac = KeyFactory.getInstance(keyAlgorithm);
			signature = Signature.getInstance(signAlgorithm);
			// The content is encoded as UTF-8 first, so the signature covers those bytes.
			byte[] bytes = rsaSign(privateKey, signature, keyFac, content.getBytes("utf-8"));
			result = Base64Codec.encode(bytes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * RSA签名
	 * @param privateKey    私钥
	 * @param uid 用户ID
	 * @param platform 平台标识
	 * @return
	 */
	public static String signRequest(String privateKey, String uid, String platform) {
		if (TextUtils.isEmpty(privateKey)) {
			LOG.e("iReaderPro-plugin", "sign, keyStr 为空");
			return "";
		}
		if (TextUtils.isEmpty(uid)) {
			LOG.e("iReaderPro-plugin", "sign, uid 为空");
			return "";
		}
		if (TextUtils.isEmpty(platform)) {
			LOG.e("iReaderPro-plugin", "sign, platform 为空");
			return "";
		}
		// For example, platform "p" and uid "u" give "companyId=p&companyUser=u", the exact bytes
		// that are signed.
		String params = "companyId=" + platform + "&companyUser=" + uid;
		String token = sign(privateKey, params);
		LOG.d("iReaderPro-plugin", "sign, token generated: " + !TextUtils.isEmpty(token));
		return token;
	}

	/**
	 * Decodes the key, builds the private key, then signs the data; returns null if any step
	 * throws.
	 */
	private static byte[] rsaSign(String privateKey, Signature signature, KeyFactory keyFactory, byte[] data) {
		byte[] signed = null;
		try {
			byte[] privateKeyBuffer = Base64Codec.decode(privateKey);

			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKeyBuffer);
			PrivateKey privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
			signature.initSign(privateK);
			signature.update(data);
			signed = signature.sign();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signed;
	}

	public static final String keyAlgorithm = "RSA";
	static final String signAlgorithm = "SHA1WithRSA";
}
