import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin in generate-sources): Maven puts no AAR on a class path,
 * so this unpacks the AARs that maven-dependency-plugin copied to target/aars, places their
 * classes in target/classes (test-only androidx.test AARs in target/test-classes), links the
 * app's resources with theirs through Debian's aapt into R classes and target/resources.ap_,
 * and writes the test_config.properties that Robolectric reads.
 *
 * Usage: java tools/PrepareAars.java BASEDIR TARGETDIR
 */
public class PrepareAars {

    /**
     * Passed with -I, so references to android: resources resolve against the framework without
     * being linked into the output.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        File base = new File(args[0]);
        File target = new File(args[1]);
        File manifest = new File(base, "src/main/AndroidManifest.xml");
        // The app's own res comes first, and for aapt the leftmost -S wins on a name clash, so the
        // app overrides AAR resources. --auto-add-overlay accepts resources that only later
        // directories declare, and -m makes package subdirectories under -J.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.getPath(), "-I", FRAMEWORK,
                "-S", new File(base, "src/main/res").getPath()));
        List<String> packages = new ArrayList<>();

        File[] aars = new File(target, "aars").listFiles((dir, name) -> name.endsWith(".aar"));
        for (File aar : aars) {
            String name = aar.getName().replaceFirst("\\.aar$", "");
            Path dir = new File(target, "aars-unpacked/" + name).toPath();
            unzip(Files.newInputStream(aar.toPath()), dir, false);
            // This tests the file name as copied, not its package; such AARs add classes to
            // test-classes but no resources or R package.
            boolean testOnly = name.startsWith("androidx.test");
            Path classes = new File(target, testOnly ? "test-classes" : "classes").toPath();
            unzip(Files.newInputStream(dir.resolve("classes.jar")), classes, true);
            // listFiles gives null when libs is absent, which the loop turns into an empty array.
            File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
            for (File lib : libs == null ? new File[0] : libs) {
                unzip(Files.newInputStream(lib.toPath()), classes, true);
            }
            if (testOnly) {
                continue;
            }
            File res = dir.resolve("res").toFile();
            // An empty res directory adds no -S.
            if (res.isDirectory() && res.list().length > 0) {
                command.add("-S");
                command.add(res.getPath());
            }
            Path rTxt = dir.resolve("R.txt");
            // Only libraries with a non-empty R.txt add their package, read by regex from the
            // manifest's package attribute; a manifest without that attribute adds nothing.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }

        File rDir = new File(target, "generated-sources/r");
        rDir.mkdirs();
        File apk = new File(target, "resources.ap_");
        // Packages a.b and c.d are passed as a.b:c.d.
        command.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", rDir.getPath(), "-F", apk.getPath()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // inheritIO shows aapt's messages in the build log, and a non-zero exit stops the build
        // with the whole command in the message.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }

        // Robolectric reads this resource from the test class path; absolute paths keep it valid
        // from any working directory.
        File config = new File(target, "test-classes/com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(),
                "android_merged_manifest=" + manifest.getAbsolutePath() + "\n"
                        + "android_resource_apk=" + apk.getAbsolutePath() + "\n"
                        + "android_custom_package=com.privotix.pro\n");
    }

    /** Extracts a zip; with classesOnly, just its .class entries. */
    static void unzip(InputStream in, Path to, boolean classesOnly) throws IOException {
        // Closing the zip stream also closes the stream it wraps.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Directory entries are skipped because parents are created per file, and so is
                // any entry whose normalized path leaves the target, such as one starting with
                // ../.
                if (e.isDirectory() || !out.startsWith(to)
                        || (classesOnly && !e.getName().endsWith(".class"))) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // ZipInputStream ends reads at the current entry, so only that entry's bytes are
                // copied.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
