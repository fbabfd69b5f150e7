import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build. exec-maven-plugin runs it in generate-sources, in the module
 * directory, after maven-dependency-plugin copied every AAR to target/aars/. It
 *  1. unpacks each AAR to target/aar/NAME/ and puts its classes (classes.jar, libs/*.jar) into
 *     target/classes, emptied first, so that kapt, kotlinc, javac and surefire all see them;
 *  2. links the resources of the app (src/main/res, src/main/assets, src/main/AndroidManifest.xml)
 *     and of every AAR with Debian's aapt into target/resources.ap_ (read by Robolectric, see
 *     src/test/resources/com/android/tools/test_config.properties); the ids of the app's own
 *     R.java, if it has one, are pinned through a generated public.xml;
 *  3. writes, for the package of every AAR, an R class with the ids of that table to
 *     target/generated-sources/r (the app's own R is the project's).
 * Usage: java tools/AndroidRes.java [path/to/framework-res.apk]
 */
public class AndroidRes {
    static final Path T = Paths.get("target");
    static final int FRAMEWORK_API = 29;                       // Debian's framework-res.apk is Android 10
    static final Set<String> FRAMEWORK_ATTRS = new HashSet<>();

    public static void main(String[] args) throws Exception {
        String framework = args.length > 0 ? args[0] : "/usr/share/android-framework-res/framework-res.apk";
        Path aarDir = T.resolve("aar"), classes = T.resolve("classes"), out = T.resolve("aapt"), gen = T.resolve("generated-sources/r");
        for (Path p : List.of(aarDir, classes, out, gen)) { deleteTree(p); Files.createDirectories(p); }

        // 1. unpack the AARs; their classes go to target/classes (emptied above: classes of an earlier
        //    build left there would reach kapt, and Hilt would then not generate its root component again)
        List<Path> libs = new ArrayList<>();
        for (Path aar : list(T.resolve("aars"), ".aar")) {
            String n = aar.getFileName().toString();
            Path lib = aarDir.resolve(n.substring(0, n.length() - 4));
            unzip(aar, lib);
            libs.add(lib);
            List<Path> jars = new ArrayList<>(list(lib.resolve("libs"), ".jar"));
            if (Files.exists(lib.resolve("classes.jar"))) jars.add(0, lib.resolve("classes.jar"));
            for (Path jar : jars) unzip(jar, classes);
        }

        // 2. resources. Debian's aapt is aapt 1: AAPT2-only syntax in the AARs is rewritten first
        Matcher fa = Pattern.compile("android:attr/(\\w+)").matcher(run(List.of("aapt", "dump", "resources", framework), false));
        while (fa.find()) FRAMEWORK_ATTRS.add(fa.group(1));
        String appPackage = packageOf(Paths.get("src/main/AndroidManifest.xml"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", framework, "-F", T.resolve("resources.ap_").toString(),
                "-J", out.toString(), "--output-text-symbols", out.toString()));
        Map<String, String> pins = pinsFromR(Paths.get("src/main/java", appPackage.replace('.', '/'), "R.java"));
        if (!pins.isEmpty() && !Files.exists(Paths.get("src/main/res/values/public.xml"))) {
            cmd.addAll(List.of("-S", out.resolve("public").toString()));
        } else pins.clear();
        if (Files.isDirectory(Paths.get("src/main/res"))) cmd.addAll(List.of("-S", "src/main/res"));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res"), rTxt = lib.resolve("R.txt");
            if (Files.isDirectory(res) && !list(res, "").isEmpty()) { fixForAapt1(res); cmd.addAll(List.of("-S", res.toString())); }
            if (Files.exists(rTxt) && Files.size(rTxt) > 0)
                rTxtByPackage.computeIfAbsent(packageOf(lib.resolve("AndroidManifest.xml")), k -> new ArrayList<>()).add(rTxt);
        }
        for (int attempt = 0; ; attempt++) {
            writePublicXml(out.resolve("public/values/public.xml"), pins);
            String log = run(cmd, true);
            if (log == null) break;
            // a pinned id of R.java whose resource is gone: unpin it and link again (once)
            Matcher m = Pattern.compile("Public symbol (\\w+)/(\\w+) declared here is not defined").matcher(log);
            boolean dropped = false;
            while (m.find()) dropped |= pins.remove(m.group(1) + " " + m.group(2)) != null;
            System.err.print(log);
            if (!dropped || attempt > 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
            System.err.println("AndroidRes: R.java names resources that are not there (unpinned, see above)");
        }

        // 3. an R class for every library package, with the ids of the linked table
        Map<String, String> ids = new HashMap<>();          // "type name" -> value
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            ids.put(f[1] + " " + f[2], f[3]);
        }
        int missing = 0, unused = 0x7fff0000;               // an id no resource has: a look-up fails cleanly
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            if (e.getKey().equals(appPackage)) continue;
            Map<String, Map<String, String>> types = new TreeMap<>();   // type -> name -> declaration
            for (Path rTxt : e.getValue())
                for (String line : Files.readAllLines(rTxt)) {
                    String[] f = line.split(" ", 4);    // int|int[] type name value
                    if (f.length < 4) continue;
                    String value = ids.get(f[1] + " " + f[2]);
                    if (value == null) {                // left out for aapt 1 (newer API) or absent in this version
                        missing++;
                        value = f[0].equals("int[]") ? "{ }" : f[1].equals("styleable") ? f[3] : String.format("0x%08x", unused++);
                    }
                    types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + f[2] + " = " + value);
                }
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) sb.append("    public static ").append(decl).append(";\n");
                sb.append("  }\n");
            }
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
        }
        System.out.println("AndroidRes: " + libs.size() + " AARs, " + ids.size() + " resources, " + pins.size()
                + " ids pinned from R.java, R classes for " + rTxtByPackage.size() + " packages (" + missing
                + " library symbols not in the table) -> " + T.resolve("resources.ap_"));
    }

    // --- R.java of the app -> public.xml -------------------------------------------------------

    /** "type name" -> id for every int field of R.java (styleables cannot be pinned). */
    static Map<String, String> pinsFromR(Path rJava) throws IOException {
        Map<String, String> pins = new LinkedHashMap<>();
        if (!Files.exists(rJava)) return pins;
        String type = null;
        Pattern cls = Pattern.compile("\\bclass\\s+(\\w+)"), field = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)");
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(line), f = field.matcher(line);
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            else if (type != null && !type.equals("styleable") && f.find()) pins.put(type + " " + f.group(1), f.group(2));
        }
        return pins;
    }

    static void writePublicXml(Path file, Map<String, String> pins) throws IOException {
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (Map.Entry<String, String> p : pins.entrySet()) {
            String[] tn = p.getKey().split(" ");
            // aapt 1 needs attr as type 1 (R.java's attr type is 4 under AAPT2's order): its ids move there
            String id = tn[0].equals("attr") ? "0x7f01" + p.getValue().substring(6) : p.getValue();
            if (tn[0].equals("id")) sb.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
            sb.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(tn[1]).append("\" id=\"").append(id).append("\"/>\n");
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("</resources>\n"));
    }

    // --- AAPT2-only syntax -> aapt 1 ---------------------------------------------------------------

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern DIMEN_PERCENT = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%)\\s*</dimen>");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("\\s*<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:(\\w+)\"[^>]*/>");
    static final Pattern ANDROID_ATTR_USE = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"\\s*>[^<]*</item>|\\s+android:(\\w+)=\"[^\"]*\"");
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /**
     * Rewrites an unpacked AAR's res/ for aapt 1: drops folders for APIs newer than framework-res.apk
     * and uses of framework attributes it lacks (android:lStar...); turns {@code <id name=x/>} into
     * {@code <item type="id">}, a percentage {@code <dimen>} into a fraction item, inlines
     * {@code <macro>}s; names an android: attribute once, without format, per declare-styleable;
     * lets layouts name {@code @id/x} before its {@code @+id/x}.
     */
    static void fixForAapt1(Path res) throws IOException {
        for (Path d : list(res, "")) {
            Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) deleteTree(d);
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path f : xmls) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String x = Files.readString(f);
            String y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
            y = DIMEN_PERCENT.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            Matcher m = MACRO.matcher(y);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            y = MACRO.matcher(y).replaceAll("");
            y = STYLEABLE.matcher(y).replaceAll(st -> {
                Set<String> seen = new HashSet<>();
                String body = STYLEABLE_ANDROID_ATTR.matcher(st.group(1)).replaceAll(at ->
                        seen.add(at.group(1)) && FRAMEWORK_ATTRS.contains(at.group(1)) ? "<attr name=\"android:" + at.group(1) + "\"/>" : "");
                return Matcher.quoteReplacement(st.group().replace(st.group(1), body));
            });
            if (!y.equals(x)) Files.writeString(f, y);
        }
        for (Path f : xmls) {
            if (!Files.exists(f)) continue;
            String x = Files.readString(f), y = x;
            if (!f.getParent().getFileName().toString().startsWith("values")) y = y.replace("\"@id/", "\"@+id/");
            y = ANDROID_ATTR_USE.matcher(y).replaceAll(mr -> {
                String n = mr.group(1) != null ? mr.group(1) : mr.group(2);
                return FRAMEWORK_ATTRS.contains(n) ? Matcher.quoteReplacement(mr.group()) : "";
            });
            for (int i = 0; i < 5 && y.contains("@macro/"); i++)
                y = MACRO_USE.matcher(y).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
            if (!y.equals(x)) Files.writeString(f, y);
        }
    }

    // --- small helpers ------------------------------------------------------------------------------

    /** Runs a command; returns its output, or (failOk) null when it succeeded. */
    static String run(List<String> cmd, boolean failOk) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (!failOk) { if (rc != 0) throw new IllegalStateException(log); return log; }
        return rc == 0 ? null : log;
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.exists(manifest) ? Files.readString(manifest) : "");
        return m.find() ? m.group(1) : "";
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList()); }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path f = dest.resolve(n).normalize();
                if (!f.startsWith(dest.normalize())) continue;
                Files.createDirectories(f.getParent());
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
