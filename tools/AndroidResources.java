/*
 * Reads key=value arguments, unpacks every AAR in aarDir into workDir/aar, and also unpacks those
 * in testAarDir whose file name is not already in aarDir. It copies each library's res tree
 * through regex rewrites into workDir/res, then makes one aapt package call that links the app's
 * res, every rewritten library res and a generated attrs file against the framework. The set of
 * public framework attrs that frameworkAttrs reads from an aapt dump decides which android: names
 * the rewrites keep. collectAttrs runs over the rewritten copies, because rewriteStyleables turns
 * unknown android:x names into local android_x names that may still need a declaration. The
 * outputs are the R sources in genDir, the package at apk, and aapt-command.txt for rerunning a
 * failed call.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build step that the Android Gradle plugin would do: unpacks the AARs that Maven copied, puts
 * their classes on the class path, rewrites the few aapt2-only constructs in their resources that
 * Debian's aapt (v1) rejects, and runs aapt once to make R for the app and every library package
 * plus the resource APK that Robolectric loads. Run with the JDK's single-file launcher:
 * {@code java tools/AndroidResources.java key=value ...}.
 */
public class AndroidResources {
    /**
     * Group 1 holds the tag's attributes before name, group 2 the name, group 3 the attributes
     * after it, and group 4 is "/" for a self-closing tag or empty for one with a body. For
     * example, <attr name="x" format="color"/> gives group 3 ' format="color"' and group 4 "/".
     */
    static final Pattern ATTR_NAME = Pattern.compile("<attr\\s+([^>]*?)name=\"([^\"]+)\"([^>]*?)(/?)>");
    /**
     * Takes the leading whitespace too, so deleting a match removes the whole XML attribute; group
     * 1 is the bare name.
     */
    static final Pattern ANDROID_REF = Pattern.compile("\\sandroid:([A-Za-z_]+)=\"[^\"]*\"");
    /**
     * DOTALL lets an item span lines, and the lazy .*? stops at the first </item>.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    /**
     * Lazy, so each declare-styleable is matched on its own; group 1 is its body.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");

    public static void main(String[] args) throws Exception {
        Map<String, String> params = new HashMap<>();
        // Each argument splits at its first '=', so a value may contain '='. An argument without
        // '=' makes substring throw, and a repeated key keeps its last value.
        for (String s : args) params.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        Path work = Paths.get(params.get("workDir"));
        Path aarWork = work.resolve("aar");
        Path resWork = work.resolve("res");
        // resWork is wiped every run, so a library that is gone leaves no stale copy; aarWork is
        // kept because explode reuses it through its stamps.
        deleteTree(resWork);
        Files.createDirectories(aarWork);

        // Read before any copy, because copyRewritten needs it.
        Set<String> framework = frameworkAttrs(params.get("framework"));
        List<Path> libs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> mainNames = new HashSet<>();
        // list sorts the AARs, so the order in which same-named classes overwrite each other in
        // classesDir is the same on every run.
        for (Path aar : list(Paths.get(params.get("aarDir")))) {
            mainNames.add(aar.getFileName().toString());
            libs.add(explode(aar, aarWork, Paths.get(params.get("classesDir")), packages));
        }
        for (Path aar : list(Paths.get(params.get("testAarDir")))) {
            if (!mainNames.contains(aar.getFileName().toString())) {
                // Test-only AARs put their classes into testClassesDir, but their packages go into
                // a throwaway set and their res is never copied, so they get no R.
                explode(aar, aarWork, Paths.get(params.get("testClassesDir")), new TreeSet<>());
            }
        }
        if (params.containsKey("extraPackages")) packages.addAll(Arrays.asList(params.get("extraPackages").split(":")));

        // Copy library resources, rewriting what aapt v1 cannot read.
        Set<String> defined = new HashSet<>();
        Set<String> referenced = new TreeSet<>();
        Path appRes = Paths.get(params.get("res"));
        // The app's res is only scanned, not rewritten; its definitions keep the fix file from
        // declaring those attrs again.
        if (Files.isDirectory(appRes)) collectAttrs(appRes, defined, referenced);
        List<Path> resDirs = new ArrayList<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = resWork.resolve(lib.getFileName());
            copyRewritten(res, out, framework);
            collectAttrs(out, defined, referenced);
            resDirs.add(out);
        }
        Path fix = work.resolve("aapt-fix-res");
        deleteTree(fix);
        Files.createDirectories(fix.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Declares every attr that a styleable only names and that no scanned values file defines.
        // For example, a lone styleable <attr name="foo"/> yields <attr name="foo"/> here.
        // referenced is a TreeSet, so the file has the same order every run.
        for (String r : referenced) if (!defined.contains(r)) sb.append("    <attr name=\"").append(r).append("\"/>\n");
        Files.writeString(fix.resolve("values/aapt_fix_attrs.xml"), sb.append("</resources>\n").toString());

        Path gen = Paths.get(params.get("genDir"));
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = Paths.get(params.get("apk"));
        Files.createDirectories(apk.getParent());
        // -m writes R under package folders in genDir, and --auto-add-overlay lets a later -S
        // directory add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", params.get("manifest"), "-I", params.get("framework"), "-J", gen.toString(), "-F", apk.toString()));
        // aapt gives the leftmost -S the precedence, so the app's res comes first and the fix
        // directory last.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        cmd.addAll(List.of("-S", fix.toString()));
        // With no assets key, "-" is normally not a directory, so -A is left out.
        Path assets = Paths.get(params.getOrDefault("assets", "-"));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // stderr is merged into stdout and read fully before waitFor, so aapt cannot stall on a
        // full pipe; the output is printed only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed; command in " + work.resolve("aapt-command.txt"));
        }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory gives an empty list, so an absent testAarDir is not an error.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unzips one AAR, copies its jars' classes to {@code classes} and notes its package when it has resources. */
    static Path explode(Path aar, Path aarWork, Path classes, Set<String> packages) throws IOException {
        String name = aar.getFileName().toString();
        // Strips ".aar"; list returns only names with that ending.
        Path dir = aarWork.resolve(name.substring(0, name.length() - 4));
        // a stamp in the classes dir: this AAR is unpacked there already (until a clean)
        Path stamp = classes.resolve("META-INF/aar-stamps/" + name);
        // Both the stamp and the unpacked directory must exist: cleaning the classes directory
        // deletes the stamps and forces a fresh unpack. The package is still noted here, so a
        // skipped AAR keeps its R.
        if (Files.exists(stamp) && Files.isDirectory(dir)) {
            notePackage(dir, packages);
            return dir;
        }
        unzip(aar, dir, e -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // This keeps module descriptors and the top-level signature and manifest files of the
            // separate jars out of the one merged classes directory.
            unzip(jar, classes, e -> !e.endsWith("module-info.class")
                    && !e.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)"));
        }
        notePackage(dir, packages);
        Files.createDirectories(stamp.getParent());
        // The stamp is written last, so an unpack that fails part way has none and is redone next
        // run.
        Files.writeString(stamp, "");
        return dir;
    }

