/*
 * Checks that OAuth.makeSignedRequest adds OAuth 1.0 parameters to a query URL. It also checks
 * that the URL's HMAC-SHA1 signature matches one computed here from the same parameters and the
 * consumer secret.
 */
package com.dalrario.search.yql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class OAuthTest {

    @Test
    public void signsTheUrlWithHmacSha1() throws Exception {
        // If the library is not on java.library.path, loadLibrary throws UnsatisfiedLinkError and
        // the test errors.
        System.loadLibrary("dalrariooauth");
        String base = "http://localhost:8080/v1/public/yql";
        String signed = OAuth.makeSignedRequest(base + "?q=select%20*%20from%20atom&format=xml", "our-key", "our-secret");

        assertTrue(signed, signed.startsWith(base + "?"));
        Map<String, String> parameters = new TreeMap<String, String>();
        List<String> normalized = new ArrayList<String>();
        for (String pair : signed.substring(base.length() + 1).split("&")) {
            // Splitting at the first '=' only keeps values that contain '=', such as the padding
            // of a Base64 signature, in one piece.
            String[] nameValue = pair.split("=", 2);
            String name = URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8);
            String value = URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
            parameters.put(name, value);
            if (!name.equals("oauth_signature")) {
                // Decoded names and values are encoded again the OAuth way to rebuild the signed
                // parameter string; the signature itself is left out of it.
                normalized.add(encode(name) + "=" + encode(value));
            }
        }
        assertEquals("our-key", parameters.get("oauth_consumer_key"));
        assertEquals("HMAC-SHA1", parameters.get("oauth_signature_method"));
        assertTrue(parameters.get("oauth_timestamp").matches("\\d{10,}"));
        assertTrue(parameters.get("oauth_nonce").length() > 0);
        assertEquals("select * from atom", parameters.get("q"));

        Collections.sort(normalized);
        // The base string is the method, the encoded URL without its query, and the encoded,
        // sorted name=value pairs, all joined by '&'.
        String baseString = "GET&" + encode(base) + "&" + encode(String.join("&", normalized));
        Mac mac = Mac.getInstance("HmacSHA1");
        // The signing key is the encoded consumer secret followed by '&', with no token secret
        // after it.
        mac.init(new SecretKeySpec((encode("our-secret") + "&").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, parameters.get("oauth_signature"));
    }

    /** RFC 3986 percent-encoding, as OAuth's base string wants it. */
    private static String encode(String text) {
        // URLEncoder writes spaces as '+', leaves '*' unescaped and escapes '~'. The replacements
        // turn "select * from" into "select%20%2A%20from".
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
