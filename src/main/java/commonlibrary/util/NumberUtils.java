/*
 * Null-tolerant number parsing, decimal arithmetic and money formatting for string and double
 * values. Parse and format failures are absorbed and turned into 0 or an empty string. The
 * arithmetic helpers pass each double through its shortest decimal string, so results match hand
 * arithmetic.
 */
package commonlibrary.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

public class NumberUtils {
	/**
	 * Checks if a String is whitespace (space, tab, CR, LF), empty ("") or null.
	 *
	 * <pre>
	 * NumberUtils.isBlank(null)      = true
	 * NumberUtils.isBlank("")        = true
	 * NumberUtils.isBlank(" ")       = true
	 * NumberUtils.isBlank("bob")     = false
	 * NumberUtils.isBlank("  bob  ") = false
	 * </pre>
	 * @param str the String to check, may be null
	 * @return <code>true</code> if the String is null, empty or whitespace
	 */
	public static boolean isBlank(CharSequence str) {
		if (str == null || "".equals(str)) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			// Only space, tab, CR and LF count as blank; other whitespace, such as a non-breaking
			// space, makes the string non-blank.
			if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmpty(CharSequence str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * 安全的将字符串解析为double.若输入的字符串为null、空字符串、空白字符串、其他不可解析为double的字符串，则返回0；
	 * 否则，返回解析到的数值。
	 */
	public static double parseDoubleSafe(String string) {
		if (TextUtils.isEmpty(string)) {
			return 0;
		}
		double result = 0;
		try {
			// Double.parseDouble trims surrounding whitespace, so " 2.5 " gives 2.5, while a
			// whitespace-only string fails and yields 0.
			result = Double.parseDouble(string);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/**
	 * 安全的将字符串解析为整数.若输入的字符串为null、空字符串、空白字符串、其他不可解析为整数的字符串，则返回0；
	 * 否则，返回解析到的整数。
	 */
	public static int parseIntSafe(String string) {
		if (TextUtils.isEmpty(string)) {
			return 0;
		}
		try {
			// Parsing goes through double and truncates toward zero, so "3.9" gives 3 and "-2.7"
			// gives -2. Values beyond int range saturate at Integer.MAX_VALUE or MIN_VALUE.
			return (int) parseDoubleSafe(string);
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isFlagOne(String flag) {
		if ("1".equals(flag)) {
			return true;
		} else {
			return false;
		}
	}

	public static double add2(double v1, double v2){
		// Building from Double.toString keeps the short decimal form, so add2(0.1, 0.2) returns
		// 0.3 rather than 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	public static double subtract2(double v1, double v2){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	public static double divide2(double v1, double v2){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// The quotient is rounded to 16 significant digits; a zero divisor throws
		// ArithmeticException.
		return b1.divide(b2, MathContext.DECIMAL64).doubleValue();
	}


	public static double roundToTwoDecimals(String score) {
		// ROUND_FLOOR rounds toward negative infinity, so "2.679" gives 2.67 and "-2.671" gives
		// -2.68; empty or unparsable text gives 0.
		return roundWithMode(score, BigDecimal.ROUND_FLOOR);
	}

	public static double roundWithMode(String score, int roundingMode) {
		double ret = 0;
		if (!TextUtils.isEmpty(score)) {
			try {
				BigDecimal bd = new BigDecimal(score);
				bd = bd.setScale(2, roundingMode);
				ret = bd.doubleValue();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static double roundDouble(double score, int dspace) {
		double ret = 0;
		try {
			BigDecimal bd = BigDecimal.valueOf(score);
			// NaN or infinite input makes BigDecimal.valueOf throw, and the catch turns that into
			// 0.
			bd = bd.setScale(dspace, BigDecimal.ROUND_FLOOR);
			ret = bd.doubleValue();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}



	public static String formatMoney(String money) {
		return formatWithPattern("###,##0.00", money);
	}

	public static String formatWithPattern(String pattern, String money) {
		return formatWithPatternAndMode(pattern, money, BigDecimal.ROUND_FLOOR);
	}

	public static String formatWithPatternAndMode(String pattern, String money, int roundingMode) {
		if (!"".equals(money) && !"null".equals(money) && null != money) {
			try {
				// The value is cut to two places before DecimalFormat sees it, so the pattern's
				// own rounding never changes it. Through formatMoney, "1234567.891" gives
				// "1,234,567.89", and null, "" or "null" give "".
				BigDecimal bd = new BigDecimal(money).setScale(2, roundingMode);
				double value = bd.doubleValue();
				DecimalFormat formatter = new DecimalFormat(pattern);
				String ret = formatter.format(value);
				return ret;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	public static String formatAmount(String amount) {
		// Optional decimal digits drop trailing zeros, so "1200.50" gives "1,200.5" and "1200"
		// gives "1,200".
		return formatWithPattern("###,###.##", amount);
	}

	public static boolean isOne(int type) {
		return 1==type;
	}
}
