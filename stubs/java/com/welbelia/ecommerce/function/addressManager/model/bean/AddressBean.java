// Stand-in for the maker's e-commerce library (addressManager): one delivery address of the user.
package com.welbelia.ecommerce.function.addressManager.model.bean;

import com.welbelia.Module.bean.addressManager.AddressInterface;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Province, City and Area hold region ids (RegionUtils names them). AddressDetail holds tower,
 * floor and flat with the street, as "Flat A, 12/F, Tower 1, 8 Harbour Road".
 */
public class AddressBean implements AddressInterface, Serializable {
    private static final Pattern DETAIL = Pattern.compile("Flat ([^,]*), ([^,]*)/F, Tower ([^,]*), (.*)", Pattern.DOTALL);

    private String UserShoppingAddressId;
    private String Receiver;
    private String ReceiverPhone;
    private String Province;
    private String City;
    private String Area;
    private String AddressDetail;
    private boolean IsDefault;

    /** The detail sent to the server; the street alone when tower, floor and flat are empty. */
    public static String composeDetail(String tower, String floor, String flat, String street) {
        if (tower.isEmpty() && floor.isEmpty() && flat.isEmpty()) {
            return street;
        }
        return "Flat " + flat + ", " + floor + "/F, Tower " + tower + ", " + street;
    }

    /** 1 flat, 2 floor, 3 tower, 4 street; "" (street: the whole detail) when not in that form. */
    private String detailPart(int group) {
        String detail = AddressDetail == null ? "" : AddressDetail;
        Matcher m = DETAIL.matcher(detail);
        if (m.matches()) {
            return m.group(group);
        }
        return group == 4 ? detail : "";
    }

    public String getUserShoppingAddressId() {
        return UserShoppingAddressId;
    }

    public String getReceiver() {
        return Receiver;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getArea() {
        return Area;
    }

    public String getAddressDetail() {
        return AddressDetail;
    }

    public String getStreet() {
        return detailPart(4);
    }

    public String getTower() {
        return detailPart(3);
    }

    public String getFloor() {
        return detailPart(2);
    }

    public String getFlat() {
        return detailPart(1);
    }

    public boolean isDefault() {
        return IsDefault;
    }
}
