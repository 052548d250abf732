/*
 * Builds the RxJava observables that fetch a user's booking records page by page and that cancel a
 * booking. The server interface variant is chosen from the module's request type, and replies are
 * parsed with Gson. Both observables read the ClubHouseMvpModule singleton, so it must be
 * initialized first. List pages are cached in a static ResOrderDataCache keyed by page number,
 * which also reuses one paging requester and maps flat list positions to pages of INT_PAGE_SIZE;
 * destroyResDataCache discards both.
 */
package com.welbelia.clubhousebookingmodule.model;

import android.content.Context;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.model.bean.CancelBookingResultBean;
import com.welbelia.clubhousebookingmodule.model.bean.RecordListItem;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.model.bean.ServerOptionInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChbDataManager {
	
	/**
	 * Records per server page; used to decide whether a further page exists and to map list
	 * positions to pages.
	 */
	public static final int INT_PAGE_SIZE = 10;
	
	/**
	 * 获取 我的 预订、订座状态列表标的观察者
	 * @param user
	 * @param useModeTwo 如果是true，使用 mode 2，否则使用 mode 1
	 * @return
	 */
	public static Observable<ArrayList<RecordListItem>> getBookStatusListObservable(UserInterface user, long page, boolean useModeTwo) {
		ClubHouseMvpModule module  = ClubHouseMvpModule.getInstance();
			  ServerOptionInterface bgServerOption = module.getBgServerOption();
			  long languageId = module.getLanguageType();
		
		// The requester comes from the cache and is the same object on every call until
		// destroyResDataCache; only its page and time are updated here.
		MutiPageRequester action = sResOrderDataCache.requester4GetBookStatusList(user, languageId);
		action.setPage(page);
		int mode = useModeTwo ? 2 : 1;

			  Context context = module.getContext();
		return new ModelSource<ArrayList<RecordListItem>>(
				context,
				bgServerOption
				, action
				,new Func1<String, ArrayList<RecordListItem>>() {
			@Override
			public ArrayList<RecordListItem> call(String message) {
				return new Gson().fromJson(message, new TypeToken<ArrayList<RecordListItem>>(){}.getType());
			}
		})
				.setIsDataValidFun(new Func1<ArrayList<RecordListItem>, Boolean>() {
					@Override
					public Boolean call(ArrayList<RecordListItem> x) {
						// An empty list counts as invalid data, the same as a null parse result.
						return x != null && x.size() > 0;
					}
				})
				.setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
		  		.setLogMode(true, true)
				.setMemoryFun(new Func1<MutiPageRequester, ArrayList<RecordListItem>>() {
			@Override
			public ArrayList<RecordListItem> call(MutiPageRequester requester) {
				// Reads the cached list for this request's page number; the action below stores
				// the fetched list under the same key.
				return sResOrderDataCache.getOrderListBeen(page);
			}
		}, new Action1<ArrayList<RecordListItem>>() {
			@Override
			public void call(ArrayList<RecordListItem> data) {
				sResOrderDataCache.setOrderListBeen(page, data);
			}
		}).setMode(mode).Observable();
	}
	
	public static Observable<CancelBookingResultBean> cancelBookingObservable(UserInterface user, RecordListItem record) {
		ClubHouseMvpModule module  = ClubHouseMvpModule.getInstance();
		Context context = module.getContext();
		      ServerOptionInterface bgServerOption = module.getBgServerOption();
		      int languageId = module.getLanguageType();
		      
		    final  String appEstateId =   module.getEstateId();
		    final  long facilityId = record.getFacilityId();
		      long bookId = record.getBookId();
			  String userId = user.getUserId();
			  String userToken = user.getUserToken();

		int httpRequestType = module.getHttpRequestableArgsType();

		// Types 0 and 1 build the older and V2 cancel calls with client type, language and estate.
		// VJ (3) sends only the ids and token. Any other value, such as 2, falls through to V3.
		final HttpRequestable action = httpRequestType == ClubHouseMvpModule.INT_HttpRequestType_0 ? new ClubHouseBookingServerInterface.CancelBooking(facilityId, bookId, userId, userToken, ClubHouseMvpModule.ANDROID_CLIENT, languageId, appEstateId) :
									   httpRequestType == ClubHouseMvpModule.INT_HttpRequestType_1 ? new ClubHouseBookingServerInterfaceV2.CancelBooking(facilityId, bookId, userId, userToken, ClubHouseMvpModule.ANDROID_CLIENT, languageId, appEstateId) :
										httpRequestType == ClubHouseMvpModule.INT_HttpRequestType_VJ ? new ClubHouseBookingServerInterfaceVJ.CancelBooking(facilityId, bookId, userId, userToken) :
									   new ClubHouseBookingServerInterfaceV3.CancelBooking(facilityId, bookId, userId, userToken);
		
		
		// Always runs in mode 2 and sets no memory cache, unlike the list request.
		return new ModelSource<CancelBookingResultBean>(
				context,
				bgServerOption, action
				,new Func1<String, CancelBookingResultBean>() {
			@Override
			public CancelBookingResultBean call(String message) {
				return  new Gson().fromJson(message, CancelBookingResultBean.class);
			}
		}).setIsDataValidFun(new Func1<CancelBookingResultBean, Boolean>() {
			@Override
			public Boolean call(CancelBookingResultBean x) {
				// Any non-null parsed reply counts as valid.
				return x != null;
			}
		})
				.setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
				.setLogMode(true, true)
				.setMode(2).Observable();
	}
	
	
	
	/**
	 * Replaced wholesale by destroyResDataCache; a reference taken earlier keeps pointing at the
	 * old pages and requester.
	 */
	private static ResOrderDataCache sResOrderDataCache;
	
	static {
		sResOrderDataCache = new ResOrderDataCache();
	}
	
	
	
	
	
	
  /**
   * Pages are expected under keys 1..n with no gaps, since the last page index is taken from the
   * map size.
   */
  public static class ResOrderDataCache {
	  
	  private MutiPageRequester mGetRecordListByRtId;
	  
	  public Map<Long, ArrayList<RecordListItem>> mRecordListBeenMap = new HashMap<>();

	  public long getRecordListNextPageIndex() {
		  long page;
		  int pageCount  = getRecordListLastPageIndex();
		  // The key is cast to long so it autoboxes to Long and matches the map's keys; an int key
		  // would box to Integer and never be found.
		  ArrayList<RecordListItem> payInvoiceListBeen = mRecordListBeenMap.get((long) pageCount);
		  int realPageCount;
		  // Example: with pages 1 and 2 cached, a page 2 holding 10 items gives 3, while one
		  // holding 4 items gives 2, so the short last page is requested again. With nothing
		  // cached, get(0L) returns null, size() throws, and the result is 1.
		  try {
			  realPageCount = payInvoiceListBeen.size();
		  }catch (Exception e){
			  page = (long) pageCount +1;
			  return page;
		  }
		  page = (long) pageCount +   (realPageCount  <  ChbDataManager.INT_PAGE_SIZE ?      0     :      1);
		  return 	 page;
	  }
	  
	  public int  getRecordListLastPageIndex() {
		  return  mRecordListBeenMap.size();
	  }
	  
	  private ArrayList<RecordListItem> getOrderListBeen(Long page) {
		  return mRecordListBeenMap.get(page);
	  }
	  
	  public void setOrderListBeen(long page, ArrayList<RecordListItem> data) {
		  mRecordListBeenMap.put(page, data);
	  }
	  
	  public MutiPageRequester requester4GetBookStatusList(UserInterface user, long languageId) {
		  // Built once with the user and language of the first call and reused afterwards, so a
		  // changed user or language only takes effect after destroyResDataCache.
		  if (mGetRecordListByRtId == null) {
			  String     userId    = user.getUserId();

			  ClubHouseMvpModule moudel = ClubHouseMvpModule.getInstance();
			  String appEstateId = moudel.getEstateId();
			  int httpRequestType = moudel.getHttpRequestableArgsType();
			  // Variant chosen by request type as in cancelBookingObservable, except every variant
			  // receives the same arguments; type 2 uses V3.
			  mGetRecordListByRtId = httpRequestType == ClubHouseMvpModule.INT_HttpRequestType_0 ? ClubHouseBookingServerInterface.GetBookStatusList.newFirstInstance(userId, user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, languageId, appEstateId) :
										  httpRequestType == ClubHouseMvpModule.INT_HttpRequestType_1 ? ClubHouseBookingServerInterfaceV2.GetBookStatusList.newFirstInstance(userId, user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, languageId, appEstateId) :
										  httpRequestType == ClubHouseMvpModule.INT_HttpRequestType_VJ ? ClubHouseBookingServerInterfaceVJ.GetBookStatusList.newFirstInstance(userId, user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, languageId, appEstateId) :
									                              ClubHouseBookingServerInterfaceV3.GetBookStatusList.newFirstInstance(userId, user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, languageId, appEstateId);
		  }

		  String  dt_now;
		  // Pins the request time to the server time carried by the first record of page 1, so
		  // later pages share it. When page 1 is missing or empty, the exception falls back to the
		  // current device time.
		  try {
			  dt_now = mRecordListBeenMap.get(1L).get(0).getCurrentTime();
		  } catch (Exception e) {
			  dt_now = DateTime.now().toString();
		  }
		  mGetRecordListByRtId.setDtNow(dt_now);
		  return mGetRecordListByRtId;
	  }


	  
	  public RecordListItem getRecordByPosition(int index) {
			  // Example: position 23 maps to page 3, index 3. A missing page or an out-of-range
			  // index is caught and returns null.
			  try {
					  long page = getPageIndex4Position(index);
					  int indexInPage = getIndexInPage4Position(index);
					  return  mRecordListBeenMap.get(page).get(indexInPage);
			  } catch (Exception e) {
			  	e.printStackTrace();
					  return  null;
			  }
	  }
	  
	  public ArrayList<RecordListItem> getRecordList() {
		  	ArrayList<RecordListItem> datas = new ArrayList<>();
		  	// Pages are appended in HashMap iteration order, which is not guaranteed to follow
		  	// page number.
		  	for (Map.Entry item : mRecordListBeenMap.entrySet()) {
				  datas.addAll((ArrayList<RecordListItem>) item.getValue());
			  }
		  	return datas;
	  }
	  
	  public boolean isFirstPage() {
		  return getRecordListLastPageIndex() == 1 ;
	  }

	  public Long getPageByRtOrderId(String id) {
		  // Returns the key of the first page whose records contain a book id equal to id as text,
		  // or null when none do.
		  for (Map.Entry item : mRecordListBeenMap.entrySet()) {
			 if ( checkIfExist((ArrayList<RecordListItem>) item.getValue(), id))
				 return (Long) item.getKey();
		  }
		  return  null;
	  }

	  private boolean checkIfExist(ArrayList<RecordListItem> data, String id) {
		  for (RecordListItem item : data) {
			  if (id.equals(String.valueOf(item.getBookId())))
				  return true;
		  }
		  return false;
	  }
	  
	 
  }



	public static ResOrderDataCache getResOrderDataCache() {
		return sResOrderDataCache;
	}

	public static void destroyResDataCache() {
		sResOrderDataCache = new ResOrderDataCache();
	}

	/**
	 * Zero-based slot within a page: position 9 gives 9, position 10 gives 0.
	 */
	public static int getIndexInPage4Position(int index) {
		return  index % ChbDataManager.INT_PAGE_SIZE;
	}

	/**
	 * One-based page for a zero-based flat position: positions 0 to 9 give page 1, and 10 to 19
	 * give page 2.
	 */
	public static int getPageIndex4Position(int index) {
		return  (index / ChbDataManager.INT_PAGE_SIZE) +1 ;
	}
	
	
}
