/*
 * Relative endpoint path for the city list, to be joined into a full URL by Buy9580Port.getPath.
 */
package com.eltetor;

public interface Buy9580CityListPort {

    String CITY_CITYLIST = "city/citylist";
}
