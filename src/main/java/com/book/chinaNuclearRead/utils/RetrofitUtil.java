package com.book.chinaNuclearRead.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Builds multipart parts for uploads. */
public class RetrofitUtil {

    /** The file as a multipart part under the given form field name. */
    public static MultipartBody.Part filesToMultipartBodyParts(File file, String name) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
