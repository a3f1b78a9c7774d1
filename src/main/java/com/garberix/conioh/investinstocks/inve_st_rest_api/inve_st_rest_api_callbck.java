package com.garberix.conioh.investinstocks.inve_st_rest_api;

public class inve_st_rest_api_callbck {

    // The answer's JSON is read into T, the type argument of the anonymous subclass.
    public static abstract class ModelClass<T> {

        public abstract void onSuccess(T model);

        public abstract void onError(String error);
    }
}
