/*
 * Holds a presenter's view behind a JDK dynamic proxy, so presenters can call getView() without
 * null checks: while attached, calls are forwarded to the view, and after detachView they return
 * null.
 */
package net.selnolin.iyunbeispeed.ui.base;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * jdk 的 动态代理
 */

public class BasePresenter<V> {

    private V mVeiw;
    private V mProxy;


    public void attachView(V mVeiw) {
        this.mVeiw = mVeiw;

        // The proxy implements only the interfaces the view's class declares directly, so V must
        // be one of them for the proxy to be usable as V.
        mProxy = (V) Proxy.newProxyInstance(mVeiw.getClass().getClassLoader(),
                mVeiw.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (BasePresenter.this.mVeiw == null) {
                            return null;
                        }
                        return method.invoke(BasePresenter.this.mVeiw, args);
                    }
                });
    }

    public void detachView() {
        this.mVeiw = null;
    }

    public boolean isAttavhed() {
        return mVeiw != null;
    }


    public V getView() {
        // Null until attachView has run.
        return mProxy;
    }
}
