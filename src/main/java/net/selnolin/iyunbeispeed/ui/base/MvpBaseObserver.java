/*
 * Adapts an RxJava Observer to three subclass callbacks: each item goes to onSuccess, completion
 * to onCompleted, and errors are sorted by type into an ExceptionReason for onException or a
 * message for onErrod. onException passes one string resource per reason to T.showShort with the
 * application context, and subclasses may override it.
 */
package net.selnolin.iyunbeispeed.ui.base;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.app.App;
import net.selnolin.iyunbeispeed.netutils.exception.NoDataExceptionException;
import net.selnolin.iyunbeispeed.netutils.exception.ServerResponseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class MvpBaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Checked in this order. A timeout, such as SocketTimeoutException, is an
        // InterruptedIOException and maps to CONNECT_TIMEOUT. NoDataExceptionException goes to
        // onSuccess(null), so onSuccess must accept null. Any other error with a null message
        // shows the unknown-error notice.
        e.printStackTrace();
        // HttpException, raised by Retrofit for a non-2xx response, is checked first and maps to
        // BAD_NETWORK.
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof ServerResponseException) {
            //后台自定义的错误
            onErrod(e.getMessage());
        } else if (e instanceof NoDataExceptionException) {
            //无数据,为了统一处理
            onSuccess(null);
        } else {
            // A message-bearing error such as IllegalStateException("closed") is passed on as
            // onErrod("closed").
            if (e.getMessage() != null) {
                onErrod(e.getMessage());
            } else {
                onException(ExceptionReason.UNKNOWN_ERROR);
            }
        }

    }

    /**
     * 请求异常
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                net.selnolin.iyunbeispeed.ui.utils.T.showShort(App.getmContext(), R.string.connect_error);
                break;
            // CONNECT_TIMEOUT reaches break with no call, so timeouts produce no notice unless a
            // subclass overrides onException.
            case CONNECT_TIMEOUT:
                break;
            case BAD_NETWORK:
                net.selnolin.iyunbeispeed.ui.utils.T.showShort(App.getmContext(), R.string.bad_network);
                break;
            case PARSE_ERROR:
                net.selnolin.iyunbeispeed.ui.utils.T.showShort(App.getmContext(), R.string.parse_error);
                break;
            case UNKNOWN_ERROR:
            // default also catches any reason without its own case.
            default:
                net.selnolin.iyunbeispeed.ui.utils.T.showShort(App.getmContext(), R.string.unknown_error);
                break;
        }
    }

    @Override
    public void onComplete() {
        // onCompleted is not reached after onError, since RxJava ends a stream with one or the
        // other.
        onCompleted();
    }

    public abstract void onSuccess(T t);

    public abstract void onCompleted();

    public abstract void onErrod(String errorMsg);

    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

}
