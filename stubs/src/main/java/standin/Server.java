// Stand-in for a Paper server: loads a plug-in as a server does and turns typed lines into player actions.
package standin;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.stream.Stream;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    public static final World world = new World();
    public static final Map<String, Player> players = new HashMap<>();
    private static JavaPlugin plugin;
    private static ItemStack lastDrop;
    /** Set, breaks are cancelled first, as a protection plug-in would in its area. */
    public static boolean protectedArea;

    /** Enables the plug-in in a jar or class folder, with pluginsFolder/name as its data folder. */
    public static void load(File source, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, ?> yaml = new Yaml().load(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getConstructor().newInstance();
        plugin.init(loader, new PluginDescriptionFile(yaml), new File(pluginsFolder, (String) yaml.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        load(new File(args[0]), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                System.out.println(run(line.trim().split("\\s+")));
            } catch (Exception e) {
                System.out.println(e + "\nusage: join|hold|break|place|cmd|tab|stop, see README");
            }
        }
        plugin.onDisable();
        System.exit(0);
    }

    /** Carries out one action, e.g. "break", "Steve", "SPAWNER", "PIG", and tells what came of it. */
    public static String run(String... words) throws Exception {
        String[] rest = Arrays.copyOfRange(words, Math.min(3, words.length), words.length);
        switch (words[0]) {
            case "join" -> {
                // The permissions are exactly the listed words, with no op status or plugin.yml
                // defaults, and joining again under a name replaces that player.
                players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player(words[1])));
                return "joined";
            }
            case "hold" -> {
                ItemStack item = new ItemStack(Material.valueOf(words[2]));
                if (rest.length > 0) item.addUnsafeEnchantment(Enchantment.SILK_TOUCH, Integer.parseInt(rest[0]));
                player(words[1]).getInventory().setItemInMainHand(item);
                return "holding " + words[2];
            }
            case "break" -> {
                Block block = new Block(world, Material.valueOf(words[2]));
                if (rest.length > 0) block.spawnedType = EntityType.valueOf(rest[0]);
                BlockBreakEvent event = new BlockBreakEvent(block, player(words[1]));
                event.setExpToDrop(block.getType() == Material.SPAWNER ? 29 : 0); // vanilla: 15 to 43
                event.setCancelled(protectedArea);
                world.drops.clear();
                Bukkit.getPluginManager().callEvent(event);
                String out = event.isCancelled() ? "cancelled" : "experience " + event.getExpToDrop();
                for (ItemStack drop : world.drops) {
                    ItemMeta meta = drop.getItemMeta();
                    out = "dropped " + drop.getType() + " " + Stream.concat(Stream.of(meta.displayName()), meta.lore().stream())
                            .map(MiniMessage.miniMessage()::serialize).toList() + " " + meta.getPersistentDataContainer() + "\n" + out;
                    lastDrop = drop;
                }
                return out;
            }
            case "place" -> {
                // Without a material, the last dropped item is placed in place of the held item
                // that Paper would use, and the player's hand is never read.
                ItemStack item = words.length > 2 ? new ItemStack(Material.valueOf(words[2])) : lastDrop;
                Block block = new Block(world, item.getType());
                BlockPlaceEvent event = new BlockPlaceEvent(block, item, player(words[1]));
                Bukkit.getPluginManager().callEvent(event);
                return event.isCancelled() ? "cancelled" : "placed " + block.getType() + " spawning " + block.spawnedType;
            }
            case "cmd", "tab" -> {
                CommandSender sender = words[1].equals("console") ? Bukkit.getConsoleSender() : player(words[1]);
                Command command = plugin.getCommand(words[2]);
                // Unlike on a Paper server, the executor runs with no permission check, and a
                // false result sends no usage text.
                return "" + (words[0].equals("cmd") ? command.execute(sender, words[2], rest) : command.tabComplete(sender, words[2], rest));
            }
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    private static Player player(String name) {
        return Objects.requireNonNull(players.get(name), name + " has not joined");
    }
}
