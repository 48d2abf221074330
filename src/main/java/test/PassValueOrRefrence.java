/*
 * Declares an empty public class with no fields or methods.
 */
package test;

public class PassValueOrRefrence {

}
