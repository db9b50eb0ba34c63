/*
 * Controls product locking and applies uploaded update packages. start and pause set lockStatus on
 * system records 1 to 4 and updateStatus on product 1 together, 0 for open and 1 for locked,
 * committing them in one Hibernate transaction. update streams each uploaded file into UPDATE_DIR,
 * unzips it there, checks update.properties against the product's current version, runs update.sql
 * as a JDBC batch and copies the package's webapps folder into the server directory. Replies to
 * update are wrapped in a span with id span_result.
 */
package com.zalrovia.business;

import com.myoa.business.AbstractBusiness;
import com.myoa.common.util.ConfigUtil;
import com.myoa.common.util.UUIDUtil;
import com.myoa.common.util.ZipUtil;
import com.myoa.dao.hibernate.HibernateSessionFactory;
import com.zalrovia.dao.hibernate.ProductDAO;
import com.zalrovia.dao.hibernate.SystemDAO;
import com.zalrovia.domain.Product;
import com.zalrovia.domain.System;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 更新处理类
 */
public class UpdateBusiness extends AbstractBusiness {

	public UpdateBusiness(HttpServletRequest request,HttpServletResponse response){
		super(request,response);
	}	
	
	/**
	 * 开放系统
	 */
	public void start(){
		try{
			SystemDAO sysdao=new SystemDAO();
			ProductDAO productdao=new ProductDAO();
			// All five saves go through this one session, so the single commit writes them
			// together.
			Session session=sysdao.getSession();
			Transaction tx=session.beginTransaction();
			// Ids 1 to 4 are the records named oa, tc, cpm and hr here.
			System sys_oa=sysdao.findById(1);
			System sys_hr=sysdao.findById(4);
			System sys_tc=sysdao.findById(2);
			System sys_cpm=sysdao.findById(3);
			sys_oa.setLockStatus((short)0);
			sys_tc.setLockStatus((short)0);
			sys_cpm.setLockStatus((short)0);
			sys_hr.setLockStatus((short)0);
			session.save(sys_oa);
			session.save(sys_tc);
			session.save(sys_cpm);
			session.save(sys_hr);
			Product product=productdao.findById(1);
			product.setUpdateStatus((short)0);
			session.save(product);
			// If any step before this throws, nothing is committed and the catch replies "fail".
			tx.commit();
			this.renderText("success");
		}catch(Exception ex){
			this.renderText("fail");
			ex.printStackTrace();
		}
	}	
	
