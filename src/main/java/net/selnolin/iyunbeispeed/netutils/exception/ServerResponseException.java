/*
 * Unchecked exception whose message embeds the server's error code and reason, e.g. code 500.
 */
package net.selnolin.iyunbeispeed.netutils.exception;

/**
 * 服务器响应失败异常
 */
public class ServerResponseException extends RuntimeException {

    public ServerResponseException(int errorCode, String errorMsg) {
        super("服务器响应失败，错误码：" + errorCode + "，错误原因" + errorMsg, new Throwable("Server error"));
    }
}
