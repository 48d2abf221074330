package test;

/**
 * Package-private, so only types in package test can name it.
 */
enum MyEnum {
	Sunny, 
	Rainy;
}
