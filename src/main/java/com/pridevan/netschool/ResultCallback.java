/*
 * Subclasses must implement onResponse; onBefore and onError do nothing unless overridden.
 */
package com.pridevan.netschool;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * 网络请求回调. mType 是子类给出的类型参数, AppHttpRequest 用它交给 Gson 解析.
 */
public abstract class ResultCallback<T> {

    public Type mType;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        // For new ResultCallback<ResGetNews>() {...} the anonymous class's superclass is
        // ResultCallback<ResGetNews>, so mType is ResGetNews. A subclass without a type argument
        // gives Object.class.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public void onBefore(Request request) {
    }

    public void onError(Request request, Exception e) {
    }

    public abstract void onResponse(T response);
}
