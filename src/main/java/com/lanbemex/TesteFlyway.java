/*
 * Builds an Oracle data source from the db.url, db.user and db.password system properties, hands
 * it to the FlyWay singleton and then calls start on it. The six extra factory methods read the
 * same three properties without defaults, so they build identical configurations.
 */
package com.lanbemex;

import com.lanbemex.ventaboletos.FlyWay;

import java.sql.SQLException;

import javax.sql.DataSource;

import oracle.jdbc.pool.OracleDataSource;

public class TesteFlyway {
	
	public static void main(String[] args) {
		DataSource dataSource01 = null;
		
    	try {
	    	dataSource01 = getOracleDataSource();
			
			FlyWay.getInstance().defineDataSource(dataSource01);
			FlyWay.getInstance().start();
    	} finally {
    		// Runs even if start throws. When a data source was built, a connection is obtained
    		// from it and closed, and an SQLException from that is printed rather than propagated.
    		if (dataSource01 != null) {
        		try {
    				((OracleDataSource)dataSource01).getConnection().close();
    			} catch (SQLException e) {
    				e.printStackTrace();
    			}
        	}
    	}
	}
	
    /**
     * Each property falls back to a built-in default when unset, so this works with no -D options.
     * An SQLException is printed and the object is still returned: null if the constructor failed,
     * partly configured if a setter failed.
     */
    public static DataSource getOracleDataSource() {
    	OracleDataSource oracleDS = null;
    	
    	try {
    		oracleDS = new OracleDataSource();
        	oracleDS.setURL(System.getProperty("db.url", "jdbc:oracle:thin:@db-dev-1.example:1521:ORCL"));
        	oracleDS.setUser(System.getProperty("db.user", "db_user"));
        	oracleDS.setPassword(System.getProperty("db.password", "DB_PASSWORD_1"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
		return oracleDS;
    }
    
    /**
     * Reads the same three properties as getOracleDataSource but with no defaults, so an unset
     * property passes null to its setter. Error handling is the same.
     */
    public static DataSource getOracleDataSourceMottaPRD() {
    	OracleDataSource oracleDS = null;
    	
    	try {
    		oracleDS = new OracleDataSource();
        	oracleDS.setURL(System.getProperty("db.url"));
        	oracleDS.setUser(System.getProperty("db.user"));
        	oracleDS.setPassword(System.getProperty("db.password"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
		return oracleDS;
    }
    
    public static DataSource getOracleDataSourceRDS_OURO_PRATA() {
    	OracleDataSource oracleDS = null;
    	
    	try {
    		oracleDS = new OracleDataSource();
    		oracleDS.setURL(System.getProperty("db.url"));
    		oracleDS.setUser(System.getProperty("db.user"));
        	oracleDS.setPassword(System.getProperty("db.password"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
		return oracleDS;
    }
    
    /**
     * Identical in body to getOracleDataSourceMottaPRD, so the name selects nothing.
     */
    public static DataSource getOracleDataSourceCOMPORTE_TESTE() {
    	OracleDataSource oracleDS = null;
    	
    	try {
    		oracleDS = new OracleDataSource();
    		oracleDS.setURL(System.getProperty("db.url"));
    		oracleDS.setUser(System.getProperty("db.user"));
        	oracleDS.setPassword(System.getProperty("db.password"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
		return oracleDS;
    }
    
    public static DataSource getOracleDataSourceRDS_PLANALTO() {
    	OracleDataSource oracleDS = null;
    	
    	try {
    		oracleDS = new OracleDataSource();
    		oracleDS.setURL(System.getProperty("db.url"));
        	oracleDS.setUser(System.getProperty("db.user"));
        	oracleDS.setPassword(System.getProperty("db.password"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
		return oracleDS;
    }
    
    public static DataSource getOracleDataSourceRDS_JCA_PROD() {
    	OracleDataSource oracleDS = null;
    	
    	try {
    		oracleDS = new OracleDataSource();
    		oracleDS.setURL(System.getProperty("db.url"));
        	oracleDS.setUser(System.getProperty("db.user"));
        	oracleDS.setPassword(System.getProperty("db.password"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
		return oracleDS;
    }
    
    /**
     * Same body again: only the system properties decide which database is used.
     */
    public static DataSource getOracleDataSourceRDS_SERRA_VERDE() {
    	OracleDataSource oracleDS = null;
    	
    	try {
    		oracleDS = new OracleDataSource();
    		oracleDS.setURL(System.getProperty("db.url"));
        	oracleDS.setUser(System.getProperty("db.user"));
        	oracleDS.setPassword(System.getProperty("db.password"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
		return oracleDS;
    }

}
