package placemaker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Yahoo Placemaker's document service, which cannot be had here: a small HTTP server
 * on this machine. A POST to /v1/document with the form fields documentContent, documentType and
 * appid is answered with the service's contentlocation XML (default namespace
 * http://wherein.yahooapis.com/v1/schema), computed from the text and the gazetteer.tsv beside this
 * file: each known place named in the text, whole words and ignoring case, gets its placeDetails and
 * references; the extents hold all of them, and the geographic scope is the place named most often.
 * A text that names no known place gets a document with no places.
 *
 * Run: java -cp ... placemaker.PlacemakerServer [port], 8099 when no port is given.
 */
public class PlacemakerServer {

    private static final String NAMESPACE = "http://wherein.yahooapis.com/v1/schema";

    private final List<String[]> gazetteer = new ArrayList<String[]>();

    private final HttpServer server;

    /** Binds the loopback address; port 0 takes a free one. */
    public PlacemakerServer(int port) throws IOException {
        InputStream in = PlacemakerServer.class.getResourceAsStream("gazetteer.tsv");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("#") && line.trim().length() > 0) {
                    gazetteer.add(line.split("\t"));
                }
            }
        } finally {
            reader.close();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/document", this::handle);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "POST only";
        } else if (form.get("appid") == null || form.get("documentContent") == null) {
            status = 400;
            body = "appid and documentContent are required";
        } else {
            body = answer(form.get("documentContent"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/xml; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The contentlocation document for a text.
     */
    String answer(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        // references in text order: {start, end, gazetteer index}; a longer name wins an overlap
        List<int[]> references = new ArrayList<int[]>();
        for (int g = 0; g < gazetteer.size(); g++) {
            String name = gazetteer.get(g)[2].toLowerCase(Locale.ROOT);
            for (int at = lower.indexOf(name); at >= 0; at = lower.indexOf(name, at + 1)) {
                int end = at + name.length();
                if ((at == 0 || !Character.isLetterOrDigit(lower.charAt(at - 1)))
                        && (end == lower.length() || !Character.isLetterOrDigit(lower.charAt(end)))) {
                    addReference(references, new int[] {at, end, g});
                }
            }
        }
        references.sort((a, b) -> a[0] - b[0]);
        Map<Integer, Integer> weights = new LinkedHashMap<Integer, Integer>();
        for (int[] reference : references) {
            weights.merge(reference[2], 1, Integer::sum);
        }

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<contentlocation xmlns=\"").append(NAMESPACE).append("\" xml:lang=\"en\">\n<document>\n");
        int scope = -1;
        BigDecimal[] box = null;
        for (Map.Entry<Integer, Integer> weight : weights.entrySet()) {
            String[] place = gazetteer.get(weight.getKey());
            xml.append("<placeDetails>");
            appendPlace(xml, "place", place);
            xml.append("<matchType>0</matchType><weight>").append(weight.getValue())
                    .append("</weight><confidence>8</confidence></placeDetails>\n");
            if (scope < 0 || weight.getValue() > weights.get(scope)) {
                scope = weight.getKey();
            }
            box = union(box, place);
        }
        if (box != null) {
            xml.append("<extents>");
            if (weights.size() == 1) {
                appendPoint(xml, "center", new BigDecimal(gazetteer.get(scope)[4]), new BigDecimal(gazetteer.get(scope)[5]));
            } else {
                BigDecimal two = new BigDecimal(2);
                appendPoint(xml, "center", box[0].add(box[2]).divide(two), box[1].add(box[3]).divide(two));
            }
            appendPoint(xml, "southWest", box[0], box[1]);
            appendPoint(xml, "northEast", box[2], box[3]);
            xml.append("</extents>\n");
            appendPlace(xml, "geographicScope", gazetteer.get(scope));
            xml.append("\n<referenceList>\n");
            for (int[] reference : references) {
                xml.append("<reference><woeIds>").append(gazetteer.get(reference[2])[0]).append("</woeIds><start>")
                        .append(reference[0]).append("</start><end>").append(reference[1])
                        .append("</end><isPlaintextMarker>1</isPlaintextMarker><text>")
                        .append(escape(text.substring(reference[0], reference[1])))
                        .append("</text><type>plaintext</type><xpath></xpath></reference>\n");
            }
            xml.append("</referenceList>\n");
        }
        return xml.append("</document>\n</contentlocation>\n").toString();
    }

    /** Adds the reference unless a longer one covers it; drops the shorter ones it covers. */
    private static void addReference(List<int[]> references, int[] candidate) {
        for (int i = references.size() - 1; i >= 0; i--) {
            int[] other = references.get(i);
            if (candidate[0] < other[1] && other[0] < candidate[1]) {
                if (other[1] - other[0] >= candidate[1] - candidate[0]) {
                    return;
                }
                references.remove(i);
            }
        }
        references.add(candidate);
    }

    /** {south, west, north, east} holding box and the place's own box. */
    private static BigDecimal[] union(BigDecimal[] box, String[] place) {
        BigDecimal[] own = {new BigDecimal(place[6]), new BigDecimal(place[7]), new BigDecimal(place[8]), new BigDecimal(place[9])};
        if (box == null) {
            return own;
        }
        return new BigDecimal[] {box[0].min(own[0]), box[1].min(own[1]), box[2].max(own[2]), box[3].max(own[3])};
    }

    private static void appendPlace(StringBuilder xml, String element, String[] place) {
        xml.append('<').append(element).append("><woeId>").append(place[0]).append("</woeId><type>").append(place[1])
                .append("</type><name>").append(escape(place[3])).append("</name></").append(element).append('>');
    }

    private static void appendPoint(StringBuilder xml, String element, BigDecimal latitude, BigDecimal longitude) {
        xml.append('<').append(element).append("><latitude>").append(latitude.toPlainString()).append("</latitude><longitude>")
                .append(longitude.toPlainString()).append("</longitude></").append(element).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        PlacemakerServer placemaker = new PlacemakerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        placemaker.start();
        System.out.println("Placemaker stand-in listening on http://localhost:" + placemaker.getPort() + "/v1/document");
    }
}
