/*
 * Fetches one notice's detail from the server and opens its mobile content in the PDF viewer with
 * favourite toggling wired in. req2GetNoticeContentAndShowPdf sends the request, and its success
 * listener passes the reply to parseResult2AnnounceDetail, which hands it to
 * CommonServerResultHandler. A success body is parsed by Gson into a NoticeDetailBean and passed
 * to showPdf, while a not-found result goes to OnDetailCallBack.onNoData. Favourite removal and
 * lookup use the "EstateInfoSql" name keyed by notice id.
 */
package com.welbelia.cic_masterpiece.pub.helper;

import android.content.Context;

import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.cic_masterpiece.pub.networks.HttpReqSer_Announce;
import com.welbelia.cic_masterpiece.pub.utils.ServerUtil;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import gui.NoticeDetailBean;
import gui.PdfDetailCallBack;

public class Helper_AnnounceDisplay {
    Context mContext;
    long mNoticeId;
    /**
     * List row used as-is when the notice is added to favourites; may be null.
     */
    AnnounceItemListBean mAnnounceItemListBean;
    /**
     * May be null; it is only used for onNoData, behind a null check.
     */
    private OnDetailCallBack mOnDetailCallBack;

    public Helper_AnnounceDisplay(Context context, long noticeId, OnDetailCallBack onDetailCallBack) {
        mContext = context;
        mNoticeId = noticeId;
        // No list row: a favourite is made from the notice's detail when it is added.
        mAnnounceItemListBean = null;
        mOnDetailCallBack = onDetailCallBack;
    }

    public Helper_AnnounceDisplay(Context context, long noticeId, AnnounceItemListBean bean, OnDetailCallBack onDetailCallBack) {
        mContext = context;
        mNoticeId = noticeId;
        mAnnounceItemListBean = bean;
        mOnDetailCallBack = onDetailCallBack;
    }

    public void req2GetNoticeContentAndShowPdf() {
        // If the user is not logged in, the exception is printed and swallowed, leaving the bean
        // null.
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpReqSer_Announce.GetNoticeContent getNoticeContent = null;
        // The request needs the user's id and token, so it is only built when a login bean was
        // found.
        if (userLoginBean != null) {
            getNoticeContent = new HttpReqSer_Announce.GetNoticeContent(mNoticeId, userLoginBean.getUserId(), userLoginBean.getUserToken(), 2L, AppConfiguration.getInstance().getLanguageType());
        }
        ServerRequest.getInstance().createBuilder(mContext, getNoticeContent)
                .setServerOption(ServerUtil.getBgServerOption())
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mContext) {
                    @Override
                    public void OnReceiveSuccHttpResult(String url, String result) {
                        // Only successful HTTP results arrive here; the body still goes through
                        // the status check before any parsing.
                        parseResult2AnnounceDetail(result);
                    }
                })
                .start();
    }

    private void parseResult2AnnounceDetail(String result) {

        CommonServerResultHandler.Listener listener = new CommonServerResultHandler.Listener() {
            @Override
            protected void onResultSucc(RequestStatus requestStatus, String data) {
                // Only a success result reaches the Gson parse; other outcomes stop in the common
                // handler or in dataNoFound.
                parseResultData(data);
            }

            @Override
            protected void dataNoFound(RequestStatus requestStatus) {
                if (mOnDetailCallBack != null)
                    mOnDetailCallBack.onNoData();
            }
        };

        // Hands the raw reply and the listener to the common handler, which drives the two hooks
        // above.
        new CommonServerResultHandler(mContext, result, listener).start();
    }

    private void parseResultData(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<NoticeDetailBean>() {
        }.getType();
        // Gson returns null for empty input; a null bean or one without mobile content leads to
        // neither a PDF nor onNoData.
        NoticeDetailBean noticeDetailBean = gson.fromJson(data, type);
        if (noticeDetailBean != null && noticeDetailBean.getMobileContent() != null) {
            showPdf(noticeDetailBean.getTitle(), noticeDetailBean.getMobileContent(), noticeDetailBean);
        }
    }

    private void showPdf(String title, String content, NoticeDetailBean noticeDetailBean) {
        // Empty content also stops here, so neither the viewer nor the detail callback is reached.
        if (content == null || content.isEmpty())
            return;

        PdfDetailCallBack pdfDetailCallBack = new PdfDetailCallBack() {
            @Override
            public boolean afterFavouriteStateChange(Context context, NoticeDetailBean bean, boolean isStore2Favourite) {
                if (isStore2Favourite) {
                    Toast.Short(mContext, mContext.getString(R.string.added));
                    // Without a list row, a minimal bean is built from the detail's title and
                    // notice id, with the other fields left null, false or 0.
                    FavouriteUtils.addToFavorEstate(mAnnounceItemListBean != null ? mAnnounceItemListBean
                            : new AnnounceItemListBean(bean.getTitle(), null, false, false, false, null, 0, bean.getNoticeId(), 0, null, null));
                } else {
                    Toast.Short(mContext, mContext.getString(R.string.canceled_favorite));
                    FavouriteUtils.removeFavouriteItem("EstateInfoSql", bean.getNoticeId());
                }
                // Both branches return true; the toast is shown before the favourite store
                // changes.
                return true;
            }

            @Override
            public boolean checkIsInFavourite(Context context, NoticeDetailBean noticeDetailBean) {
                if (noticeDetailBean != null) {
                    // A null detail counts as not a favourite.
                    return FavouriteUtils.isInFavourite("EstateInfoSql", noticeDetailBean.getNoticeId());
                } else {
                    return false;
                }
            }
        };


        // The download hooks are empty, so nothing extra runs before or after the download,
        // whether it succeeds or not.
        PdfViewerHelper.showPdf(mContext, noticeDetailBean, content, new PdfViewerHelper.OnShowPdfListener() {
            @Override
            public void onPreDownLoadPdf() {

            }

            @Override
            public void onAfterDownLoadPdf(boolean isSucc) {

            }
        }, pdfDetailCallBack, true);
    }

    /**
     * Only the no-data outcome is reported; a successful display has no callback.
     */
    public interface OnDetailCallBack {
        void onNoData();
    }

}
