/*
 * AndroidRes: the Android resource step of the Maven build (JDK 17 only, no libraries).
 *
 *   java tools/AndroidRes.java work=DIR mainClasspath=FILE testClasspath=FILE classes=DIR testClasses=DIR
 *        gen=DIR manifest=FILE res=DIR assets=DIR platform=JAR aapt=aapt
 *
 * 1. Unpacks every .aar of the class path files into <work>/aar/<group-tail>.<file>/ (stamp .unpacked).
 * 2. Extracts classes.jar and libs/*.jar of main AARs into <classes>, of test-only AARs into <testClasses>
 *    (stamp META-INF/aar-classes/<name>; existing files are never overwritten).
 * 3. Rewrites each AAR's res once so aapt v1 accepts it (stamp .resfixed): macros, <id>, android: attrs
 *    in declare-styleable, percent dimens, forward @id references.
 * 4. Runs aapt v1 (app res first, then AAR res in class-path order); command in <work>/aapt-command.txt.
 * 5. Writes a small R.java per library package, with the final ids from the app's <work>/R.txt.
 * See build-recipe.md sections 3, 4 and 6.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    static Map<String, String> arg = new HashMap<>();

    record Aar(Path file, String name, Path dir) {}

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int eq = a.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("expected key=value: " + a);
            arg.put(a.substring(0, eq), a.substring(eq + 1));
        }
        long start = System.currentTimeMillis();
        Path work = path("work"), classes = path("classes"), testClasses = path("testClasses");
        List<Aar> main = aars(readClasspath(path("mainClasspath")), work);
        Set<String> mainNames = main.stream().map(Aar::name).collect(Collectors.toSet());
        List<Aar> testOnly = aars(readClasspath(path("testClasspath")), work).stream()
                .filter(a -> !mainNames.contains(a.name())).toList();

        Map<String, String> macros = new HashMap<>();
        List<Aar> toFix = new ArrayList<>();
        for (Aar a : concat(main, testOnly)) {
            unpack(a);
            if (!Files.exists(a.dir().resolve(".resfixed"))) {
                toFix.add(a);
                macros.putAll(collectMacros(a.dir().resolve("res")));
            }
        }
        for (Aar a : toFix) {
            fixRes(a.dir().resolve("res"), macros);
            Files.writeString(a.dir().resolve(".resfixed"), "");
        }
        int extracted = 0;
        for (Aar a : main) extracted += extractClasses(a, classes) ? 1 : 0;
        for (Aar a : testOnly) extracted += extractClasses(a, testClasses) ? 1 : 0;

        boolean ran = runAapt(work, main);
        int libs = writeLibraryRs(work, main);
        System.out.printf("AndroidRes: %d AARs (%d test-only), %d unpacked+fixed, %d extracted, aapt %s, %d library R classes, %d ms%n",
                main.size() + testOnly.size(), testOnly.size(), toFix.size(), extracted,
                ran ? "ran" : "up to date", libs, System.currentTimeMillis() - start);
    }

    static Path path(String key) {
        String v = arg.get(key);
        if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
        return Paths.get(v).toAbsolutePath().normalize();
    }

    static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    static List<Path> readClasspath(Path file) throws IOException {
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.stream(text.split(Pattern.quote(File.pathSeparator)))
                .map(String::trim).filter(s -> !s.isEmpty()).map(Paths::get).toList();
    }

    /** The .aar entries of a class path; name = <group-tail>.<file without .aar>, e.g. appcompat.appcompat-1.7.0. */
    static List<Aar> aars(List<Path> classpath, Path work) {
        List<Aar> list = new ArrayList<>();
        for (Path p : classpath) {
            String file = p.getFileName().toString();
            if (!file.endsWith(".aar")) continue;
            Path groupDir = p.getParent() == null ? null : p.getParent().getParent();   // .../<group-tail>/<artifact>/<version>/x.aar
            groupDir = groupDir == null ? null : groupDir.getParent();
            String tail = groupDir == null || groupDir.getFileName() == null ? "aar" : groupDir.getFileName().toString();
            String name = tail + "." + file.substring(0, file.length() - 4);
            list.add(new Aar(p, name, work.resolve("aar").resolve(name)));
        }
        return list;
    }

    // ---- 1. unpack -------------------------------------------------------------------------------

    static void unpack(Aar a) throws IOException {
        if (Files.exists(a.dir().resolve(".unpacked"))) return;
        deleteTree(a.dir());
        try (ZipFile zip = new ZipFile(a.file().toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                Path out = a.dir().resolve(e.getName()).normalize();
                if (!out.startsWith(a.dir())) throw new IOException("bad entry " + e.getName() + " in " + a.file());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out); }
            }
        }
        Files.createDirectories(a.dir());
        Files.writeString(a.dir().resolve(".unpacked"), a.file().toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    // ---- 2. classes ------------------------------------------------------------------------------

    /** Copies classes.jar and libs/*.jar into out, once per AAR; never overwrites an existing file. */
    static boolean extractClasses(Aar a, Path out) throws IOException {
        Path stamp = out.resolve("META-INF/aar-classes").resolve(a.name());
        if (Files.exists(stamp)) return false;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(a.dir().resolve("classes.jar"))) jars.add(a.dir().resolve("classes.jar"));
        Path libs = a.dir().resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        for (Path jar : jars) try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path target = out.resolve(n).normalize();
                if (!target.startsWith(out) || Files.exists(target)) continue;
                Files.createDirectories(target.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, target); }
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, a.file().toString());
        return true;
    }

    // ---- 3. res fixes for aapt v1 ----------------------------------------------------------------

    static final Pattern MACRO = Pattern.compile("(?s)\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_EMPTY = Pattern.compile("<id(\\s[^>]*?)?/>");
    static final Pattern ID_FULL = Pattern.compile("(?s)<id(\\s[^>]*)?>(.*?)</id>");
    static final Pattern STYLEABLE = Pattern.compile("(?s)(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)");
    static final Pattern ATTR = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)");
    static final Pattern ANDROID_NAME = Pattern.compile("name=\"(android:[^\"]+)\"");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s[^>]*)>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

    static List<Path> xmlFiles(Path res) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p))
                    .filter(p -> !p.getParent().getFileName().toString().startsWith("raw")).sorted().toList();
        }
    }

    static boolean isValues(Path xml) { return xml.getParent().getFileName().toString().startsWith("values"); }

    static Map<String, String> collectMacros(Path res) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (Path f : xmlFiles(res)) {
            if (!isValues(f)) continue;
            Matcher x = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (x.find()) m.put(x.group(1), x.group(2).trim());
        }
        return m;
    }

    static String inlineMacros(String s, Map<String, String> macros) {
        for (int depth = 0; depth < 20 && s.contains("@macro/"); depth++) {
            s = MACRO_REF.matcher(s).replaceAll(r -> {
                String v = macros.get(r.group(1));
                if (v == null) throw new IllegalStateException("unknown macro @macro/" + r.group(1));
                return Matcher.quoteReplacement(v);
            });
        }
        return s;
    }

    static void fixRes(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            String old = Files.readString(f, StandardCharsets.UTF_8), s = old;
            if (isValues(f)) {
                s = MACRO.matcher(s).replaceAll("");                                         // fix 1: drop <macro>
                s = ID_EMPTY.matcher(s).replaceAll(r -> Matcher.quoteReplacement(              // fix 2: <id> -> <item type="id">
                        "<item type=\"id\"" + Objects.toString(r.group(1), "") + "/>"));
                s = ID_FULL.matcher(s).replaceAll(r -> Matcher.quoteReplacement(
                        "<item type=\"id\"" + Objects.toString(r.group(1), "") + ">" + r.group(2) + "</item>"));
                s = STYLEABLE.matcher(s).replaceAll(r -> Matcher.quoteReplacement(             // fix 3: android: attrs
                        r.group(1) + ATTR.matcher(r.group(2)).replaceAll(t -> {
                            Matcher n = ANDROID_NAME.matcher(t.group(1));
                            return Matcher.quoteReplacement(n.find() ? "<attr name=\"" + n.group(1) + "\"/>" : t.group());
                        }) + r.group(3)));
                s = PERCENT_DIMEN.matcher(s).replaceAll(r -> Matcher.quoteReplacement(          // fix 4: 30% dimen -> fraction
                        "<item" + r.group(1) + " type=\"dimen\" format=\"fraction\">" + r.group(2) + "</item>"));
            } else {
                s = s.replace("\"@id/", "\"@+id/");                                           // fix 5: forward @id refs
            }
            s = inlineMacros(s, macros);                                                       // fix 1: inline @macro/x
            if (!s.equals(old)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
    }

    // ---- 4. aapt -------------------------------------------------------------------------------

    static boolean runAapt(Path work, List<Aar> main) throws Exception {
        Path manifest = path("manifest"), res = path("res"), assets = path("assets"), gen = path("gen");
        Path apk = work.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of(arg.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(), "-I", path("platform").toString(),
                "-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        List<Path> inputs = new ArrayList<>(List.of(manifest, path("platform")));
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        if (Files.isDirectory(res)) resDirs.add(res);
        if (Files.isDirectory(assets)) assetDirs.add(assets);
        for (Aar a : main) {
            if (Files.isDirectory(a.dir().resolve("res"))) resDirs.add(a.dir().resolve("res"));
            if (Files.isDirectory(a.dir().resolve("assets"))) assetDirs.add(a.dir().resolve("assets"));
        }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); inputs.add(d); }
        for (Path d : assetDirs) { cmd.add("-A"); cmd.add(d.toString()); inputs.add(d); }

        Path cmdFile = work.resolve("aapt-command.txt");
        String cmdText = String.join(" ", cmd) + "\n";
        Path appR = gen.resolve(packageOf(manifest).replace('.', '/')).resolve("R.java");
        if (Files.exists(apk) && Files.exists(appR) && Files.exists(work.resolve("R.txt")) && Files.exists(cmdFile)
                && Files.readString(cmdFile).equals(cmdText) && newest(inputs) < Files.getLastModifiedTime(apk).toMillis())
            return false;

        Files.createDirectories(gen);
        Files.writeString(cmdFile, cmdText);
        Files.deleteIfExists(apk);                    // so a failed run is never taken as up to date
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            System.err.write(out);
            System.err.println("AndroidRes: aapt failed (exit " + p.exitValue() + "); command in " + cmdFile);
            Files.deleteIfExists(apk);
            System.exit(1);
        }
        return true;
    }

    /** Newest mtime of the files and directories below the given paths. */
    static long newest(List<Path> paths) throws IOException {
        long max = 0;
        for (Path root : paths) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(p).toMillis());
            }
        }
        return max;
    }

    static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"");

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    // ---- 5. library R classes ------------------------------------------------------------------

    /** R.txt line "int[] styleable X { 0x1, 0x2 }" or "int id x 0x7f0a0001": key "type name" -> line. */
    static Map<String, String[]> readSymbols(Path rTxt) throws IOException {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], f);
        }
        return m;
    }

    static int writeLibraryRs(Path work, List<Aar> main) throws IOException {
        Path gen = path("gen");
        String appPackage = packageOf(path("manifest"));
        Map<String, String[]> app = readSymbols(work.resolve("R.txt"));
        // package -> type -> field lines (several AARs may share a package)
        Map<String, TreeMap<String, LinkedHashMap<String, String>>> byPackage = new TreeMap<>();
        int missing = 0;
        for (Aar a : main) {
            String pkg = packageOf(a.dir().resolve("AndroidManifest.xml"));
            Path rTxt = a.dir().resolve("R.txt");
            if (pkg == null || pkg.equals(appPackage) || !Files.exists(rTxt)) continue;
            var types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String key : readSymbols(rTxt).keySet()) {
                String[] f = app.get(key);
                if (f == null) { missing++; continue; }
                String field = f[0].equals("int[]")
                        ? "public static final int[] " + f[2] + " = " + f[3] + ";"
                        : "public static final int " + f[2] + " = " + f[3] + ";";
                types.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], field);
            }
        }
        int written = 0;
        for (var e : byPackage.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidRes.java from the library R.txt and the app R.txt. Do not edit. */\n");
            sb.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("\n    public static final class ").append(t.getKey()).append(" {\n        private ")
                  .append(t.getKey()).append("() {}\n");
                for (String field : t.getValue().values()) sb.append("        ").append(field).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            if (!Files.exists(out) || !Files.readString(out).contentEquals(sb)) Files.writeString(out, sb);
            written++;
        }
        if (missing > 0) System.out.println("AndroidRes: skipped " + missing + " library symbols the app R.txt lacks");
        return written;
    }
}
