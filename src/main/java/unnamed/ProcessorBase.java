/*
 * Holds the type, filer, element and messager utilities handed in at construction for subclasses,
 * which implement process once per annotation round. The fields are package-private, so only
 * subclasses and classes in this package can reach them.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public abstract  class ProcessorBase {
	Types typeUtils;
	Filer filer;
	Elements elementUtils;
	Messager messager;

	public ProcessorBase(Types types, Filer filer, Elements  elements, Messager messager){
		this.typeUtils = types;
		this.filer = filer;
		this.elementUtils = elements;
		this.messager = messager;
	}

	/**
	 * Mirrors the signature of javax Processor.process, taking the round's annotations and
	 * environment.
	 */
	public abstract boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);
}
