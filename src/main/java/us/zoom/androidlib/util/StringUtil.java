package us.zoom.androidlib.util;

public class StringUtil {

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static String formatConfNumber(long confNumber) {
        return formatConfNumber(String.valueOf(confNumber), '-');
    }

    /**
     * Groups the digits by three from the left; a last group of four stays whole, e.g.
     * "123456789" gives "123-456-789" and "1234567890" gives "123-456-7890".
     */
    public static String formatConfNumber(String confNumber, char separator) {
        if (confNumber == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (confNumber.length() - i > 4) {
            sb.append(confNumber, i, i + 3).append(separator);
            i += 3;
        }
        return sb.append(confNumber.substring(i)).toString();
    }
}
