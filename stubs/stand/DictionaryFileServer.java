package stand;

import app.dictionary.DictionaryPackDescriptor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * STAND-IN for the dictionary download host (the app's placeholder https://downloads.example/),
 * which can't be had here. A small HTTP file server on 127.0.0.1 with a port chosen at run time:
 * <ul>
 *   <li>GET /catalog.json: the pack catalog (a JSON array of descriptors; one good pack, plus two
 *   entries without an id or urls that the app must drop);</li>
 *   <li>GET /fail/...: always 503, the address that fails so the app's fallback to the next
 *   catalog address or pack mirror runs;</li>
 *   <li>GET /packs/weike-enhanced-2026.07.20.zip: the enhanced pack, a zip built at start from
 *   the app's base dictionary with a few more words and small Rime dictionary files (see
 *   {@link #packFiles()}), served with its real size as
 *   Content-Length; the catalog lists its real size and SHA-256;</li>
 *   <li>GET /packs/slip.zip: a pack whose entry "../escape.txt" leaves the target folder;</li>
 *   <li>GET /model/wanxiang-lts-zh-hans.gram: 420,012,076 zero bytes, the model's exact size but
 *   not its content (the real model can't be had), so its SHA-256 check fails;
 *   GET /model/small.gram: a 1 KiB file that fails the size check.</li>
 * </ul>
 * The binary Rime tables can't be built here either: build/weike_pinyin.table.bin is the
 * dictionary text padded with zero bytes to 1 MiB (the app only checks its size).
 * Run: {@code java -cp <app classpath> stand.DictionaryFileServer} prints the addresses to set as
 * DictionaryManager.catalogUrls, DictionaryManager.pack and DictionaryManager.modelUrls.
 */
public final class DictionaryFileServer implements AutoCloseable {
    public static final String PACK_ID = "weike-enhanced";
    public static final String PACK_VERSION = "2026.07.20";
    public static final long MODEL_SIZE = 420_012_076L;

    private final HttpServer server;
    private final ExecutorService executor;
    private final byte[] pack;
    private final byte[] slipPack;
    private final String base;

    private DictionaryFileServer() throws IOException {
        pack = zip(packFiles());
        Map<String, byte[]> slip = new LinkedHashMap<>();
        slip.put("../escape.txt", utf8("outside\n"));
        slipPack = zip(slip);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "dictionary-file-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static DictionaryFileServer start() throws IOException {
        return new DictionaryFileServer();
    }

    public String url(String path) {
        return base + path;
    }

    /** The failing address first, then the real catalog. */
    public List<String> catalogUrls() {
        return Arrays.asList(url("/fail/catalog.json"), url("/catalog.json"));
    }

    public String packUrl() {
        return url("/packs/" + PACK_ID + "-" + PACK_VERSION + ".zip");
    }

    public long packSize() {
        return pack.length;
    }

    public String packSha256() {
        return sha256(pack);
    }

    /** The enhanced pack as the catalog lists it: a failing mirror first, then the real one. */
    public DictionaryPackDescriptor enhancedPack() {
        return new DictionaryPackDescriptor(PACK_ID, "Enhanced dictionary (stand-in)", PACK_VERSION, packSize(), packSha256(),
                Arrays.asList(url("/fail/" + PACK_ID + ".zip"), packUrl()), Collections.emptyList(), "GPL-3.0", true);
    }

    /** A pack with a zip-slip entry, listed with its real size and SHA-256. */
    public DictionaryPackDescriptor slipPack() {
        return new DictionaryPackDescriptor("slip", "Zip slip", "1", slipPack.length, sha256(slipPack),
                Collections.singletonList(url("/packs/slip.zip")), Collections.emptyList(), "none", false);
    }

    /** The model address (right size, wrong content). */
    public List<String> modelUrls() {
        return Collections.singletonList(url("/model/wanxiang-lts-zh-hans.gram"));
    }

    public List<String> smallModelUrls() {
        return Collections.singletonList(url("/model/small.gram"));
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The pack's files by zip path, laid out as DictionaryManager checks them. */
    public static Map<String, byte[]> packFiles() {
        // The schemas are copies of the app's bundled ones, so an installed pack keeps their rules.
        byte[] pinyinSchema = asset("weike_pinyin.schema.yaml");
        byte[] t9Schema = asset("weike_t9.schema.yaml");
        // A real enhanced pack is a superset of the base dictionary: its rows follow the pack's own words.
        String base = new String(asset("weike_pinyin.dict.yaml"), StandardCharsets.UTF_8);
        String dict = dictYaml("weike_pinyin", "import_tables:\n  - cn_dicts/ext\n  - cn_dicts/tencent\n",
                "你好\tni hao\t1000", "世界\tshi jie\t900", "中国\tzhong guo\t950", "输入法\tshu ru fa\t800", "拼音\tpin yin\t700",
                base.substring(base.indexOf("\n...\n") + 5).trim());
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("weike_pinyin.schema.yaml", pinyinSchema);
        files.put("weike_t9.schema.yaml", t9Schema);
        files.put("weike_pinyin.dict.yaml", utf8(dict));
        files.put("build/weike_pinyin.schema.yaml", pinyinSchema);
        files.put("build/weike_t9.schema.yaml", t9Schema);
        files.put("build/weike_pinyin.table.bin", Arrays.copyOf(utf8(dict), 1 << 20));
        files.put("build/weike_pinyin.prism.bin", utf8("stand-in prism weike_pinyin\n"));
        files.put("build/weike_t9.prism.bin", utf8("stand-in prism weike_t9\n"));
        files.put("cn_dicts/ext.dict.yaml", utf8(dictYaml("cn_dicts/ext", "", "扩展\tkuo zhan\t100", "词汇\tci hui\t100")));
        files.put("cn_dicts/tencent.dict.yaml", utf8(dictYaml("cn_dicts/tencent", "", "腾讯\tteng xun\t100", "微信\twei xin\t100")));
        files.put("en_dicts/en.dict.yaml", utf8(dictYaml("en_dicts/en", "", "hello\thello\t100", "world\tworld\t100")));
        files.put("opencc/emoji.txt", utf8("笑\t笑 😄\n爱心\t爱心 ❤️\n"));
        return files;
    }

    /** A file of the app's src/main/assets/rime (the server runs from the project's root). */
    private static byte[] asset(String name) {
        try {
            return Files.readAllBytes(Paths.get("src/main/assets/rime", name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String dictYaml(String name, String extraHeader, String... lines) {
        return "# Rime dictionary (stand-in pack)\n---\nname: " + name + "\nversion: \"" + PACK_VERSION
                + "\"\nsort: by_weight\n" + extraHeader + "...\n\n" + String.join("\n", lines) + "\n";
    }

    private String catalogJson() {
        return "[{\"id\":\"" + PACK_ID + "\",\"displayName\":\"Enhanced dictionary (stand-in)\",\"version\":\"" + PACK_VERSION
                + "\",\"sizeBytes\":" + packSize() + ",\"sha256\":\"" + packSha256() + "\",\"urls\":[\"" + url("/fail/" + PACK_ID + ".zip")
                + "\",\"" + packUrl() + "\"],\"requires\":[],\"license\":\"GPL-3.0\",\"enabledByDefault\":true},"
                + "{\"displayName\":\"no id\",\"version\":\"1\",\"urls\":[\"" + packUrl() + "\"]},"
                + "{\"id\":\"no-urls\",\"displayName\":\"no urls\",\"version\":\"1\"}]";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/catalog.json")) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, utf8(catalogJson()));
            } else if (path.equals("/packs/" + PACK_ID + "-" + PACK_VERSION + ".zip")) {
                send(exchange, 200, pack);
            } else if (path.equals("/packs/slip.zip")) {
                send(exchange, 200, slipPack);
            } else if (path.equals("/model/small.gram")) {
                send(exchange, 200, new byte[1024]);
            } else if (path.equals("/model/wanxiang-lts-zh-hans.gram")) {
                exchange.sendResponseHeaders(200, MODEL_SIZE);
                try (OutputStream out = exchange.getResponseBody()) {
                    byte[] zeros = new byte[1 << 16];
                    for (long left = MODEL_SIZE; left > 0; left -= zeros.length) {
                        out.write(zeros, 0, (int) Math.min(zeros.length, left));
                    }
                }
            } else if (path.startsWith("/fail/")) {
                send(exchange, 503, utf8("unavailable\n"));
            } else {
                send(exchange, 404, utf8("not found\n"));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                out.putNextEntry(new ZipEntry(file.getKey()));
                out.write(file.getValue());
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server and prints the settings that point the app at it; runs until killed. */
    public static void main(String[] args) throws Exception {
        DictionaryFileServer server = start();
        System.out.println("DictionaryManager.catalogUrls = " + server.catalogUrls());
        System.out.println("DictionaryManager.pack: id=" + PACK_ID + " version=" + PACK_VERSION + " sizeBytes=" + server.packSize()
                + " sha256=" + server.packSha256() + " urls=[" + server.url("/fail/" + PACK_ID + ".zip") + ", " + server.packUrl() + "]");
        System.out.println("DictionaryManager.modelUrls = " + server.modelUrls());
        Thread.currentThread().join();
    }
}
