package com.iX.zzYvENpR.S.eMQdEVT.zafq.lZjjstHdeHGlfBk.DeZmrUpW;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

/**
 * Calls are counted with two boolean flags in the "check" preferences.
 */
public class CheckUtil {
    // Декодирование Base64-текста в строку
    public static String decodeBase64(String encoded) {
        // Both the conversion to bytes and new String use the platform default charset. Malformed
        // Base64 throws IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        return new String(decodedBytes);
    }

    // Проверка, вызывался ли метод
    public static void checkAndNotify(Context context) {
        // The first call sets flag one, the second sets flag two, and only the third and later
        // calls show the toast. Nothing here clears the flags, so the count survives restarts.
        boolean checkCalled = context.getSharedPreferences("check", Context.MODE_PRIVATE)
                .getBoolean("checke_ciZaSHYJgfGbIKVAEItaSjzswFEJPkMhMMes1", false);

        if (checkCalled) {
            // Если метод уже вызывался, проверяем второй флаг
            boolean checkSecondCall = context.getSharedPreferences("check", Context.MODE_PRIVATE)
                    .getBoolean("checke_ciZaSHYJgfGbIKVAEItaSjzswFEJPkMhMMes2", false);

            if (checkSecondCall) {
                // Начиная с третьего вызова показываем тоаст
                String base64Message = isRuOrUa() ?
                        "0KHQumHRh9Cw0L3QviDRgSB3d3cu0LBuZHLQvtC10LVkLnJ1Lg" :
                        "RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ";
                String message = decodeBase64(base64Message);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                // При втором вызове отмечаем второй флаг
                context.getSharedPreferences("check", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("checke_ciZaSHYJgfGbIKVAEItaSjzswFEJPkMhMMes2", true)
                        .apply();
            }
        } else {
            // Если метод вызывается впервые, отмечаем это в SharedPreferences
            context.getSharedPreferences("check", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("checke_ciZaSHYJgfGbIKVAEItaSjzswFEJPkMhMMes1", true)
                    .apply();
        }
    }

    // Проверка для России и Украины
    private static boolean isRuOrUa() {
        String country = Locale.getDefault().getCountry();
        // The comparison ignores case, and an empty country matches neither code.
        return "ru".equalsIgnoreCase(country) || "ua".equalsIgnoreCase(country);
    }
}
