/*
 * Declares one native static method taking a call URL, a consumer key and a consumer secret.
 */
package com.dalrario.search.yql;

public class OAuth {
	public static native String makeSignedRequest(String callUrl, String consumerKey,
            String consumerSecret);
}
