/*
 * Holds rid_head, rid_nickname and mobile as strings and member_id and order_id as ints, with
 * getters and setters and no toString.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：骑手评论
 */

public class GetCommentRideBean {
    /**
     * rid_head : 111
     * rid_nickname : 222
     * member_id : 333
     */

    private String rid_head;
    private String rid_nickname;
    /**
     * Not in the sample above, and neither is order_id. It stays null if the reply leaves it out.
     */
    private String mobile;
    private int member_id;
    /**
     * Unlike the string fields, an id that is left out reads as 0, not null.
     */
    private int order_id;

    public String getRid_head() {
        return rid_head;
    }

    public void setRid_head(String rid_head) {
        this.rid_head = rid_head;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRid_nickname() {
        return rid_nickname;
    }

    public void setRid_nickname(String rid_nickname) {
        this.rid_nickname = rid_nickname;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
