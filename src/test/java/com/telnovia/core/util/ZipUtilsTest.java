/*
 * Round-trips a folder through ZipUtils.compressFile and unzipFile and checks that the bytes and
 * the non-ASCII names survive. A second test checks that an entry pointing above the target folder
 * is refused. TemporaryFolder gives each test its own directory.
 */
package com.telnovia.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The archive format cloud backup and data update rest on. */
public class ZipUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void compressedFolderUnzipsToTheSameFilesWithChineseNames() throws Exception {
		File source = folder.newFolder("backup");
		new File(source, "图片").mkdirs();
		// Zero, 0xff, 0x80, LF and CR would expose any text or charset conversion of the content.
		byte[] binary = { 0, (byte) 0xff, (byte) 0x80, 10, 13, 'a' };
		Files.write(new File(source, "图片/训练.bin").toPath(), binary);
		Files.write(new File(source, "telnovia.db").toPath(), "计划".getBytes(StandardCharsets.UTF_8));
		// The out folder does not exist yet, so the test passes only if compressFile creates the
		// zip's parent.
		File zip = new File(folder.getRoot(), "out/backup.zip");

		int length = ZipUtils.compressFile(source.getPath(), zip.getPath());
		// The returned int must equal the written archive's size in bytes.
		assertEquals(zip.length(), length);

		File target = folder.newFolder("restore");
		// Arrays.toString prints bytes as signed values, so in the expected string 0xff shows as
		// -1, 0x80 as -128 and 'a' as 97.
		assertTrue(ZipUtils.unzipFile(zip.getPath(), target.getPath()));
		// the folder's children sit at the archive root
		assertEquals("[0, -1, -128, 10, 13, 97]",
				java.util.Arrays.toString(Files.readAllBytes(new File(target, "图片/训练.bin").toPath())));
		assertEquals("计划", new String(Files.readAllBytes(new File(target, "telnovia.db").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void entryLeavingTheTargetFolderFailsTheUnzip() throws Exception {
		File zip = folder.newFile("evil.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// ".." makes this entry resolve to the temporary root, one level above dest; the unzip
		// must return false and leave no file there.
		out.putNextEntry(new ZipEntry("../evil.txt"));
		out.write("x".getBytes(StandardCharsets.UTF_8));
		out.close();
		File target = folder.newFolder("dest");

		assertFalse(ZipUtils.unzipFile(zip.getPath(), target.getPath()));
		assertFalse(new File(folder.getRoot(), "evil.txt").exists());
	}
}
