/*
 * Static helpers for files under an app folder on external storage: creating, deleting, copying,
 * checking, and reading or writing text, plus JSON persistence of course data. Reads go from
 * readText to a JSONObject to a parser, and any failure becomes null. Saves hand the object to a
 * writer run on a new thread, so they return before the file is written. The path fields are built
 * once, from the external storage root, when the class loads.
 */
package com.dorlaren.download;

import android.os.Environment;

import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.json.parser.CourseParser;
import com.dorlaren.net.json.parser.CourseProgressParser;
import com.dorlaren.net.json.parser.CoursesParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.json.JSONObject;

/**
 *
 * 文件操作
 *
 */
public class FileUtils {
    //外部存储路径 sd卡路径
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Every subfolder below ends in '/', so buildFilePath can append a name directly: musicDir,
     * "a" and ".mp3" give .../IEM/music/a.mp3.
     */
    public static final String appDir = externalStorageDir + "/IEM/";
    public static final String musicDir = appDir + "music/";
    public static final String lrcDir = appDir + "lrc/";
    public static final String coverDir = appDir + "cover/";
    public static final String userDir = appDir + "user/";
    public static final String contentDir = appDir + "content/";
    public static final String bufferDir = appDir + "buffer/";
    public static final String ringDir = appDir + "ring/";
    public static final String apkDir = appDir + "apk/";
    public static final String cacheDir = appDir + "cache/";

    /**
     * 创建文件
     */
    public static File createFile(String path) {
        // An existing file is returned untouched; otherwise missing parent folders are made first,
        // then an empty file. If mkdirs fails, createNewFile throws and the result is null.
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        // False both when the delete fails and when the path is missing or a folder, so callers
        // can't tell these apart.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 根据路径删除文件
     *
     * @param filePath 文本文件的全路径
     */
    public static boolean deleteFileByPath(String filePath) {
        // A null or empty path counts as success (true), while a missing file or a folder gives
        // false.
        if (filePath == null || filePath.length() == 0) return true;
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 将输入流拷贝到输出流
     */
    public static boolean copyStream(InputStream input, OutputStream output) {
        boolean success = false;
        try {
            byte[] buffer = new byte[1024];
            int count = -1;
            // Copies in 1 KB chunks until read returns -1 or 0. Both streams are closed in finally
            // whatever the outcome, so callers can't reuse them afterwards.
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
            output.flush();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
            }
        }
        return success;
    }

    /**
     * 拷贝文件
     *
     * @param dst 拷贝后的文件
     * @param src 源文件
     */
    public static boolean copyFile(String dst, String src) {
        boolean success = false;
        InputStream input = null;
        OutputStream output = null;
        try {
            // src is opened first, so a missing src fails before dst is touched; dst is opened
            // with append false, which truncates any existing file.
            input = new FileInputStream(src);
            output = new FileOutputStream(dst, false);
            byte[] buffer = new byte[1024];
            int count = -1;
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
            output.flush();
            success = true;
            // Returning inside try still runs finally, which closes both streams; close errors are
            // ignored and don't change the result.
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return success;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * 生成文件Path
     *
     * @param dir 路径
     * @param name 文件名
     * @param suffix 文件后缀
     */
    public static String buildFilePath(String dir, String name, String suffix) {
        String path = null;
        try {
            // Null for an empty name. Otherwise parent folders are made as a side effect, and the
            // path is returned whether or not the file exists.
            if (!StringUtils.isEmpty(name)) {
                File f = new File(dir + name + suffix);
                File parent = f.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                path = f.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String path) {
        boolean exists = false;
        try {
            // False for an empty path and for folders; only a regular file counts.
            if (!StringUtils.isEmpty(path)) {
                File f = new File(path);
                if (f != null && f.exists() && f.isFile()) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * 保存Course
     */
    public static void saveCourseAsync(String path, Course course) {
        // Returns at once and the write happens on a new thread, so a readCourse right after may
        // still see the old file.
        new Thread(new CourseJsonWriter(course, path)).start();
    }

    /**
     * 保存Courses
     */
    public static void saveCoursesAsync(String path, Courses courses) {
        new Thread(new CoursesJsonWriter(courses, path)).start();
    }

    /**
     * 
     * 保存文本内容到文件
     */
    public static boolean writeText(String filePath, String value) {
        try {
            // Any old file is removed first, so a failure after this point leaves the old content
            // gone and returns false.
            deleteFileByPath(filePath);
            File file = new File(filePath);
            // Written in the platform default charset; the file is closed even when the write fails.
            try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file))) {
                osw.write(value);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 保存Info
     */
    public static void saveInfoAsync(String path, CourseProgress courseProgress) {
        new Thread(new ProgressJsonWriter(courseProgress, path)).start();
    }

    /**
     * 读取文本文件内容
     *
     * @param filePath 文本文件的全路径
     */
    public static String readText(String filePath) {
        String result = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            File f = new File(filePath);
            // Null when the path isn't a regular file or reading fails.
            if (f != null && f.exists() && f.isFile()) {
                String text;
                StringBuffer sb = new StringBuffer();
                //noinspection IOResourceOpenedButNotSafelyClosed
                fis = new FileInputStream(f);
                bis = new BufferedInputStream(fis);
                isr = new InputStreamReader(bis, "UTF-8");
                br = new BufferedReader(isr);
                // readLine strips line endings and they aren't added back, so "a\nb" comes back as
                // "ab". JSON between tokens still parses, since newlines there are only
                // whitespace.
                while ((text = br.readLine()) != null) {
                    sb.append(text);
                }
                result = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed from the outermost reader inward; the first close error skips the rest and is
            // ignored.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 读取Course
     */
    public static Course readCourse(String path) {
        Course result = null;
        try {
            // Null for a missing file, bad JSON or a parser error.
            String json = readText(path);
            if (json != null) {
                result = new CourseParser().parse(new JSONObject(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取Courses
     */
    public static Courses readCourses(String path) {
        // Works like readCourse but with CoursesParser, so a missing file, bad JSON or a parser
        // error all give null.
        Courses result = null;
        try {
            String json = readText(path);
            if (json != null) {
                result = new CoursesParser().parse(new JSONObject(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取Info
     */
    public static CourseProgress readInfo(String path) {
        CourseProgress result = null;
        try {
            String json = readText(path);
            if (json != null) {
                result = new CourseProgressParser().parse(new JSONObject(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
