/*
 * Encodes a latitude and longitude as a base-32 geohash-style string. encode bisects each
 * coordinate's range 30 times to get its bits. It interleaves the bits longitude first into a
 * 60-digit binary string, parses that as a long, and renders it with the 32-character alphabet
 * through toBase32.
 */
package com.syroto.hobbysocial.geo;

import java.util.BitSet;
import java.util.HashMap;

public class GeoHash {
	static final char[] ALPHABET = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'b',
		'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v',
		'w', 'x', 'y', 'z' };
	
	/**
	 * Reverse lookup from an alphabet character to its 5-bit value, filled in the static block
	 * below.
	 */
	static final HashMap<Character, Integer> CHAR_TO_VALUE = new HashMap<Character, Integer>();
	static {
		int i = 0;
		for (char c : ALPHABET) {
			CHAR_TO_VALUE.put(c, i++);
		}
	}
	/**
	 * Bits per coordinate, shared by all instances.
	 */
	private static int precision = 30;
	
	
    /**
     * Works on the negative value so the most negative long doesn't overflow. For example, 33
     * becomes -33 and emits ALPHABET[1], then -1 emits ALPHABET[1] again, giving "11".
     */
    public static String toBase32(long i) {
        final char[] buf = new char[65];
        int charPos = 64;
        boolean negative = (i < 0);
        if (!negative) {
            i = -i;
        }
        while (i <= -32) {
            buf[charPos--] = ALPHABET[(int)(-(i % 32))];
            i /= 32;
        }
        buf[charPos] = ALPHABET[(int) (-i)];

        if (negative) {
            buf[--charPos] = '-';
        }
        return new String(buf, charPos, (65 - charPos));
    }
	
	
	private BitSet encodeBits(double latOrLng, double rangeMin, double rangeMax) {
		double rangeMid;
		// Each step halves the range and sets bit i when the value lies in the upper half. For
		// example, latitude 45 gives 1 (at or above 0), then 1 (at or above 45), then 0 (below
		// 67.5).
		BitSet bitSet = new BitSet(precision);

		for (int i = 0; i < precision; i++) {
			rangeMid = (rangeMin + rangeMax) / 2D;
			if (latOrLng >= rangeMid) {
				bitSet.set(i);
				rangeMin = rangeMid;
			} else {
				rangeMax = rangeMid;
			}
		}
		return bitSet;
	}
	
	public String encode(double lat, double lng) {
		BitSet latBits = encodeBits(lat, -90D, 90D);
		BitSet lngBits = encodeBits(lng, -180D, 180D);
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < precision; i++) {
			buffer.append( (lngBits.get(i))?'1':'0');
			buffer.append( (latBits.get(i))?'1':'0');
		}
		// Sixty bits fit in a long, so parsing cannot overflow. Leading zero bits are lost in the
		// number, so the result has no fixed length.
		return toBase32(Long.parseLong(buffer.toString(),2));
	}	
}
