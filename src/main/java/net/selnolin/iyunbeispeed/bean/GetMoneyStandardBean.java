/*
 * Holds a fee template as sent, with every scalar kept as a String, even the flags and numbers,
 * plus two lists of strings. Nothing here parses or checks values, and each getter returns exactly
 * what was stored. The list setters keep the caller's list, so the getters hand back that same
 * list, and later edits to it show through.
 */
package net.selnolin.iyunbeispeed.bean;

import java.util.List;

public class GetMoneyStandardBean {

    /**
     * is_default : 0
     * is_night : 0
     * template_name : 测试模板
     * start_time : 00:00
     * end_time : 00:00
     * has_step : 1
     * has_rate : 1
     * fee2 : 1
     * rider_template_id : 21
     * has_bad_weather : 1
     * fee3 : 34234234
     * dist1 : ["0.000","50.000","100.000","999999.000"]
     * fee1 : ["1.00","1.00","3.00","0.00"]
     */

    private String is_default;
    /**
     * Flags like this one arrive as the strings 0 or 1, so a test needs "1".equals(is_night)
     * rather than a numeric or boolean check.
     */
    private String is_night;
    private String template_name;
    /**
     * Times are HH:mm text such as 00:00. In the sample the start and end are equal, and nothing
     * here orders or compares them.
     */
    private String start_time;
    private String end_time;
    private String has_step;
    private String has_rate;
    private String fee2;
    private String rider_template_id;
    private String has_bad_weather;
    private String fee3;
    /**
     * The sample gives dist1 and fee1 four entries each, dist1 with three decimals and fee1 with
     * two. This class accepts lists of any length, or null, so code that reads the two lists by a
     * shared index must check both sizes.
     */
    private List<String> dist1;
    private List<String> fee1;

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_night() {
        return is_night;
    }

    public void setIs_night(String is_night) {
        this.is_night = is_night;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getHas_step() {
        return has_step;
    }

    public void setHas_step(String has_step) {
        this.has_step = has_step;
    }

    public String getHas_rate() {
        return has_rate;
    }

    public void setHas_rate(String has_rate) {
        this.has_rate = has_rate;
    }

    public String getFee2() {
        return fee2;
    }

    public void setFee2(String fee2) {
        this.fee2 = fee2;
    }

    public String getRider_template_id() {
        return rider_template_id;
    }

    public void setRider_template_id(String rider_template_id) {
        this.rider_template_id = rider_template_id;
    }

    public String getHas_bad_weather() {
        return has_bad_weather;
    }

    public void setHas_bad_weather(String has_bad_weather) {
        this.has_bad_weather = has_bad_weather;
    }

    public String getFee3() {
        return fee3;
    }

    public void setFee3(String fee3) {
        this.fee3 = fee3;
    }

    public List<String> getDist1() {
        return dist1;
    }

    public void setDist1(List<String> dist1) {
        this.dist1 = dist1;
    }

    public List<String> getFee1() {
        return fee1;
    }

    public void setFee1(List<String> fee1) {
        this.fee1 = fee1;
    }

    @Override
    public String toString() {
        // String fields print in single quotes, while the two lists print through List.toString,
        // for example [1.00, 1.00, 3.00, 0.00].
        return "GetMoneyStandardBean{" +
                "is_default='" + is_default + '\'' +
                ", is_night='" + is_night + '\'' +
                ", template_name='" + template_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_step='" + has_step + '\'' +
                ", has_rate='" + has_rate + '\'' +
                ", fee2='" + fee2 + '\'' +
                ", rider_template_id='" + rider_template_id + '\'' +
                ", has_bad_weather='" + has_bad_weather + '\'' +
                ", fee3='" + fee3 + '\'' +
                ", dist1=" + dist1 +
                ", fee1=" + fee1 +
                '}';
    }
}
