/*
 * Extends HttpRequest by parsing the response into a two-level model. The whole body becomes an
 * instance of the ModelType's base class, and the single field marked @ConfigField is parsed again
 * into the subclass's model class. executeAndParse does this synchronously. enqueue(ModelCallback)
 * does it asynchronously and passes success and failure through the client's delivery object.
 * Every ResponseListener passed to enqueue is wrapped so that callbacks receive this ModelRequest.
 */
package com.netease.youliao.newsfeeds.http.request;

import com.netease.youliao.newsfeeds.http.support.ConfigField;
import com.netease.youliao.newsfeeds.http.core.HttpClient;
import com.netease.youliao.newsfeeds.http.core.Response;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.lang.reflect.Field;

/**
 * request,带有解析处理能力的请求对象
 */
public abstract class ModelRequest extends HttpRequest {

    private static final String TAG = "ResponseHandleRequest";

    /**
     * @param client 执行请求的HttpClient
     */
    public ModelRequest(HttpClient client) {
        super(client);
    }

    protected abstract byte[] getBodyBytes();

    /**
     * 解析Response<br/>
     */
    protected <S, T> ModelResult<S, T> parseResponse(Response response, ModelType modelType)
            throws Exception {
        Object business = null;
        if (response == null) {
            return null;
        }

        // The ModelType supplies both the base class and the fromJson used in both parsing steps;
        // a null response returns null before any of this.
        Class<?> baseModelClass = modelType.getBaseModelClass();

        String bodyText = response.body().string();

        NNFLogUtil.d(TAG, "网络返回原始数据：" + bodyText);

        Object baseModel = modelType.fromJson(bodyText, baseModelClass);
        // getFields returns public fields only, including inherited ones, in no set order, so
        // exactly one public field should carry @ConfigField; with more than one, which field is
        // picked is not defined.
        Field[] fields = baseModelClass.getFields();

        Field businessField = null;
        for (Field field : fields) {
            if (field.isAnnotationPresent(ConfigField.class)) {
                businessField = field;
                break;
            }
        }
        if (businessField == null) {
            throw new IllegalArgumentException(
                    "one level model must have BusinessModel annotation");
        }
        try {
            Object object = businessField.get(baseModel);
            if (object != null) {
                // The field's value is read as text via toString and parsed again, unless the
                // model class is String, in which case the text is kept. The parsed object
                // replaces the field's value, so the base model and the business object in the
                // result refer to the same thing.
                String businessJson = object.toString();
                business = businessJson;
                if (!String.class.equals(this.getModelClass())) {
                    business = modelType.fromJson(businessJson, this.getModelClass());
                }
                businessField.set(baseModel, business);
            } else {
                businessField.set(baseModel, null);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw e;
        }

        return ModelResult.create(baseModel, business, response);
    }

    /**
     * 同步发送请求
     */
    @Override
    public Response execute() throws Exception {
        return super.execute();
    }

    public ModelType getModelType() {
        return client.getModelType();
    }

    public <S, T> ModelResult<S, T> executeAndParse() throws Exception {
        ModelType type = getModelType();
        Response originalResponse = execute();
        return parseResponse(originalResponse, type);
    }

    public abstract <T> Class<T> getModelClass();

    public <S, T> void enqueue(final ModelCallback<S, T> callback) {
        enqueue(new ResponseListener() {

            @Override
            public void onFailure(HttpRequest request, Exception e) {
                client.getDelivery().deliverFailure(callback, ModelRequest.this, e);
            }

            @Override
            public void onResponse(HttpRequest request, Response response) {
                ModelType type = getModelType();
                ModelResult<S, T> result = null;
                // A parse error is delivered as a failure and returns early, so deliverResult runs
                // only with a parsed result.
                try {
                    result = parseResponse(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    client.getDelivery().deliverFailure(callback, ModelRequest.this, e);
                    return;
                }
                client.getDelivery().deliverResult(callback, ModelRequest.this, result);
            }
        });
    }

    @Override
    public void enqueue(ResponseListener listener) {
        // Every enqueue overload here, and FileDownloadRequest's download path, comes through this
        // override.
        super.enqueue(new ListenerAdapter(listener));
    }

    private class ListenerAdapter implements ResponseListener {
        private ResponseListener listener;

        public ListenerAdapter(ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(HttpRequest request, Exception e) {
            this.listener.onFailure(ModelRequest.this, e);
        }

        @Override
        public void onResponse(HttpRequest request, Response response) {
            this.listener.onResponse(ModelRequest.this, response);
        }

    }

}
