/*
 * JNI half of com.dalrario.search.yql.OAuth.makeSignedRequest: signs a GET request URL with
 * liboauth (HMAC-SHA1, consumer key and secret, no token) and returns the URL with its oauth_*
 * parameters and signature. Built by the Maven build into target/libdalrariooauth.so; a caller
 * loads it with System.loadLibrary("dalrariooauth") before the first call.
 */
#include <jni.h>
#include <stdlib.h>
#include <oauth.h>

JNIEXPORT jstring JNICALL Java_com_dalrario_search_yql_OAuth_makeSignedRequest(
        JNIEnv *env, jclass cls, jstring callUrl, jstring consumerKey, jstring consumerSecret)
{
    if (callUrl == NULL || consumerKey == NULL || consumerSecret == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"),
                "callUrl, consumerKey and consumerSecret are required");
        return NULL;
    }
    const char *url = (*env)->GetStringUTFChars(env, callUrl, NULL);
    const char *key = (*env)->GetStringUTFChars(env, consumerKey, NULL);
    const char *secret = (*env)->GetStringUTFChars(env, consumerSecret, NULL);

    char *signedUrl = oauth_sign_url2(url, NULL, OA_HMAC, "GET", key, secret, NULL, NULL);

    (*env)->ReleaseStringUTFChars(env, callUrl, url);
    (*env)->ReleaseStringUTFChars(env, consumerKey, key);
    (*env)->ReleaseStringUTFChars(env, consumerSecret, secret);
    if (signedUrl == NULL) {
        return NULL;
    }
    jstring result = (*env)->NewStringUTF(env, signedUrl);
    free(signedUrl);
    return result;
}
