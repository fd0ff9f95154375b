/*
 * Four ways to end execution with an unchecked exception, each folding value into the failing
 * expression.
 */
package com.jalvetro.dexguard.rasp.inject;

public class CrashingMethods {
    public static void crashWithException(int value) {
        throw new RuntimeException(String.valueOf(value)) {
        };
    }

    public static void crashByDivideByZero(int value) {
        // (value-1)*value is even even when it overflows, so the divisor is 0 and an
        // ArithmeticException follows.
        System.out.print(value / ((value - 1) * value % 2));
    }

    public static void crashByArrayIndex(int value) {
        int[] arr = new int[value];
        arr[value - 1] = 1;
        System.out.println(arr[((value - 1) * value % 2) - 1]);
    }

    public static void crashByNullPointer(int value) {
        Integer num = null;
        System.out.println(num.intValue() + value);
    }
}
