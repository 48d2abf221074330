/*
 * Two-constant enum used as the type of MyAnnotation's value2 element.
 */
package test;

public enum MyEnum {
	Sunny, 
	Rainy;
}
