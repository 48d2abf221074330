/*
 * Checks that a bare @MyAnnotation on a nested class can be read by reflection at run time with
 * its default values.
 */
package test;

import static org.junit.Assert.*;

import org.junit.Test;

public class MyAnnotationTest {
    @MyAnnotation
    static class Plain {
    }

    @Test
    public void defaultsAreReadByReflectionAtRunTime() {
        MyAnnotation a = Plain.class.getAnnotation(MyAnnotation.class);
        assertArrayEquals(new String[]{"abc"}, a.value1());
        assertEquals(MyEnum.Sunny, a.value2());
    }
}
