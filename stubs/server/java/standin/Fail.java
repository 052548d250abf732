// Stand-in back end: thrown by a method to answer with a failure status code.
package standin;

public class Fail extends RuntimeException {
    public final int code;
    public final Object data;

    public Fail(int code, String msg) {
        this(code, msg, null);
    }

    /** @param data sent as ResultData beside the failure status */
    public Fail(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
