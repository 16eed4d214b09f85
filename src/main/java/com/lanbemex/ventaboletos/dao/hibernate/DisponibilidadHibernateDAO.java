/*
 * Marks one run's Disponibilidad rows inactive for its date through a single native SQL update.
 * The constructor passes the injected session factory to the base DAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DisponibilidadDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Disponibilidad;

import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("disponibilidadDAO")
public class DisponibilidadHibernateDAO extends
    GenericHibernateDAO<Disponibilidad, Integer> implements DisponibilidadDAO {

  @Autowired
  public DisponibilidadHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
    setSessionFactory(sessionFactory);
  }
  
  
/**
 * Desactiva los registros de disponibilidad de la corrida en su fecha
 */
@Override
	public void borrarByCorrida(Corrida corrida) {
	  
	  StringBuilder sQuery = new StringBuilder("update Disponibilidad set activo = 0  "); 
	  // TRUNC drops the time of day from the stored feccorrida, so rows at any hour of that date
	  // match, provided the bound date has no time part itself. Rows are set to activo 0, not
	  // deleted.
	  sQuery.append("WHERE  corrida_Id = :corridaId AND TRUNC(feccorrida) = :feccorrida ");
	  
	  SQLQuery qrUpdate = getSession().createSQLQuery(sQuery.toString());
	  qrUpdate.setParameter("feccorrida", corrida.getId().getFeccorrida());
	  qrUpdate.setParameter("corridaId", corrida.getId().getCorridaId());
	  
	  qrUpdate.executeUpdate();
	  
	}
  
  
}
