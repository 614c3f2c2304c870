package sg.bigo.ads.api;

public class AdError {
    private final int code;
    private final String message;
    private int subCode;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AdError(int code, int subCode, String message) {
        this(code, message);
        this.subCode = subCode;
    }

    public int getSubCode() {
        return subCode;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
