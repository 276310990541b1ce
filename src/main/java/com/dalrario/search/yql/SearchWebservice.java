/*
 * Posts the given properties to an endpoint, reads the whole reply as text, prints it and saves it
 * to a fixed local file; main calls this once with a YQL query URL.
 */
package com.dalrario.search.yql;

import com.enterprisehorizons.magma.services.WebserviceRESTHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

public class SearchWebservice {

	public static void getMappingPlacemarks(String endPointReference, Properties properties) {
		InputStream inputStream = null;

		try {
			inputStream = WebserviceRESTHandler.sendRequestByPost(endPointReference, properties);

			if (inputStream != null) {
				DataInputStream dis = new DataInputStream(inputStream);
				String line = null;
				StringBuffer sb = new StringBuffer();
				try {
					// readLine drops line endings, so the collected text has no breaks between
					// lines.
					while ((line = dis.readLine()) != null) {
						sb.append(line);
					}
				} finally {
					dis.close();
				}
				System.out.println(sb.toString());
				DataOutputStream dos = new DataOutputStream(new FileOutputStream("c:\\check.xml"));
				try {
					// writeBytes keeps only the low byte of each char.
					dos.writeBytes(sb.toString());
				} finally {
					dos.close();
				}
			}
		} catch (Exception exp) {
			// Any failure is printed and swallowed, so callers never learn whether the request
			// succeeded.
			System.out.println(exp);
		}
	}
	
	public static void main(String[] args) {
		Properties properties = new Properties();
		properties.put("documentType", "text/plain");
		properties.put("appid", "YOUR_APP_ID");
		getMappingPlacemarks("http://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20atom%20where%20url%3D'http%3A%2F%2Fearthquake.usgs.gov%2Fearthquakes%2Fcatalogs%2F1day-M2.5.xml'%20and%20title%20like%20'%25California%25'&format=xml", properties);
    }
}
