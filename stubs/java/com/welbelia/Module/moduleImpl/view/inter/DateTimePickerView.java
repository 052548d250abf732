// Stand-in for the maker's Module library (views): date and time pickers offered by a screen.
package com.welbelia.Module.moduleImpl.view.inter;

import org.joda.time.DateTime;

import rx.Observable;

public interface DateTimePickerView {
    Observable<DateTime> showDatePickerUiAction(DateTime initDate);

    Observable<DateTime> showTimePickerUiAction(DateTime initTime);

    Observable<DateTime> showDateTimePickerUiAction(DateTime initDateTime);

    /** Ends a picker's stream when the user cancels the dialog. */
    class UserCancelException extends Exception {
        public UserCancelException() {
            super("picker cancelled");
        }
    }
}
