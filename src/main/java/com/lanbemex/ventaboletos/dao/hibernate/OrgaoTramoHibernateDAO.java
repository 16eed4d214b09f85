package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OrgaoTramoDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the coefficients of a section under a granting body and service class.
 */
@Repository("orgaoTramoDAO")
public class OrgaoTramoHibernateDAO extends GenericHibernateDAO<OrgaoTramo, Integer> implements OrgaoTramoDAO {

	@Autowired
	public OrgaoTramoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * The active row of the section from origin to destination by the via, under the granting
	 * body and service class, as the callers pass them; null when there is none.
	 */
	@Override
	public OrgaoTramo buscar(Integer origenId, Integer destinoId, Integer viaId, Integer orgaoConcedenteId, Integer claseServicioId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The "t" alias joins the section row. Without it, the origin, destination and via paths
		// below do not resolve.
		c.createAlias("tramo", "t");
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("t.origem.paradaId", origenId));
		c.add(Restrictions.eq("t.destino.paradaId", destinoId));
		c.add(Restrictions.eq("t.via.viaId", viaId));
		c.add(Restrictions.eq("orgaoConcedente.orgaoConcedenteId", orgaoConcedenteId));
		// The property name claseservicioId is spelled as the mapping has it. A different case
		// here would not match.
		c.add(Restrictions.eq("claseServicio.claseservicioId", claseServicioId));
		// Capping at one row keeps uniqueResult from throwing on duplicate active rows. Which
		// duplicate is returned is not fixed.
		c.setMaxResults(1);
		return (OrgaoTramo) c.uniqueResult();
	}

}
