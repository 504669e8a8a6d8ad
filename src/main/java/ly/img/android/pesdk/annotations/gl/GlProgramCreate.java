/*
 * SOURCE retention drops the annotation after compiling, so only annotation processors read create
 * and the two shader strings; reflection at run time sees none of them.
 */
package ly.img.android.pesdk.annotations.gl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Declares the GL program base class [create] to be made from the given shader sources. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface GlProgramCreate {
  String create();

  String vertexShaderCode();

  String fragmentShaderCode();
}
