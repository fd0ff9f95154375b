/*
 * Prepares an Android project for a plain JDK build in three stages: it unpacks the dependency
 * AARs, runs aapt once over the app's and libraries' resources, and compiles two JNI libraries
 * with gcc. Each AAR is unpacked only when its folder under target/aar is missing, so its jar
 * classes and rewritten resources persist between runs and only R sources and the resource package
 * are rebuilt. The res folders found and the manifest packages of libraries with a non-empty R.txt
 * feed the aapt command line. After aapt runs, every generated R.java gets a second name for
 * styleable entries of the attrs fixResources made private.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) before javac:
 * 1. unpacks every AAR that maven-dependency-plugin copied to target/aars: the classes of its
 *    classes.jar and libs/*.jar go to target/classes, its res/ to target/aar/NAME/res;
 * 2. rewrites what Debian's aapt (v1) can't read in those resources;
 * 3. links src/main/res and the libraries' res with aapt against the API-29 framework-res.apk,
 *    writing R for the app and each library package and the resource package Robolectric loads;
 * 4. builds native-lib and the library's debug-blocker from src/main/cpp with gcc.
 * Arguments: project folder, target folder, java.home.
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Set<String> UNKNOWN_FRAMEWORK_ATTRS = Set.of("lStar");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String javaHome = args[2];
        Path classes = target.resolve("classes"), unpacked = target.resolve("aar");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        try (Stream<Path> aars = Files.list(target.resolve("aars"))) {
            // Sorting gives a stable order; the folder name is the file name with ".aar" removed,
            // e.g. core-1.0.aar unpacks to target/aar/core-1.0.
            for (Path aar : aars.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                Path dir = unpacked.resolve(aar.getFileName().toString().replace(".aar", ""));
                // Jar extraction and resource rewriting happen only on first unpack; deleting
                // target/aar/NAME forces both again.
                if (!Files.exists(dir)) {
                    unzip(Files.newInputStream(aar), dir, null);
                    for (Path jar : jarsOf(dir)) unzip(Files.newInputStream(jar), classes, "META-INF/");
                    if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"));
                }
                Path res = dir.resolve("res");
                // Empty res folders are left out, so aapt gets a -S only for libraries that have
                // resources.
                if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res);
                Path rTxt = dir.resolve("R.txt");
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    // androidx.cardview.R is kept in the sources, so no second copy is generated.
                    if (m.find() && !m.group(1).equals("androidx.cardview")) packages.add(m.group(1));
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package folders under -J, --auto-add-overlay lets library
        // resources add new names, and -I links against the framework resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        // The packages set is sorted, so the colon list is the same on every run.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // Throws if aapt exits non-zero, so no R fix-up or native build follows a failed link.
        run(cmd);
        // Styleable entries of the unknown framework attrs keep the android_ names library code reads.
        try (Stream<Path> rFiles = Files.walk(gen)) {
            // Path.endsWith matches whole name elements, so only files named exactly R.java are
            // rewritten.
            for (Path r : rFiles.filter(p -> p.endsWith("R.java")).collect(Collectors.toList())) {
                String text = Files.readString(r);
                for (String attr : UNKNOWN_FRAMEWORK_ATTRS)
                    text = text.replaceAll("public static final int (\\w+)_" + attr + " = (\\d+);",
                            "public static final int $1_" + attr + " = $2; public static final int $1_android_" + attr + " = $2;");
                Files.writeString(r, text);
            }
        }
        Path nativeDir = target.resolve("native");
        Files.createDirectories(nativeDir);
        // Each library compiles from src/main/cpp/NAME.c to target/native/libNAME.so, with the
        // JDK's jni.h folders on the include path.
        for (String lib : List.of("native-lib", "debug-blocker"))
            run(List.of("gcc", "-shared", "-fPIC", "-O2", "-pthread", "-I" + javaHome + "/include", "-I" + javaHome + "/include/linux",
                    "-o", nativeDir.resolve("lib" + lib + ".so").toString(), base.resolve("src/main/cpp/" + lib + ".c").toString()));
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar comes first and then the jars in libs; a later jar's class overwrites an
        // earlier one of the same path.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
        return jars;
    }

    /**
     * A null skipPrefix keeps every entry; the jar calls pass "META-INF/" so no jar's manifest or
     * signature files are copied into target/classes.
     */
    static void unzip(InputStream in, Path to, String skipPrefix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix))) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path lands outside the destination folder are not
                // written.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites a library's res/ into the forms aapt v1 accepts. */
    static void fixResources(Path res) throws IOException {
        // Works in two passes: the first deletes folders qualified above API 29 and collects
        // macros, the second rewrites every XML file.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path dir : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            // E.g. values-v31 is deleted because its number is above the linked API 29, while
            // drawable-v21 stays.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) { deleteTree(dir); continue; }
            if (dir.getFileName().toString().startsWith("values")) try (Stream<Path> s = Files.list(dir)) {
                for (Path f : s.collect(Collectors.toList())) {
                    // Only macros whose value holds no '<' are collected; a later definition of
                    // the same name replaces an earlier one.
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f), fixed = text;
                // Macro definitions are dropped from each file and their references are then
                // inlined, e.g. ">@macro/m<" with m = "12dp" becomes ">12dp<".
                fixed = fixed.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                for (Map.Entry<String, String> m : macros.entrySet())
                    fixed = fixed.replace(">@macro/" + m.getKey() + "<", ">" + m.getValue() + "<")
                            .replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
                // Forms id tags and percentage dimens as generic items; "@id/" becomes "@+id/" so
                // a reference also declares the id, while "@+id/" and "@android:id/" don't match.
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>")
                        .replaceAll("@id/", "@+id/");
                // Styleables are only declared in values folders, so other XML is not scanned for
                // them.
                if (f.getParent().getFileName().toString().startsWith("values"))
                    fixed = fixStyleables(fixed);
                // Removes every lStar attribute and style item, since the linked framework has no
                // such attr.
                for (String attr : UNKNOWN_FRAMEWORK_ATTRS)
                    fixed = fixed.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "")
                            .replaceAll("<item name=\"android:" + attr + "\">[^<]*</item>", "");
                // Files are written only when something changed, so untouched resources keep their
                // timestamps.
                if (!fixed.equals(text)) Files.writeString(f, fixed);
            }
        }
    }

    /** Inside declare-styleable: android: attrs lose their format, repeats go, unknown ones become private. */
    static String fixStyleables(String xml) {
        // DOTALL with a lazy body matches each declare-styleable block separately, even across
        // lines.
        Matcher block = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(xml);
        StringBuilder out = new StringBuilder();
        while (block.find()) {
            Set<String> seen = new HashSet<>();
            // Matches an android: attr either self-closing or with a body up to its first </attr>,
            // e.g. <attr name="android:textColor" format="color"/> becomes <attr
            // name="android:textColor"/>.
            Matcher attr = Pattern.compile("<attr\\b[^>]*?name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(block.group());
            StringBuilder b = new StringBuilder();
            while (attr.find()) {
                String name = attr.group(1), repl;
                // The seen set is per block, so the same attr may still appear once in each
                // styleable.
                if (!seen.add(name)) repl = "";
                else if (UNKNOWN_FRAMEWORK_ATTRS.contains(name)) repl = "<attr name=\"" + name + "\" format=\"float\"/>";
                else repl = "<attr name=\"android:" + name + "\"/>";
                // quoteReplacement keeps any '$' or '\' in the new text literal instead of read as
                // group references.
                attr.appendReplacement(b, Matcher.quoteReplacement(repl));
            }
            attr.appendTail(b);
            block.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        // Text after the last block is kept; with no blocks the input comes back unchanged.
        block.appendTail(out);
        return out.toString();
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output to the build log; the error names only the first two
        // arguments.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd.get(0) + " " + cmd.get(1));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each path after its children, so files are deleted before the
            // folders that hold them.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
