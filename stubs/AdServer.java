/*
 * Stand-in for the ad and sign-in server, which can't be had here: a plain Java SE program, run
 * as `java stubs/AdServer.java PORT`, that keeps its state in memory. It answers what the
 * program's WebService and connectivity check ask:
 *   GET  /                         200 (the connectivity check)
 *   POST /login                    flag "0": "1" when the device (imei) has an account, else "0";
 *                                  flag "1": "0" for an empty e-mail, else the device's account is
 *                                  kept or created and the answer is "1"
 *   POST /getSecondAds, /getThirdAds  the slot's next ad, in turn from ADS: "content~url~id", the
 *                                  content being an image URL on this server or a text
 *   GET  /ads/ID.png               a blank PNG made for that ad
 *   POST /trackClick               counts a click for the ad id, answers "1"
 *   GET  /clicks                   "id=count" lines
 * Arguments come one a line in the request body, in the order the program's WebService sends them.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class AdServer {
    /** The ads each slot serves in turn: null for an image ad, else the ad's text. */
    private static final String[] ADS = {null, "Stretch at your desk", null};

    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> clicks = new TreeMap<>();
    private final Map<String, Integer> nextAd = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        AdServer state = new AdServer();
        server.createContext("/", exchange -> {
            try {
                state.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "error".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
        server.start();
        System.out.println("AdServer listening on port " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] args = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("\n", -1);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String answer;
        if (path.equals("/")) {
            answer = "OK";
        } else if (path.equals("/login")) {
            answer = login(args[0], args[3], args[5]);
        } else if (path.equals("/getSecondAds")) {
            answer = nextAd("2", host);
        } else if (path.equals("/getThirdAds")) {
            answer = nextAd("3", host);
        } else if (path.startsWith("/ads/") && path.endsWith(".png")) {
            send(exchange, 200, png(path.substring(5, path.length() - 4)), "image/png");
            return;
        } else if (path.equals("/trackClick")) {
            synchronized (clicks) {
                clicks.merge(args[0], 1, Integer::sum);
            }
            answer = "1";
        } else if (path.equals("/clicks")) {
            StringBuilder lines = new StringBuilder();
            synchronized (clicks) {
                clicks.forEach((id, count) -> lines.append(id).append('=').append(count).append('\n'));
            }
            answer = lines.toString();
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private String login(String email, String imei, String flag) {
        if (flag.equals("0")) {
            return accounts.containsKey(imei) ? "1" : "0";
        }
        if (email.trim().isEmpty()) {
            return "0";
        }
        accounts.putIfAbsent(imei, email);
        return "1";
    }

    /** The slot's next ad; its id is the slot's digit followed by the ad's place in ADS. */
    private String nextAd(String slot, String host) {
        int index = nextAd.merge(slot, 1, Integer::sum) - 1;
        String id = slot + (index % ADS.length + 1);
        String content = ADS[index % ADS.length] == null ? host + "/ads/" + id + ".png" : ADS[index % ADS.length];
        return content + "~" + host + "/ad/" + id + "~" + id;
    }

    /** A blank 200x25 PNG in a colour of the ad's own. */
    private static byte[] png(String id) throws IOException {
        BufferedImage image = new BufferedImage(200, 25, BufferedImage.TYPE_INT_RGB);
        int colour = java.awt.Color.HSBtoRGB(id.hashCode() * 0.13f, 0.6f, 0.7f);
        for (int y = 0; y < 25; y++) {
            for (int x = 0; x < 200; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
