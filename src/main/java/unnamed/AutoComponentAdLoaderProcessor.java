/*
 * Annotation processor that turns classes annotated with AutoComponentAdLoader into generated
 * loader source files. process groups the annotated classes by adSource, and within each source
 * maps adType to the class's simple name. It also collects every class's qualified name into one
 * shared import set. writeLoaderSource is then called once per adSource to emit and write one file
 * through the Filer. The messager and filer fields it uses come from ProcessorBase, which the
 * constructor fills.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class AutoComponentAdLoaderProcessor extends ProcessorBase {

    /**
     * Hands the compiler's tools to ProcessorBase; the messager and filer used below are read from
     * there.
     */
    public AutoComponentAdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer,elementUtils, messager);
    }

    /**
     * Builds the text of one generated class for a single adSource and writes it. Returns false
     * only when creating or writing the file throws, after reporting that exception's message as
     * an ERROR diagnostic. Both the class name and the package are derived from adSource, and the
     * package uses its lowercased form, so "Foo" and "foo" map to the same package.
     */
    private boolean writeLoaderSource(String adSource, Map<Integer, String> adTypeMap, Set<String> importList) {
        String className = TextHelper.lookupText("") + adSource + TextHelper.lookupText("");

        StringBuilder stringBuilder = new StringBuilder();
        String targetFilePackage = TextHelper.lookupText("")
                + adSource.toLowerCase() + TextHelper.lookupText("");
        stringBuilder.append(TextHelper.lookupText(""))
                .append(targetFilePackage)
                .append(TextHelper.lookupText(""));

        stringBuilder.append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(TextHelper.lookupText(""))
                .append(TextHelper.lookupText(""))
                .append(TextHelper.lookupText(""));

        // imports
        for (String importString : importList) {
            // importList is a HashSet, so the order of import lines in the generated file is not
            // fixed between runs.
            stringBuilder.append(String.format(TextHelper.lookupText(""), importString));
        }

        // add class
        stringBuilder.append(String.format(TextHelper.lookupText(""), className));

        stringBuilder.append(TextHelper.lookupText(""))
                .append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(TextHelper.lookupText(""))
                .append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(TextHelper.lookupText(""));

        stringBuilder.append(TextHelper.lookupText(""))
                .append(TextHelper.lookupText(""));

        messager.printMessage(Diagnostic.Kind.NOTE, TextHelper.lookupText("") + adSource);
        stringBuilder.append(String.format(TextHelper.lookupText(""), adSource))
                .append(TextHelper.lookupText(""));

        // Emits one block per adType, pairing the int key with the simple class name. adTypeMap is
        // a HashMap, so the block order follows hash order, not declaration order.
        for (Map.Entry<Integer, String> entry : adTypeMap.entrySet()) {
            int adType = entry.getKey();
            String typeName = entry.getValue();
            stringBuilder.append(String.format(TextHelper.lookupText(""), adType));
            stringBuilder.append(String.format(TextHelper.lookupText(""), typeName));
            stringBuilder.append(TextHelper.lookupText(""));
            stringBuilder.append(TextHelper.lookupText(""));
        }

        stringBuilder.append(TextHelper.lookupText(""));
        stringBuilder.append(TextHelper.lookupText(""));

        stringBuilder.append(TextHelper.lookupText(""))
                .append(TextHelper.lookupText(""))
                .append(TextHelper.lookupText(""))

        .append(TextHelper.lookupText(""))
        .append(TextHelper.lookupText(""));

        // Filer.createSourceFile throws FilerException if the same file name was already created
        // in this compilation; it is caught here and reported as an ERROR.
        try {
            // write source code
            messager.printMessage(Diagnostic.Kind.NOTE, TextHelper.lookupText("") + className + TextHelper.lookupText(""));
            // The fully qualified name is built as package, then a lookup text, then the class
            // name.
            JavaFileObject jfo = filer.createSourceFile(targetFilePackage + TextHelper.lookupText("") + className);
            Writer writer = jfo.openWriter();
            writer.write(stringBuilder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, TextHelper.lookupText("") + className  + TextHelper.lookupText(""));
            return true;

        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> adLoaderSet = roundEnv.getElementsAnnotatedWith(AutoComponentAdLoader.class);

        // With no annotated elements this round, nothing is generated and false is returned.
        if (adLoaderSet.isEmpty()) {
            return false;
        }

        //adSource adType className
        Map<String, Map<Integer, String>> adLoaderMap = new HashMap<>();
        // Shared by every adSource, so each generated file imports every annotated class,
        // including classes that belong to other sources.
        Set<String> importList = new HashSet<>();

        for (Element element : adLoaderSet) {
            // Interfaces, methods and other non-class elements get an ERROR diagnostic, which
            // fails the compilation. The loop continues so that every misplaced annotation is
            // reported in one pass.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(TextHelper.lookupText(""), AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;
            importList.add(typeElement.getQualifiedName().toString());

            AutoComponentAdLoader loader = element.getAnnotation(AutoComponentAdLoader.class);
            String adSource = loader.adSource();
            int adType = loader.adType();

            // The inner map for an adSource is created the first time that source is seen.
            Map<Integer, String> adTypeMap = adLoaderMap.get(adSource);
            if (adTypeMap == null) {
                adTypeMap = new HashMap<>();
                adLoaderMap.put(adSource, adTypeMap);
            }

            // A second class with the same adSource and adType, for example two classes both using
            // source "X" and type 1, throws and aborts the round before any file is written.
            if (adTypeMap.containsKey(adType)) {
                throw new IllegalArgumentException(
                        String.format(TextHelper.lookupText(""), AutoComponentAdLoader.class.getSimpleName(), adSource, adType));
            }

            adTypeMap.put(adType, typeElement.getSimpleName().toString());
        }

        // The non-short-circuit |= still calls writeLoaderSource for every source after a failure.
        // The result is true if at least one file was written.
        boolean isSuccess = false;
        for (Map.Entry<String, Map<Integer, String>> entry : adLoaderMap.entrySet()) {
            isSuccess |= writeLoaderSource(entry.getKey(), entry.getValue(), importList);
        }

        return isSuccess;
    }
}
