package app.net;

import app.crypto.error.ApiException;
import app.crypto.error.RequestResponse;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for API calls: io() checks the envelope's code and hands on its data, ioRaw()
 * checks the code and hands on the whole envelope, main() delivers on the main thread.
 */
public class RxSchedulers {
    /** Stands for an envelope whose data is null, which RxJava can't carry; ApiObserver turns it back. */
    static final Object NO_DATA = new Object();

    @SuppressWarnings("unchecked")
    public static <T> FlowableTransformer<RequestResponse<T>, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).flatMap(response -> check(response)
                .map(ok -> response.getData() == null ? (T) NO_DATA : response.getData()));
    }

    public static <T extends RequestResponse<?>> FlowableTransformer<T, T> ioRaw() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(response -> check(response).map(ok -> response));
    }

    public static <T> FlowableTransformer<T, T> main() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> mainThread() {
        return main();
    }

    private static Flowable<RequestResponse<?>> check(RequestResponse<?> response) {
        if (ApiException.codes.contains(response.getCode())) return Flowable.just(response);
        return Flowable.error(new ApiException(response.getCode(), response.getMsg() == null ? "" : response.getMsg()));
    }
}
