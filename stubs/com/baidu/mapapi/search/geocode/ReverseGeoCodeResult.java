// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address found for a point, with its parts.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Error becomes RESULT_NOT_FOUND only for a null location; the address and its parts are not
 * checked.
 */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }

    private final LatLng location;
    private final String address;
    private final AddressComponent detail;

    ReverseGeoCodeResult(LatLng location, String address, AddressComponent detail) {
        this.location = location;
        this.address = address;
        this.detail = detail;
        if (location == null) error = ERRORNO.RESULT_NOT_FOUND;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }
}
