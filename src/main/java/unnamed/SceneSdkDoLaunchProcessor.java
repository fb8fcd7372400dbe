/*
 * Annotation processor step that collects every class marked with SceneSdkDoLaunch and writes one
 * generated Java source file that lists them. The first class found fixes the package and simple
 * class name used in the generated code, taken from a class reached by walking up its superclass
 * chain. The source text is built with String.format on templates from TextHelper: the first
 * annotated class gets its own lines, the rest are added in a loop, and the result is written
 * through the Filer. process returns true only when that file is written.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * SDK接入doLaunch注解注解器
 */
public class SceneSdkDoLaunchProcessor extends ProcessorBase {
    /**
     * The typeUtils, filer, elementUtils and messager fields used in process come from this base
     * class.
     */
    public SceneSdkDoLaunchProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {

        // 找到所有的被SceneSdkDoLaunch指定的元素列表
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);
        // 没有，则跳过当前处理
        if (elements.size() <= 0) {
            // Returning false leaves the annotations unclaimed for this round.
            return false;
        }

        List<String> launchImplements = new ArrayList<>();
        String packageName = "";
        String initClassName = "";

        for (Element element : elements) {
            // 仅处理类
            if (element.getKind() != ElementKind.CLASS) {
                // A non-class element is reported as an error and skipped, and the loop goes on
                // with the rest.
                messager.printMessage(Diagnostic.Kind.ERROR,
                        String.format(TextHelper.lookupText(""), SceneSdkDoLaunch.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            // Only the first class sets packageName and initClassName; each later class only adds
            // its own name.
            if (packageName == null || packageName.equals("")) {
                // 沿父类链向上查找
                TypeElement launchImplement;
                TypeElement superElement;
                // The walk climbs while the superclass is a declared type and breaks at a
                // superclass whose qualified name equals the looked-up text, leaving
                // launchImplement on the class just below it. For C extends B extends A with A
                // matching, it moves from C to B, then breaks on A, so B is used. With no match it
                // ends at the top class, whose superclass is not declared.
                for (launchImplement = typeElement; launchImplement.getSuperclass().getKind() == TypeKind.DECLARED; launchImplement = superElement) {
                    superElement = (TypeElement) typeUtils.asElement(launchImplement.getSuperclass());
                    if (TextHelper.lookupText("").equals(superElement.getQualifiedName().toString())) {
                        break;
                    }
                }
                packageName = elementUtils.getPackageOf(launchImplement).toString();
                initClassName = launchImplement.getSimpleName().toString();
            }
            // 直接拿到加SceneSdkDoLaunch注解的启动项类名
            launchImplements.add((typeElement.getQualifiedName().toString()));
        }
        // Reached only when every element was a non-class, because each class adds one entry.
        if (launchImplements.isEmpty()) {
            return false;
        }

        String implement = TextHelper.lookupText("");

        StringBuilder codeBuilder = new StringBuilder();

        codeBuilder.append(TextHelper.lookupText(""));
        codeBuilder.append(TextHelper.lookupText(""));
        codeBuilder.append(String.format(TextHelper.lookupText(""), packageName, initClassName));
        codeBuilder.append(String.format(TextHelper.lookupText(""), implement));
        codeBuilder.append(String.format(TextHelper.lookupText(""), initClassName));
        codeBuilder.append(TextHelper.lookupText(""));
        codeBuilder.append(TextHelper.lookupText(""));
        codeBuilder.append(TextHelper.lookupText(""));
        codeBuilder.append(TextHelper.lookupText(""));

        codeBuilder.append(String.format(TextHelper.lookupText(""), launchImplements.get(0)));
        codeBuilder.append(String.format(TextHelper.lookupText(""), initClassName));
        codeBuilder.append(String.format(TextHelper.lookupText(""), initClassName));

        // 以下代码根据SceneSdkDoLaunch修饰的类名循环生成
        for (int i = 1; i < launchImplements.size(); i++) {
            // Starts at index 1 because the first name was written above; with a single annotated
            // class this loop adds nothing.
            codeBuilder.append(String.format(TextHelper.lookupText(""), launchImplements.get(i)));
            codeBuilder.append(TextHelper.lookupText(""));
            codeBuilder.append(TextHelper.lookupText(""));
        }

        codeBuilder.append(TextHelper.lookupText(""));
        codeBuilder.append(TextHelper.lookupText(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, TextHelper.lookupText(""));
            // 生成java源文件并写入
            Writer writer = filer.createSourceFile(TextHelper.lookupText("") + implement).openWriter();
            writer.write(codeBuilder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, TextHelper.lookupText(""));
            return true;
        } catch (Exception e) {
            // Any failure while creating or writing the file is reported as a compile error, and
            // the round returns false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }
}