	/**
	 * 禁止系统
	 */
	public void pause(){
		try{
			SystemDAO sysdao=new SystemDAO();
			ProductDAO productdao=new ProductDAO();
			Session session=sysdao.getSession();
			Transaction tx=session.beginTransaction();
			System sys_oa=sysdao.findById(1);
			System sys_hr=sysdao.findById(4);
			System sys_tc=sysdao.findById(2);
			System sys_cpm=sysdao.findById(3);
			sys_oa.setLockStatus((short)1);
			sys_tc.setLockStatus((short)1);
			sys_cpm.setLockStatus((short)1);
			sys_hr.setLockStatus((short)1);
			session.save(sys_oa);
			session.save(sys_tc);
			session.save(sys_cpm);
			session.save(sys_hr);
			Product product=productdao.findById(1);
			// updateStatus follows the lock: 1 here, 0 in start.
			product.setUpdateStatus((short)1);
			session.save(product);
			tx.commit();
			this.renderText("success");
		}catch(Exception ex){
			this.renderText("fail");
			ex.printStackTrace();
		}
	}	
	/**
	 * 上传zip格式更新包，并应用更新
	 */
	public void update(){
		try {
			ProductDAO productdao=new ProductDAO();  
			// Product 1 supplies the current version that the package must list.
			Product product=productdao.findById(1);
			// UPDATE_DIR is both the upload target and the unzip target, so every package file
			// lands there.
			String filepath = ConfigUtil.getInstance().getPropertyValue("drasario.properties", "UPDATE_DIR");                  
			File uploadfiledir = new File(filepath);
			if (!uploadfiledir.exists()){
				uploadfiledir.mkdirs();				
			}
			// With getItemIterator the parts are streamed in order rather than stored first.
			DiskFileItemFactory factory = new DiskFileItemFactory(0,uploadfiledir);
			ServletFileUpload upload = new ServletFileUpload(factory);			
			FileItemIterator iter = upload.getItemIterator(request);			
			while(iter.hasNext()){
				FileItemStream item = iter.next();				
				InputStream stream = item.openStream();
				// Parts without a file name, such as plain form fields, are skipped; their stream
				// is still closed below.
				if (item.getName()!=null && !"".equals(item.getName().trim())){		
					// A random UUID name keeps each upload from overwriting an earlier one.
					String serverFileName=UUIDUtil.getUUID().toString();
					serverFileName=serverFileName+".zip";
					File localFile = new File(uploadfiledir, serverFileName);
					FileOutputStream fos = new FileOutputStream(localFile);
					try {
						byte[] buffer = new byte[4096];
						int count = 0;					
						// Copies 4096 bytes at a time until read returns -1.
						while (-1 != (count = stream.read(buffer))) {					
							fos.write(buffer, 0, count);						
						}		
					} finally {
						fos.close();
					}
					//解压文件包
					ZipUtil.getInstance().unzip(localFile.getAbsolutePath(), filepath);
					// The zip is deleted once its contents are extracted.
					localFile.delete();					
					//上传补丁包版本验证
					Properties properties = new Properties();
					// update.properties must sit at the top of the zip; if it is missing, opening
					// it throws and the reply is the failure span.
					FileInputStream fis=new FileInputStream(filepath+File.separator+"update.properties");
					properties.load(fis);
					fis.close();
					String lastversion=properties.getProperty("lastversion");
					// lastversion is a list of versions each ending in ";": current version 1.2
					// matches "1.1;1.2;" because "1.2;" occurs in it.
					if(lastversion.indexOf(product.getCurentVersion()+";")==-1){
						this.renderText("<span id=span_result>更新包版本错误，请下载正确的更新包后再做更新！</span>");
						// On a mismatch the whole directory is wiped and recreated empty, so the
						// next upload starts clean.
						FileUtils.deleteDirectory(new File(filepath));
						new File(filepath).mkdir();
						return;
					}
					//执行更新sql语句
					File sqlfile=new File(filepath+File.separator+"update.sql");
					if(sqlfile.exists()){
						// A raw JDBC connection is taken from Hibernate's settings, outside any
						// Hibernate session.
						Connection conn=HibernateSessionFactory.getConfiguration().buildSettings().getConnectionProvider().getConnection();
						Statement stmt = conn.createStatement();
						BufferedReader br = new BufferedReader(new FileReader(filepath+File.separator+"update.sql"));
						StringBuffer context = new StringBuffer();
						String s=br.readLine();
						while(s!=null){
						context.append(s).append("\n");
						s=br.readLine();
						}
						br.close();
						// Splits on ";" plus any following whitespace; "A;\nB;\n" gives ["A","B"],
						// since split drops trailing empty strings.
						String[] stra=context.toString().split(";\\s*");
						for(int n=0;n<stra.length;n++){
						stmt.addBatch(stra[n]);
						}
						try {
							// The finally closes statement and connection even if the batch fails;
							// the error then reaches the outer catch and skips the file copy.
							stmt.executeBatch();						
						} finally {
							stmt.close();
							conn.close();
						}
						sqlfile.delete();
					}
					//复制文件到运行目录
					String path_webapps=this.request.getSession().getServletContext().getRealPath("");
					File webappsdir=new File(filepath+File.separator+"webapps");
					FileUtils.copyDirectoryToDirectory(webappsdir, new File(path_webapps).getParentFile().getParentFile());
					// Removes the extracted webapps folder so a later package does not copy it
					// again.
					FileUtils.deleteDirectory(webappsdir);
				}
				stream.close();
			}
			this.renderText("<span id=span_result>success</span>");
		} catch (Exception e) {
			this.renderText("<span id=span_result>更新失败！</span>");
			e.printStackTrace();
		}
	}
}
