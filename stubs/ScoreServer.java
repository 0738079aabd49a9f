/*
 * Stand-in for the score website that HighscoreUploader calls (GET /skore.php), which cannot be
 * reached here. Start it with `java stubs/ScoreServer.java PORT` and point the game at it as its
 * HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). It keeps and prints each entry,
 * answers "ok" for a new one, "errorexist" for an identical repeat and "errorparam" when the name
 * is missing or the score is not a number. It checks no key.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class ScoreServer {
    private static final Set<String> entries=new HashSet<>();

    public static void main(String[] args) throws IOException {
        HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1",Integer.parseInt(args[0])),0);
        server.createContext("/",ScoreServer::handle); // requests come in proxy form, with the whole address
        server.start();
        System.out.println("score server on port "+args[0]);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status=200;
        if(!exchange.getRequestURI().getPath().equals("/skore.php")) {
            reply="not found";
            status=404;
        } else {
            reply=enter(exchange.getRequestURI().getRawQuery());
        }
        byte[] body=reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status,body.length);
        try(OutputStream out=exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized String enter(String query) {
        TreeMap<String,String> params=new TreeMap<>();
        if(query!=null)
            for(String pair:query.split("&")) {
                int eq=pair.indexOf('=');
                if(eq>0)
                    params.put(pair.substring(0,eq),URLDecoder.decode(pair.substring(eq+1),StandardCharsets.UTF_8));
            }
        String name=params.get("jmeno");
        if(name==null||name.isEmpty()||params.get("rekord")==null||!params.get("rekord").matches("\\d+"))
            return "errorparam";
        params.remove("key"); // random on each upload, so not part of what makes an entry
        if(!entries.add(params.toString())) return "errorexist";
        System.out.println("entry: "+params);
        return "ok";
    }
}
