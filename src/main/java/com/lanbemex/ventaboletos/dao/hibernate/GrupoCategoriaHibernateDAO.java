/*
 * Reads GrupoCategoria rows through Hibernate criteria, limited to active rows, either all of them
 * or those with a given description. Here activo is compared with a boolean rather than a pricing
 * status constant.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GrupoCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.GrupoCategoria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("grupoCategoriaDAO")
public class GrupoCategoriaHibernateDAO extends GenericHibernateDAO<GrupoCategoria, Integer> implements GrupoCategoriaDAO {

	@Autowired
	public GrupoCategoriaHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<GrupoCategoria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Uses Boolean true for activo, unlike the pricing DAOs, which compare against
		// GP_Pricing.ATIVO.
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, true));
		return c.list();
	}
	
	@Override
	public List<GrupoCategoria> buscar(String descricao) {	
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, true));
		// This is an exact equality match on descGrupo, not a partial search, so case and spacing
		// must match the stored value.
		c.add(Restrictions.eq("descGrupo", descricao));
		return c.list();
	}

}
