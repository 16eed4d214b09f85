/*
 * Lists discount rows for one connection, split by their active flag. Spring registers it as
 * conexionDescuentoDAO and passes in the shared session factory. The two queries differ only in
 * the flag value, so together they cover every row of a connection whose flag is set.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Clase DAO de Descuento de Conexion
 *
 */

@Repository("conexionDescuentoDAO")
public class ConexionDescuentoHibernateDAO extends GenericHibernateDAO<ConexionDescuento, Long> 
	implements ConexionDescuentoDAO {

	@Autowired
	public ConexionDescuentoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);	
	}

	@Override
	public List<ConexionDescuento> bucarPorConexion(
			Long conexionId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Filters on the id of the associated conexion entity through its property path, not on a
		// column of this table.
		c.add(Restrictions.eq("conexion.conexionId", conexionId));
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	@Override
	public List<ConexionDescuento> bucarPorConexionInativos(
			Long conexionId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("conexion.conexionId", conexionId));
		// Same filter with the flag set to false, which returns the rows left out by
		// bucarPorConexion.
		c.add(Restrictions.eq("activo", false));
		return c.list();
	}
	
}
