package com.enterprisehorizons.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the outside library's FileUtils: a small working replacement that reads a whole
 * text file.
 */
public class FileUtils {

    public static String getContent(String filePath) throws IOException {
        return getContent(filePath, false);
    }

    /**
     * Reads the file as UTF-8. With searchClasspath, a path that is not a file is looked up as a
     * classpath resource too. Throws FileNotFoundException when neither is there.
     */
    public static String getContent(String filePath, boolean searchClasspath) throws IOException {
        File file = new File(filePath);
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        if (searchClasspath) {
            InputStream stream = FileUtils.class.getClassLoader().getResourceAsStream(filePath);
            if (stream != null) {
                try {
                    return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    stream.close();
                }
            }
        }
        throw new FileNotFoundException(filePath);
    }
}
