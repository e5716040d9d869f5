// Stands in for the app's backend: a failed call, answered in the envelope as
// {"success":false,"error":{"code":N,"msg":"..."}}. Every error code the stub gives is listed here.
package server;

final class Fail extends RuntimeException {
    // Codes the app gives a meaning to: 2001 shows its own "system data" text, 1001 means the
    // mobile is registered, 1003 logs the user out as signed in elsewhere, 1008 asks for the
    // broker login again. (500 is the app's own code for a network failure and is never sent.)
    static final int SYSTEM = 2001;
    static final int ALREADY_REGISTERED = 1001;
    static final int TOKEN_INVALID = 1003;
    static final int BROKER_LOGIN_REQUIRED = 1008;

    // Codes of this stub; the app shows their msg.
    static final int MISSING_FIELD = 1000;
    static final int WRONG_CODE = 1002;
    static final int WRONG_PASSWORD = 1004;
    static final int NOT_FOUND = 1005;
    static final int INVALID_VALUE = 1006;
    static final int NAME_TAKEN = 1007;
    static final int ALREADY_BOUND = 1009;
    static final int NO_CASH = 3001;
    static final int NO_SHARES = 3002;
    static final int BROKER_PASSWORD = 3004;
    static final int WRONG_MARKET = 3005;
    static final int ORDER_CLOSED = 3006;
    static final int NOT_CERTIFIED = 4001;
    static final int NO_INVEST_ACCOUNT = 4002;
    static final int BAD_AMOUNT = 4003;

    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static Fail notFound(String what) {
        return new Fail(NOT_FOUND, what + "不存在");
    }
}
