// Stand-in for the maker's Module library (views): date and time pickers with a range.
package com.welbelia.Module.moduleImpl.view.inter;

import org.joda.time.DateTime;

import rx.Observable;

public interface DateTimePickerView1 {
    Observable<DateTime> showDatePickerUiAction(DateTime initDate, DateTime minDate, DateTime maxDate);

    Observable<DateTime> showTimePickerUiAction(DateTime initTime, DateTime minTime, DateTime maxTime);

    Observable<DateTime> showDateTimePickerUiAction(DateTime initDateTime, DateTime minDateTime, DateTime maxDateTime);
}
