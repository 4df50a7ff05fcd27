package net.selnolin.iyunbeispeed.bean;

/**
 * 利息明细 (与云币明细同样的字段)
 */
public class InterestBean extends YunBiInfoDetialBean {
}
