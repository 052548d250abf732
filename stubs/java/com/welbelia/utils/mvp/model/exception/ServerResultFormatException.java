// Stand-in for the maker's utils library (mvp): the reply or its ResultData could not be read.
package com.welbelia.utils.mvp.model.exception;

public class ServerResultFormatException extends Exception {
    public ServerResultFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
