/*
 * Returns the active route exception rows for one connection control id. It follows the same
 * single-query pattern as the connection exception DAO, but for the ConexionExcepcionRuta entity,
 * with the session factory set through the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionExcepcionRutaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcionRuta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Clase DAO de Excepcion Ruta
 *
 */

@Repository("conexionExcepcionRutaDAO")
public class ConexionExcepcionRutaHibernateDAO extends GenericHibernateDAO<ConexionExcepcionRuta, Long> 
	implements ConexionExcepcionRutaDAO {

	@Autowired
	public ConexionExcepcionRutaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);	
	}

	@Override
	public List<ConexionExcepcionRuta> obtenerConexionExcepcionsActivo(Long conexionctrlId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Matches the plain conexionctrlId property. The results are combined with the active flag
		// and come back in no set order.
		c.add(Restrictions.eq("conexionctrlId", conexionctrlId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
