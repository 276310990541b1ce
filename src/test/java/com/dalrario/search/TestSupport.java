package com.dalrario.search;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import placemaker.PlacemakerServer;

/**
 * Sample files, classpath settings and the Placemaker stand-in for the tests. Tests run in
 * target/test-work, where the code's Windows paths (C:/Magma/...) resolve.
 */
public class TestSupport {

    public static File write(File file, String content) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Writes a resource into the test classpath, where the code looks for its settings. */
    public static void writeResource(String name, String content) throws Exception {
        write(new File(new File(TestSupport.class.getResource("/").toURI()), name), content);
    }

    /** Takes a resource out of the test classpath again. */
    public static void deleteResource(String name) throws Exception {
        new File(new File(TestSupport.class.getResource("/").toURI()), name).delete();
    }

    /**
     * Loads a class of the project afresh, with fresh static state, through a class loader that
     * does not find the named resource.
     */
    public static Class<?> loadWithoutResource(String className, final String resource) throws Exception {
        final ClassLoader parent = TestSupport.class.getClassLoader();
        ClassLoader loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("com.dalrario.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] bytes = in.readAllBytes();
                            loaded = defineClass(name, bytes, 0, bytes.length);
                        } catch (IOException exp) {
                            throw new ClassNotFoundException(name, exp);
                        }
                    }
                    return loaded;
                }
            }

            @Override
            public URL getResource(String name) {
                return name.equals(resource) ? null : super.getResource(name);
            }
        };
        return loader.loadClass(className);
    }

    /** Starts the stand-in on a free port and points the search settings at it, with more lines. */
    public static PlacemakerServer startPlacemaker(String... settings) throws Exception {
        PlacemakerServer placemaker = new PlacemakerServer(0);
        placemaker.start();
        writeSettings(placemaker, settings);
        return placemaker;
    }

    /** search.properties: the stand-in's endpoint and the lines given. */
    public static void writeSettings(PlacemakerServer placemaker, String... settings) throws Exception {
        writeResource("search.properties", "geoYahooUrl=http://localhost:" + placemaker.getPort()
                + "/v1/document\n" + String.join("\n", settings) + "\n");
    }

    /** The lexicon that lexicons.properties names, and the stop words of the geo index. */
    public static void writeGeoData() throws IOException {
        write(new File("C:/Magma/data/cities.lexicon"), "Hyderabad\nBangalore\nChennai\nNew York\nToronto\nAtlantis\n");
        write(new File("C:/Magma/data/stopwords.lexicon"), "the\nat\nin\nof\nand\nnear\n");
    }

    public static List<String> urls(SearchResultsList results) {
        List<String> urls = new ArrayList<String>();
        for (Object output : results.getSearchOutputs()) {
            urls.add(((SearchFileOutput) output).getUrl());
        }
        return urls;
    }

    /** How many files at or under path this process holds open, read from Linux's /proc. */
    public static long openFiles(File path) throws IOException {
        String prefix = path.getCanonicalPath();
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            return descriptors.filter(descriptor -> {
                try {
                    return Files.readSymbolicLink(descriptor).toString().startsWith(prefix);
                } catch (IOException exp) {
                    return false; // closed since it was listed
                }
            }).count();
        }
    }

    /**
     * A document of each type in its sub folder: the html, pdf and xls name places inside the box
     * around Hyderabad, the txt and docx places outside it; all but the ppt mention the Airport.
     */
    public static void writeSources(String root) throws IOException {
        write(new File(root + "/html/hyderabad.html"), "<html><head><title>Hyderabad</title></head>"
                + "<body>The new Airport of Hyderabad opened on the road to Bangalore today</body></html>");
        write(new File(root + "/html/flights.txt"), "Flights from the Airport at Chennai and New York");
        write(new File(root + "/html/ferry.txt"), "The harbour ferry to the old fort leaves from pier four every morning"
                + " and returns late each evening in summer months only.");
        writePdf(new File(root + "/pdf/shuttle.pdf"), "Airport shuttle across Hyderabad every hour", "Ann");
        writeDocx(new File(root + "/msword/guide.docx"), "A guide to the Toronto Airport", "Ann");
        writeWorkbook(new File(root + "/excel/fares.xls"), "Bangalore Airport fares", 120);
        writePpt(new File(root + "/ppt/harbour.ppt"), "The Chennai harbour");
    }

    public static void writePdf(File file, String text, String author) throws IOException {
        PDDocument pdf = new PDDocument();
        try {
            PDPage page = new PDPage();
            pdf.addPage(page);
            PDPageContentStream stream = new PDPageContentStream(pdf, page);
            stream.beginText();
            stream.setFont(PDType1Font.HELVETICA, 12);
            stream.moveTextPositionByAmount(72, 700);
            stream.drawString(text);
            stream.endText();
            stream.close();
            pdf.getDocumentInformation().setAuthor(author);
            file.getAbsoluteFile().getParentFile().mkdirs();
            pdf.save(file.getPath());
        } catch (Exception exp) {
            throw new IOException(exp);
        } finally {
            pdf.close();
        }
    }

    public static void writeDocx(File file, String text, String author) throws IOException {
        XWPFDocument docx = new XWPFDocument();
        docx.createParagraph().createRun().setText(text);
        docx.getProperties().getCoreProperties().setCreator(author);
        try (OutputStream out = open(file)) {
            docx.write(out);
        }
    }

    /** One row: the text, then the number; .xlsx or .xls by the file's name. */
    public static void writeWorkbook(File file, String text, double number) throws IOException {
        Workbook workbook = file.getName().endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
        Row row = workbook.createSheet().createRow(0);
        row.createCell(0).setCellValue(text);
        row.createCell(1).setCellValue(number);
        try (OutputStream out = open(file)) {
            workbook.write(out);
        }
    }

    public static void writePpt(File file, String text) throws IOException {
        HSLFSlideShow slides = new HSLFSlideShow();
        HSLFTextBox box = slides.createSlide().createTextBox();
        box.setText(text);
        try (OutputStream out = open(file)) {
            slides.write(out);
        }
    }

    private static OutputStream open(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        return new FileOutputStream(file);
    }
}
