package com.enterprisehorizons.magma.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the outside library's REST handler: a small working replacement that sends a real
 * HTTP POST through java.net.
 */
public class WebserviceRESTHandler {

    /**
     * Posts the properties as form fields and answers the response body. A response with an error
     * status throws IOException.
     */
    public static InputStream sendRequestByPost(String endPointReference, Properties properties) throws IOException {
        StringBuilder form = new StringBuilder();
        for (String name : properties.stringPropertyNames()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(properties.getProperty(name), StandardCharsets.UTF_8));
        }
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(endPointReference).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
        return connection.getInputStream();
    }
}
