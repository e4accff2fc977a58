/*
 * Maps the region tree as a list of entries, each wrapping one province whose cities each hold
 * areas; every level has only a name, a code and getters, with no setters.
 */
package com.eltetor.info;

import java.util.List;

/**
 * The region tree of city/citylist: provinces, their cities and the cities' areas, each with a
 * name and a code.
 */
public class Buy9580InfoCity {
    /**
     * None of the lists gets a default, so each may be null when not filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each list element holds the province in its own field rather than being the province itself.
     */
    public static class ListBean {
        private ProvinceBean province;

        public ProvinceBean getProvince() {
            return province;
        }

        public static class ProvinceBean {
            private String name;
            private String code;
            private List<CityBean> city;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public List<CityBean> getCity() {
                return city;
            }

            /**
             * A city of one province, with its own list of areas.
             */
            public static class CityBean {
                private String name;
                private String code;
                private List<AreaBean> area;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }

                public List<AreaBean> getArea() {
                    return area;
                }

                /**
                 * Leaf of the tree: an area has no further list.
                 */
                public static class AreaBean {
                    private String name;
                    private String code;

                    public String getName() {
                        return name;
                    }

                    public String getCode() {
                        return code;
                    }
                }
            }
        }
    }
}