    /** Notes the AAR's package when it has resources, so that aapt makes an R for it. */
    static void notePackage(Path dir, Set<String> packages) throws IOException {
        Path rtxt = dir.resolve("R.txt");
        // A missing or empty R.txt means there is no R to ask for. The first package="..." in the
        // manifest names the package; with no match nothing is added.
        if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
        }
    }

    interface EntryFilter { boolean keep(String name); }

    static void unzip(Path zip, Path to, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path f = to.resolve(e.getName()).normalize();
                // Skips any entry whose normalized path would fall outside the target, such as one
                // with ../ in its name.
                if (!f.startsWith(to)) continue;
                Files.createDirectories(f.getParent());
                // Copies only the current entry's bytes. REPLACE_EXISTING lets a later jar
                // overwrite a file of the same path.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The public attributes of the framework that aapt links against. */
    static Set<String> frameworkAttrs(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        // Only names of letters and underscores are taken from the dump.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z_]+): flags=0x4").matcher(
                new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) attrs.add(m.group(1));
        // The output is read fully before waiting.
        p.waitFor();
        return attrs;
    }

    static void copyRewritten(Path res, Path out, Set<String> framework) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // Rebuilding the path from the relative string keeps sub-folders such as values-v21.
            // Files.copy below has no replace option, which relies on resWork having been wiped.
            Path to = out.resolve(res.relativize(f).toString());
            Files.createDirectories(to.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, to);
                continue;
            }
            String xml = Files.readString(f);
            // Only files directly in a values* folder get the value rewrites, in this order. Other
            // XML, such as layouts, only loses android: attributes that the framework lacks.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                xml = rewriteStyleables(xml, framework);
                // For example, an <item name="android:foo"> is deleted when foo is not public and
                // kept verbatim otherwise.
                xml = dropUnknown(STYLE_ITEM.matcher(xml), framework, true);
            } else {
                xml = dropUnknown(ANDROID_REF.matcher(xml), framework, false);
            }
            Files.writeString(to, xml);
        }
    }

    /** Drops the matches that name an android attribute the framework does not have. */
    static String dropUnknown(Matcher m, Set<String> framework, boolean styleItem) {
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // quoteReplacement keeps any $ or \ in the kept text literal, and the empty
            // replacement deletes the match.
            m.appendReplacement(sb, framework.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        }
        return m.appendTail(sb).toString();
    }

    /** In styleables: no format on android attrs, no attr twice, unknown android attrs made local. */
    static String rewriteStyleables(String xml, Set<String> framework) {
        Matcher sm = STYLEABLE.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (sm.find()) {
            // seen is reset for each styleable, so the same attr may appear once in each
            // styleable.
            Set<String> seen = new HashSet<>();
            String body = sm.group();
            Matcher am = ATTR_NAME.matcher(body);
            StringBuilder b = new StringBuilder();
            while (am.find()) {
                String name = am.group(2);
                String rep = am.group();
                if (name.startsWith("android:")) {
                    String n = name.substring(8);
                    // A kept android: attr loses every attribute except its name. An unknown one
                    // is renamed, so android:foo becomes android_foo, which collectAttrs then
                    // treats as a local attr. A self-closing tag stays self-closing, and a tag
                    // with a body keeps its body.
                    rep = framework.contains(n) ? "<attr name=\"" + name + "\"" + (am.group(4).isEmpty() ? ">" : "/>")
                            : "<attr name=\"android_" + n + "\"" + (am.group(4).isEmpty() ? ">" : "/>");
                }
                if (!seen.add(name)) rep = am.group(4).isEmpty() ? "<!--dup-->" : "";
                am.appendReplacement(b, Matcher.quoteReplacement(rep));
            }
            am.appendTail(b);
            // The rebuilt body may contain $ or \, hence the quoting.
            sm.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        return sm.appendTail(sb).toString();
    }

    /** Notes every attr that a values file defines (with a format or enum/flag values) or only names. */
    static void collectAttrs(Path res, Set<String> defined, Set<String> referenced) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList());
        }
        for (Path f : files) {
            String xml = Files.readString(f);
            // Any attr outside a styleable counts as defined whatever its form.
            String outside = STYLEABLE.matcher(xml).replaceAll("");
            Matcher m = ATTR_NAME.matcher(outside);
            while (m.find()) defined.add(m.group(2));
            Matcher sm = STYLEABLE.matcher(xml);
            while (sm.find()) {
                Matcher am = ATTR_NAME.matcher(sm.group(1));
                while (am.find()) {
                    String name = am.group(2);
                    // Prefixed names such as android:x belong to the framework and are skipped.
                    if (name.contains(":")) continue;
                    // For example, <attr name="a"/> is only referenced, while <attr name="b"
                    // format="dimension"/> and <attr name="c"> with enum children are both
                    // defined.
                    if ((am.group(1) + am.group(3)).contains("format=") || am.group(4).isEmpty()) defined.add(name);
                    else referenced.add(name);
                }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its parent, so each directory is empty when it
            // is deleted; a missing path is a no-op.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
