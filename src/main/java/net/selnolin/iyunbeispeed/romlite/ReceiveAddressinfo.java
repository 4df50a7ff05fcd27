/*
 * Maps one row of the tb_receive_addres table through ORMLite annotations: each annotated field is
 * one column, and userId is a key the database generates. The getters and setters give plain
 * access to every column, and Serializable lets the whole object be passed where Java
 * serialization is used. Coordinates and the isused flag are stored as text, not as numbers or
 * booleans.
 */
package net.selnolin.iyunbeispeed.romlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_receive_addres")
public class ReceiveAddressinfo implements Serializable {
    /**
     * The database assigns this key on insert and ORMLite writes it back into the object, so new
     * objects need not set it.
     */
    @DatabaseField(generatedId = true)
    private int userId;
    /**
     * A plain column kept apart from the generated key userId; nothing here ties the two together.
     */
    @DatabaseField(columnName = "receiveaddr_id")
    private int addrId;
    @DatabaseField(columnName = "receivecityid")
    private int cityid;
    @DatabaseField(columnName = "receivename")
    private String receiveUserName;
    @DatabaseField(columnName = "receiveaddresdetial")
    private String receiveAddressdetial;
    @DatabaseField(columnName = "receivemapaddres")
    private String receiveMapAddrs;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    @DatabaseField(columnName = "receivelatitude")
    private String receiveLatitude;
    /**
     * Unlike the other columns this name is mixed-case, and raw queries must spell it exactly this
     * way.
     */
    @DatabaseField(columnName = "receiveLongitude")
    private String receiveLongitude;
    @DatabaseField(columnName = "receivemobile")
    private String receiveMobile;

    public String getIsused() {
        return isused;
    }

    public void setIsused(String isused) {
        this.isused = isused;
    }

    /**
     * Declared after its accessors, which Java allows; it is a text column and holds whatever
     * value callers set.
     */
    @DatabaseField(columnName = "isused")
    private String isused;


    public int getUserId() {
        return userId;
    }


    /**
     * ORMLite finds a row by this id on update and delete, so changing it on a stored object makes
     * those calls act on a different row.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }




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

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getReceiveAddressdetial() {
        return receiveAddressdetial;
    }

    public void setReceiveAddressdetial(String receiveAddressdetial) {
        this.receiveAddressdetial = receiveAddressdetial;
    }

    public String getReceiveMapAddrs() {
        return receiveMapAddrs;
    }

    public void setReceiveMapAddrs(String receiveMapAddrs) {
        this.receiveMapAddrs = receiveMapAddrs;
    }

    public String getReceiveLatitude() {
        return receiveLatitude;
    }

    public void setReceiveLatitude(String receiveLatitude) {
        this.receiveLatitude = receiveLatitude;
    }

    public String getReceiveLongitude() {
        return receiveLongitude;
    }

    public void setReceiveLongitude(String receiveLongitude) {
        this.receiveLongitude = receiveLongitude;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }



    /**
     * Builds a one-line text of the fields for logging; isused is not among them.
     */
    @Override
    public String toString() {
        return "ReceiveAddressinfo{" +
                "userId=" + userId +
                ", addrId=" + addrId +
                ", cityid=" + cityid +
                ", receiveUserName='" + receiveUserName + '\'' +
                ", receiveAddressdetial='" + receiveAddressdetial + '\'' +
                ", receiveMapAddrs='" + receiveMapAddrs + '\'' +
                ", receiveLatitude='" + receiveLatitude + '\'' +
                ", receiveLongitude='" + receiveLongitude + '\'' +
                ", receiveMobile='" + receiveMobile + '\'' +
                '}';
    }
}
