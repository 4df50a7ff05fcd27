/*
 * Turns the server's BaseRespons wrapper into a plain data stream for RxJava 2 chains. Each
 * response is routed by its code: success copies four order counters into BaseRespons' static
 * fields and passes the data on, a frozen account sends the user to LoginActivity with stored
 * credentials cleared, and the other codes end the stream with an Exception whose message callers
 * can inspect. The counters are shared static state, overwritten by every successful response.
 */
package net.selnolin.iyunbeispeed.helper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.app.App;
import net.selnolin.iyunbeispeed.model.BaseRespons;
import net.selnolin.iyunbeispeed.netutils.exception.NoDataExceptionException;
import net.selnolin.iyunbeispeed.ui.activity.LoginActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.mlibrary.dialog.AlertDialog;

public class RxResultHelper {
    //请求成功时的code
    private static final int RESPONSE_SUCCESS_CODE = 1000;
    //token错误
    private static final int RESPONSE_TOKEN_ERROR = 1001;
    /**
     * 1003 and 1006 go on as Exceptions whose message is just the code text, so a subscriber tells
     * them apart through getMessage.
     */
    private static final int RESPONSE_CHECK_ADDID_DELET = 1003;
    private static final int RESPONSE_DISCONUT_ERROR = 1006;
    //用户冻结，退出登录
    private static final int RESPONSE_FROZEN = 1005;

    /**
     * Unwraps BaseRespons: code 1000 emits data (NoDataExceptionException when there is none),
     * 1005 logs out and completes empty, and every other code becomes an error.
     */
    public static  <T>ObservableTransformer<BaseRespons<T>,T> handleResult() {
        return new ObservableTransformer<BaseRespons<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseRespons<T>> upstream) {
                //对Observable发出的事件进行预处理
                return upstream.flatMap(new Function<BaseRespons<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(BaseRespons<T> respons) throws Exception {
                      //判断请求返回的code 1000 为成功，其他为失败，并且通知上游失败返回错误data
                        if (respons.getCode() == RESPONSE_SUCCESS_CODE) {
                            // These static counters change only on code 1000; error responses
                            // leave the last values in place.
                            BaseRespons.static_countcancelorder = respons.getCountcancelorder();
                           BaseRespons.static_countfinishorder = respons.getCountfinishorder();
                            BaseRespons.static_counttakeorder=respons.getCounttakeorder();
                            BaseRespons.static_countunfinishorder = respons.getCountunfinishorder();
                           // Observable.just rejects null in RxJava 2, so a success response with
                           // no data goes on as NoDataExceptionException, which MvpBaseObserver
                           // hands to onSuccess(null).
                           if (respons.getData() == null) {
                               return Observable.error(new NoDataExceptionException());
                           }
                           return Observable.just(respons.getData());
                        }else  if (respons.getCode() == RESPONSE_TOKEN_ERROR) {
                            String msg = respons.getMsg();
                            return Observable.error(new Exception(msg));
                        }else  if (respons.getCode() == RESPONSE_CHECK_ADDID_DELET) {
                            return Observable.error(new Exception("1003"));
                        }else  if (respons.getCode() == RESPONSE_DISCONUT_ERROR) {
                            return Observable.error(new Exception("1006"));
                        }else  if (respons.getCode() == RESPONSE_FROZEN) {//帐号已冻结
                            // The login screen opens in a new task; without this flag, starting an
                            // activity from a non-Activity context fails.
                            Intent intent =new Intent(App.getmContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.getmContext().startActivity(intent);
                            // member_id and token are overwritten with empty strings rather than
                            // removed.
                            SPUtils.put(App.getmContext(), "member_id","");
                            SPUtils.put(App.getmContext(), "token","");

                            // Empty completes without onNext or onError, so the subscriber gets
                            // only onComplete and shows no error for the frozen account.
                            return Observable.empty();

                        } else {

                            // Any other code, including ones not listed above, fails with the
                            // server's msg.
                            String msg = respons.getMsg();
                            return Observable.error(new Exception(msg));
                        }
                    }
                });
            }
        };
    }

    private AlertDialog  logout;
    private void logoutUser() {
        // Builds a wrap-content, cancelable dialog titled with check_addr_isexistence; both
        // buttons only dismiss it.
        logout = new AlertDialog.Builder(App.getmContext())
                .setContentView(R.layout.dialog_delet_and_exit)
                .setCancelable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .show();
        Button m_btn_cancle= (Button) logout.getView(R.id.m_btn_cancle);
        Button m_btn_sure= (Button) logout.getView(R.id.m_btn_sure);
        TextView m_tv_title_delet = (TextView) logout.getView(R.id.m_tv_title_delet);
        m_tv_title_delet.setText(R.string.check_addr_isexistence);
        m_btn_cancle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                logout.dismiss();
            }
        });
        m_btn_sure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                logout.dismiss();
            }
        });

    }
}
