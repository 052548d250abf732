// Stand-in for the maker's mainland publibs (serverrequest): a reply envelope read into its typed ResultData.
package com.welbelia.mainland.publibs.serverrequest;

import android.content.Context;

import com.google.gson.Gson;
import com.welbelia.utils.serverrequest.ServerResultParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponeDataBean<T> {
    private T ResultData;

    public ResponeDataBean() {
    }

    /**
     * @param type the type of ResponeDataBean&lt;X&gt;; ResultData is read as X
     */
    public ResponeDataBean<T> getInstance(Context context, String json, Type type) {
        String data = new ServerResultParser(json).getResultData();
        Type dataType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        ResultData = data == null ? null : new Gson().<T>fromJson(data, dataType);
        return this;
    }

    public T getResultData() {
        return ResultData;
    }
}
