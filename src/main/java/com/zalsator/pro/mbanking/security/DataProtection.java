/*
 * Declares an empty class with no fields or methods.
 */
package com.zalsator.pro.mbanking.security;

public class DataProtection {
}
