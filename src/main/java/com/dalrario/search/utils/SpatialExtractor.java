package com.dalrario.search.utils;

import com.enterprisehorizons.util.ArrayUtils;
import com.enterprisehorizons.util.FileUtils;
import com.enterprisehorizons.util.StringUtils;

import java.io.IOException;
import java.util.Hashtable;

public class SpatialExtractor {

	
	private static SpatialExtractor extractor;
	private static Hashtable<String,String> places;
	// place names containing whitespace, mapped to their number of words
	private static Hashtable<String,Integer> placesWithWhitespace;
	
	private SpatialExtractor(){
		extractor = this;
	}
	
	public boolean isPlace(String placeName){
		return this.places.containsKey(placeName);
	}
	
	/**
	 * This returns the known places found in the provided literal.
	 * 
	 * @param literal
	 * @return
	 */
	public String[] getPlaces(String literal){
		String[] places = new String[0];
		// A null literal yields null; no matches yield an empty array.
		if(literal == null){
			return null;
		}
		String[] literals = StringUtils.split(literal," ");
		// The most words that a place name of the file has.
		int maxWords = 1;
		for(Integer words : placesWithWhitespace.values()){
			maxWords = Math.max(maxWords, words);
		}
		
		for(int i = 0;i < literals.length; i++){
			
			// Each space-separated token is checked on its own, then with the tokens after it, as
			// long as a place name of the file has that many words.
			if(isPlace(literals[i].trim().toLowerCase())){
				places = (String[])ArrayUtils.add(places, literals[i]);
			}			
			String phrase = literals[i];
			for(int j = i + 1; j < literals.length && j - i < maxWords; j++){
				phrase = phrase + " " + literals[j];
				if(isPlace(phrase.toLowerCase())){
					places = (String[])ArrayUtils.add(places, phrase);
				}
			}
		}
		
		return places;
	}
	
	public static SpatialExtractor getInstance(){
		// Tables are filled only on the first call. A read failure leaves whatever was loaded and
		// is never retried, because extractor is already set.
		if(extractor == null){
			extractor = new SpatialExtractor();
			places = new Hashtable<String, String>();			
			placesWithWhitespace = new Hashtable<String, Integer>();
			try {
				String content = FileUtils.getContent("c:\\temp\\data\\cities.txt");
				String[] cityNames = StringUtils.split(content,"\n");
				for(int i =0;i < cityNames.length; i++){
					// Keys are lowercased to match the lowercased tokens in getPlaces; the value
					// keeps the file's spelling.
					places.put(cityNames[i].toLowerCase(), cityNames[i]);
					if(StringUtils.contains(cityNames[i], " ")){
						String[] whitespaceComponents = StringUtils.split(cityNames[i], " ");
						if(whitespaceComponents.length > 1){
							// Keyed by the name as written, not lowercased, e.g. "San Jose" maps
							// to 2.
							placesWithWhitespace.put(cityNames[i], new Integer(whitespaceComponents.length));
						}
					}
				}						
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return extractor;
	}	
}
