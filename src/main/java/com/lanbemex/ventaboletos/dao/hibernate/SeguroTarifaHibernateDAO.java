/*
 * Spring repository for SeguroTarifa with the same pair of queries used for SeguroKm. One is a
 * count-based existence check by orgao id; the other lists the active rows of one OrgaoConcedente.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SeguroTarifaDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroTarifa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("seguroTarifaDAO")
public class SeguroTarifaHibernateDAO extends GenericHibernateDAO<SeguroTarifa, Integer> implements
		SeguroTarifaDAO {

	@Autowired
	public SeguroTarifaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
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
	public List<SeguroTarifa> buscarPorOrgao(OrgaoConcedente orgao) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("orgaoconcedente", orgao));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
