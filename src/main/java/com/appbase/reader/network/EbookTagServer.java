package com.appbase.reader.network;

import com.appbase.reader.network.mvp.BaseModel;
import com.appbase.reader.presenter.bean.EbookTagData;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's bookmark paths (the reader's bookmark panel). */
public interface EbookTagServer {
    // page:int, limit:"10", sourceId: the book's id
    @POST("ebookTag/getPage")
    Observable<BaseModel<EbookTagData>> getEbookTagPage(@Body HashMap<String, Object> body);

    // id: the bookmark's id
    @POST("ebookTag/delete")
    Observable<BaseModel<Object>> deleteEbookTag(@Body HashMap<String, Object> body);
}
