// Stand-in for the maker's Module library (base screens): MVP fragment base; makes the presenter and ties it to the view's life.
package com.welbelia.Module.moduleImpl.view.base;

import android.os.Bundle;
import android.view.View;

import com.welbelia.Module.bean.calendar.CalendarEventInter;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import java.util.ArrayList;

import rx.Observable;

/**
 * As Mosby's MvpFragment: the presenter is made once (createPresenter) and attached in
 * onViewCreated, and detached in onDestroyView; a page coming back from the back stack gets the
 * same presenter attached to its new view.
 */
public abstract class CaBaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends CaBaseViewFragment {
    protected P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView(getRetainInstance());
        }
        super.onDestroyView();
    }

    public Observable<ArrayList<Long>> insertCalendarEvent(ArrayList<CalendarEventInter> events) {
        return CaBaseScreens.insertCalendarEvent(getActivity(), events);
    }
}
