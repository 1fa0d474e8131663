/*
 * Static helpers that rename the regular files of one directory and rewrite a text file line by
 * line. reformatFiles and rewriteLines pass names or lines through formatName. formatName keeps
 * the text before the first separator match and inserts a segment taken from later in the name
 * before that text's last delimiter. splitFileNames only cuts each matching name at its first
 * separator match. Each directory method checks the directory and lists it once. It never
 * overwrites an existing file and prints one line per attempted rename.
 */
package app.files;

import android.os.Build;


import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import static app.support.ResourceUtils.xorStrings;

public abstract class FileRenamer {

    public static final int defaultMode = 0;

    static {
        Logger.getLogger(FileRenamer.class);
    }

    public static void reformatFiles(File dir) {
        // A missing path or a plain file is rejected here with a message, and nothing is renamed.
        if (!dir.exists() || !dir.isDirectory()) {
            System.out.println(xorStrings("", ""));
            return;
        }

        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read, so this guard also covers an
        // I/O error.
        if (files == null) {
            System.out.println(xorStrings("", ""));
            return;
        }

        // Subdirectories are skipped; only regular files whose names start with the prefix are
        // renamed.
        for (File file : files) {
            // 检查是否是文件且以指定前缀开头
            if (file.isFile()) {
                final String fileName = file.getName();
                if (fileName.startsWith(xorStrings("", ""))) {

                    String newName = formatName(fileName);

                    // 重命名文件
                    File newFile = new File(dir, newName);
                    // The else branch covers both an existing target and a failed renameTo, and
                    // prints the old name.
                    if (!newFile.exists() && file.renameTo(newFile)) {
                        System.out
                                .println(xorStrings("", "") + fileName + xorStrings("", "") + newName);
                    } else {
                        System.out.println(xorStrings("", "") + fileName);
                    }
                }
            }
        }
    }

    public static void splitFileNames(File dir) {
        if (!dir.exists() || !dir.isDirectory()) {
            System.out.println(xorStrings("", ""));
            return;
        }

        File[] files = dir.listFiles();
        if (files == null) {
            System.out.println(xorStrings("", ""));
            return;
        }

        for (File file : files) {
            // 检查是否是文件
            if (file.isFile()) {
                final String fileName = file.getName();

                // 检查是否包含分隔符
                if (fileName.contains(xorStrings("", ""))) {

                    // This is the same truncation as in FileMoveConsumer, but the file stays in
                    // dir under its shortened name.
                    String newName = fileName.split(xorStrings("", ""))[0];

                    // 重命名文件
                    File newFile = new File(dir, newName);
                    if (!newFile.exists() && file.renameTo(newFile)) {
                        System.out
                                .println(xorStrings("", "") + fileName + xorStrings("", "") + newName);
                    } else {
                        System.out.println(xorStrings("", "") + fileName);
                    }
                }
            }
        }
    }

    /**
     * Builds the new name from fileName alone without touching the filesystem; rewriteLines also
     * passes whole text lines through it.
     */
    public static String formatName(final String fileName) {
        String[] parts = fileName.split(xorStrings("", ""));

        String part1 = parts[0];

        // Stays empty when the marker is absent, and split then yields a single empty segment.
        String extractedPart = "";
        if (fileName.contains(xorStrings("", ""))) {
            // The +1 skips the one character at the match start, so extractedPart begins right
            // after it.
            final int xxxIndex = fileName.indexOf(xorStrings("", "")) + 1;
            extractedPart = fileName.substring(xxxIndex);
        }

        final String[] partsByDot = extractedPart.split(xorStrings("", ""));
        String xxx = null;

        // 查找以指定前缀开头的部分，只使用第一个匹配项
        for (String segment : partsByDot) {
            // Only the first matching segment counts; substring(4) keeps what follows its first
            // four characters.
            if (segment.startsWith(xorStrings("", ""))) {
                xxx = segment.substring(4);
                break; // 终止循环，确保只取第一个匹配项
            }
        }

        // 如果没有找到，使用默认值
        if (xxx == null) {
            // Fallback used when no segment matched.
            xxx = xorStrings("", "");
        }
        String part2 = xxx;

        String newName;
        // 在最后一个分隔符之前插入提取的部分
        if (part1.contains(xorStrings("", ""))) {
            // lastIndexOf puts part2 before the final delimiter. For example, if part1 has length
            // 10 and its last delimiter is at index 6, the result is characters 0 to 5, then the
            // joiner, then part2, then characters 6 to 9.
            int lastDotIndex = part1.lastIndexOf(xorStrings("", ""));
            newName = part1.substring(0, lastDotIndex) +
                    xorStrings("", "") + part2 +
                    part1.substring(lastDotIndex);
        } else {
            // 否则直接追加在末尾
            newName = part1 + xorStrings("", "") + part2;
        }

        return newName;
    }

    /**
     * Copies sourcePath to targetPath line by line and reformats only the lines that contain the
     * marker. It reads with java.nio on API 26 and above, where those classes exist, and with
     * utilcode's FileIOUtils below that.
     */
    public static void rewriteLines(String sourcePath, String targetPath) throws IOException {

        // 读取文件内容
        final List<String> lines = Build.VERSION.SDK_INT >= 26 ? Files.readAllLines(Paths.get(sourcePath)) : com.blankj.utilcode.util.FileIOUtils.readFile2List(sourcePath);
        List<String> result = new ArrayList<>();

        // 遍历每一行
        for (String line : lines) {
            // This check runs first, so blank or prefixed lines stay unchanged even when they
            // contain the marker.
            if (line.trim().isEmpty() || line.startsWith(xorStrings("", ""))) {
                // 保留空行和以指定前缀开头的行
                result.add(line);
            } else {
                // 判断是否包含指定标记
                if (line.contains(xorStrings("", ""))) {
                    // 按文件名规则格式化
                    String newLine = formatName(line);
                    result.add(newLine);
                } else {
                    // 添加不需要修改的行
                    result.add(line);
                }
            }
        }

        // 写入新的列表到目标文件
        if (Build.VERSION.SDK_INT >= 26) {
            // With no options, Files.write creates or truncates the target, writes UTF-8 and ends
            // each line with the platform line separator.
            Files.write(Paths.get(targetPath), result, new OpenOption[0]);
        } else {
            // Below API 26 the lines are joined with \n and a trailing newline is added, so each
            // line still ends with one newline.
            com.blankj.utilcode.util.FileIOUtils.writeFileFromString(targetPath, android.text.TextUtils.join("\n", result) + "\n");
        }
        System.out.println(xorStrings("", "")
                + targetPath);
    }
}
