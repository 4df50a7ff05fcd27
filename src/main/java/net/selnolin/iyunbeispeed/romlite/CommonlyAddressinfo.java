/*
 * ORMLite maps this class to the tb_commonly_addres table, one row per saved sender address, and
 * Serializable lets a row travel in an Intent. Several column names differ from their field names.
 * Queries built from column names, such as BaseDaoImpl.querylikes, must use name, mobile,
 * mapaddres and addresdetial rather than the Java field names.
 */
package net.selnolin.iyunbeispeed.romlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One row of tb_commonly_addres (the saved sender addresses); Serializable for Intents.
 */
@DatabaseTable(tableName = "tb_commonly_addres")
public class CommonlyAddressinfo implements Serializable {
    /**
     * ORMLite fills id when the row is created, so it is the local row key; addrId is a separate
     * stored value that the database does not generate.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "addr_id")
    private int addrId;
    @DatabaseField(columnName = "cityid")
    private int cityid;
    @DatabaseField(columnName = "isselect")
    private boolean isselect;
    @DatabaseField(columnName = "name")
    private String userName;
    @DatabaseField(columnName = "mobile")
    private String sendMobile;
    @DatabaseField(columnName = "mapaddres")
    private String sendMapAddrs;
    @DatabaseField(columnName = "addresdetial")
    private String sendAddressdetial;
    /**
     * Latitude and longitude are stored as text, so callers parse them before using them in map or
     * fence math.
     */
    @DatabaseField(columnName = "latitude")
    private String sendLatitude;
    @DatabaseField(columnName = "longitude")
    private String sendLongitude;

    /**
     * The accessors below pass values in and out with no checks. ORMLite reads and writes the
     * annotated fields directly, so these methods are not on the database path.
     */
    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendMapAddrs() {
        return sendMapAddrs;
    }

    public void setSendMapAddrs(String sendMapAddrs) {
        this.sendMapAddrs = sendMapAddrs;
    }

    public String getSendAddressdetial() {
        return sendAddressdetial;
    }

    public void setSendAddressdetial(String sendAddressdetial) {
        this.sendAddressdetial = sendAddressdetial;
    }

    public String getSendLatitude() {
        return sendLatitude;
    }

    public void setSendLatitude(String sendLatitude) {
        this.sendLatitude = sendLatitude;
    }

    public String getSendLongitude() {
        return sendLongitude;
    }

    public void setSendLongitude(String sendLongitude) {
        this.sendLongitude = sendLongitude;
    }
}
