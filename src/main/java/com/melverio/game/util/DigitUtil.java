package com.melverio.game.util;

public class DigitUtil {

	/**
	 * Writes the decimal digits of number right-aligned into digits and returns the index of the
	 * most significant one; the slots before it are left as they are.
	 */
	public static int intToDigits(int number, int[] digits) {
		int index = digits.length;
		// The sign is dropped. The long cast keeps the absolute value of Integer.MIN_VALUE from
		// overflowing.
		long n = Math.abs((long) number);
		do {
			digits[--index] = (int) (n % 10);
			n /= 10;
		} while (n > 0 && index > 0);
		return index;
	}
}
