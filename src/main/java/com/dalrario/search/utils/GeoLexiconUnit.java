/*
 * Data holder for one resolved place, as returned by the geocoding locator and stored by
 * GeoLexiconBase. It carries a name, a centre point and a bounding rectangle given by its
 * south-west and north-east corners, plus identifiers and a parent name. Each value has a getter
 * and setter that do no checks.
 */
package com.dalrario.search.utils;

import java.math.BigDecimal;

public class GeoLexiconUnit
{
    private String placeName;

    /**
     * Coordinates are BigDecimal, so decimal degrees are kept exactly, with no binary
     * floating-point rounding. Each stays null until set.
     */
    private BigDecimal centriodLatitude;

    private BigDecimal centriodLongitude;

    /**
     * This corner and the north-east one together bound the place; all four corner values stay
     * null unless the producer sets them.
     */
    private BigDecimal southWestLatitude;

    private BigDecimal southWestLongitude;

    private BigDecimal northEastLatitude;

    private BigDecimal northEastLongitude;

    /**
     * Being a Long, this can be null when unset, so an unset value differs from 0.
     */
    private Long yahooWoeId = null;
    
    private String geoHash;
    
    private String parentName;
    
    /**
     * Starts at 0 when never set; as an int it cannot be null, unlike the other fields.
     */
    private int placeType = 0;
    
    public int getPlaceType()
    {
        return placeType;
    }

    public void setPlaceType(int placeType)
    {
        this.placeType = placeType;
    }

    public String getPlaceName()
    {
        return placeName;
    }

    public void setPlaceName(String placeName)
    {
        this.placeName = placeName;
    }

    public String getGeoHash()
    {
        return geoHash;
    }

    public void setGeoHash(String geoHash)
    {
        this.geoHash = geoHash;
    }

    public String getParentName()
    {
        return parentName;
    }

    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    public BigDecimal getCentriodLatitude()
    {
        return centriodLatitude;
    }

    public void setCentriodLatitude(BigDecimal centriodLatitude)
    {
        this.centriodLatitude = centriodLatitude;
    }

    public BigDecimal getCentriodLongitude()
    {
        return centriodLongitude;
    }

    public void setCentriodLongitude(BigDecimal centriodLongitude)
    {
        this.centriodLongitude = centriodLongitude;
    }

    public BigDecimal getSouthWestLatitude()
    {
        return southWestLatitude;
    }

    public void setSouthWestLatitude(BigDecimal southWestLatitude)
    {
        this.southWestLatitude = southWestLatitude;
    }

    public BigDecimal getSouthWestLongitude()
    {
        return southWestLongitude;
    }

    public void setSouthWestLongitude(BigDecimal southWestLongitude)
    {
        this.southWestLongitude = southWestLongitude;
    }

    public BigDecimal getNorthEastLatitude()
    {
        return northEastLatitude;
    }

    public void setNorthEastLatitude(BigDecimal northEastLatitude)
    {
        this.northEastLatitude = northEastLatitude;
    }

    public BigDecimal getNorthEastLongitude()
    {
        return northEastLongitude;
    }

    public void setNorthEastLongitude(BigDecimal northEastLongitude)
    {
        this.northEastLongitude = northEastLongitude;
    }

    public Long getYahooWoeId()
    {
        return yahooWoeId;
    }

    public void setYahooWoeId(Long yahooWoeId)
    {
        this.yahooWoeId = yahooWoeId;
    }
}
