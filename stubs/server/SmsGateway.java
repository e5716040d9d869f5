// Stands in for the SMS gateway of the app's backend: nothing is sent. Each verification code is
// logged and kept, so a test reads it through StubServer.lastSmsCode.
package server;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class SmsGateway {
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    /** Sends a new six-digit code to the mobile and returns it. */
    String send(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[sms] to " + mobile + ": 您的验证码是 " + code);
        return code;
    }

    String last(String mobile) {
        return codes.get(mobile);
    }

    /** Answers 1002 unless the code is the last one sent to the mobile. */
    void check(String mobile, String code) {
        if (!code.equals(codes.get(mobile))) {
            throw new Fail(Fail.WRONG_CODE, "验证码错误");
        }
    }
}
