// Stand-in for the maker's Module library (model): thrown where a logged-in user is needed and there is none.
package com.welbelia.Module.moduleImpl.model.exception;

public class UserNotLoginException extends Exception {
    public UserNotLoginException(String message) {
        super(message);
    }
}
