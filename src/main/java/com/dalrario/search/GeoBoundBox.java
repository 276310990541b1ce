package com.dalrario.search;

import java.math.BigDecimal;

/**
 * A place name and two opposite corners of a latitude/longitude box. The boundary check reads all
 * four corners through doubleValue, so every corner must be set. Each corner pair may be given in
 * either order.
 */
public class GeoBoundBox {
	
	private String geoPlaceName;
	private BigDecimal southWestLatitude;
	private BigDecimal southWestLongitude;
	private BigDecimal northEastLatitude;
	private BigDecimal northEastLongitude;
	
	/**
	 * @return the geoPlaceName
	 */
	public String getGeoPlaceName() {
		return geoPlaceName;
	}
	
	/**
	 * @param geoPlaceName the geoPlaceName to set
	 */
	public void setGeoPlaceName(String geoPlaceName) {
		this.geoPlaceName = geoPlaceName;
	}
	
	/**
	 * @return the southWestLatitude
	 */
	public BigDecimal getSouthWestLatitude() {
		return southWestLatitude;
	}
	
	/**
	 * @param southWestLatitude the southWestLatitude to set
	 */
	public void setSouthWestLatitude(BigDecimal southWestLatitude) {
		this.southWestLatitude = southWestLatitude;
	}
	
	/**
	 * @return the southWestLongitude
	 */
	public BigDecimal getSouthWestLongitude() {
		return southWestLongitude;
	}
	
	/**
	 * @param southWestLongitude the southWestLongitude to set
	 */
	public void setSouthWestLongitude(BigDecimal southWestLongitude) {
		this.southWestLongitude = southWestLongitude;
	}
	
	/**
	 * @return the northEastLatitude
	 */
	public BigDecimal getNorthEastLatitude() {
		return northEastLatitude;
	}
	
	/**
	 * @param northEastLatitude the northEastLatitude to set
	 */
	public void setNorthEastLatitude(BigDecimal northEastLatitude) {
		this.northEastLatitude = northEastLatitude;
	}
	
	/**
	 * @return the northEastLongitude
	 */
	public BigDecimal getNorthEastLongitude() {
		return northEastLongitude;
	}
	
	/**
	 * @param northEastLongitude the northEastLongitude to set
	 */
	public void setNorthEastLongitude(BigDecimal northEastLongitude) {
		this.northEastLongitude = northEastLongitude;
	}
}
