package app.net;

import java.io.IOException;

import app.crypto.error.ApiCallback;
import app.crypto.error.ApiException;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Receives one API answer: the unwrapped data on success, an ApiException on failure. A failure
 * goes first to the error consumer given at construction (the view's handler), then to onError.
 */
public abstract class ApiObserver<T> extends ResourceSubscriber<T> implements ApiCallback<T> {
    private final Consumer<ApiException> errorConsumer;

    public ApiObserver() {
        this(null);
    }

    public ApiObserver(Consumer<ApiException> errorConsumer) {
        this.errorConsumer = errorConsumer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        onSuccess(t == RxSchedulers.NO_DATA ? null : t);
    }

    @Override
    public void onError(Throwable t) {
        ApiException error;
        if (t instanceof ApiException) {
            error = (ApiException) t;
        } else if (t instanceof HttpException) {
            error = new ApiException(((HttpException) t).code(), "网络错误");
        } else if (t instanceof IOException) {
            error = new ApiException(-1, "网络连接失败");
        } else {
            error = new ApiException(-1, String.valueOf(t.getMessage()));
        }
        if (errorConsumer != null) {
            try {
                errorConsumer.accept(error);
            } catch (Exception ignored) {
            }
        }
        onError(error);
    }

    @Override
    public void onComplete() {
    }
}
