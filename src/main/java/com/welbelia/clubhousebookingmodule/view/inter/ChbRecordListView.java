/*
 * Callbacks for a booking record list that loads in stages: a first batch, further batches passed
 * with a created-at value, a reached-end state and an empty state, plus a cancel confirmation
 * dialog whose answer goes to a presenter listener.
 */
package com.welbelia.clubhousebookingmodule.view.inter;

import com.welbelia.clubhousebookingmodule.model.bean.RecordListItem;
import com.welbelia.clubhousebookingmodule.presenter.ChbRecordListPresenter;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;

import java.util.ArrayList;

public interface ChbRecordListView
        extends HkBadAuthorityHandlerView {

    void showCancelDialogUi(
            String pTitle,
            String pContent,
            String pConfirmString,
            ChbRecordListPresenter.CancelDialogListener pCancelDialogListener);

    void showNonRecordUi();

    void updateRv4LoadFirst(ArrayList<RecordListItem> pRecordListItems);

    void updateRv4ReachEnd();

    void updateRv4More(long pCurCreatedAt, ArrayList<RecordListItem> pRecordListItems);

    void updateList(long pCurCreatedAt);
}
