/*
 * Checks that CertificateUtils reports a certificate's RSA modulus as hex in two cases: read from
 * raw certificate bytes, and read from the app's own package signature. The expected value comes
 * from parsing the same bytes with the platform's X.509 certificate factory, so both results must
 * match that parse.
 */
package com.veldania.souyue.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.veldania.zmall.application.AppControler;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateUtilsTest {
    /** A self-signed RSA certificate made for this test. */
    private static final byte[] CERT = Base64.decode("MIIByjCCATOgAwIBAgIINDLPGw1agUgwDQYJKoZIhvcNAQELBQAwFTETMBEGA1UEAxMKem1hbGwtdGVzdDAgFw0yNjEyMTcxOTIzMzBaGA8yMTI2MTEyMzE5MjMzMFowFTETMBEGA1UEAxMKem1hbGwtdGVzdDCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAh0uc5UzytEf98ELL6BKnYnYDS1OK6+fel8YFZB9iTWoYyESz7I+dwGOnzs9rlSAh0U4uSUfyMxmCCEAE/AXd7btyL8QPkGP383O/s2VjlrEp5ypeTAlm2P1vke6hexi/dvXoPnjBCAvxM4NdgcQJ72cXJDegS9cWfjx2PjJ4nNMCAwEAAaMhMB8wHQYDVR0OBBYEFFky9RyTV+1xbyJ8/vbrKd0PYzUtMA0GCSqGSIb3DQEBCwUAA4GBAEOIGyDTSzwwKJLf4o9QwbIPlcmbX+yZFVVPArnfax4X/r03PuUbE1VExWlZcN3Yfvr/bimy1dlpE4TRdQQeC2IP7DF1fPqbOSUcQVda7e6naksvXBVVAPhrmKQfDbL86Piz35QSGmrSH4/xCBLQYpesdZbfmxquIOM9/v4fYldn", Base64.DEFAULT);

    @Test
    public void readsTheModulusOfTheSigningCertificate() throws Exception {
        RSAPublicKey key = (RSAPublicKey) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT)).getPublicKey();
        // BigInteger.toString(16) gives lowercase hex without leading zeros, and that exact form
        // is what both calls are compared against.
        String modulus = key.getModulus().toString(16);
        assertEquals(modulus, CertificateUtils.extractModulus(CERT));

        AppControler app = AppControler.getContext();
        // Robolectric's shadow package manager exposes this app's mutable PackageInfo. This lets
        // the test make CERT the app's only signature before getPackageSignature is asked.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(CERT)};
        assertEquals(modulus, CertificateUtils.getPackageSignature());
    }
}
