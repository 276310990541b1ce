package com.dalrario.search.utils;

import com.enterprisehorizons.util.ArrayUtils;
import com.enterprisehorizons.util.StringUtils;

import java.io.IOException;
import java.util.Hashtable;

public abstract class LexiconBase implements ILexicon {

	Hashtable<String,String> units = new Hashtable<String,String>();
	
	@Override
	public void load() throws IOException{
		
	}
	
    @Override
	public boolean isUnit(String unitName) {
		return this.units.containsKey(unitName);
	}
	
	/**
	 * This returns composite units from the provided literal.
	 * e.g. 
	 * 3 miles of gold 	returns [miles]
	 * 3 gold rings 	returns []
	 * 5 kgs of calcium returns [kgs]
	 * 
	 * @param literal
	 * @return
	 */
	public String[] getCompositeUnits(String literal){
		String[] breakups = new String[0];
		// A null literal yields null, while a literal with no units yields an empty array.
		if(literal == null){
			return null;
		}
		String[] literals = StringUtils.split(literal," ");
		
		for(int i = 0;i < literals.length; i++){
			
			// Tokens are trimmed and lowercased only for the lookup, so unit keys must be stored
			// in lower case; the token is returned as written.
			if(isUnit(literals[i].trim().toLowerCase())){
				breakups = (String[])ArrayUtils.add(breakups, literals[i]);
			}			
		}
		
		return breakups;
	}
}
