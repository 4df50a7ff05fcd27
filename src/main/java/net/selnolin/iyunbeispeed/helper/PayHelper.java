/*
 * Starts WeChat and Alipay payments from bean data through one shared instance. wxPay only fills a
 * PayReq and sends it through the WeChat API; its outcome does not come back through this class.
 * aliPay runs the blocking payV2 call on a new thread and posts the result map to mHandlerAlipay,
 * which on status 9000 calls the registered PayListener and otherwise shows a toast.
 * setPayListener must be called before the Alipay result arrives for the success callback to fire.
 */
package net.selnolin.iyunbeispeed.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import net.selnolin.iyunbeispeed.app.App;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;

public class PayHelper {
    private PayListener mPayListener;
    /**
     * The no-argument Handler uses the looper of the thread that creates the shared instance, that
     * is the first caller of getInstance, so result handling runs on that thread.
     */
    private  Handler mHandlerAlipay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        if(mPayListener!=null){
                            mPayListener.onPayDialogDismiss();
                        }

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(App.getmContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    private static final int SDK_PAY_FLAG = 1;
    private Context mContext;

    private PayHelper() {
    }
    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns the callback
     * off.
     */
    public void setPayListener(PayListener listener){
        mPayListener = listener;
    }
    public static PayHelper getInstance() {
        return SinglePayHelper.singleTonInstance;
    }

    public interface PayListener{
        void onPayDialogDismiss();
    }

    /**
     * Holder class: the instance is built when this class is first loaded, which happens on the
     * first getInstance call.
     */
    public static class SinglePayHelper {
        private static final PayHelper singleTonInstance = new PayHelper();
    }

    public void wxPay(WxPayBean wxPayBean, Context context) {

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxPayBean.getAppid());
        // The bean's app id is used both to create the API object and to register it before the
        // request is sent.
        wxapi.registerApp(wxPayBean.getAppid());
        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.getAppid();
        // Prefixing an empty string turns noncestr and timestamp into the String fields PayReq
        // expects, whatever their type in the bean.
        payReq.nonceStr = "" + wxPayBean.getNoncestr();
        payReq.packageValue = wxPayBean.getPackageX();
        payReq.partnerId = wxPayBean.getPartnerid();
        payReq.timeStamp = "" + wxPayBean.getTimestamp();
        payReq.sign = wxPayBean.getSign();
        payReq.prepayId = wxPayBean.getPrepayid();
        wxapi.sendReq(payReq);
    }

    public void aliPay(final AliPayBean aliPayBean, final Context context) {

        mContext = context;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // context must be an Activity because it is cast here; any other Context throws
                // ClassCastException on the pay thread.
                PayTask alipay = new PayTask((Activity)context);
                Map<String,String> result = alipay.payV2(aliPayBean.getRet(), true);

                // The map goes back through the handler so the listener and the Toast run on the
                // handler's thread, not on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandlerAlipay.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }
}
