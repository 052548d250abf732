// Stand-in for the maker's utils library (logFilesUpload): sends the app's access-log files to the back end (method UploadAccessLogFile), or deletes them.
package com.welbelia.utils.logFilesUpload;

import android.content.Context;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.serverrequest.ServerResultParser;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The logs are the files in files/accessLog. Each goes in its own request to the default server
 * of ServerRequest, one after the other; the listener hears once: success after the last, failure
 * at the first that fails.
 */
public class UploadAccessLogFileUtils {

    private static File sLogDir;

    private Context mContext;
    private String mName;
    private String mUserToken;
    private String mRemark;
    private OnUploadInterface mUploadInterface;

    public static File getLogDir(Context context) {
        return new File(context.getFilesDir(), "accessLog");
    }

    public void init(Context context) {
        mContext = context;
        sLogDir = getLogDir(context);
    }

    /** Deletes the log files of the last init. */
    public static void DeleteLogFile() {
        File[] files = sLogDir == null ? null : sLogDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setUploadInterface(OnUploadInterface uploadInterface) {
        mUploadInterface = uploadInterface;
    }

    public void startUpload() {
        File[] files = sLogDir.listFiles();
        upload(files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files)));
    }

    private void upload(final List<File> files) {
        if (files.isEmpty()) {
            mUploadInterface.onSccess();
            return;
        }
        final File file = files.remove(0);
        final byte[] content = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(content);
        } catch (IOException e) {
            mUploadInterface.onFailure();
            return;
        }
        HttpRequestable request = new MethodRequest("UploadAccessLogFile", new RequestArg("UserName", mName),
                new RequestArg("UserToken", mUserToken), new RequestArg("Remark", mRemark),
                new RequestArg("FileName", file.getName()), new RequestArg("FileContent", content));
        ServerRequest.getInstance().createBuilder(mContext, request)
                .setOnReceiveHttpResultListener(new ServerRequest.OnReceiveHttpResultListener() {
                    @Override
                    public void OnReceiveSuccHttpResult(String tag, String result) {
                        ServerResultParser parser = new ServerResultParser(result);
                        if (parser.isResultValid() && parser.getSuccRequestStatus() != null) {
                            upload(files);
                        } else {
                            mUploadInterface.onFailure();
                        }
                    }

                    @Override
                    public void OnReceiveFailHttpResult(String tag, String msg) {
                        mUploadInterface.onFailure();
                    }
                }).start();
    }

    public interface OnUploadInterface {
        void onSccess();

        void onFailure();
    }
}
