/*
 * Deactivates the Corrida_Info rows of one run with a native SQL update, without loading them as
 * entities. The rows stay in the table, and only their activo flag is set to 0.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CorridaInfoDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaInfo;

import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("corridaInfoDAO")
public class CorridaInfoHibernateDAO extends GenericHibernateDAO<CorridaInfo, Integer> implements
		CorridaInfoDAO {

	@Autowired
	public CorridaInfoHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}
	

	@Override
	public void borrarByCorrida(Corrida corrida) {
		
		StringBuilder sQuery = new StringBuilder();
	
		// TRUNC drops the time part of the stored feccorrida so that rows of the run's day match
		// the key date whatever time they carry.
		sQuery.append("update Corrida_Info set activo = 0 WHERE  corrida_Id = :corridaId AND TRUNC(feccorrida) = :feccorrida ");
		
		SQLQuery qrUpdate = this.getSession().createSQLQuery(sQuery.toString());
		qrUpdate.setParameter("feccorrida", corrida.getId().getFeccorrida());
		qrUpdate.setParameter("corridaId", corrida.getId().getCorridaId());
		qrUpdate.executeUpdate();

	}
}
