// Stand-in for the maker's visit-record library: uploads the visit records kept in the database.
package com.welbelia.do_visit.save_upload.model;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.welbelia.do_visit.save_upload.model.bean.VisitRecord;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;

import org.litepal.crud.DataSupport;

import java.util.List;

import rx.Observable;

public class VisitRecordDataManager {

    /**
     * UploadVisitRecord with the device's data and the stored records (VisitRecords: a JSON list); the
     * rows leave the database, and come back if the upload fails. Emits the back end's answer (the
     * number of records taken).
     */
    public static Observable<String> uploadVisitRecord(Context context, final String appKey, final String alias,
                                                       final String mobileModel, final String resolution,
                                                       ServerOption serverOption) {
        final List<VisitRecord> records = DataSupport.findAll(VisitRecord.class);
        if (records.isEmpty()) {
            return Observable.just("0");
        }
        final String json = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass() == DataSupport.class;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create().toJson(records);
        HttpRequestable request = new MethodRequest("UploadVisitRecord", new RequestArg("AppKey", appKey),
                new RequestArg("Alias", alias), new RequestArg("MobileModel", mobileModel),
                new RequestArg("Resolution", resolution), new RequestArg("ClientType", 2), new RequestArg("VisitRecords", json));
        // taken out now, so that an upload started before this one ends does not send them again
        for (VisitRecord record : records) {
            record.delete();
        }
        return new ModelSource<>(context, serverOption, request, s -> s)
                .setMode(2)
                .Observable()
                .doOnError(e -> {
                    for (VisitRecord record : records) {
                        record.save();
                    }
                });
    }
}
