/*
 * native-lib: the application configuration MbankingApplication reads at start.
 * Each getter returns Base64 text (what Tools.decodeData reads) of a JSON object or a plain value.
 */
#include <jni.h>

/* production base URL | certificate hash: http://203.0.113.10/apiv2/public/index.php/api/|sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA= */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getStringUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "aHR0cDovLzIwMy4wLjExMy4xMC9hcGl2Mi9wdWJsaWMvaW5kZXgucGhwL2FwaS98c2hhMjU2L0FBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUE9");
}

/* base URL | certificate hash: http://203.0.113.10/apiv2/public/index.php/api/|sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA= */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getStringUatUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "aHR0cDovLzIwMy4wLjExMy4xMC9hcGl2Mi9wdWJsaWMvaW5kZXgucGhwL2FwaS98c2hhMjU2L0FBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUE9");
}

/* request field names (Tools.setRequestParams): {"Xq7LmPz2Rt": "username", "bN4vKd8sWq": "password", "Jf2hTy6uLp": "language", "mR9cEw3zNa": "app_version", "Hs5gVb1kQe": "device_id", "Wz8pLn4rTc": "old_pin", "Kd3mYs7vBx": "new_pin", "Pq6tRj2hGf": "account_from", "Ue1nZc9wMd": "amount", "Vy4kHx8bLs": "account_to", "Gt7sNq3pRw": "token"} */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getReqParams(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "eyJYcTdMbVB6MlJ0IjoidXNlcm5hbWUiLCJiTjR2S2Q4c1dxIjoicGFzc3dvcmQiLCJKZjJoVHk2dUxwIjoibGFuZ3VhZ2UiLCJtUjljRXczek5hIjoiYXBwX3ZlcnNpb24iLCJIczVnVmIxa1FlIjoiZGV2aWNlX2lkIiwiV3o4cExuNHJUYyI6Im9sZF9waW4iLCJLZDNtWXM3dkJ4IjoibmV3X3BpbiIsIlBxNnRSajJoR2YiOiJhY2NvdW50X2Zyb20iLCJVZTFuWmM5d01kIjoiYW1vdW50IiwiVnk0a0h4OGJMcyI6ImFjY291bnRfdG8iLCJHdDdzTnEzcFJ3IjoidG9rZW4ifQ==");
}

/* response field names (Validators.setRequestParams): {"kKW5ZTO6dV": "customer_info", "lze4SLPL5t": "accounts", "3X8vEBQQUe": "all_accounts", "ilJufagg9w": "mt_accounts", "6YMvhBTtLq": "branches", "hV24cBhDRW": "wallet_accounts", "6Ub6Wm4YJu": "error", "8vZdicMyDY": "message", "kGVCRQNeJ6": "name", "LvNg7&Dv4KLuBHd": "account", "7G3xAQyUnC": "actual_balance", "p5Vsa3aHih": "available_balance", "9d53vwOyg0": "statement", "kQCq4qW202": "res_data"} */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getResParams(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "eyJrS1c1WlRPNmRWIjoiY3VzdG9tZXJfaW5mbyIsImx6ZTRTTFBMNXQiOiJhY2NvdW50cyIsIjNYOHZFQlFRVWUiOiJhbGxfYWNjb3VudHMiLCJpbEp1ZmFnZzl3IjoibXRfYWNjb3VudHMiLCI2WU12aEJUdExxIjoiYnJhbmNoZXMiLCJoVjI0Y0JoRFJXIjoid2FsbGV0X2FjY291bnRzIiwiNlViNldtNFlKdSI6ImVycm9yIiwiOHZaZGljTXlEWSI6Im1lc3NhZ2UiLCJrR1ZDUlFOZUo2IjoibmFtZSIsIkx2Tmc3JkR2NEtMdUJIZCI6ImFjY291bnQiLCI3RzN4QVF5VW5DIjoiYWN0dWFsX2JhbGFuY2UiLCJwNVZzYTNhSGloIjoiYXZhaWxhYmxlX2JhbGFuY2UiLCI5ZDUzdndPeWcwIjoic3RhdGVtZW50Iiwia1FDcTRxVzIwMiI6InJlc19kYXRhIn0=");
}

/* endpoint names (ImageStorage.setRequestParams): {"Fs7eo2Q1Nk": "signin", "kY0n2qjN4j": "pinchange", "TQYgurkBd0": "ministatement", "qwJqTNB1t5": "fullstatement", "azLmVp4pTk": "balance", "SPlacsEhLS": "cardless", "Thsb06eurX": "billpresentment", "kxUJxjtJWH": "billpayment", "NulknEP4mX": "airtime", "Q3H2pw8Qb4": "fund", "17mCr3i2Z6": "mtdeposit", "L134S6huvm": "mtwithdrawal", "P50p5C5nCK": "signup"} */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getReqEnds(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "eyJGczdlbzJRMU5rIjoic2lnbmluIiwia1kwbjJxak40aiI6InBpbmNoYW5nZSIsIlRRWWd1cmtCZDAiOiJtaW5pc3RhdGVtZW50IiwicXdKcVROQjF0NSI6ImZ1bGxzdGF0ZW1lbnQiLCJhekxtVnA0cFRrIjoiYmFsYW5jZSIsIlNQbGFjc0VoTFMiOiJjYXJkbGVzcyIsIlRoc2IwNmV1clgiOiJiaWxscHJlc2VudG1lbnQiLCJreFVKeGp0SldIIjoiYmlsbHBheW1lbnQiLCJOdWxrbkVQNG1YIjoiYWlydGltZSIsIlEzSDJwdzhRYjQiOiJmdW5kIiwiMTdtQ3IzaTJaNiI6Im10ZGVwb3NpdCIsIkwxMzRTNmh1dm0iOiJtdHdpdGhkcmF3YWwiLCJQNTBwNUM1bkNLIjoic2lnbnVwIn0=");
}

/* cipher settings and separators (DeviceUtil.setSecParams): {"ZppEaRGE7n": "AES/CBC/PKCS5Padding", "XNI4ANhhHl": "RSA/ECB/PKCS1Padding", "93CGRBz5Fb": ":", "s93Jsbwqjy": "AES", "DguvtvA6Wk": 16, "BvIZuA90sG": "\\|"} */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getInvalid(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "eyJacHBFYVJHRTduIjoiQUVTL0NCQy9QS0NTNVBhZGRpbmciLCJYTkk0QU5oaEhsIjoiUlNBL0VDQi9QS0NTMVBhZGRpbmciLCI5M0NHUkJ6NUZiIjoiOiIsInM5M0pzYndxankiOiJBRVMiLCJEZ3V2dHZBNldrIjoxNiwiQnZJWnVBOTBzRyI6IlxcfCJ9");
}

/* token key: Zl7Qp2Vx9Kc4Tn8M */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getStringCode(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "Wmw3UXAyVng5S2M0VG44TQ==");
}

/* terms URL: http://203.0.113.10/terms */
JNIEXPORT jstring JNICALL
Java_com_zalsator_pro_mbanking_MbankingApplication_getStringTermsUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "aHR0cDovLzIwMy4wLjExMy4xMC90ZXJtcw==");
}
