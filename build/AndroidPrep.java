/*
 * Unpacks the AARs of two folders, rewrites their resources into forms the system aapt accepts,
 * and runs aapt to write R sources and the packaged resources. main sets the order: main AARs,
 * then test AARs, then macro collection over every resource folder, then rewriting, then aapt in a
 * retry loop. The static macros map and the unknownAttrs set carry state between these steps. Each
 * platform attribute that aapt reports as unknown joins unknownAttrs, the folders are rewritten to
 * strip it, and aapt runs again.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin before the compilers): Maven puts no AAR on a class path, so this
 * copies each AAR's classes into the class output folders and hands its resources to aapt, which then
 * writes R.java for the app and every library package, and the resources file Robolectric loads.
 *
 * Arguments: aarMainDir aarTestDir classesDir testClassesDir workDir manifest resDir assetsDir genDir apOut frameworkApk
 * [packages]: the project's own library packages (':'-separated) that get an R of the app's resources too.
 */
public class AndroidPrep {
    // Attributes of platform levels newer than Debian's framework-res.apk (API 29): aapt cannot resolve them.
    static Set<String> unknownAttrs = new HashSet<>(List.of("lStar"));

    public static void main(String[] a) throws Exception {
        Path aarMain = Path.of(a[0]), aarTest = Path.of(a[1]), classes = Path.of(a[2]), testClasses = Path.of(a[3]);
        Path work = Path.of(a[4]), manifest = Path.of(a[5]), res = Path.of(a[6]), assets = Path.of(a[7]);
        Path gen = Path.of(a[8]), apOut = Path.of(a[9]);
        String framework = a[10];
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(gen);
        // The work folder is emptied first, so resource folders from an earlier run, such as one
        // for an AAR since removed, never reach aapt.
        deleteTree(work);
        Files.createDirectories(work);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> mainNames = new HashSet<>();
        for (Path aar : list(aarMain)) {
            mainNames.add(aar.getFileName().toString());
            Path out = work.resolve(aar.getFileName().toString().replace(".aar", ""));
            String pkg = unpackAar(aar, classes, out);
            if (pkg != null) packages.add(pkg);
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        for (Path aar : list(aarTest)) {
            // A test AAR with the same file name as a main AAR is skipped, because its classes are
            // already in the main output, which Maven also puts on the test class path.
            if (mainNames.contains(aar.getFileName().toString())) continue;
            // Test AARs give classes only: their package is ignored, and their copied res folder
            // never reaches aapt.
            unpackAar(aar, testClasses, work.resolve("test-" + aar.getFileName().toString().replace(".aar", "")));
        }
        // All macros are collected before any folder is rewritten, because one library may use
        // another's macro and fixResources deletes the declarations.
        for (Path r : resDirs) collectMacros(r);
        for (Path r : resDirs) fixResources(r);

        if (a.length > 11) for (String p : a[11].split(":")) if (!p.isBlank()) packages.add(p.trim());
        String own = readPackage(Files.readString(manifest));
        // aapt writes the app's own R from the -M manifest, so that package stays out of
        // --extra-packages.
        packages.remove(own);
        // The loop ends when aapt succeeds. A failure that names no new attribute, or any failure
        // at attempt 21, throws, so aapt runs at most 22 times.
        for (int attempt = 0; ; attempt++) {
            // When several -S folders define a name, aapt takes the first, so the app's res,
            // listed first, overrides the libraries. --auto-add-overlay lets later folders add new
            // names.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "--no-version-vectors", "-J", gen.toString(), "-M", manifest.toString(), "-I", framework,
                    "-F", apOut.toString(), "-S", res.toString()));
            for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
            if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
            if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // stderr is merged into stdout and read to its end before waitFor, so a full pipe
            // cannot stall aapt.
            String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() == 0) break;
            // A library value that names a platform attribute newer than API 29: drop that attribute and retry.
            Matcher m = Pattern.compile("attribute '([a-zA-Z]+)' in package 'android'|attr 'android:([a-zA-Z]+)'|unable to find attribute android:([a-zA-Z]+)").matcher(output);
            // found is true only if a name not yet in unknownAttrs appears, so a failure that
            // repeats an attribute already stripped ends the loop.
            boolean found = false;
            while (m.find()) found |= unknownAttrs.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
            if (!found || attempt > 20) {
                System.err.println(output);
                throw new IllegalStateException("aapt failed");
            }
            for (Path r : resDirs) fixResources(r);
        }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder means no AARs. Sorting fixes the unpack order, so when two jars hold
        // the same class file, the copy from the later AAR wins.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static String unpackAar(Path aar, Path classesOut, Path out) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Entries other than these jars, res/ files and the manifest, such as assets, are
                // not unpacked.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unpackJar(in, classesOut); }
                } else if (n.startsWith("res/")) {
                    Path t = out.resolve(n);
                    Files.createDirectories(t.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                } else if (n.equals("AndroidManifest.xml")) {
                    try (InputStream in = zip.getInputStream(e)) {
                        pkg = readPackage(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return pkg;
    }

    static void unpackJar(InputStream jar, Path classesOut) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips module-info.class at any depth and signature or manifest files directly in
            // META-INF: META-INF/CERT.SF is skipped, while META-INF/services/x is copied.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
            Path t = classesOut.resolve(n);
            Files.createDirectories(t.getParent());
            // The copy stops at the end of the current entry, and a file that an earlier jar wrote
            // is overwritten.
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String readPackage(String manifest) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        // The first double-quoted package attribute wins; for example, package="a.b" gives a.b,
        // and no match gives null.
        return m.find() ? m.group(1) : null;
    }

    /**
     * Filled from every folder before rewriting; a name declared twice keeps the last value read.
     */
    static final Map<String, String> macros = new HashMap<>();
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /** aapt2's macros, which Debian's aapt does not know: their uses are replaced by their values. */
    static void collectMacros(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static String expandMacros(String s) {
        // Each value is expanded again, so with a = @macro/b and b = @string/x, @macro/a turns
        // into @string/x. quoteReplacement keeps $ and backslash in values literal.
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(expandMacros(macros.getOrDefault(m.group(1), m.group()))));
        m.appendTail(b);
        return b.toString();
    }

    /** Rewrites library values into forms Debian's aapt reads. */
    static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            // Folders for platform levels above Debian's framework-res cannot be compiled against it.
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir);
            // For example, values-v31 is above 29 and its files are deleted, while layout-v21
            // stays.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) { Files.delete(f); continue; }
            String s = Files.readString(f), t = s;
            t = t.replaceAll("<item ([^>]*type=\"id\"[^>]*)/>", "<item $1></item>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"></item>");
            // Declarations are removed and their uses expanded, using the map that collectMacros
            // filled from every folder.
            t = MACRO.matcher(t).replaceAll("");
            t = expandMacros(t);
            // Turning "@id/ into "@+id/ in layouts creates any id that nothing else declares.
            if (dir.startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            // For example, a dimen named w holding 50% becomes an item named w of type dimen with
            // format fraction and value 50%.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            t = dedupeStyleableAttrs(t);
            // androidx.core reads R.styleable.ColorStateListItem_android_lStar: keep that index as an attribute of
            // the same name in the app's namespace, which nothing sets, so that the library finds no lStar.
            t = t.replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>");
            // The lStar rewrite above must come first: lStar is in unknownAttrs from the start, so
            // otherwise this loop would delete the styleable entry that androidx.core reads.
            for (String attr : unknownAttrs) {
                // For an attribute foo, these lines drop android:foo="..." from tags, then style
                // items named android:foo, then attr entries naming it.
                t = t.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "");
                t = t.replaceAll("(?s)<item name=\"android:" + attr + "\">[^<]*</item>", "");
                t = t.replaceAll("\\s*<attr name=\"android:" + attr + "\"\\s*/>", "");
            }
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /** A declare-styleable that names the same attribute twice is refused by aapt: keep the first. */
    static String dedupeStyleableAttrs(String s) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // An attr is either self-closing or runs to its first closing tag. Leading whitespace
            // is part of the match, so a dropped duplicate leaves no blank line. seen is per
            // block, so two styleables each keep the same attr.
            Matcher a = Pattern.compile("(?s)\\s*<attr name=\"([^\"]+)\"(\\s*/>|[^/]*?>.*?</attr>)").matcher(m.group());
            StringBuilder sb = new StringBuilder();
            while (a.find()) a.appendReplacement(sb, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(sb);
            m.appendReplacement(b, Matcher.quoteReplacement(sb.toString()));
        }
        m.appendTail(b);
        return b.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists a/b before a, so each folder is already empty when it is
            // deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
