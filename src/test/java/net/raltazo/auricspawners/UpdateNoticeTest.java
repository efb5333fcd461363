/*
 * Serves a version list from a local HTTP server and points the plug-in at it through a config.yml
 * holding only update-check-url. It then checks that an admin who joins afterwards is told of the
 * other version, while a plain player hears nothing.
 */
package net.raltazo.auricspawners;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.List;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Server;

class UpdateNoticeTest {
    @Test
    void adminsAreToldOfAnotherVersionOnJoin(@TempDir Path plugins) throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        HttpServer versions = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        versions.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("[{\"version_number\":\"1.1.0\"},{\"version_number\":\"1.0.0\"}]".getBytes());
            exchange.close();
        });
        versions.start();
        Files.writeString(Files.createDirectories(plugins.resolve("RaltazoSpawners")).resolve("config.yml"),
                "update-check-url: http://127.0.0.1:" + versions.getAddress().getPort() + "/\n");
        Server.load(new File("target/classes"), plugins.toFile());
        // Joining the stub's newest asynchronous task makes sure the plug-in's background work has
        // finished before the server stops and players join.
        Bukkit.getScheduler().lastAsyncTask.join();
        versions.stop(0);
        Server.run("join", "Admin", "auricspawners.admin");
        Server.run("join", "Steve");
        List<String> told = Server.players.get("Admin").messages;
        assertTrue(told.size() == 2 && told.get(0).contains("(1.1.0)"));
        assertEquals(List.of(), Server.players.get("Steve").messages);
    }
}
