/*
 * Active CoeficienteTarifa queries, either the whole list or those whose descCoeficiente starts
 * with a given text, both sorted ascending by descCoeficiente.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CoeficienteTarifaDAO;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("coeficienteTarifaDAO")
public class CoeficienteTarifaHibernateDAO extends GenericHibernateDAO<CoeficienteTarifa, Integer>
		implements CoeficienteTarifaDAO {

	/**
	 * Injects the factory bean named sessionFactory into the base DAO before any query can run.
	 */
	@Autowired
	public CoeficienteTarifaHibernateDAO(
			@Qualifier("sessionFactory")	SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

    @Override
    public List<CoeficienteTarifa> obtenerTodos() {
        Criteria c = getSession().createCriteria(getPersistentClass());
        c.add(Restrictions.eq("activo", Boolean.TRUE));
        c.addOrder(Order.asc("descCoeficiente"));
        return c.list();
    }

    @Override
    public List<CoeficienteTarifa> buscar(String nomb) {
        Criteria c = getSession().createCriteria(getPersistentClass());
        c.add(Restrictions.eq("activo", Boolean.TRUE));
        // ilike with MatchMode.START is a case-insensitive prefix match: nomb "tar" matches a
        // descCoeficiente of "Tarifa A" but not "Base tar".
        c.add(Restrictions.ilike("descCoeficiente", nomb, MatchMode.START));
        c.addOrder(Order.asc("descCoeficiente"));
        return c.list();
    }
}
