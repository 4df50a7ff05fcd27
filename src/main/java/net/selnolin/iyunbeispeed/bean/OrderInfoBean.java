/*
 * Full detail of one order, with getters only. Status fields are ints, money and distance are
 * strings, and create_time is a long. Fields prefixed f_ and s_ form two parallel groups of map
 * address, written address, name and mobile.
 */
package net.selnolin.iyunbeispeed.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoBean {

    private int order_id;
    private int order_status;
    private int payment_status;
    private String payment_class_name;
    private String order_amount;
    /**
     * Kept as text, so callers must parse it before comparing or adding distances.
     */
    private String distance;
    private long create_time;
    /**
     * An int, while create_time is a long; do not mix the two without converting.
     */
    private int meet_time;
    private String note;
    /**
     * Each note attachment is held as one string, and this class neither splits nor validates it.
     */
    private String note_img;
    private String note_voice;
    private String voice_addr;
    /**
     * Null until assigned. The getter returns the field itself, so changes made through the
     * returned list reach this bean.
     */
    private List<String> goods_type;
    private String rid_head;
    private String rid_nickname;
    private String mobile;
    /**
     * First of the two address groups; each f_ field has an s_ counterpart further down with the
     * same role.
     */
    private String f_map_addr;
    private String f_address;
    private String f_name;
    private String f_mobile;
    private String s_map_addr;
    private String s_address;
    private String s_name;
    private String s_mobile;

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public String getPayment_class_name() {
        return payment_class_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getDistance() {
        return distance;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getMeet_time() {
        return meet_time;
    }

    public String getNote() {
        return note;
    }

    public String getNote_img() {
        return note_img;
    }

    public String getNote_voice() {
        return note_voice;
    }

    public String getVoice_addr() {
        return voice_addr;
    }

    public List<String> getGoods_type() {
        return goods_type;
    }

    public String getRid_head() {
        return rid_head;
    }

    public String getRid_nickname() {
        return rid_nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getF_map_addr() {
        return f_map_addr;
    }

    public String getF_address() {
        return f_address;
    }

    public String getF_name() {
        return f_name;
    }

    public String getF_mobile() {
        return f_mobile;
    }

    public String getS_map_addr() {
        return s_map_addr;
    }

    public String getS_address() {
        return s_address;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_mobile() {
        return s_mobile;
    }
}
