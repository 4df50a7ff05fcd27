/*
 * Has no fields. It is Serializable, and its toString always returns the fixed text EmptyBean{}.
 */
package net.selnolin.iyunbeispeed.bean;

import java.io.Serializable;

/**
 * 空数据表示错误
 */
public class EmptyBean implements Serializable {


    @Override
    public String toString() {
        return "EmptyBean{}";
    }
}
