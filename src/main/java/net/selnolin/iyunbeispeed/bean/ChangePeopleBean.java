/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package net.selnolin.iyunbeispeed.bean;

public class ChangePeopleBean {

}
