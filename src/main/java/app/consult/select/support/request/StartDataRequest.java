/*
 * Adapts the CTMediaCloudRequest callback style to an rx Observer. The "consult/start" reply is
 * parsed as ConsultStartDataEntity and passed to onNext and then onCompleted. A failure message
 * becomes onError.
 */
package app.consult.select.support.request;

import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import rx.Observer;

/**
 * Loads the user's default region (the start data of the region picker) from the content server.
 */
public class StartDataRequest {

    /**
     * Answers later on the main thread: onNext with the start data (null for an empty answer) and
     * onCompleted, or onError.
     */
    public static void requestStartData(final Observer<ConsultStartDataEntity> observer) {
        // The subscriber is built with the request's app context, not a caller's context.
        CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();
        request.request("consult/start", ConsultStartDataEntity.class,
                new CmsSubscriber<ConsultStartDataEntity>(request.getAppContext()) {
                    @Override
                    public void onSuccess(ConsultStartDataEntity result) {
                        // onNext comes before onCompleted, so the observer has the value when the
                        // stream ends.
                        observer.onNext(result);
                        observer.onCompleted();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure text is wrapped in a plain Exception, so observers read it
                        // with getMessage. onCompleted is not called on this path.
                        observer.onError(new Exception(msg));
                    }
                });
    }
}
