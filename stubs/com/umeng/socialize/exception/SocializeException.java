// Stand-in for the Umeng social SDK's SocializeException: the error a sign-in listener receives.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
