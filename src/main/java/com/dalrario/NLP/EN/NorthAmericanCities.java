package com.dalrario.NLP.EN;

import com.enterprisehorizons.magma.models.util.Coordinate;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.search.utils.GeoLexiconBase;
import com.dalrario.search.utils.GeoLexiconUnit;
import com.dalrario.search.utils.IBasicLexicon;
import com.dalrario.search.utils.IGeoLexicon;
import com.dalrario.search.utils.IGeoLexiconFileParser;

import java.io.IOException;

/**
 * <code>NorthAmericanCities</code>
 */
public class NorthAmericanCities
	extends GeoLexiconBase
	implements IGeoLexicon, IGeoLexiconFileParser, IBasicLexicon
{
	
	
	private String zipcode;
	private double latitude;
	private double longitude;
	private double height;
	private String state; 
	private String[] areaCodes;
	private String stateFullName;
	private String cityName; 
	private String county;

	/* (non-Javadoc)
	 * @see com.dalrario.search.utils.IGeoLexicon#getFields()
	 */
	public String[] getFields()
	{
		return new String[] {"ZipCode", "Latitude", "Longitude", "Elevation", "State",
				 "StateFullName", "AreaCode", "City", "CityAliasName", "County"};
	}

	/* (non-Javadoc)
	 * @see com.dalrario.search.utils.IGeoLexicon#getLatitudeField()
	 */
	public String getLatitudeField()
	{
		return "Latitude";
	}

	/* (non-Javadoc)
	 * @see com.dalrario.search.utils.IGeoLexicon#getLongitudeField()
	 */
	public String getLongitudeField()
	{
		return "Longitude";
	}

	/* (non-Javadoc)
	 * @see com.dalrario.search.utils.IGeoLexicon#getLexiconKey()
	 */
	public String getLexiconKey()
	{
		return "City";
	}


	/**
	 * @return Returns the zipcode.
	 */
	public String getZipcode()
	{
		return this.zipcode;
	}

	/**
	 * @param zipcode The zipcode to set.
	 */
	public void setZipcode(String zipcode)
	{
		this.zipcode = zipcode;
	}

	/**
	 * @return Returns the latitude.
	 */
	public double getLatitude()
	{
		return this.latitude;
	}

	/**
	 * @param latitude The latitude to set.
	 */
	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	/**
	 * @return Returns the longitude.
	 */
	public double getLongitude()
	{
		return this.longitude;
	}

	/**
	 * @param longitude The longitude to set.
	 */
	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	/**
	 * @return Returns the height.
	 */
	public double getHeight()
	{
		return this.height;
	}

	/**
	 * @param height The height to set.
	 */
	public void setHeight(double height)
	{
		this.height = height;
	}

	/**
	 * @return Returns the state.
	 */
	public String getState()
	{
		return this.state;
	}

	/**
	 * @param state The state to set.
	 */
	public void setState(String state)
	{
		this.state = state;
	}

	/**
	 * @return Returns the areaCodes.
	 */
	public String[] getAreaCodes()
	{
		return this.areaCodes;
	}

	/**
	 * @param areaCodes The areaCodes to set.
	 */
	public void setAreaCodes(String[] areaCodes)
	{
		this.areaCodes = areaCodes;
	}

	/**
	 * @return Returns the stateFullName.
	 */
	public String getStateFullName()
	{
		return this.stateFullName;
	}

	/**
	 * @param stateFullName The stateFullName to set.
	 */
	public void setStateFullName(String stateFullName)
	{
		this.stateFullName = stateFullName;
	}

	/**
	 * @return Returns the cityName.
	 */
	public String getCityName()
	{
		return this.cityName;
	}

	/**
	 * @param cityName The cityName to set.
	 */
	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	/**
	 * @return Returns the county.
	 */
	public String getCounty()
	{
		return this.county;
	}

	/**
	 * @param county The county to set.
	 */
	public void setCounty(String county)
	{
		this.county = county;
	}
	
	
    public boolean isUnit(String unit){
    	return false;
    }
    
    private String cleanAreaCode(String literal) {
    	
    	if ( literal == null ) return null;
    	
    	/* Clean weird formatting */
    	if ( StringUtils.containsOnly(literal, "0123456789-() ") ) {
			
			literal = StringUtils.replaceAll(literal, "-", "");
			literal = StringUtils.replaceAll(literal, "(", "");
			literal = StringUtils.replaceAll(literal, ")", "");
			
			literal = StringUtils.condense(literal);
			
			if ( literal.length() == 10 ) return literal.substring(0, 3);
			
		} /* End clean */
    	
    	return null;
    }
    
    /**
	 * Scans the stream for area codes; currently returns nothing.
	 * 
	 * @param stream
	 * @return always <code>null</code>
	 */
    private GeoLexiconUnit[] scanForAreaCode(String stream) {
    	
    	return null;
    }
    
    /* (non-Javadoc)
     * @see com.dalrario.search.utils.IGeoLexicon#parse(java.lang.String)
     */
    public GeoLexiconUnit[] parse(String stream){
		
		return null;
	}

	public void load()
		throws IOException
	{
		
	}

    public GeoLexiconUnit parse2Unit(String stream){
        
        StringUtils.splitAtString(stream, "    ");
        
        return null;
    }

	public GeoLexiconUnit[] getUnits() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrario.search.utils.IGeoLexicon#resolveContention(java.lang.String)
	 */
	public String resolveContention(String placename) {
		return null;
	}

	public Coordinate getCoordinate() {
		return null;
	}

	public GeoLexiconUnit parse2Unit(String[] tokens) {
		return null;
	}

}
