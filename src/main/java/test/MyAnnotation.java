/*
 * Declares an annotation with a string-array element defaulting to one entry and an enum element
 * defaulting to Sunny.
 */
package test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) // 注解会在class中存在， 并且可以通过运行时的反射获取
public @interface MyAnnotation {
	String[] value1() default "abc"; // 可以有多个默认值，通过花括号实现
	MyEnum  value2() default MyEnum.Sunny; // 默认值为枚举类型

}
