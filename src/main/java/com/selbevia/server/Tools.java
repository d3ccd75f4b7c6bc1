/*
 * Static helpers for file copying, folder creation, directory listing, zip extraction, substring
 * cutting, a reflective permission check, battery level, a stored Bluetooth MAC string, and a
 * table from characters to HID keyboard codes. Failures are mostly reported through toast, which
 * throttles itself with toastNum and closeToast and hands the text to ToastThread only once
 * Dexloader.activity is set. The permission and MAC helpers read Dexloader.activity and fall back
 * to false or "" when it is unset. getBatteryLevel reads MyApplication.staContext without a catch.
 */
package com.selbevia.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class Tools {
    /**
     * When true, a toast call that gets past the count limit shows nothing and sets toastNum back
     * to 0.
     */
    public static boolean closeToast = false;

    /**
     * The output's parent folder is created first. Errors while opening or copying are toasted
     * rather than thrown, and the result comes only from whether the output file exists
     * afterwards.
     */
    public static boolean copy(String asset, String output) throws IOException {
        File SourceFile = new File(asset);
        File OutputFile = new File(output);
        createFloder(OutputFile.getParent());
        try (InputStream in = new FileInputStream(SourceFile);
             OutputStream out = new FileOutputStream(OutputFile)) {

            // Transfer bytes from in to out
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes just read, so a short last chunk is not padded.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            toast("\u590d\u5236\u6587\u4ef6\u9519\u8bef" + e.getMessage());
        }
        return OutputFile.exists();
    }


    /**
     * 裁剪字符串，取起始标记与结束标记之间的内容（不含标记）
     *
     * @param sourceText  要裁剪的字符串
     * @param startString 起始标记
     * @param endString   结束标记，为空或不存在时截取到末尾
     * @param emptyIfNoStart 起始标记不存在时是否返回空字符串，false时从开头截取
     * @return 裁剪后的字符串，出错时返回原字符串
     */
    public static String cutString(String sourceText, String startString, String endString, Boolean emptyIfNoStart) {
        try {
            // Example: cutString("key=value;rest", "key=", ";", false) sets the start to 0 + 4 =
            // 4, finds ';' at 9 and returns "value". With the end mark "#" it returns
            // "value;rest". An empty startString matches at 0, so cutting starts at the beginning.
            int startString_start = 0;
            if (sourceText.indexOf(startString) > -1) {
                startString_start = sourceText.indexOf(startString) + startString.length();
            } else {
                // A null emptyIfNoStart fails unboxing only here, when the start mark is missing;
                // the catch then returns sourceText.
                if (emptyIfNoStart == true) {
                    return "";
                }
            }
            // The end mark is searched for only from the cut start, so a copy of it before the
            // start mark is ignored. A null endString throws here, and the catch returns
            // sourceText.
            int endString_start = sourceText.indexOf(endString, startString_start);
            if (endString.isEmpty() || endString_start == -1) {
                endString_start = sourceText.length();
            }
            return sourceText.substring(startString_start, endString_start);
        } catch (Exception e) {
            return sourceText;
        }
    }

    //创建文件夹
    public static boolean createFloder(String output) {
        try {
            File file = new File(output);
            // mkdirs also creates missing parent folders. Its result is ignored; the second exists
            // check decides the return value, so anything already at the path yields true.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            toast("\u6587\u4ef6\u5939\u521b\u5efa\u5931\u8d25" + output + "\r\n" + e.getMessage());
            return false;
        }
    }

    /**
     * @methodName : GetFilesAllName
     * @description 获取指定文件夹下所有文件或文件夹名称
     */
    public static ArrayList<String> GetFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        // listFiles gives null when the path is not a readable directory, so callers get null
        // there but an empty list for an empty folder. Only bare names are collected, in whatever
        // order listFiles returns.
        if (files == null) {
            return null;
        }
        ArrayList<String> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            s.add(files[i].getName());
        }
        return s;
    }

    /**
     * 解压文件到指定目录
     *
     * @param zipPath 解压文件
     * @param descDir 解压目录
     */
    public static boolean unZipFile(String zipPath, String descDir) {
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            zipFile.extractAll(descDir);

            // After extraction, every header in the archive, folder entries included, must have a
            // matching path under descDir, and the first missing one makes the result false. Any
            // exception from zip4j is printed and also gives false.
            List<FileHeader> headers = zipFile.getFileHeaders();
            System.out.println("\u6587\u4ef6\u6570" + headers.size());
            for (FileHeader fileHeader : headers) {
                File file = new File(descDir, fileHeader.getFileName());
                if (!file.exists()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("\u89e3\u538b\u5931\u8d25" + e.getMessage());
            return false;
        }
    }

    /**
     * 检查指定权限是否已被授予。
     *
     * @param permission 要检查的权限字符串，例如 "android.permission.BLUETOOTH".
     * @return 如果权限被授予，则返回true；否则返回false。
     */
    public static boolean checkPermissionWithReflection(String permission) {
        try {
            // 获取 Context 类中的 checkSelfPermission 方法
            Class<?> contextClass = Class.forName("android.content.Context");
            // Because the method is looked up by reflection, a Context without checkSelfPermission
            // makes getMethod throw, so the result is false. Invoking it on a null
            // Dexloader.activity also throws and returns false.
            Method checkSelfPermissionMethod = contextClass.getMethod("checkSelfPermission", String.class);

            // 调用 checkSelfPermission 方法检查权限
            int permissionStatus = (int) checkSelfPermissionMethod.invoke(Dexloader.activity, permission);

            // 如果权限已被授予，则 permissionStatus 的值为 PackageManager.PERMISSION_GRANTED
            return permissionStatus == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @MySDK(desc = "\u83b7\u53d6\u7535\u6c60\u7535\u91cf", info = "-1\u662f\u65e0\u6548\u8303\u56f4\u662f0-100")
    public static int getBatteryLevel() {
        // A null MyApplication.staContext throws to the caller here. This method itself produces
        // -1 only when getSystemService returns no BatteryManager.
        BatteryManager batteryManager = (BatteryManager) MyApplication.staContext.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return -1; // 返回-1表示无效范围
    }

    public static int toastNum = 0;

    public static void toast(String str) {
        // The count goes up before any other check, so calls dropped for a missing activity still
        // count. Once it passes 6, every later call returns here, before the closeToast check that
        // alone sets it back to 0; the seventh call already returns at this line.
        if (++toastNum > 6) {
            return;
        }
        if (closeToast) {
            toastNum = 0;
            return;
        }
        // With no activity yet there is no context to show the toast in, so it is dropped.
        if (Dexloader.activity == null) {
            return;
        }
        ToastThread.getInstance().showToast(Dexloader.activity, str);
    }

    /**
     * 设置蓝牙mac
     */
    public static boolean setMac(String str) {
        try {
            // Writes the key MAC_ADDRESS in the private BluetoothPrefs file. apply saves
            // asynchronously, so true means the edit was queued. A null Dexloader.activity throws
            // here, and that is caught, toasted and reported as false.
            SharedPreferences sharedPreferences = Dexloader.activity.getSharedPreferences("BluetoothPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("MAC_ADDRESS", str);
            editor.apply();
            return true;
        } catch (Exception e) {
            toast("\u672a\u521d\u59cb\u5316context");
            return false;
        }
    }

    /**
     * Returns null when no MAC has been saved and "" when Dexloader.activity is unset, so callers
     * must handle both cases.
     */
    public static String getMac() {
        try {
            SharedPreferences sharedPreferences = Dexloader.activity.getSharedPreferences("BluetoothPrefs", Context.MODE_PRIVATE);
            return sharedPreferences.getString("MAC_ADDRESS", null);
        } catch (Exception e) {
            toast("\u672a\u521d\u59cb\u5316context");
            return "";
        }
    }

    /**
     * 字符到HID键盘扫描码的映射
     */
    public static final Map<Character, Integer> keyMap = new HashMap<>();

    static {
        // 字母键
        keyMap.put('A', 4);
        // Letters run in order from A = 4 to Z = 29, so each code is 4 plus the letter's position
        // counted from 0; B gives 4 + 1 = 5.
        keyMap.put('B', 5);
        keyMap.put('C', 6);
        keyMap.put('D', 7);
        keyMap.put('E', 8);
        keyMap.put('F', 9);
        keyMap.put('G', 10);
        keyMap.put('H', 11);
        keyMap.put('I', 12);
        keyMap.put('J', 13);
        keyMap.put('K', 14);
        keyMap.put('L', 15);
        keyMap.put('M', 16);
        keyMap.put('N', 17);
        keyMap.put('O', 18);
        keyMap.put('P', 19);
        keyMap.put('Q', 20);
        keyMap.put('R', 21);
        keyMap.put('S', 22);
        keyMap.put('T', 23);
        keyMap.put('U', 24);
        keyMap.put('V', 25);
        keyMap.put('W', 26);
        keyMap.put('X', 27);
        keyMap.put('Y', 28);
        keyMap.put('Z', 29);

        // Lowercase letters reuse the uppercase codes, so the table carries no Shift information:
        // 'a' and 'A' both give 4.
        keyMap.put('a', 4);
        keyMap.put('b', 5);
        keyMap.put('c', 6);
        keyMap.put('d', 7);
        keyMap.put('e', 8);
        keyMap.put('f', 9);
        keyMap.put('g', 10);
        keyMap.put('h', 11);
        keyMap.put('i', 12);
        keyMap.put('j', 13);
        keyMap.put('k', 14);
        keyMap.put('l', 15);
        keyMap.put('m', 16);
        keyMap.put('n', 17);
        keyMap.put('o', 18);
        keyMap.put('p', 19);
        keyMap.put('q', 20);
        keyMap.put('r', 21);
        keyMap.put('s', 22);
        keyMap.put('t', 23);
        keyMap.put('u', 24);
        keyMap.put('v', 25);
        keyMap.put('w', 26);
        keyMap.put('x', 27);
        keyMap.put('y', 28);
        keyMap.put('z', 29);

        // 数字键
        keyMap.put('0', 39);
        // Digits 1 to 9 take 30 to 38, and 0 follows 9 at 39, so any digit d other than 0 maps to
        // 29 + d; '7' gives 36.
        keyMap.put('1', 30);
        keyMap.put('2', 31);
        keyMap.put('3', 32);
        keyMap.put('4', 33);
        keyMap.put('5', 34);
        keyMap.put('6', 35);
        keyMap.put('7', 36);
        keyMap.put('8', 37);
        keyMap.put('9', 38);

        // 特殊键
        keyMap.put(' ', 44);
        // Enter, Tab and Backspace are keyed by the escapes \n, \t and \b. There is no entry for
        // \r, so keyMap.get returns null for it.
        keyMap.put('\n', 40);
        keyMap.put('\t', 43);
        keyMap.put('\b', 42);

        // 符号键
        keyMap.put('-', 45);
        // Only unshifted symbols are listed. Characters such as '`' and shifted symbols such as
        // '!' have no entry, and get returns null for them.
        keyMap.put('=', 46);
        keyMap.put('[', 47);
        keyMap.put(']', 48);
        keyMap.put('\\', 49);
        keyMap.put(';', 51);
        keyMap.put('\'', 52);
        keyMap.put(',', 54);
        keyMap.put('.', 55);
        keyMap.put('/', 56);
    }
}
