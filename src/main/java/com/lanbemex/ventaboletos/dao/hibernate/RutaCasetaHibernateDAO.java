/*
 * Deletes RutaCaseta rows in bulk through Hibernate, matching both a route-sequence id and a toll
 * booth id. The session comes from GenericHibernateDAO, which gets its factory in the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RutaCasetaDAO;
import com.lanbemex.ventaboletos.entidad.RutaCaseta;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the toll booths (CasetaPeaje) of a route section (RUTA_CASETA).
 */
@Repository("rutaCasetaDAO")
public class RutaCasetaHibernateDAO extends GenericHibernateDAO<RutaCaseta, Integer> implements RutaCasetaDAO {

	/**
	 * Spring injects the bean named "sessionFactory"; the qualifier picks it if several factories
	 * exist.
	 */
	@Autowired
	public RutaCasetaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/** Removes the links of one toll booth to the route section. */
	@Override
	public void deletarRutaCasetasFromRutaSecuenciaId(Integer id, Integer casetaPeajeId) {
		// An HQL bulk delete runs straight in the database, skipping cascades and leaving entities
		// already loaded in the session unchanged.
		Query query = getSession().createQuery("delete from RutaCaseta rc where rc.rutaSecuencia.rutasecuenciaId = :rutaSecuenciaId and rc.casetaPeaje.casetaPeajeId = :casetaPeajeId");
		// setInteger takes an int, so a null id fails when it is unboxed.
		query.setInteger("rutaSecuenciaId", id);
		query.setInteger("casetaPeajeId", casetaPeajeId);
		// The returned row count is discarded, so matching no rows is not an error.
		query.executeUpdate();
	}
}
