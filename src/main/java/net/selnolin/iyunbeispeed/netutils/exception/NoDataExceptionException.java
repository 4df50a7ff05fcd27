/*
 * Unchecked exception with a fixed message for a reply lacking Data.
 */
package net.selnolin.iyunbeispeed.netutils.exception;

public class NoDataExceptionException extends RuntimeException {

    public NoDataExceptionException() {
        super("服务器没有返回对应的Data数据", new Throwable("Server error"));
    }
}
