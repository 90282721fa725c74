/*
 * Static file helpers built around a hidden folder at the root of external storage (ADPATH), with
 * one subfolder per app package from getLocalRootDir and per-version subfolders from
 * getLocalConfigRootDir. A per-box UUID is kept as a text file in the package folder:
 * writeUUID2Local writes it once through writeTxtToFile, and getUUIDFromLocal reads it back.
 * deleteConfigFiles lists the package folder with getFilesAllName and removes older version
 * folders through the recursive deleteDirectory and deleteFile. SDPATH and ADPATH are computed
 * once, when the class loads.
 */
package com.zenvovo.tinygamebox.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * UUID files are named this prefix plus "_" and the box id, and live directly inside
     * getLocalRootDir.
     */
    private static final String UID_FILE_NAME = "ym_game_box_uid";
    /**
     * Version folders are this prefix followed by the app's version name; deleteConfigFiles uses
     * the prefix to choose which entries to remove.
     */
    private static final String VERSION_DIR_PREFIX = "ver";
    /** SD卡路径 */
    private static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The leading dot makes the folder hidden on Unix-style listings; every per-package path below
     * is built from this string.
     */
    private static final String ADPATH = SDPATH + File.separator + ".ymgamebox";

    /**
     * Makes sure ADPATH exists as a directory; if a plain file holds that name, it is deleted and
     * a directory is made in its place.
     */
    public static void createSdDir(){
        File dir = new File(ADPATH);
        if(!dir.exists()){
            boolean flag = dir.mkdirs();
            GBLog.d("create = "+flag);
        }else{
            if(!dir.isDirectory()){
                // mkdir rather than mkdirs is enough here because the parent already holds the
                // entry.
                dir.delete();
                dir.mkdir();
            }
        }
    }

    /**
     * Returns true for a directory as well as for a regular file; a null path gives false.
     */
    public static boolean isFileExists(String filePath){
        if(filePath == null) return false;
        File file = new File(filePath);
        if(file.exists()){
            return true;
        }
        return false;
    }

    /**
     * Creates an empty file directly in ADPATH; createNewFile leaves an existing file as it is and
     * returns it unchanged, and throws IOException if ADPATH does not exist.
     */
    public static File createFile(String fileName) throws IOException {
        File file = new File(ADPATH,fileName);
        file.createNewFile();
        return file;
    }

    /**获取下载路径下所有文件*/
    public static List<String> getAllAD(){

        // listFiles gives null when ADPATH is missing or is not a directory, and the method then
        // returns an empty list.
        File[] files=new File(ADPATH).listFiles();

        List<String> paths=new ArrayList<String>();
        if(files!=null){
            for(File f:files){
                paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }

    /**创建根缓存目录*/
    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**生成文件*/
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + "/" + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String readFile(String path) {

        try (FileInputStream fin = new FileInputStream(new File(path))) {

            // Reads in 1024-byte chunks until EOF, so files of any length are read whole; the
            // bytes are decoded with the platform default charset. Returns null on any error; the
            // stream is closed either way.
            byte[] buf = new byte[1024];

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            int len = 0;

            while ((len = fin.read(buf)) != -1) {

                bos.write(buf, 0, len);

            }

            buf = bos.toByteArray();

            bos.close();

            return new String(buf);

        } catch (Exception e) {

            e.printStackTrace();
            return null;

        }

    }

    /** 向文件中写入内容
     * @param strcontent 内容
     * @param filePath   文件路径
     * @param fileName  文件名
     * @return 写入成功返回true，否则返回false
     */
    public static boolean writeTxtToFile(String strcontent, String filePath, String fileName) {
        // Null or empty content is rejected before any folder or file is touched.
        if (strcontent == null || strcontent.isEmpty()){
            return false;
        }
        //先生成目录和文件
        makeFilePath(filePath, fileName);

        // Joined with no separator, so filePath must already end with one, as getLocalRootDir's
        // result does; e.g. ".../pkg/" + "ym_game_box_uid_7".
        String strFilePath = filePath + fileName;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                GBLog.d("Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes content synchronously to storage; setLength(0) truncates first, so
            // shorter text leaves no tail of the old content. getBytes uses the platform default
            // charset.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                raf.setLength(0);
                raf.write(strcontent.getBytes());
            }
        } catch (Exception e) {
            GBLog.e("Error on write File:" + e);
            return false;
        }
        GBLog.e("write File success=="+strcontent);
        return true;
    }

    /**
     * 获取本地缓存存储根目录
     */
    public static String getLocalRootDir(Context context) {
        // For package "a.b" this gives ADPATH + "/a.b/"; the trailing separator lets callers
        // append a file name directly.
        return ADPATH + File.separator + AppUtil.getPackageName(context) + File.separator;
    }

    /**
     * 获取本地缓存存储根目录(按版本目录分)
     */
    public static String getLocalConfigRootDir(Context context) {
        // Adds "ver" plus the version name; e.g. version 1.2 gives ".../a.b/ver1.2/".
        return ADPATH + File.separator + AppUtil.getPackageName(context) + File.separator + VERSION_DIR_PREFIX
                + AppUtil.getVersionName(context) + File.separator;
    }

    /**读取本地缓存的uuid*/
    public static String getUUIDFromLocal(Context context, String boxId) {
        // There are three outcomes: null if storage is not mounted or the read fails, "" if the
        // file is missing, otherwise the file's text.
        String uuid = "";
        File dstFile = null;
        FileInputStream in = null;
        //SD卡不可用时返回null
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return null;
        }
        dstFile = new File(getLocalRootDir(context) + UID_FILE_NAME +"_"+boxId);
        //如果文件不存在则返回空字符串
        if (!dstFile.exists()) {
            GBLog.e("UUID file is not exists................");
            return uuid;
        }
        try {
            in = new FileInputStream(dstFile);
            // The buffer is sized by available() and filled by a single read call.
            byte[] b = new byte[in.available()];
            in.read(b);
            GBLog.i("读取local openid成功。" + new String(b));
            uuid = new String(b);
        } catch (Exception e) {
            return null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return uuid;
    }

    /**写入本地一份uuid*/
    public static boolean writeUUID2Local(Context context, String boxId, String uuid) {
        if( uuid == null || uuid.isEmpty()){
            return false;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }else{
            String fileName = UID_FILE_NAME+"_"+boxId;
            // An existing file short-circuits the write, so the first UUID stored for a box id is
            // kept, and later calls still return true without changing it.
            if(isFileExists(getLocalRootDir(context)+fileName)){
                GBLog.i("写入的文件已存在，直接返回。");
                return true;
            }
            return writeTxtToFile(uuid, getLocalRootDir(context),fileName);
        }
    }

    /*获取该路径下所有文件名称*/
    public static List<String> getFilesAllName(String path){
        // Returns null both for a missing path and for a path whose listing is null, such as a
        // plain file; an empty directory gives an empty list.
        File file=new File(path);
        if(!file.exists() )
            return null;
        File[] files = file.listFiles();
        if (null == files) {
            GBLog.e("空目录,"+path);
            return null;
        }
        List<String> names = new ArrayList<>();
        for(int i = 0; i < files.length; i++){
            GBLog.i("file name:"+files[i].getName());
            names.add(files[i].getName());
        }
        return names;
    }

    /*删除非当前版本的不合适configfile*/
    public static void deleteConfigFiles(Context context){
        List<String> files = getFilesAllName(getLocalRootDir(context));
        if(files == null){
            return;
        }
        for(String filename:files){
            // Only entries that start with "ver" and are not the current version are removed; e.g.
            // at version 1.2, ver1.1 is deleted, ver1.2 is kept, and ym_game_box_uid_7 is skipped.
            if(!filename.startsWith(VERSION_DIR_PREFIX)||filename.equals(VERSION_DIR_PREFIX+AppUtil.getVersionName(context))){
                continue;
            }
            // deleteDirectory returns false for a plain file whose name starts with "ver", so such
            // files stay.
            deleteDirectory(getLocalRootDir(context)+filename);
        }
    }
    /**
     * Dispatches on whether the path is a file or a directory; a missing path is reported on
     * System.out rather than through GBLog.
     */
    public static boolean delete(String filePath) {
        File f = new File(filePath);// 输入要删除的文件位置
        if(!f.exists()){
            System.out.println("删除文件失败:" + filePath + "不存在！");
            return false;
        }
        if (f.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // Returns false both for a missing path and for a directory.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                GBLog.i("删除单个文件" + filePath + "成功！");
                return true;
            } else {
                GBLog.e("删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            GBLog.e("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param dir
     *            要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // The appended separator does not change which entry is opened, because java.io.File
            // normalizes a trailing separator away.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            GBLog.e("删除目录失败：" + dir + "不存在！");
            return false;
        }
        // Deletes depth-first, children before the folder itself, and stops at the first child
        // that fails, leaving the remaining entries and the folder in place.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            GBLog.e("删除目录失败！");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            GBLog.i("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }
    }
}
