/*
 * Stand-in for the campaign spreadsheet server (spreadsheets.google.com), which can't be reached
 * from here. It serves the spreadsheet query, GET /tq?key=..., over HTTPS on 127.0.0.1:443 and
 * answers in the real reply's form, google.visualization.Query.setResponse({...}); built from the
 * rows it is given: CSV lines, the first one the column labels; an empty cell is written as null.
 * Its key is the one in the javax.net.ssl.trustStore that the app's JVM trusts, and the
 * jdk.net.hosts.file setting maps spreadsheets.google.com to this machine.
 */
package spreadsheet;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class SpreadsheetServer {

    /** Starts serving a sheet of these CSV lines; the caller stops the server. */
    public static HttpsServer serve(List<String> lines) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        byte[] reply = ("/*O_o*/\ngoogle.visualization.Query.setResponse(" + response(lines) + ");")
                .getBytes(StandardCharsets.UTF_8);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/tq", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static JSONObject response(List<String> lines) throws Exception {
        String[] labels = lines.get(0).split(",", -1);
        JSONArray cols = new JSONArray();
        for (int i = 0; i < labels.length; i++) {
            cols.put(new JSONObject().put("id", String.valueOf((char) ('A' + i)))
                    .put("label", labels[i]).put("type", "string"));
        }
        JSONArray rows = new JSONArray();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",", -1);
            JSONArray c = new JSONArray();
            for (int i = 0; i < labels.length; i++) {
                String cell = i < cells.length ? cells[i] : "";
                c.put(cell.isEmpty() ? JSONObject.NULL : new JSONObject().put("v", cell));
            }
            rows.put(new JSONObject().put("c", c));
        }
        return new JSONObject().put("version", "0.6").put("status", "ok")
                .put("table", new JSONObject().put("cols", cols).put("rows", rows));
    }
}
