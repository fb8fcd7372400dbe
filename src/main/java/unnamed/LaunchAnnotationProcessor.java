package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

/**
 * Compile-time processor that collects the classes annotated with SceneSdkDoLaunch and writes one
 * generated Java source file from them. init stores the environment's utilities, which process
 * needs later. process reports an error for each annotated element that is not a class, and it
 * takes a package and a class name from the first class by climbing its superclass chain. It then
 * fills format strings returned by TextHelper.lookupText with those names and the collected
 * qualified class names, and writes the result through the Filer.
 */
public class LaunchAnnotationProcessor extends AbstractProcessor {

	private Messager messager;
	private Types typeUtils;
	private Elements elementUtils;
	private Filer filer;

	@Override
	public Set<String> getSupportedAnnotationTypes() {
		Set<String> supportTypes = new HashSet<>();
		supportTypes.add(SceneSdkDoLaunch.class.getCanonicalName());
		return supportTypes;
	}

	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	@Override
	public synchronized void init(ProcessingEnvironment processingEnvironment) {
		super.init(processingEnvironment);
		typeUtils = processingEnv.getTypeUtils();
		elementUtils = processingEnv.getElementUtils();
		filer = processingEnv.getFiler();
		messager = processingEnv.getMessager();
	}

	@Override
	public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
		// Returning false when nothing is annotated leaves the annotation unclaimed.
		Set<? extends Element> annotatedElements = roundEnvironment.getElementsAnnotatedWith(SceneSdkDoLaunch.class);
		if (annotatedElements.size() <= 0) {
			return false;
		}
		Iterator<? extends Element> iterator = annotatedElements.iterator();
		List<String> launchList = new ArrayList<>();
		String mainPackage = "";
		String mainClass = "";
		while (iterator.hasNext()) {
			Element element = iterator.next();
			// Interfaces, enums, methods and fields are reported as ERROR diagnostics, which fails
			// the compilation, and are then skipped.
			if (element.getKind() != ElementKind.CLASS) {
				messager.printMessage(Diagnostic.Kind.ERROR, String.format(TextHelper.lookupText(""), SceneSdkDoLaunch.class.getSimpleName()));
				continue;
			}
			TypeElement classElement = (TypeElement) element;
			// mainPackage starts empty, so only the first class in iteration order reaches the
			// lookup below; later classes reuse its package and class name.
			String packageName = mainPackage;
			if (packageName == null || packageName.equals("")) {
				// 沿父类链向上查找，直到父类为指定的类
				TypeElement baseElement = classElement;
				// Climbs while the superclass is a declared type; the superclass of
				// java.lang.Object has kind NONE, so the loop ends there at the latest. It stops
				// early when the superclass's qualified name equals the looked-up name, leaving
				// baseElement as that class's direct subclass.
				while (baseElement.getSuperclass().getKind() == javax.lang.model.type.TypeKind.DECLARED) {
					TypeElement superClass = (TypeElement) typeUtils.asElement(baseElement.getSuperclass());
					if (TextHelper.lookupText("").equals(superClass.getQualifiedName().toString())) {
						break;
					}
					baseElement = superClass;
				}
				// The package and simple name of the class where the climb stopped become the
				// values passed to the format strings.
				mainPackage = elementUtils.getPackageOf(baseElement).toString();
				mainClass = baseElement.getSimpleName().toString();
			}
			String className = classElement.getQualifiedName().toString();
			launchList.add(className);
		}
		// The list is empty when every annotated element was rejected above; no file is generated
		// then.
		if (launchList.isEmpty()) {
			return false;
		}

		// Name of the generated class, used both inside the source text and, after a looked-up
		// prefix, as the name passed to createSourceFile.
		String doLauncherClass = TextHelper.lookupText("");
		StringBuilder builder = new StringBuilder();
		builder.append(TextHelper.lookupText(""));
		builder.append(TextHelper.lookupText(""));
		builder.append(String.format(TextHelper.lookupText(""), mainPackage, mainClass));
		builder.append(String.format(TextHelper.lookupText(""), doLauncherClass));

		builder.append(String.format(TextHelper.lookupText(""), mainClass));
		builder.append(TextHelper.lookupText(""));
		builder.append(TextHelper.lookupText(""));
		builder.append(TextHelper.lookupText(""));
		builder.append(TextHelper.lookupText(""));

		// The first collected name is formatted on its own next to mainClass, and the loop starts
		// at index 1, so each name in launchList goes through one format call.
		builder.append(String.format(TextHelper.lookupText(""), launchList.get(0)));
		builder.append(String.format(TextHelper.lookupText(""), mainClass));
		builder.append(String.format(TextHelper.lookupText(""), mainClass));
		for (int i = 1; i < launchList.size(); i++) {
			builder.append(String.format(TextHelper.lookupText(""), launchList.get(i)));
			builder.append(TextHelper.lookupText(""));
			builder.append(TextHelper.lookupText(""));
		}
		builder.append(TextHelper.lookupText("")).append(TextHelper.lookupText(""));
		try {
			messager.printMessage(Diagnostic.Kind.NOTE, TextHelper.lookupText(""));
			// createSourceFile throws FilerException if this type name was already created during
			// the compilation, and the catch below then reports it.
			JavaFileObject sourceFile = filer.createSourceFile(TextHelper.lookupText("") + doLauncherClass);
			Writer writer = sourceFile.openWriter();
			writer.write(builder.toString());
			writer.flush();
			writer.close();
			messager.printMessage(Diagnostic.Kind.NOTE, TextHelper.lookupText(""));
		} catch (Exception e) {
			// Any failure while writing becomes an ERROR diagnostic and makes process return
			// false.
			messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
			return false;
		}
		return true;
	}
}
