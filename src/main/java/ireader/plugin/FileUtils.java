/*
 * Static helpers for writing streams and byte arrays to files, copying, moving and deleting files
 * and directory trees, and pulling names and extensions out of paths. Copying works by handing a
 * FileInputStream to writeStreamToFile, which closes both streams itself. Most deletions do not
 * delete in place: they rename the file to its path plus the current millisecond count and then
 * delete the renamed file. The plugin checks compare the lowercased extension against PLUGIN_EXTS.
 */
package ireader.plugin;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class FileUtils {

	/**
	 * Chunk size for the read loop in readFileToString.
	 */
	public static final int BUFFER_SIZE = 4096;

	public final static String DIR_NAME = "i";

	public static final String APKI_EXT = "apki";
	public static final String APK_EXT = "apk";

	/**
	 * 所有支持的插件扩展名
	 */
	public static final String[] PLUGIN_EXTS = new String[] { APKI_EXT, APK_EXT };

	/**
	 * 将输入流中的内容写入到某文件，成功返回0，失败返回-1.
	 */
	public static int writeStreamToFile(final InputStream input,
			final String titleName) {
		// The caller's input stream is closed in the finally block on success and on failure
		// alike, so it cannot be reused afterwards.
		BufferedOutputStream out = null;
		try {
			// Only an existing regular file is removed here; if a directory sits at the path, the
			// FileOutputStream below throws and -1 is returned.
			FileUtils.deleteFileIfExists(titleName);
			out = new BufferedOutputStream(new FileOutputStream(titleName));
			final byte[] buffer = new byte[1024];
			// The loop stops as soon as read returns 0 or -1.
			for (int len; (len = input.read(buffer)) > 0;) {
				out.write(buffer, 0, len);
			}
		} catch (final Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			closeQuietly(out);
			closeQuietly(input);
		}
		return 0;
	}

	/**
	 * Copy the file
	 * 
	 * @param src
	 *            the source file path
	 * @param dest
	 *            the dest file path
	 * @return successful return 0, failed return -1
	 */
	public static int copyFile(final String src, final String dest) {
		try {
			// Ownership of the stream passes to writeStreamToFile, which closes it, so only a
			// missing or unopenable source is handled here.
			final InputStream is = new FileInputStream(src);
			return writeStreamToFile(is, dest);
		} catch (final FileNotFoundException e) {
			return -1;
		}
	}

	/**
	 * A null argument is ignored, and an IOException from close is printed rather than thrown.
	 */
	public static final void closeQuietly(final Closeable closeable) {
		if (null != closeable) {
			try {
				closeable.close();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void removeFile(final File file) {
		// The target name is the absolute path with the millisecond clock appended, e.g.
		// "/a/b.apk" becomes "/a/b.apk12345"; moveFile then creates any missing parents and clears
		// that name before renaming.
		final File removedFile = new File(file.getAbsolutePath()
				+ System.currentTimeMillis());
		moveFile(file.getAbsolutePath(), removedFile.getAbsolutePath());
		removedFile.delete();
	}

	/**
	 * 删除文件夹中除指定外所有文件
	 */
	public static void deleteFilesNotEndingWith(final File dir,
			final String suffix) {
		// A missing path or a plain file leaves everything untouched.
		if (!dir.isDirectory()) {
			return;
		}
		final File[] files = dir.listFiles();
		for (final File file : files) {
			if (file.isDirectory()) {
				// Recursion reaches files at any depth, but directories themselves are never
				// deleted, only their non-matching files.
				deleteFilesNotEndingWith(file, suffix);
			} else if (file != null
					&& !TextUtils.isEmpty(file.getName())
					&& !file.getName().endsWith(suffix)) {
				// The suffix test is case-sensitive, so a file ending in ".APK" does not match the
				// suffix ".apk".
				FileUtils.deleteFile(file);
			}
		}
	}

	/**
	 * 删除文件夹中除指定外所有文件
	 * 
	 * @param dir
	 * @param suffixs 多个后缀匹配
	 */
	public static void deleteFilesNotEndingWithAny(final File dir,
			final String[] suffixs) {
		// Same walk as deleteFilesNotEndingWith, except a file is kept if its name ends with any
		// one of the suffixes.
		if (!dir.isDirectory()) {
			return;
		}
		final File[] files = dir.listFiles();
		for (final File file : files) {
			if (file.isDirectory()) {
				deleteFilesNotEndingWithAny(file, suffixs);
			} else if (file != null
					&& !TextUtils.isEmpty(file.getName())
					&& !endsWithAny(file.getName(), suffixs)) {
				FileUtils.deleteFile(file);
			}
		}
	}

	/**
	 * is a plugin file (.apk or .apki)
	 */
	public static final boolean isApkFile(final String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		// getFileExtension takes the text after the last dot, so "Foo.APKI" gives "apki" and
		// matches, while "foo.apk.zip" gives "zip" and does not.
		final String ext = FileUtils.getFileExtension(path).toLowerCase();
		return Arrays.asList(PLUGIN_EXTS).contains(ext);
	}

	public static boolean endsWithAny(final String str, final String[] suffixs) {
		// A null array or an empty string gives false; an empty array also gives false because the
		// loop never runs, while a suffix of "" matches any non-empty string.
		if (null == suffixs || TextUtils.isEmpty(str)) {
			return false;
		}
		for (final String suffix : suffixs) {
			if (str.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Write bytes to file.
	 * 
	 * @param data
	 *            Data.
	 * @param path
	 *            File to write.
	 * @return True if successful, false otherwise.
	 */
	public static boolean writeBytesToFile(final byte[] data, final String path) {
		BufferedOutputStream bos = null;
		try {
			final File file = new File(path);
			// An existing file is deleted, otherwise an empty one is created; FileOutputStream
			// then creates or truncates the file either way before writing.
			if (file.exists()) {
				file.delete();
			} else {
				file.createNewFile();
			}

			bos = new BufferedOutputStream(new FileOutputStream(path));
			bos.write(data);
			bos.flush();
			return true;
		} catch (final Exception e) {
			// Any failure, including null data, gives false, and the finally block still closes
			// the stream.
			return false;
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletion is post-order: children go first, then the directory itself, because a directory
	 * must be empty before it can be deleted.
	 */
	public static void deleteDirectory(final File file) {
		if (!file.isDirectory()) {
			return;
		}
		final File[] files = file.listFiles();
		for (final File child : files) {
			if (child.isDirectory()) {
				deleteDirectory(child);
			} else {
				deleteFile(child);
			}
		}
		deleteFile(file);
	}

	/**
	 * is existing file
	 */
	public static boolean isExistingFile(final String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		final File file = new File(path);
		// True only when the path exists and is not a directory.
		return !file.isDirectory() && file.exists();
	}

	public static boolean moveFile(final String fromPath, final String toPath) {
		if (TextUtils.isEmpty(fromPath)) {
			return false;
		}
		if (TextUtils.isEmpty(toPath)) {
			return false;
		}
		// Any regular file already at the target is removed first, so renameTo is not blocked by
		// an existing file.
		FileUtils.deleteFileIfExists(toPath);
		final File fromFile = new File(fromPath);
		final File toFile = new File(toPath);
		final File parentDir = toFile.getParentFile();
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		// The return value is the result of File.renameTo; the parent directories created above
		// stay in place even if the rename fails.
		return fromFile.renameTo(toFile);
	}

	public static void deleteFile(final File file) {
		// Same rename-then-delete scheme as removeFile, but renamed directly without creating
		// parents; the original path is vacated by the rename before the delete runs.
		final File removedFile = new File(file.getAbsolutePath()
				+ System.currentTimeMillis());
		file.renameTo(removedFile);
		removedFile.delete();
	}

	/**
	 * Ensure parent directory
	 */
	public static void ensureParentDir(final String filePathOrDirPath) {
		File dirFile = new File(filePathOrDirPath);
		// A trailing "/" marks the path as a directory: "/a/b/" ensures /a/b exists, while
		// "/a/b/c.txt" ensures /a/b.
		if (!filePathOrDirPath.endsWith("/")) {
			dirFile = dirFile.getParentFile();
		}
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
	}

	/**
	 * Get the file name of the specified file path
	 */
	public static String getFileName(final String filePath) {
		try {
			// With no '/', lastIndexOf gives -1 and the whole string is returned; a null path
			// throws and is turned into "".
			return filePath.substring(filePath.lastIndexOf('/') + 1);
		} catch (final Exception e) {
			return "";
		}
	}

	public static String getFileExtension(final String fileName) {
		String extension = null;
		if (fileName != null) {
			// "a.tar.gz" gives "gz", "a" gives "", and null gives null; the result is lowercased
			// and interned.
			final int dotInd = fileName.lastIndexOf('.');
			if (dotInd != -1) {
				extension = fileName.substring(dotInd + 1).toLowerCase()
						.intern();
			} else {
				extension = "";
			}
		}
		return extension;
	}

	/**
	 * Delete file by file path without exception.
	 */
	public static void deleteFileIfExists(final String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		final File file = new File(filePath);
		// Directories at the path are left alone; only regular files are deleted.
		if (file.isFile() && file.exists()) {
			file.delete();
		}
	}

	/**
	 * Ensure directory
	 */
	public static void ensureDir(final String dirPath) {
		final File dirFile = new File(dirPath);
		// mkdirs creates every missing ancestor too; its result is not checked.
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
	}

	public static void removeFilePath(final String filePath) {
		FileUtils.removeFile(new File(filePath));
	}

	public static void deleteDirectoryPath(final String directoryPath) {
		FileUtils.deleteDirectory(new File(directoryPath));
	}

	/**
	 * Read the file content to string.
	 */
	public static final String readFileToString(String filePath) {
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			File file = new File(filePath);
			// A missing file gives "", the same value as an empty file or a read error, so callers
			// cannot tell these cases apart.
			if (!file.exists()) {
				return "";
			}
			baos = new ByteArrayOutputStream();
			bis = new BufferedInputStream(
					new FileInputStream(file));
			byte[] bos4k = new byte[BUFFER_SIZE];
			int len;
			// The whole file is buffered in memory in BUFFER_SIZE chunks before being decoded as
			// UTF-8.
			while ((len = bis.read(bos4k, 0, BUFFER_SIZE)) > 0) {
				baos.write(bos4k, 0, len);
			}
			if (baos.size() > 0) {
				return new String(baos.toByteArray(), "UTF-8");
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			closeQuietly(bis);
			closeQuietly(baos);
		}
	}
}
