package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaKmDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TarifaKm;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository over TarifaKm rows; the constructor hands the shared "sessionFactory" bean to the
 * generic base so every query here runs on its current session.
 */
@Repository("tarifaKmDAO")
public class TarifaKmHibernateDAO extends GenericHibernateDAO<TarifaKm, Integer> implements TarifaKmDAO {

	@Autowired
	public TarifaKmHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<TarifaKm> buscarPorOrgaoAndClasse(OrgaoConcedente orgao, ClaseServicio classe) {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("orgaoconcedenteId", orgao));
		// A class id of -1 means no class filter, so every class for the agency is returned;
		// classe itself must not be null or this line throws.
		if (classe.getClaseservicioId() != -1) {
			c.add(Restrictions.eq("claseServicio", classe));
		}
		return c.list();
	}

}
