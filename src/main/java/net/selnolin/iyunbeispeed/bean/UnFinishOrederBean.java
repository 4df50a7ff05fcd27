/*
 * Data for one unfinished order: addresses and coordinates for two ends, a creation time, int
 * status, type and payment codes, an amount string, a voice address string and a local isPlay
 * flag. All fields are private, with plain accessors and no validation. Only isPlay has an
 * explicit initial value.
 */
package net.selnolin.iyunbeispeed.bean;

public class UnFinishOrederBean {
    private int order_id;
    /**
     * The f_ fields and the s_ fields come in matching sets: a free-text address, a map address
     * and a longitude/latitude string pair.
     */
    private String f_address;
    private String f_map_addr;
    private String s_address;
    private String s_map_addr;
    private int create_time;
    private int order_status;
    private int order_type;
    /**
     * voice_addr is stored as an opaque string; nothing in this class reads or fetches it.
     */
    private String voice_addr;
    private int payment_status;
    /**
     * order_amount is a String rather than a number, so callers must parse it before doing
     * arithmetic. A null or malformed value is passed through untouched.
     */
    private String order_amount;

    /**
     * isPlay is state kept on each bean, so toggling it on one order does not affect any other
     * instance.
     */
    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * Declared after its accessors, but field initializers run during construction, so a newly
     * constructed instance starts with false.
     */
    private boolean isPlay = false; // 是否正在播放

    private String f_lng;
    private String f_lat;
    private String s_lng;
    private String s_lat;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getF_address() {
        return f_address;
    }

    public void setF_address(String f_address) {
        this.f_address = f_address;
    }

    public String getF_map_addr() {
        return f_map_addr;
    }

    public void setF_map_addr(String f_map_addr) {
        this.f_map_addr = f_map_addr;
    }

    public String getS_address() {
        return s_address;
    }

    public void setS_address(String s_address) {
        this.s_address = s_address;
    }

    public String getS_map_addr() {
        return s_map_addr;
    }

    public void setS_map_addr(String s_map_addr) {
        this.s_map_addr = s_map_addr;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getVoice_addr() {
        return voice_addr;
    }

    public void setVoice_addr(String voice_addr) {
        this.voice_addr = voice_addr;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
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

    /**
     * Prints every field, including isPlay, with string values in single quotes, which makes it
     * suitable for logging a full list entry.
     */
    @Override
    public String toString() {
        return "UnFinishOrederBean{" +
                "order_id=" + order_id +
                ", f_address='" + f_address + '\'' +
                ", f_map_addr='" + f_map_addr + '\'' +
                ", s_address='" + s_address + '\'' +
                ", s_map_addr='" + s_map_addr + '\'' +
                ", create_time=" + create_time +
                ", order_status=" + order_status +
                ", order_type=" + order_type +
                ", voice_addr='" + voice_addr + '\'' +
                ", payment_status=" + payment_status +
                ", order_amount='" + order_amount + '\'' +
                ", f_lng='" + f_lng + '\'' +
                ", f_lat='" + f_lat + '\'' +
                ", s_lng='" + s_lng + '\'' +
                ", s_lat='" + s_lat + '\'' +
                ", isPlay=" + isPlay +
                '}';
    }
}
