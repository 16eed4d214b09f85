package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DescontoComissaoDAO;
import com.lanbemex.ventaboletos.entidad.DescontoComissao;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the commission discounts of a point of sale; every query ignores inactive rows.
 */
@Repository("descontoComissaoDAO")
public class DescontoComissaoHibernateDAO extends GenericHibernateDAO<DescontoComissao, Long> implements DescontoComissaoDAO {

	@Autowired
	public DescontoComissaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DescontoComissao> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Discounts whose validity overlaps the period: started on or before dataFinal and, when they
	 * have an end date (eventual discounts), ending on or after dataInicio. A discount without end
	 * date (fixed) applies to every period from its start.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DescontoComissao> buscaDescontoComissao(Integer idEmpresa, Integer idPontoVenta, Date dataInicio, Date dataFinal) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", idEmpresa));
		c.add(Restrictions.eq("puntoVenta.puntoventaId", idPontoVenta));
		// Both bounds are inclusive. Example for a period from day 10 to day 20: a discount
		// running days 1 to 12 matches, one with no end date starting day 5 matches, one starting
		// day 21 does not, and one ending day 9 does not.
		c.add(Restrictions.le("datainicial", dataFinal));
		c.add(Restrictions.or(Restrictions.isNull("datafinal"), Restrictions.ge("datafinal", dataInicio)));
		return c.list();
	}
}
