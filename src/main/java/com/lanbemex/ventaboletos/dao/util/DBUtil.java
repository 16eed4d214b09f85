/*
 * Loads database settings from a classpath properties file on the first getInstance call and
 * derives from them which dialect is in use and which SQL expression yields the current date. It
 * also carries a SessionFactory that callers set and read.
 */
package com.lanbemex.ventaboletos.dao.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.core.io.ClassPathResource;

public class DBUtil {
			private static final Logger	log			= Logger.getLogger(DBUtil.class);
			private static DBUtil		INSTANCE	= null;
			
			private static Properties p;
			private SessionFactory sessionFactory;

			public static DBUtil getInstance() {
				if ( INSTANCE == null ) {
					INSTANCE = new DBUtil();
				}
				return INSTANCE;
			}
			
			private DBUtil(){
				p = new java.util.Properties();
				InputStream is;
				try {
					
					is = new ClassPathResource("/com/lanbemex/ventaboletos/web/cliente/conf/database.properties").getInputStream();
					p.load(is);
					is.close();
					
				} catch (IOException e) {
					log.error("Erro ao carregar o properties do banco de dados",e);
				}				
			}
			
			public boolean isOracle(){
				// Requires database.dialect to be set; the match is a case-insensitive substring
				// test.
				return p.getProperty("database.dialect").toUpperCase().contains("ORACLE");
			}

			public boolean isSQLServer(){
				return p.getProperty("database.dialect").toUpperCase().contains("SQLSERVER");
			}

			public boolean isRDS(){
				// Only the text true, in any letter case, enables this; an absent key counts as
				// false.
				return Boolean.valueOf(p.getProperty("database.rds", "false"));
			}
			
			public String dbSysdate(){
				// Oracle is tested first, and the RDS flag is consulted only for Oracle; a dialect
				// matching neither gets an empty string.
				if ( isOracle() ) {
					if(isRDS()){
						return "DATETIME_RDS()";
					}else{
						return "SYSDATE";
					}
				}else if ( isSQLServer() ) {
					return "GETDATE()";
				}
				return "";
			}

			public SessionFactory getSessionFactory() {
				return sessionFactory;
			}

			public void setSessionFactory(SessionFactory sessionFactory) {
				this.sessionFactory = sessionFactory;
			}
}
