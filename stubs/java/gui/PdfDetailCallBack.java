// Stand-in for the maker's PDF viewer library (gui): the app's favourite hooks for a shown notice.
package gui;

import android.content.Context;

public interface PdfDetailCallBack {

    boolean afterFavouriteStateChange(Context context, NoticeDetailBean bean, boolean store2Favourite);

    boolean checkIsInFavourite(Context context, NoticeDetailBean bean);
}
