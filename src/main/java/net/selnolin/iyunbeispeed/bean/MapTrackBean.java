/*
 * Plain data holder for tracking one order on a map: an order id, two fixed coordinate pairs, a
 * rider's current coordinate pair, several int time values, an int status and rider profile text.
 * Every field is private with a matching getter and setter. No setter validates or converts its
 * input, and nothing here computes from the values, so all interpretation is left to the code that
 * reads them.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * ================================================
 * Describe: 订单id，发货位置，收货位置，
 * 发货时间，送达时间，骑手id，当前骑手位置，当前骑手的信息，
 */

public class MapTrackBean {
    private int order_id;
    /**
     * Coordinates are kept as strings exactly as received, so any caller that draws them must
     * parse f_lng/f_lat, s_lng/s_lat and current_lng/current_lat itself. A null or non-numeric
     * string is not rejected here.
     */
    private String f_lng;
    private String f_lat;
    private String s_lng;
    private String s_lat;
    /**
     * The time fields are plain ints that stay 0 until set, and this class attaches no unit or
     * time zone to them.
     */
    private int shipping_time;
    private int receive_time;
    private int estimated_time; // 预计时间
    /**
     * rider_id and the rid_ fields describe the rider together but are set independently, so
     * nothing keeps them consistent with each other.
     */
    private int rider_id;
    private String current_lng;
    private String current_lat;
    private String rid_nickname;
    private String rid_mobile;
    private int rid_score; // 骑手信用评级
    private String rid_head;


    public int getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(int receive_time) {
        this.receive_time = receive_time;
    }

    /**
     * order_status is declared apart from the other fields but behaves the same way: an int with
     * default 0, stored without any range check.
     */
    private int order_status;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getF_lng() {
        return f_lng;
    }

    public void setF_lng(String f_lng) {
        this.f_lng = f_lng;
    }

    public String getF_lat() {
        return f_lat;
    }

    public void setF_lat(String f_lat) {
        this.f_lat = f_lat;
    }

    public String getS_lng() {
        return s_lng;
    }

    public void setS_lng(String s_lng) {
        this.s_lng = s_lng;
    }

    public String getS_lat() {
        return s_lat;
    }

    public void setS_lat(String s_lat) {
        this.s_lat = s_lat;
    }


    public int getShipping_time() {
        return shipping_time;
    }

    public void setShipping_time(int shipping_time) {
        this.shipping_time = shipping_time;
    }

    public int getEstimated_time() {
        return estimated_time;
    }

    public void setEstimated_time(int estimated_time) {
        this.estimated_time = estimated_time;
    }

    public int getRider_id() {
        return rider_id;
    }

    public void setRider_id(int rider_id) {
        this.rider_id = rider_id;
    }

    public String getCurrent_lng() {
        return current_lng;
    }

    public void setCurrent_lng(String current_lng) {
        this.current_lng = current_lng;
    }

    public String getCurrent_lat() {
        return current_lat;
    }

    public void setCurrent_lat(String current_lat) {
        this.current_lat = current_lat;
    }

    public String getRid_nickname() {
        return rid_nickname;
    }

    public void setRid_nickname(String rid_nickname) {
        this.rid_nickname = rid_nickname;
    }

    public String getRid_mobile() {
        return rid_mobile;
    }

    public void setRid_mobile(String rid_mobile) {
        this.rid_mobile = rid_mobile;
    }

    public int getRid_score() {
        return rid_score;
    }

    public void setRid_score(int rid_score) {
        this.rid_score = rid_score;
    }

    public String getRid_head() {
        return rid_head;
    }

    public void setRid_head(String rid_head) {
        this.rid_head = rid_head;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    @Override
    public String toString() {
        return "MapTrackBean{" +
                "order_id=" + order_id +
                ", f_lng='" + f_lng + '\'' +
                ", f_lat='" + f_lat + '\'' +
                ", s_lng='" + s_lng + '\'' +
                ", s_lat='" + s_lat + '\'' +
                ", shipping_time=" + shipping_time +
                ", estimated_time=" + estimated_time +
                ", rider_id=" + rider_id +
                ", current_lng='" + current_lng + '\'' +
                ", current_lat='" + current_lat + '\'' +
                ", rid_nickname='" + rid_nickname + '\'' +
                ", rid_mobile='" + rid_mobile + '\'' +
                ", rid_score=" + rid_score +
                ", rid_head='" + rid_head + '\'' +
                '}';
    }
}
