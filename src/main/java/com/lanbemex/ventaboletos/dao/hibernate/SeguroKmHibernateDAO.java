/*
 * Spring repository for SeguroKm rows tied to an OrgaoConcedente. Both queries filter on the
 * orgaoconcedente association plus activo true: one counts the rows, the other loads them.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SeguroKmDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroKm;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("seguroKmDAO")
public class SeguroKmHibernateDAO extends GenericHibernateDAO<SeguroKm, Integer> implements
		SeguroKmDAO {

	@Autowired
	public SeguroKmHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public boolean existe(Integer orgaoconcedenteId) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("orgaoconcedente.orgaoConcedenteId", orgaoconcedenteId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.setProjection(Projections.rowCount());
		return HibernateFix.count(c.list()) > 0;
	}

	@Override
	public List<SeguroKm> buscarPorOrgao(OrgaoConcedente orgao) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("orgaoconcedente", orgao));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
