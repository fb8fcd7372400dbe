/*
 * Compiles one in-memory source with javac in processing-only mode and checks what the annotation
 * processors do with it. `compile` builds the javac task with a launch processor and `Host`, which
 * hands each round to two `ProcessorBase` delegates. The outcome is read from two places: the
 * error diagnostics gathered by `errors`, and the files written under the temporary folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

/** Runs the processors under javac; their generated text and class names are hidden (empty). */
public class AnnotationProcessorsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * collector and never sees another test's diagnostics.
     */
    private final DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();

    /** Hands javac's environment to the processors built on ProcessorBase. */
    @SupportedAnnotationTypes("*")
    static class Host extends AbstractProcessor {
        /**
         * Filled in `init`, so javac must call `init` before any `process` round. The list order
         * is the order in which the delegates see each round.
         */
        private final List<ProcessorBase> delegates = new ArrayList<>();

        @Override
        public synchronized void init(ProcessingEnvironment env) {
            super.init(env);
            delegates.add(new SceneSdkDoLaunchProcessor(env.getTypeUtils(), env.getFiler(), env.getElementUtils(), env.getMessager()));
            delegates.add(new AutoComponentAdLoaderProcessor(env.getTypeUtils(), env.getFiler(), env.getElementUtils(), env.getMessager()));
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
            for (ProcessorBase delegate : delegates) {
                delegate.process(annotations, roundEnv);
            }
            // Returning false leaves the annotations unclaimed, so no other processor is kept from
            // seeing them.
            return false;
        }
    }

    private boolean compile(String source) throws Exception {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // The classpath is the jar or directory that holds the annotation types. Without it, the
        // annotations named in the test sources could not be resolved.
        String classPath = new File(AutoComponentAdLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // The URI path `app/Boot.java` matches the `package app` and `class Boot` used in every
        // test source.
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///app/Boot.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        // `-proc:only` runs the processors without producing class files. `-s` sends generated
        // sources into the temporary folder, where the ad-loader test reads them back.
        JavaCompiler.CompilationTask task = javac.getTask(null, null, diagnostics,
                Arrays.asList("-proc:only", "-s", tmp.getRoot().getPath(), "-cp", classPath), null, Arrays.asList(file));
        // Setting the processors explicitly turns off service-loader discovery, so only these two
        // processors run.
        task.setProcessors(Arrays.asList(new LaunchAnnotationProcessor(), new Host()));
        return task.call();
    }

    private List<String> errors() {
        List<String> errors = new ArrayList<>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            if (d.getKind() == Diagnostic.Kind.ERROR) {
                // A null locale asks for the message in the default locale.
                errors.add(d.getMessage(null));
            }
        }
        return errors;
    }

    @Test
    public void launchProcessorsReachTheFilerWithTheHiddenClassName() throws Exception {
        assertFalse(compile("package app; @com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch class Boot {}"));
        List<String> errors = errors();
        // Exactly two errors are expected, and each must start with "Illegal name", which is the
        // text the test expects when a processor reaches the Filer with the class name. The error
        // list is the assertion message, so a failure shows the actual diagnostics.
        assertEquals(errors.toString(), 2, errors.size());
        for (String error : errors) {
            assertTrue(error, error.startsWith("Illegal name"));
        }
    }

    @Test
    public void adLoaderProcessorWritesOneSourcePerAdSource() throws Exception {
        // the template is hidden: only the source's package part (lower-cased ad source) is written
        assertFalse(compile("package app; import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;"
                + " @AutoComponentAdLoader(adSource = \"Csj\", adType = 1) class Boot {}"
                + " @AutoComponentAdLoader(adSource = \"Csj\", adType = 2) class Feed {}"));
        // The two annotations share the ad source "Csj" but differ in ad type, so only one file is
        // written. Its name is the lower-cased source followed by the source as given: "csj" +
        // "Csj" gives `csjCsj.java`.
        assertEquals("csj", new String(Files.readAllBytes(new File(tmp.getRoot(), "csjCsj.java").toPath())));
    }

    @Test
    public void adLoaderProcessorRefusesTwoLoadersForOneType() throws Exception {
        // Two loaders with the same ad source and ad type make the processor throw. javac wraps
        // that exception in a RuntimeException, so the cause is what gets checked.
        try {
            compile("package app; import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;"
                    + " @AutoComponentAdLoader(adSource = \"Csj\", adType = 1) class Boot {}"
                    + " @AutoComponentAdLoader(adSource = \"Csj\", adType = 1) class Feed {}");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
            return;
        }
        // Reaching this line means the compile returned without throwing, which counts as a
        // failure.
        throw new AssertionError("no failure");
    }
}
