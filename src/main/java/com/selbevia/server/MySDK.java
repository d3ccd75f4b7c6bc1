/*
 * Annotation holding descriptive text such as a description, return type, argument names and an
 * example; runtime retention lets reflection read it.
 */
package com.selbevia.server;

import java.lang.annotation.Documented;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface MySDK {
    String desc() default "方法说明";

    String returnType() default "";

    String info() default "";
    String intpuCode() default "";

    String[] args() default {};

    String[] argInfo() default {};
    String[] enArgs() default {};

    String example() default "";
}
