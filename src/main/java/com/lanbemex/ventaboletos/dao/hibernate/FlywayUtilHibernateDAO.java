/*
 * Checks the migration history table for failed runs and for whether a given script has already
 * succeeded. Both queries run as raw JDBC on the Hibernate session's connection through doWork.
 * Failures are logged and turned into a false result, so callers cannot tell "no" from "could not
 * check".
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FlywayUtilDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.jdbc.Work;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.stereotype.Repository;

@Repository("flywayUtilDAO")
public class FlywayUtilHibernateDAO extends GenericHibernateDAO<EsquemaAgrupacion, java.lang.Integer> implements FlywayUtilDAO {
	
	private static Logger log = Logger.getLogger(FlywayUtilHibernateDAO.class);
	
	@Autowired
	public FlywayUtilHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}
	
	/**
	 * Returns true when at least one history row has success 0. It returns false when there is
	 * none, and also when the query fails.
	 */
	@Override
	public boolean existeErroExecucaoScript() {
		// The anonymous Work class cannot assign a local variable, so the count result is passed
		// out through this list.
		final List<Boolean> ls = new ArrayList<Boolean>();
		
		try {
			getSession().doWork(new Work() {
				@Override
				public void execute(Connection conn) throws SQLException {
					
					// The table and column names are quoted, which makes them case-sensitive
					// lowercase identifiers.
					PreparedStatement ps = conn.prepareStatement(
							"select count(*) from \"schema_version\" where \"success\"=0"
					);

					ResultSet rs = ps.executeQuery();
					
					if (rs.next()) {
						ls.add(rs.getInt(1) > 0);
					}
					
					rs.close();
					
				}
			});
		} catch (DataAccessResourceFailureException e) {
			log.error("", e);
		} catch (HibernateException e) {
			log.error("", e);
		} catch (IllegalStateException e) {
			log.error("", e);
		}
		
		// The list stays empty if an exception was caught before the add, and the method then
		// reports no error.
		if( ls.size() > 0 ){
			return ls.get(0).booleanValue();
		}
		
		return false;
	}
	
	@Override
	public boolean isExisteScriptExecutado(final String nomeScript) {
		
		// AtomicBoolean serves as a mutable holder that the anonymous Work can set. It starts
		// false, so any failure leaves the answer false.
		final AtomicBoolean retorno = new AtomicBoolean(false); 
		
		try {
			getSession().doWork(new Work() {
				@Override
				public void execute(Connection conn) throws SQLException {
					String sql = "select count(*) from \"schema_version\" where \"script\" =:nomeScript AND \"success\"=1";
							
					// NamedParameterStatement binds :nomeScript by name, keeping the script name
					// out of the SQL text.
					NamedParameterStatement ps = new NamedParameterStatement(conn, sql);
					ps.setString("nomeScript", nomeScript);
					
					ResultSet rs = ps.executeQuery();
					
					if(rs.next()) {
						retorno.set(rs.getInt(1) > 0);
					}
					
					rs.close();
				}
			});
		} catch(Exception e) {
			log.error("", e);
		}
		
		return retorno.get();
	}
	
}
