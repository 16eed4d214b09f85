/*
 * Finds active PrecioVentaja rows with an HQL string that gains one equality clause for each
 * non-null id among origin, destination, route and run.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PrecioVentajaDAO;
import com.lanbemex.ventaboletos.entidad.PrecioVentaja;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("precioVentajaDAO")
public class PrecioVentajaHibernateDAO extends
		GenericHibernateDAO<PrecioVentaja, Integer> implements
		PrecioVentajaDAO {

	@Autowired
	public PrecioVentajaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PrecioVentaja> buscarPrecioVentaja(Integer origenId,
		Integer destinoId, Integer rutaId, Integer corridaId ) {
		
		StringBuilder sb = new StringBuilder();

		sb.append(" from   PrecioVentaja ");
		sb.append(" where  activo = 1 ");
		// Ids are appended as literals. With origenId 5 and rutaId 7, the query ends "where activo
		// = 1 and origenOriginalId = 5 and rutaOriginalId = 7". If all four are null, every active
		// row is returned.
		if (origenId != null) { sb.append("	and origenOriginalId =  ").append(origenId); };
		if (destinoId != null) { sb.append("	and destinoOriginalId =  ").append(destinoId); };
		if (rutaId != null) { sb.append("	and rutaOriginalId =  ").append(rutaId); };
		if (corridaId != null) { sb.append("	and corridaId =  ").append(corridaId); };

		Query query = this.getSession().createQuery(sb.toString());
		return query.list();

	}
}
