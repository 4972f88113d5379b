/*
 * Zips a file or directory tree with Apache Ant's zip streams, writing entry names as gb2312, and
 * extracts archives read as GBK into a directory. compressFile walks the source through
 * addRecursive, which hands each child to the recursive addRecursiveSafe. Both end in
 * writeFileEntry, which streams one file's bytes into the current entry. unzipFile resolves every
 * entry through entryFile, which rejects names that land outside the destination.
 */
package com.telnovia.core.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;
import org.apache.commons.io.IOUtils;

public final class ZipUtils {

	/**
	 * Returns the archive's size as an int. I/O failures are printed, not thrown, and the result
	 * is then the length of whatever file exists, or 0 if none does.
	 */
	public static int compressFile(String filePath, String zipFilePath) {
		System.out.println("生成压缩文件……");
		File file = new File(filePath);
		File zipFile = new File(zipFilePath);
		if (zipFile.getParentFile() != null && !zipFile.getParentFile().exists()) {
			zipFile.getParentFile().mkdirs();
		}
		// 判断是目录还是文件
		if (zipFile.isDirectory()) {
			// A zipFilePath that names an existing directory puts the archive inside it, named up
			// to the first dot. Source report.v2.txt with directory out gives out/report.zip,
			// while a name starting with a dot, such as .cfg, is kept whole as .cfg.zip.
			String fileName = file.getName();
			System.out.println(fileName);
			if (fileName.indexOf(".") > 0) {
				fileName = fileName.substring(0, fileName.indexOf("."));
			}
			zipFile = new File(zipFile + "/" + fileName + ".zip");
		}
		System.out.println(zipFile.getAbsolutePath());
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
			// 定义输出源对于输入文件
			CheckedOutputStream cos = new CheckedOutputStream(fileOutputStream,
					new CRC32());
			ZipOutputStream zipOutputStream;
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					cos);
			zipOutputStream = new ZipOutputStream(
					bufferedOutputStream);
			/* 设置编码获得压缩包内的中文文件 */
			zipOutputStream.setEncoding("gb2312");
			System.out.println("开始递归压缩……");
			addRecursive(zipOutputStream, file, file.getName());
			zipOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (int) zipFile.length();
	}

	/**
	 * For a directory root, the root gets no entry of its own and its children are stored under
	 * their own names. A docs directory holding a.txt and img/b.png yields the entries a.txt, img/
	 * and img/b.png.
	 */
	private static void addRecursive(ZipOutputStream zos, File file, String relativePath) {
		if (file.isDirectory()) {
			System.out.println("压缩文件夹" + file.getName());
			File[] files = file.listFiles();
			String parentPath = relativePath.equals("") ? "" : (relativePath + "/");
			// children of the top directory are stored under their own names
			for (int i = 0; i < files.length; i++) {
				addRecursiveSafe(zos, files[i], files[i].getName());
			}
		} else {
			writeFileEntry(zos, file, relativePath);
		}
	}

	/**
	 * Directories get an entry ending in a slash and pass their path to their children as a
	 * prefix. An IOException while adding a directory entry skips that directory's children but
	 * not its siblings.
	 */
	private static void addRecursiveSafe(ZipOutputStream zos, File file,
			String relativePath) {
		try {
			if (file.isDirectory()) {
				System.out.println("压缩文件夹" + file.getName());
				File[] files = file.listFiles();
				zos.putNextEntry(new ZipEntry(relativePath + "/"));
				for (int i = 0; i < files.length; i++) {
					addRecursiveSafe(
							zos,
							files[i],
							(relativePath.equals("") ? ""
									: (relativePath + "/"))
									+ files[i].getName());
				}
			} else {
				writeFileEntry(zos, file, relativePath);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Title: unzipFile
	 * @Description: 解压文件到目标目录
	 * @param @param zipFileName 压缩文件名称
	 * @param @param destDirectory 解压目标文件夹
	 * @return false 解压失败 true 解压成功
	 */
	public static boolean unzipFile(String zipFileName, String destDirectory) {
		// Any exception during extraction returns false and leaves files already extracted in
		// place. If opening failed, zipFile is still null, so the close in finally throws; that
		// exception is caught and printed.
		ZipFile zipFile = null;
		try {
			// GBK is a superset of gb2312, so names written by compressFile read back unchanged.
			zipFile = new ZipFile(zipFileName,"GBK");
			@SuppressWarnings("unchecked")
			Enumeration<ZipEntry> em = zipFile.getEntries();
			InputStream is = null;
			OutputStream os = null;
			while (em.hasMoreElements()) {
				ZipEntry entry = em.nextElement();
				if (entry.isDirectory()) {
					entryFile(destDirectory, entry.getName()).mkdirs();
				} else {
					File unzipFileIs = entryFile(destDirectory, entry.getName());
					is = zipFile.getInputStream(entry);
					// Parent directories are created here too, because a file entry can come
					// without its directory entry or before it.
					File parentFile = unzipFileIs.getParentFile();
					if (parentFile != null && !parentFile.exists()) {
						parentFile.mkdirs();
					}
					os = new FileOutputStream(unzipFileIs);
					IOUtils.copy(is, os);
					IOUtils.closeQuietly(is);
					IOUtils.closeQuietly(os);
				}
			}
			return true;
		} catch (Exception e1) {
			return false;
		} finally {
			try {
				zipFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static File entryFile(String destDirectory, String entryName)
			throws IOException {
		// Compares canonical paths. With destination /data/out, entry ../x resolves to /data/x and
		// is rejected; /data/out2/x is also rejected because the prefix keeps its trailing
		// separator.
		File target = new File(destDirectory + File.separator + entryName);
		String basePath = new File(destDirectory + File.separator)
				.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target directory: "
					+ entryName);
		}
		return target;
	}

	private static void writeFileEntry(ZipOutputStream zos, File file,
			String entryName) {
		InputStreamReader isr = null;
		BufferedReader br = null;
		FileInputStream fis = null;
		try {
			System.out.println("压缩文件" + entryName);
			// The entry stays open until the next putNextEntry or close finishes it.
			zos.putNextEntry(new ZipEntry(entryName));
			fis = new FileInputStream(file);
			// iso8859-1 maps every byte to one char, so the bytes are copied unchanged
			isr = new InputStreamReader(fis, "iso8859-1");
			br = new BufferedReader(isr);
			int data = 0;
			// Each char read is 0 to 255 and is written as one byte; -1 marks end of file.
			while (-1 != (data = br.read())) {
				zos.write(data);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
