/*
 * Tests the update handler: pause and start flip the lock flags of systems 1 to 4 and the product
 * update flag, and update.do takes a zip built in memory. A package whose update.properties lists
 * the current version runs its SQL and copies its webapps entries; another version is refused.
 */
package com.zalrovia.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UpdateBusinessTest extends BusinessTestCase {

	private static void assertLocks(int status) {
		// Exactly the four systems with id up to 4 must carry the status, and product 1's update
		// flag must match it.
		assertEquals(4, value("select count(*) from oa_tbl_system where systemId<=4 and lockStatus=?", status));
		assertEquals(status, value("select updateStatus from oa_tbl_product where productId=1"));
	}

	@Test
	public void pauseLocksSystems() throws Exception {
		sql("update oa_tbl_system set lockStatus=0");
		assertEquals("success", call("/update/pause.do"));
		assertLocks(1);
	}

	@Test
	public void startUnlocksSystems() throws Exception {
		sql("update oa_tbl_system set lockStatus=1");
		assertEquals("success", call("/update/start.do"));
		assertLocks(0);
	}

	/** 以multipart上传一个含给定条目（名、内容交替）的zip */
	private String upload(String... entries) throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(zip);
		// entries alternate name and content; each is written as UTF-8 text.
		for (int i = 0; i < entries.length; i += 2) {
			zos.putNextEntry(new ZipEntry(entries[i]));
			zos.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		zos.close();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Builds a single-part multipart body by hand with boundary B, the file field named file.
		body.write(("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"u.zip\"\r\n"
				+ "Content-Type: application/zip\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(zip.toByteArray());
		body.write("\r\n--B--\r\n".getBytes(StandardCharsets.UTF_8));
		MockHttpServletRequest request = new MockHttpServletRequest(context, "POST", "/update/update.do");
		request.setContentType("multipart/form-data; boundary=B");
		request.setContent(body.toByteArray());
		return send(request).getContentAsString();
	}

	@Test
	public void updateRunsSqlAndCopiesWebapps() throws Exception {
		String version = (String) value("select curentVersion from oa_tbl_product where productId=1");
		String next = "2." + next();
		// lastversion lists accepted versions separated by semicolons, here another version and
		// the current one; the SQL spans lines and opens with a comment line, and the handler must
		// still run it.
		assertEquals("<span id=span_result>success</span>", upload("update.properties", "lastversion=0.9;" + version + ";",
				"update.sql", "-- 版本\nupdate oa_tbl_product\n set curentVersion='" + next + "' where productId=1;\n",
				"webapps/" + next + ".txt", "x"));
		assertEquals(next, value("select curentVersion from oa_tbl_product where productId=1"));
		// Entries under webapps/ end up in target/ctx/webapps, one level above the mock context
		// root.
		assertTrue(new File("target/ctx/webapps/" + next + ".txt").exists());
	}

	@Test
	public void updateRefusesWrongVersion() throws Exception {
		assertEquals("<span id=span_result>更新包版本错误，请下载正确的更新包后再做更新！</span>",
				upload("update.properties", "lastversion=0.0.1;", "update.sql", "delete from oa_tbl_product;"));
		// The delete must not run, so product 1 is still there.
		assertEquals(1, value("select count(*) from oa_tbl_product"));
	}
}
