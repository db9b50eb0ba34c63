/*
 * Singleton that extracts each entry of a zip file under a destination directory.
 */
package com.myoa.common.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * zip解压
 */
public class ZipUtil {

	private static final ZipUtil instance = new ZipUtil();

	public static ZipUtil getInstance() {
		return instance;
	}

	/**
	 * 解压zipPath到destDir，保留目录结构
	 */
	public void unzip(String zipPath, String destDir) throws IOException {
		ZipInputStream zis = new ZipInputStream(FileUtils.openInputStream(new File(zipPath)));
		try {
			// FileUtils.openOutputStream creates missing parent folders, so file entries need no
			// directory entry before them.
			for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					OutputStream out = FileUtils.openOutputStream(file);
					try {
						// Copies just the current entry; the zip stream reports end at each entry
						// boundary.
						IOUtils.copy(zis, out);
					} finally {
						out.close();
					}
				}
			}
		} finally {
			zis.close();
		}
	}
}
