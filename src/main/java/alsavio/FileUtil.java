/*
 * Writes a string as UTF-8 bytes to fileName inside filePath, creating the directory first and
 * replacing any existing file; failures are printed, not thrown.
 */
package alsavio;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import evbelor.vfito.StringBuilderFactory;
import common.text.StringBuilderJoiner;

public abstract class FileUtil {

    /**
     * 生成文件，内容为UTF-8编码
     */
    public static void writeFile(String content, String filePath, String fileName) {
        String fullPath = StringBuilderJoiner.join(StringBuilderFactory.newStringBuilder(filePath),
                File.separator, fileName);
        // 生成文件
        try {
            // 如果文件夹不存在则创建
            File dir = new File(filePath);
            if (!dir.exists()) {
                // If mkdirs fails, opening the stream throws and the catch below reports it.
                dir.mkdirs();
            }
            // 写文件
            try (FileOutputStream fos = new FileOutputStream(fullPath)) {
                byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
                fos.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
