// Stands in for the app's server: serves the files under a root folder by URL path, for any host,
// also when asked as an HTTP proxy.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new FileHandler(root));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File root = new File(args.length > 1 ? args[1] : "stubs/server/files");
        HttpServer server = start(port, root);
        System.out.println("stub server on port " + server.getAddress().getPort());
    }

    static class FileHandler implements HttpHandler {
        final File root;

        FileHandler(File root) {
            this.root = root.getAbsoluteFile();
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // As a proxy the request URI is absolute; only its path names the file.
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path).getCanonicalFile();
            if (!file.isFile() || !file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }

        static String contentType(String name) {
            if (name.endsWith(".png")) {
                return "image/png";
            }
            if (name.endsWith(".html")) {
                return "text/html";
            }
            return "application/json";
        }
    }
}
