/*
 * Gives JSON responses a generic shape to be mapped onto: a status code, a message, a payload of
 * type T and four per-response order counts, all read through getters.
 */
package net.selnolin.iyunbeispeed.model;

/**
 * 接口返回的统一结构 {code, msg, data} 及订单数量
 */
public class BaseRespons<T> {
    /**
     * These static counts are shared by every instance and are separate from the per-response
     * fields below; nothing in this class writes them.
     */
    public static int static_countcancelorder;
    public static int static_countfinishorder;
    public static int static_counttakeorder;
    public static int static_countunfinishorder;

    private int code;
    private String msg;
    private T data;
    private int countcancelorder;
    private int countfinishorder;
    private int counttakeorder;
    private int countunfinishorder;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getCountcancelorder() {
        return countcancelorder;
    }

    public int getCountfinishorder() {
        return countfinishorder;
    }

    public int getCounttakeorder() {
        return counttakeorder;
    }

    public int getCountunfinishorder() {
        return countunfinishorder;
    }
}
