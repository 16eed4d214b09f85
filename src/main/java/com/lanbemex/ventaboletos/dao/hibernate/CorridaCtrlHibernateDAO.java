/*
 * Finds the active CorridaCtrl control record of a run in one of two ways. The first uses route,
 * service class, brand, schedule time and whether the extra deck is meant. The second uses run id,
 * brand and class plus an origin–destination pair that must be reachable through the route's
 * active stretches. The first returns the first match among several, while the second expects at
 * most one.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CorridaCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("corridaCtrlDAO")
public class CorridaCtrlHibernateDAO extends GenericHibernateDAO<CorridaCtrl, Integer> implements
		CorridaCtrlDAO {

	@Autowired
	public CorridaCtrlHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}

	@Override
	public CorridaCtrl buscar(Ruta ruta, ClaseServicio claseServicio, Marca marca, Date horario, boolean isPisoExtra) {
		
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("marca", marca));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("horario", horario));
		
		// Extra-deck lookups require pisoExtra to be true. Otherwise rows with pisoExtra false or
		// null both count as the normal deck, because a plain inequality alone would not match
		// null columns in SQL.
		if(isPisoExtra)
			c.add(Restrictions.eq("pisoExtra", true));
		else
			c.add(
					Restrictions.or(
							Restrictions.not(Restrictions.eq("pisoExtra", true)),
							Restrictions.isNull("pisoExtra")));
		
		List<CorridaCtrl> lsCorridaCtrl = c.list();
		// Several matching rows are tolerated here: only the first one in the list is returned,
		// and null is returned when none match.
		if(lsCorridaCtrl!= null && ! lsCorridaCtrl.isEmpty())
			return lsCorridaCtrl.get(0);
		
		return null;
	}

	@Override
	public CorridaCtrl buscar(Integer corridaId, Parada origem, Parada destino, ClaseServicio claseServicio,
			Marca marca) {
		
		StringBuilder hql = new StringBuilder();
		
		hql.append(" SELECT cc ");
		hql.append(" FROM CorridaCtrl cc ");
		// Joins the route to its combinations and each combination to its stretch. The run matches
		// only if some active combination holds an active stretch from the given origin stop to
		// the given destination stop.
		hql.append(" INNER JOIN cc.ruta.rutaCombinacionList AS rutaCombinacionList ");
		hql.append(" INNER JOIN rutaCombinacionList.tramo AS tramo");
		hql.append(" WHERE cc.activo = true ");
		hql.append("    AND cc.corridaId = :corridaId ");
		hql.append("  	AND cc.marca.marcaId = :marcaId ");
		hql.append("  	AND cc.claseServicio = :claseservicioId ");
		hql.append("  	AND tramo.activo = true ");
		hql.append("  	AND tramo.origem.paradaId = :paradaOrigemId ");
		hql.append("  	AND tramo.destino.paradaId = :paradaDestinoId ");
		hql.append("    AND rutaCombinacionList.activo = true ");
		
		Query sq = this.getSession().createQuery(hql.toString());
		sq.setInteger("corridaId", corridaId);
		sq.setInteger("marcaId", marca.getMarcaId());
		sq.setInteger("claseservicioId", claseServicio.getClaseservicioId());
		sq.setInteger("paradaOrigemId", origem.getParadaId());
		sq.setInteger("paradaDestinoId", destino.getParadaId());
		
		// uniqueResult returns null when nothing matches. Every argument is read to bind a
		// parameter, so none of the five may be null.
		return (CorridaCtrl) sq.uniqueResult();
	}
	
}
