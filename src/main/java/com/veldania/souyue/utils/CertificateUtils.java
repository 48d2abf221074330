/*
 * Reads the running app's first signing certificate through PackageManager and returns its RSA
 * public-key modulus as text. The key's string form is cut past a fixed class-name prefix and
 * parsed as JSON; if that parse fails, the text between the first colon and the first line break
 * is used instead. Lookup or certificate failures give an empty string.
 */
package com.veldania.souyue.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.veldania.zmall.application.AppControler;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateUtils {

	public static String getPackageSignature(){
		String modulus="";
		
		try {
			PackageManager pm = AppControler.getContext().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(AppControler.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first entry of the signatures array is read.
			modulus = extractModulus(packageInfo.signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return modulus;
	}
	
	public static String extractModulus(byte[] cert){
		// Stays null if an error comes before the prefix is cut, so the fallback below is then
		// skipped.
		String s = null;
		String mod = "";
		try {
			
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			X509Certificate certificate = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(cert));
			String pubKey = certificate.getPublicKey().toString();
			certificate.getSerialNumber().toString();
			
			// Drops the class-name prefix so the rest can be read as JSON.
			s = pubKey.substring("OpenSSLRSAPublicKey".length());
			JSONObject jo = new JSONObject(s);
			mod = jo.getString("modulus");
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			// Not JSON: take the text between the first ':' and the first line break
			if(s!=null){
				int startIndex = s.indexOf(":");
				int endIndex   = s.indexOf("\n");
				mod = s.substring(startIndex+1, endIndex).trim();
			}
		}
		return mod;
	} 
}
