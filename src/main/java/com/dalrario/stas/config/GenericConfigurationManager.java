package com.dalrario.stas.config;

import com.enterprisehorizons.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings by section: a section is the classpath resource "section.properties", so
 * getProperty("search", name) reads search.properties. The resource is read on every call, so a
 * changed file is seen at once.
 */
public class GenericConfigurationManager {

    private static final GenericConfigurationManager instance = new GenericConfigurationManager();

    public static GenericConfigurationManager getInstance() {
        return instance;
    }

    /**
     * Returns null when the section resource or the name is not there.
     */
    public String getProperty(String section, String name) {
        InputStream inputStream = GenericConfigurationManager.class.getClassLoader().getResourceAsStream(section + ".properties");
        if (inputStream == null) {
            return null;
        }
        Properties properties = new Properties();
        try {
            properties.load(inputStream);
            inputStream.close();
        } catch (IOException exp) {
            Logger.error("Unable to read the settings [" + section + ".properties]: " + exp, GenericConfigurationManager.class);
            return null;
        }
        return properties.getProperty(name);
    }
}
