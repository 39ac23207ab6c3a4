/*
 * Three nested levels, province, city and district, each holding only its name behind a getter,
 * with no setters and no lists linking one level to the next.
 */
package com.zalleria.library.view.wheel;

/**
 * Provinces, their cities and the cities' districts, as wheel items.
 */
public class Country {

    public static class Province {
        private String provinceName;

        public String getProvinceName() {
            return provinceName;
        }

        public static class City {
            private String cityName;

            public String getCityName() {
                return cityName;
            }

            public static class District {
                private String districtName;

                public String getDistrictName() {
                    return districtName;
                }
            }
        }
    }
}
